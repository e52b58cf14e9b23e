/*
 * Each setter writes exactly one inherited LogWarner field and nothing else. The native side can
 * therefore call them in any order, and a setter it skips leaves that field at 0, 0.0f or false.
 * Five int setters cover the signals, RSSI, state and timeout, two float setters cover the
 * voltages, and sixteen boolean setters cover the flag bits.
 */
package events;

/**
 * Diagnostics data as filled by the native layer; a LogWarner. The five numbers arrive in order as
 * primary signal, secondary signal, RSSI, state and timeout, the scaled values as the primary and
 * secondary voltage, and bit n of the flag word as flagN, in the order the fields are listed in
 * LogWarner.
 */
public class DiagnosticsDataEvent extends LogWarner {
    public void setFirst(int value) {
        primarySignal = value;
    }

    public void setSecond(int value) {
        secondarySignal = value;
    }

    public void setThird(int value) {
        rssi = value;
    }

    public void setFourth(int value) {
        state = value;
    }

    public void setFifth(int value) {
        timeout = value;
    }

    public void setScaledE(float value) {
        primaryVoltage = value;
    }

    public void setScaledF(float value) {
        secondaryVoltage = value;
    }

    public void setFlag0(boolean value) {
        bluetoothSupported = value;
    }

    public void setFlag1(boolean value) {
        awsSupported = value;
    }

    public void setFlag2(boolean value) {
        cameraSupported = value;
    }

    public void setFlag3(boolean value) {
        hardwareVersionCheckSupported = value;
    }

    public void setFlag4(boolean value) {
        cameraPreviewSupported = value;
    }

    public void setFlag5(boolean value) {
        newCameraApiSupported = value;
    }

    public void setFlag6(boolean value) {
        batterySupported = value;
    }

    /**
     * Bit 7 feeds settingNotNeeded and bit 14 feeds settingNeeded, which are two independent
     * fields, so a word with both bits clear leaves both false.
     */
    public void setFlag7(boolean value) {
        settingNotNeeded = value;
    }

    public void setFlag8(boolean value) {
        secondaryBatterySupported = value;
    }

    /**
     * For example, a flag word with only bits 9 and 10 set leads to setFlag9(true) and
     * setFlag10(true), which mark localPortOpen and remotePortOpen.
     */
    public void setFlag9(boolean value) {
        localPortOpen = value;
    }

    public void setFlag10(boolean value) {
        remotePortOpen = value;
    }

    public void setFlag11(boolean value) {
        heartbeatStatus = value;
    }

    public void setFlag12(boolean value) {
        hiddenFeatureStatus = value;
    }

    public void setFlag13(boolean value) {
        thermalControlSupported = value;
    }

    public void setFlag14(boolean value) {
        settingNeeded = value;
    }

    public void setFlag15(boolean value) {
        blockingVideoWriteSupported = value;
    }
}
