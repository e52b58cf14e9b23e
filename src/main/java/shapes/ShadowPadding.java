/*
 * Static, stateless helpers. RoundedBackground calls them with its padding and radius to decide
 * how far to shrink the shape it draws.
 */
package shapes;

/**
 * The padding a card needs around its content for a shadow of the given size (as AndroidX CardView computes it):
 * vertically 1.5 times the shadow, horizontally the shadow itself, each plus (1 - cos 45°) of the corner radius
 * when corners must not overlap the content.
 */
public final class ShadowPadding {
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    private static final float SHADOW_MULTIPLIER = 1.5f;

    private ShadowPadding() {
    }

    public static float vertical(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // Example: shadow 4 and radius 8 give 4 × 1.5 + 0.293 × 8 ≈ 8.34 with corner padding, and
        // 6 without it.
        return addPaddingForCorners
                ? (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius)
                : maxShadowSize * SHADOW_MULTIPLIER;
    }

    public static float horizontal(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // There is no 1.5 factor here: the same shadow 4 and radius 8 give ≈ 6.34, or 4 without
        // corner padding.
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius) : maxShadowSize;
    }
}
