/*
 * Holds six levels as parallel fields, each an enabled flag and a threshold, and names the levels
 * through zone getters. The superclass is written with its package because it shares this class's
 * simple name.
 */
package wbgt;

/**
 * A device's WBGT guideline settings as the alarm levels read them: for each level 0 to 5 whether it
 * is enabled and its threshold. The named zones are the same levels: heat stress 0, benign 1,
 * moderate 2, restricted 3, cold 4, medical 5.
 */
public class WbgtSettingsEvent extends firmware.WbgtSettingsEvent {
    /**
     * Level n's flag and threshold belong together; all flags start false and all thresholds 0f
     * until assigned.
     */
    public boolean level0Enabled;
    public boolean level1Enabled;
    public boolean level2Enabled;
    public boolean level3Enabled;
    public boolean level4Enabled;
    public boolean level5Enabled;
    public float level0Threshold;
    public float level1Threshold;
    public float level2Threshold;
    public float level3Threshold;
    public float level4Threshold;
    public float level5Threshold;

    /** A threshold in the unit readings are compared in; the meter reports both in the same unit. */
    public float convert(float threshold) {
        // Returns its argument, so 28.5 stays 28.5; neither the class nor this method is final, so
        // a subclass can override it.
        return threshold;
    }

    public boolean getHeatStressEnabled() {
        return level0Enabled;
    }

    public boolean getBenignZoneEnabled() {
        return level1Enabled;
    }

    public boolean getModerateZoneEnabled() {
        return level2Enabled;
    }

    public boolean getRestrictedZoneEnabled() {
        return level3Enabled;
    }

    public boolean getColdZoneEnabled() {
        return level4Enabled;
    }

    public boolean getMedicalZoneEnabled() {
        return level5Enabled;
    }
}
