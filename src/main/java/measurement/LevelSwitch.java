/*
 * The table is indexed by ordinal and entry i holds i plus 1, so ordinal 0 gives 1 and ordinal 4
 * gives 5.
 */
package measurement;

/**
 * Stands in for the missing measurement.LevelSwitch: maps a log level's ordinal (see
 * enums.EnumIndex) to the logger to use: 1 verbose, 2 error, 3 warning, 4 debug, 5 info.
 */
public final class LevelSwitch {
    public static final int[] table = {1, 2, 3, 4, 5};

    private LevelSwitch() {
    }
}
