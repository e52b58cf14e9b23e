/*
 * One click listener class serves three HistoryFragment controls, chosen by kind. Kinds 0 and 1
 * smooth-scroll the pager to that page, and any other kind passes values to the history view model
 * depending on the current page.
 */
package app.navigation;

import android.view.View;

import com.dalbelix.kdex.fragment.HistoryFragment;

public final class HistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final HistoryFragment fragment;

    public HistoryClickListener(HistoryFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HistoryFragment historyfragment;
        switch (this.kind) {
            case 0:
                this.fragment.binding.viewPager.setCurrentItem(0, true);
                return;
            case 1:
                this.fragment.binding.viewPager.setCurrentItem(1, true);
                return;
            default:
                // Any kind other than 0 or 1 (negative ones included) lands here. Page 0 sends 6
                // to modeLiveData and 15 to zoomLiveData, and any other page sends 5 to
                // rangeLiveData and 17 to zoomLiveData.
                if((historyfragment = this.fragment).binding.viewPager.getCurrentItem()==0) {
                    historyfragment.historyViewModel.modeLiveData.j(6);
                    historyfragment.historyViewModel.zoomLiveData.j(15);
                }else {
                    historyfragment.historyViewModel.rangeLiveData.j(5);
                    historyfragment.historyViewModel.zoomLiveData.j(17);
                }

        }
    }
}
