package app.guidelines;

import java.util.List;

/** A group of WBGT guideline settings: the indices of the settings groups it covers. */
public final class GuidelineGroup {
    private final List<Integer> indices;

    public GuidelineGroup(List<Integer> indices) {
        this.indices = indices;
    }

    public List<Integer> getIndices() {
        return indices;
    }
}
