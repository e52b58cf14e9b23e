/*
 * Animates an ImageView from its current drawable to a new one by wrapping both in a
 * TransitionDrawable and starting it. The target must be a MeasurementCore whose view is an
 * ImageView, because both are cast without checks.
 */
package image.transition;

import display.MeasurementCore;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public final class CrossFadeTransition implements Transition {
    public final boolean crossFade;
    public final int duration;

    /**
     * duration is the fade length in milliseconds. crossFade decides whether the old layer also
     * fades out while the new one fades in.
     */
    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override // image.transition.Transition
    public final boolean transition(Object event, EventRule bitmapDrawable) {
        Drawable bitmapDrawable2;
        Drawable drawable = (Drawable) event;
        MeasurementCore target = (MeasurementCore) bitmapDrawable;
        Drawable currentDrawable = ((ImageView) target.view).getDrawable();
        // Fade from a transparent layer when nothing is shown yet
        if (currentDrawable == null) {
            bitmapDrawable2 = new ColorDrawable(0);
        } else {
            bitmapDrawable2 = currentDrawable;
        }
        // Layer order matters: index 0 is shown first and index 1 is faded in over it.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{bitmapDrawable2, drawable});
        transitionDrawable.setCrossFadeEnabled(this.crossFade);
        transitionDrawable.startTransition(this.duration);
        ((ImageView) target.view).setImageDrawable(transitionDrawable);
        // Returns true after installing the drawable, whereas NoTransition returns false and
        // leaves the view alone.
        return true;
    }
}
