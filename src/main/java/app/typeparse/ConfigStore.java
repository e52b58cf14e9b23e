package app.typeparse;

import app.camera.MultiModeTask;

/**
 * A node of a transliteration pattern that matches text (as ICU's UnicodeMatcher). match returns
 * 0 for no match, 1 for a partial match (more input could complete it) and 2 for a match,
 * advancing position[0] past what it consumed.
 */
public interface ConfigStore {
    int match(MultiModeTask text, int[] position, int end, boolean partial);

    /** Whether the node can match without consuming input. */
    boolean canMatchEmpty(int mode);

    /** The node in pattern syntax; flag escapes unprintable characters. */
    String toPattern(boolean flag);
}
