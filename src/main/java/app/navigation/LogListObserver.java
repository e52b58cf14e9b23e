/*
 * Feeds LiveData changes into the log list fragment, with the constructor's int choosing what the
 * value is. 0 replaces the adapter's items and redraws the list, 1 passes an Integer to the
 * progress subtitle, and any other value is a message string. The adapter takes the observed list
 * object itself, so later changes to that list appear on the next redraw.
 */
package app.navigation;

import alerts.ItemListAdapter;

import androidx.lifecycle.Observer;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.fragment.LogListFragment;
import com.dalbelix.kdex.managers.AlertDialogs;

import java.util.List;

public final class LogListObserver implements Observer {
    public final int kind;
    public final LogListFragment fragment;

    public LogListObserver(LogListFragment logListFragment, int i) {
        this.kind = i;
        this.fragment = logListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                LogListFragment logListFragment = this.fragment;
                ItemListAdapter itemListAdapter = logListFragment.logAdapter;
                itemListAdapter.items = list;
                itemListAdapter.notifyDataSetChanged();
                return;
            case 1:
                Integer num = (Integer) obj;
                LogListFragment logListFragment2 = this.fragment;
                logListFragment2.getClass();
                logListFragment2.setProgressSubtitle(num);
                return;
            default:
                String str = (String) obj;
                LogListFragment logListFragment3 = this.fragment;
                // The message is shown only while progressShown is set: the fragment first returns
                // to its idle state and then opens a notice dialog containing the string. When no
                // progress is showing, the message is dropped.
                if (logListFragment3.progressShown) {
                    logListFragment3.showIdleState();
                    AlertDialogs.showMessage(logListFragment3.getContext(), logListFragment3.getString(R.string.notice_title), str);
                    return;
                }
                return;
        }
    }
}
