package com.dalbelix.kdex.ble.jni;

import logging.AppLog;

/**
 * JNI class for processing mass data packets.
 **/
public class NkMassData {
    /**
     * Native methods bind to the library loaded below, and it must be loaded before any native
     * call.
     */
    public static final String SERVICE_NAME = "NkMassData";
    /**
     * This flag is static, so the module is initialized once per loaded class rather than once per
     * instance.
     */
    private static boolean initMassDataModule = true;

    static {
        // The library loads when the class is initialized, before any constructor or native call.
        // If loading fails, an UnsatisfiedLinkError is thrown and the class cannot be used.
        System.loadLibrary("NkMassData");
    }

    public NkMassData() {
        Object[] args = {hashCode()};
        AppLog.logger.log("Constructing NkMassData object with hash code: %s", args);
        /** Initialize the mass data module once. */
        if (initMassDataModule) {
            // The flag is cleared only after initMassData returns. If that call throws, the next
            // construction tries again.
            initMassData();
            initMassDataModule = false;
        }
    }

    /**
     * Returns bytes from mass data to send.
     */
    public byte[] getBytesToSend(int size) {
        Object[] args = {hashCode()};
        AppLog.logger.log("Getting bytes to send from JniInterface %s", args);
        return getTxBytes(size);
    }

    /**
     * Returns true if mass data has bytes to send.
     */
    public boolean hasBytesToSend() {
        boolean hasBytes = hasTxBytes();
        // Logging happens only when there are bytes, so an empty poll writes nothing.
        if (hasBytes) {
            Object[] args = {hashCode()};
            AppLog.logger.log("Has bytes to send from JniInterface %s", args);
        }
        return hasBytes;
    }

    /**
     * Add rx bytes to mass data who determines if they are processed or not
     */
    private native int addRxBytes(byte[] buffer, int length);

    /**
     * Cleans up mass data module and also our variables.
     */
    private native void destroyMassDataPort();

    /**
     * Retrieves bytes from port to send.
     */
    private native byte[] getTxBytes(int size);

    /**
     * Does mass data have bytes that we can get to send.
     */
    private native boolean hasTxBytes();

    /**
     * Initializes the mass data module.
     */
    private native void initMassData();

    /**
     * Runs a mass data update.
     */
    private native void updateMassData();

    /**
     * Cleans up mass data module and also our variables.
     */
    public void destroyPort() {
        destroyMassDataPort();
    }

    public int setRxBytes(byte[] rxBuffer) {
        // The whole array is passed. A null buffer throws NullPointerException here before
        // reaching native code.
        return addRxBytes(rxBuffer, rxBuffer.length);
    }

    /**
     * Runs a mass data update.
     */
    public void updateComs() {
        updateMassData();
    }
}
