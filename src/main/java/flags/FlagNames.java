/*
 * The array is indexed by level: LABELS[0] is none and LABELS[4] is red. A level outside 0 to 5
 * throws ArrayIndexOutOfBoundsException.
 */
package flags;

/**
 * The heat-stress flag of each WBGT alarm level (0 to 5), as the Ambient upload names it: no flag,
 * then white, green, yellow, red and black.
 */
public final class FlagNames {
    public static final String[] LABELS = {"none", "white", "green", "yellow", "red", "black"};

    private FlagNames() {
    }
}
