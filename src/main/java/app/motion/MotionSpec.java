/*
 * Turns animator definitions into per-property motion data. For each ObjectAnimator, its value
 * holders go into propertyValues, and a MotionTiming built from its delay, duration, interpolator
 * and repeat settings goes into timings; both maps are keyed by property name. createFromResource
 * inflates an animator resource and feeds either the set's children or the single animator to
 * createFromAnimators. Equality and hashing look only at timings, so two specs with equal timings
 * but different values compare equal.
 */
package app.motion;

import androidx.collection.SimpleArrayMap;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public final class MotionSpec {
    /**
     * Both maps share keys; a later animator for the same property replaces the earlier entry in
     * each.
     */
    public final SimpleArrayMap propertyValues = new SimpleArrayMap();
    public final SimpleArrayMap timings = new SimpleArrayMap();

    /**
     * Throws IllegalArgumentException on the first element that is not an ObjectAnimator; an empty
     * list gives an empty spec.
     */
    public static MotionSpec createFromAnimators(ArrayList arrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            Animator animator = (Animator) obj;
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                String propertyName = objectAnimator.getPropertyName();
                PropertyValuesHolder[] p = objectAnimator.getValues();
                motionSpec.propertyValues.put(propertyName, p);
                String propertyName2 = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator iInterpolator = objectAnimator.getInterpolator();
                // Framework interpolators are swapped for the shared MotionUtils instances. Null
                // or accelerate-decelerate becomes fastOutSlowInInterpolator, accelerate and
                // decelerate map to their counterparts, and any other interpolator is kept as is.
                if ((iInterpolator instanceof AccelerateDecelerateInterpolator) || iInterpolator == null) {
                    iInterpolator = MotionUtils.fastOutSlowInInterpolator;
                } else if (iInterpolator instanceof AccelerateInterpolator) {
                    iInterpolator = MotionUtils.accelerateInterpolator;
                } else if (iInterpolator instanceof DecelerateInterpolator) {
                    iInterpolator = MotionUtils.decelerateInterpolator;
                }
                MotionTiming motionTiming = new MotionTiming();
                // These defaults are overwritten below by the animator's own repeat count and
                // mode.
                motionTiming.repeatCount = 0;
                motionTiming.repeatMode = 1;
                motionTiming.delay = startDelay;
                motionTiming.duration = duration;
                motionTiming.interpolator = iInterpolator;
                motionTiming.repeatCount = objectAnimator.getRepeatCount();
                motionTiming.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(propertyName2, motionTiming);
            } else {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    public static MotionSpec createFromResource(Context context, int i) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, i);
            // Only the set's direct children are used. A nested set among them is not an
            // ObjectAnimator, so createFromAnimators throws and the catch below returns null.
            if (animator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(animator);
                return createFromAnimators(arrayList);
            }
            return null;
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(i), e);
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MotionSpec) {
            return this.timings.equals(((MotionSpec) obj).timings);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // The identity hash tells instances apart in logs even when their timings are equal.
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
