/*
 * Handles clicks on a DeviceRenameFragment by kind: 0 shows a notice dialog with the rename help
 * text, and any other kind leaves the screen by popping the navigation back stack of the
 * fragment's activity.
 */
package app.navigation;

import android.view.View;

import androidx.fragment.app.Fragment;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.fragment.DeviceRenameFragment;
import com.dalbelix.kdex.managers.AlertDialogs;

public final class DeviceRenameClickListener implements View.OnClickListener {
    /**
     * Set by the creator; only 0 is singled out, so every other value closes the screen.
     */
    public final int kind;
    public final DeviceRenameFragment fragment;

    public DeviceRenameClickListener(DeviceRenameFragment deviceRenameFragment, int i) {
        this.kind = i;
        this.fragment = deviceRenameFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Fragment fragmentBase = this.fragment;
        switch (i) {
            case 0:
                AlertDialogs.showMessage(fragmentBase.getContext(), fragmentBase.getString(R.string.notice_title), fragmentBase.getString(R.string.rename_help_message));
                break;
            default:
                androidx.navigation.c_2.a(fragmentBase.getActivity()).popBackStack();
                break;
        }
    }
}
