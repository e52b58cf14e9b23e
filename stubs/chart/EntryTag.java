package chart;

/** Labels the app attaches to a chart point (it sat beside the renamed chart library): time and value texts, and whether the point is the maximum or minimum. */
public final class EntryTag {
    public String timeLabel;
    public String label;
    public boolean isMax;
    public boolean isMin;
}
