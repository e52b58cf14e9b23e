/*
 * Routes a tap on the alert guide to its fragment's navController, the action picked by the kind
 * fixed at construction.
 */
package alertguide;

import android.view.View;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.guideline.AlertGuideFragment;

/**
 * The alert guide's taps: kind 0 opens the action-plan editor, kind 1 the heat-illness
 * information, kind 2 is the toolbar's up arrow.
 */
public final class AlertGuideClickListener implements View.OnClickListener {
    public final AlertGuideFragment fragment;
    public final int kind;

    public AlertGuideClickListener(AlertGuideFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Navigates by destination id alone, passing no arguments.
                fragment.navController.navigate(R.id.editActionPlanFragment);
                break;
            case 1:
                fragment.navController.navigate(R.id.heatIllnessInfoFragment);
                break;
            // Every kind other than 0 and 1, negatives and values above 2 included, navigates up
            // rather than failing.
            default:
                fragment.navController.navigateUp();
                break;
        }
    }
}
