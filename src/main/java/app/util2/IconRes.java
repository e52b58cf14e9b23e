package app.util2;

public abstract class IconRes {
    /**
     * The bounds 10, 30, 70 and 90 are inclusive; negative levels take the lowest band and
     * anything above 90 the top.
     */
    public static int signalIconRes(int level, boolean selected) {
        if (level <= 10) {
            if (selected) {
                return 2131230861;
            }
            return 2131230860;
        } else if (level <= 30) {
            if (selected) {
                return 2131230867;
            }
            return 2131230866;
        } else if (level <= 70) {
            if (selected) {
                return 2131230869;
            }
            return 2131230868;
        } else if (level <= 90) {
            if (selected) {
                return 2131230865;
            }
            return 2131230864;
        } else if (selected) {
            return 2131230863;
        } else {
            return 2131230862;
        }
    }

    public static int batteryIconRes(int value) {
        // The value is clamped before banding; 25, 50 and 80 are inclusive, so 50 gets the second
        // icon.
        int clampScore = WeatherUtils.clampScore(value);
        if (clampScore <= 25) {
            return 2131231228;
        }
        if (clampScore <= 50) {
            return 2131231226;
        }
        if (clampScore <= 80) {
            return 2131231227;
        }
        return 2131231225;
    }
}
