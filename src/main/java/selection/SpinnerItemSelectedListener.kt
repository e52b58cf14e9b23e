/*
 * Reacts to a spinner pick by looking up the device at that position in the fragment's adapter,
 * then updating the view model and the shown details.
 */
package selection

import android.view.View
import android.widget.AdapterView
import com.dalbelix.kdex.fragment.MeasurementsFragment

/**
 * Device spinner selections; kind 1 is the measurements screen's spinner: the picked device
 * becomes the current one and the screen shows it.
 */
class SpinnerItemSelectedListener(val target: Any, val kind: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // kind is not checked. target is always cast to MeasurementsFragment, so any other target
        // throws ClassCastException.
        val fragment = target as MeasurementsFragment
        // A null item ends the handler with nothing changed.
        val device = fragment.deviceAdapter.getItem(position) ?: return
        // The view model is set before the screen refreshes.
        fragment.viewModel.setDevice(device)
        fragment.showDeviceInfo(device)
    }

    /**
     * Clearing the selection leaves the current device unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
