/*
 * Sortable row built from a weight plus group, region and zone strings. Rank starts at 0 until
 * assigned. Kind 1 and category 2 can be overridden, but compareTo cannot.
 */
package model2;

import listing.SortableItem;


public class ScoredItem extends BaseItem implements SortableItem {
    public final String group;
    public final String region;
    public int rank;
    public final String zone;
    public final float weight;

    public ScoredItem(String label, float weight, String group, String region, String zone) {
        // The zone is passed as the base code, so code and zone hold the same string.
        super(label, zone);
        this.weight = weight;
        this.group = group;
        this.region = region;
        this.zone = zone;
    }

    @Override
    public final int getRank() {
        return this.rank;
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public int getCategory() {
        return 2;
    }

    /**
     * Rows sort by category, then rank, so subclasses cannot change it here.
     */
    @Override
    public final int compareTo(SortableItem other) {
        // By category, then by rank, both ascending.
        int byCategory = Integer.compare(getCategory(), other.getCategory());
        // For example, two ScoredItem rows with ranks 4 and 7 share category 2 and compare to -1.
        return byCategory != 0 ? byCategory : Integer.compare(getRank(), other.getRank());
    }
}
