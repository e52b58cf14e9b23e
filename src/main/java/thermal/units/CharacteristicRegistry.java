/*
 * Collects a device's characteristics in five lists and four single slots, and exposes the same
 * objects under a second set of names. link() copies references, not contents: each alias points
 * at the very list object, so an element added to singleMeasurements is seen through
 * characteristics and measurements too. Replacing a source field with a new list or characteristic
 * leaves the aliases on the old object until link() runs again. link() is synchronized, so two
 * relinks cannot interleave.
 */
package thermal.units;

import characteristics.BasicCharacteristic;
import characteristics.CharacteristicList;
import characteristics.NameCharacteristic;

import java.util.ArrayList;

/**
 * Stands in for the missing thermal.units.CharacteristicRegistry: the custom-service
 * characteristics of a connected device, sorted by kind while the services are read. The
 * connection sequence reads the same lists under other names; {@link #link()} fills those.
 */
public final class CharacteristicRegistry {
    public CharacteristicList measurementStatus = new CharacteristicList();
    public CharacteristicList singleMeasurements = new CharacteristicList();
    public CharacteristicList multiMeasurements = new CharacteristicList();
    public CharacteristicList settings = new CharacteristicList();
    public CharacteristicList commands = new CharacteristicList();
    public BasicCharacteristic profileVersion;
    public NameCharacteristic name;
    public BasicCharacteristic event;
    public BasicCharacteristic dateTime;

    // ---- the same characteristics as read by the connection sequence ----
    public ArrayList<profile.MeasurementStatusOperation> measurementStatuses;
    public ArrayList<profile.CharacteristicEntry> characteristics;
    public CharacteristicList measurements;
    public ArrayList<profile.CharacteristicNotifyEntry> notifyEntries;
    public ArrayList<profile.CharacteristicNotifyEntry> notifications;
    public ArrayList<profile.DescriptorEntry> descriptors;
    /** The device's command characteristic, or null. */
    public gatt.BeaconCommand beaconCommand;
    public gatt.BeaconCommand timeCharacteristic;
    /** Characteristic to enable notifications on after connecting (the event characteristic). */
    public command.BeaconCommand notifyCommand;

    /**
     * Linking here makes the list aliases non-null from the start; dateTime and event are still
     * null at this point, so timeCharacteristic and notifyCommand start out null.
     */
    public CharacteristicRegistry() {
        link();
    }

    /** Points the sequence-side names at the current lists and characteristics. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized void link() {
        measurementStatuses = (ArrayList) measurementStatus;
        characteristics = (ArrayList) singleMeasurements;
        measurements = singleMeasurements;
        notifyEntries = (ArrayList) multiMeasurements;
        notifications = notifyEntries;
        descriptors = (ArrayList) settings;
        // Only the first command counts: with commands null or empty, or its first element not a
        // gatt.BeaconCommand, beaconCommand becomes null.
        Object cmd = commands == null || commands.isEmpty() ? null : ((ArrayList) commands).get(0);
        beaconCommand = cmd instanceof gatt.BeaconCommand ? (gatt.BeaconCommand) cmd : null;
        timeCharacteristic = dateTime;
        notifyCommand = event;
    }
}
