/*
 * Each setter writes its own field and, for most settings, mirrors the value into an inherited
 * field, so readers of either class see the same number. The getters are read-only aliases:
 * getZoneId and getGuidelineType both return zoneId, and the two alternate indexes return clothing
 * and watts. Zones 0 to 4 keep their enabled flags only in inherited fields.
 */
package events;

import device.DeviceConnection;

/**
 * The WBGT guideline settings a device reported, filled by the native layer through the setters.
 * Each setter also fills the names the other readers of these settings use (see the superclasses):
 * zone N enabled/value is level N enabled/threshold, zone 5 is the WBGT zone; the zone id is group,
 * group and item index are row and column, clothing is index.
 */
public class WbgtSettingsEvent extends app.events.WbgtSettingsEvent {
    public DeviceConnection device;
    public int zoneId;
    /**
     * byte is signed in Java, so an index above 127 reads back negative through the getters.
     */
    public byte groupIndex;
    public byte itemIndex;
    public byte watts;
    public byte clothing;
    public boolean pair;
    public boolean single;
    /**
     * These values are kept only here; no setter mirrors pair, single or their values into
     * inherited fields.
     */
    public Number pairValue;
    public Number singleValue;
    public float zone0Value;
    public float zone1Value;
    public float zone2Value;
    public float zone3Value;
    public float zone4Value;
    public float zone5Value;
    public boolean zone5Enabled;

    public int getZoneId() {
        return zoneId;
    }

    /** The guideline the device follows (its zone id). */
    public int getGuidelineType() {
        return zoneId;
    }

    /** Index of the guideline value (the group index). */
    public byte getValueIndex() {
        return groupIndex;
    }

    /** Index of the guideline text (the item index). */
    public byte getTextIndex() {
        return itemIndex;
    }

    /** Index of the guideline value that guideline type 7 uses (the clothing setting). */
    public byte getAltValueIndex() {
        return clothing;
    }

    /** Index of the guideline text that guideline type 7 uses (the watts setting). */
    public byte getAltTextIndex() {
        return watts;
    }

    public void setDevice(DeviceConnection device) {
        this.device = device;
    }

    /**
     * This setter keeps zoneId and the inherited group in step; writing the public zoneId field
     * directly skips group.
     */
    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
        this.group = zoneId;
    }

    public void setGroupIndex(byte groupIndex) {
        this.groupIndex = groupIndex;
        this.row = groupIndex;
    }

    public void setItemIndex(byte itemIndex) {
        this.itemIndex = itemIndex;
        this.column = itemIndex;
    }

    /**
     * watts has no mirror, so it is read back only through this field or getAltTextIndex.
     */
    public void setWatts(byte watts) {
        this.watts = watts;
    }

    public void setClothing(byte clothing) {
        this.clothing = clothing;
        this.index = clothing;
    }

    public void setPair(boolean pair) {
        this.pair = pair;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void setPairValue(Number pairValue) {
        this.pairValue = pairValue;
    }

    public void setSingleValue(Number singleValue) {
        this.singleValue = singleValue;
    }

    /**
     * For example, setZone2Value(31.0f) leaves both zone2Value and level2Threshold at 31.0, so
     * either reader sees the same limit.
     */
    public void setZone0Value(float value) {
        zone0Value = value;
        level0Threshold = value;
    }

    public void setZone1Value(float value) {
        zone1Value = value;
        level1Threshold = value;
    }

    public void setZone2Value(float value) {
        zone2Value = value;
        level2Threshold = value;
    }

    public void setZone3Value(float value) {
        zone3Value = value;
        level3Threshold = value;
    }

    public void setZone4Value(float value) {
        zone4Value = value;
        level4Threshold = value;
    }

    public void setZone5Value(float value) {
        zone5Value = value;
        level5Threshold = value;
    }

    /**
     * Only inherited fields are written here; this class declares no zone0Enabled field of its
     * own.
     */
    public void setZone0Enabled(boolean value) {
        zone0Enabled = value;
        level0Enabled = value;
    }

    public void setZone1Enabled(boolean value) {
        zone1Enabled = value;
        level1Enabled = value;
    }

    public void setZone2Enabled(boolean value) {
        zone2Enabled = value;
        level2Enabled = value;
    }

    public void setZone3Enabled(boolean value) {
        zone3Enabled = value;
        level3Enabled = value;
    }

    public void setZone4Enabled(boolean value) {
        zone4Enabled = value;
        level4Enabled = value;
    }

    /**
     * Zone 5 is the only zone that writes three fields: wbgtEnabled, its own zone5Enabled and the
     * inherited level5Enabled all take the same value.
     */
    public void setZone5Enabled(boolean value) {
        wbgtEnabled = value;
        zone5Enabled = value;
        level5Enabled = value;
    }
}
