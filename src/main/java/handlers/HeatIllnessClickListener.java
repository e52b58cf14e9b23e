/*
 * One listener per clickable view, fixed to a fragment and a kind. Kinds 0 to 2 each toggle one
 * binding view, and every other kind, not only 3, navigates up.
 */
package handlers;

import android.view.View;

import com.dalbelix.kdex.fragment.guideline.HeatIllnessInfoFragment;

/**
 * The heat-illness information screen: kinds 0 to 2 are the section headings (summary, the
 * second section, the disclaimer), each showing or hiding the section held beside it in the
 * binding; kind 3 is the toolbar's up arrow.
 */
public final class HeatIllnessClickListener implements View.OnClickListener {
    public final HeatIllnessInfoFragment fragment;
    public final int kind;

    public HeatIllnessClickListener(HeatIllnessInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                toggle(fragment.binding.summaryContainer);
                break;
            case 1:
                toggle(fragment.binding.textView135);
                break;
            case 2:
                toggle(fragment.binding.textView131_v35);
                break;
            default:
                androidx.navigation.c_2.a(fragment.getActivity()).navigateUp();
                break;
        }
    }

    private static void toggle(View section) {
        // Uses GONE rather than INVISIBLE, so a closed section takes no space. A section that is
        // INVISIBLE counts as hidden and is shown by the next tap.
        section.setVisibility(section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
