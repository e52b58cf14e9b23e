package app.loader;

/**
 * Mutable public counters; both constructors start every count at zero.
 */
public final class ResourceCounts {

    public int primary;

    public int secondary;

    public int tertiary;

    public ResourceCounts() {
        this.primary = 0;
        this.secondary = 0;
        this.tertiary = 0;
    }

    // Leaves all counts at their default of zero.
    public ResourceCounts(int ignored) {
    }

}
