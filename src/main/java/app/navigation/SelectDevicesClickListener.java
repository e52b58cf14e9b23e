/*
 * Click handler for the buttons of SelectDevicesFragment. For the result button, the adapter's
 * selectedKeys list is sent under the key deviceIds with request key getSelectedDevicesRequestKey
 * on the activity's fragment manager.
 */
package app.navigation;

import android.os.Bundle;
import android.view.View;

import com.dalbelix.kdex.fragment.SelectDevicesFragment;

import java.util.ArrayList;

/**
 * One class serves two buttons. With switchingField 0 it publishes the selected ids as a fragment
 * result before calling c_2.a(...).popBackStack(). Any other value makes only that call.
 */
public final class SelectDevicesClickListener implements View.OnClickListener {
    /**
     * Chosen when the listener is created; only 0 sends a result, and every other value goes
     * straight to the back-stack pop.
     */
    public final int switchingField;
    public final SelectDevicesFragment fragment;

    public SelectDevicesClickListener(SelectDevicesFragment deviceFragment, int i) {
        this.switchingField = i;
        this.fragment = deviceFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0:
                SelectDevicesFragment deviceFragment = this.fragment;
                ArrayList list = deviceFragment.adapter.selectedKeys;
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("deviceIds", list);
                // The result is set before the pop, so a listener on the previous screen receives
                // it once that screen is started again.
                deviceFragment.getActivity().getSupportFragmentManager().setFragmentResult("getSelectedDevicesRequestKey", bundle);
                androidx.navigation.c_2.a(deviceFragment.getActivity()).popBackStack();
                return;
            default:
                androidx.navigation.c_2.a(this.fragment.getActivity()).popBackStack();
                return;
        }
    }
}
