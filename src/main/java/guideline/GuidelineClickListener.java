/*
 * Each listener is bound to one fragment and one kind, and onClick switches on that kind. Kinds 0
 * to 3 write showGuideInfo and chosen on the fragment's view model, then navigate to the guideline
 * view. Any other kind navigates up.
 */
package guideline;

import android.view.View;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.guideline.ManageGuidelinesFragment;

/**
 * The guideline picker's taps: kind 0 (the device's guideline) opens the guideline view; kinds 1
 * to 3 (OSHA, the common WBGT guide, the EU legal limits) open it with that guideline chosen, in
 * guide info mode, which explains each zone; kind 4 is the toolbar's up arrow.
 */
public final class GuidelineClickListener implements View.OnClickListener {
    public final ManageGuidelinesFragment fragment;
    public final int kind;

    public GuidelineClickListener(ManageGuidelinesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Kind 0 resets both fields to false and 0, so a guideline picked earlier doesn't
                // carry over to the device's own view.
                fragment.viewModel.showGuideInfo = kind != 0;
                fragment.viewModel.chosen = kind;
                fragment.navController.navigate(R.id.viewGuidelinesFragment);
                break;
            default:
                fragment.navController.navigateUp();
                break;
        }
    }
}
