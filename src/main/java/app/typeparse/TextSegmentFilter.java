/*
 * Declares an id and a search for a match between two offsets of a MultiModeTask.
 */
package app.typeparse;

import app.camera.MultiModeTask;

public interface TextSegmentFilter {
    public abstract String getId();
    public abstract int findMatch(MultiModeTask ms, int startOffset, int endOffset, int[] matchResult);
}
