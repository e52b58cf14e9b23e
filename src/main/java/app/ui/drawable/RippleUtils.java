package app.ui.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import com.google.android.material.R_2;

import compat.PermissionCompat;
import com.google.android.material.resources.MaterialAttributes;

/** Utility methods for working with {@link RippleDrawable}. */
public abstract class RippleUtils {
    /**
     * Builds an oval ripple whose mask is inset by expandSize pixels on every side; a negative
     * value pushes the mask past the bounds.
     */
    public static Drawable createRipple(Context context, int expandSize) {
        return buildRipple(context, expandSize);
    }

    private static Drawable buildRipple(Context context, int expandSize) {
        // A white oval used as the ripple mask, inset on every side by expandSize.
        GradientDrawable pressedShape = new GradientDrawable();
        pressedShape.setColor(Color.WHITE);
        pressedShape.setShape(GradientDrawable.OVAL);
        Drawable mask;
        mask = new InsetDrawable(pressedShape, expandSize, expandSize, expandSize, expandSize);
        int rippleColorAttrId = R_2.attr.colorControlHighlight;
        ColorStateList rippleColor = ColorStateList.valueOf(Color.TRANSPARENT);
        TypedValue rippleColorValue = MaterialAttributes.resolve(context, rippleColorAttrId);
        if (rippleColorValue != null) {
            // A non-zero resourceId points at a color state list resource; otherwise data holds
            // the packed ARGB color itself.
            rippleColor = rippleColorValue.resourceId != 0
                    ?
                    PermissionCompat.getColorStateList(context, rippleColorValue.resourceId) :
                    ColorStateList.valueOf(rippleColorValue.data);
        }

        /*
         * Use the color value of colorControlHighlight as the ripple color,
         * falling back to transparent when it cannot be resolved.
         */
        ColorStateList pressedColor = rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
        // With null content only the ripple is drawn, limited to the mask.
        return new RippleDrawable(pressedColor, null, mask);
    }
}
