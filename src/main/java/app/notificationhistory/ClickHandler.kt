/*
 * A single click listener serves many screens: the viewType number fixed at construction picks a
 * branch, and target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException on click. Most branches leave the screen by passing the fragment's activity
 * to c_2.a and calling popBackStack on the result. The rest forward the click to an adapter's
 * action listener, clear or mask a text field, start a log sync, open a location picker, or ask
 * for confirmation before leaving. Every number above 28, and any negative one, falls to the final
 * branch and is treated as a ViewGuidelineFragment.
 */
package app.notificationhistory

import alerts.AlertViewHolder
import alerts.AlertViewHolder4
import alerts.DashboardListener
import alerts.ItemCallbacks
import adapters.DashboardEditAdapter
import adapters.FooterViewHolder
import adapters.HeaderViewHolder
import adapters.ItemAdapter
import items.ItemAdapterBase
import adapters.ItemViewHolder
import app.navigation.AbstractHistoryFragment
import app.navigation.BaseChartFragment
import app.navigation.ToolbarRecyclerFragment
import app.navigation.EmailSendCallback
import app.navigation.LocationPickerFragment
import app.navigation.PickResultListener
import app.navigation.TabbedHistoryFragment
import app.model.realm.LocationRecord
import ui.tasks.ClearableEditor
import ui.tasks.PasswordToggler
import ui.tasks.PermissionRequester
import com.google.android.material.datepicker.o_2
import com.dalbelix.kdex.R
import com.dalbelix.kdex.fragment.AddAlertFragment
import com.dalbelix.kdex.fragment.CompassHeadingFragment
import com.dalbelix.kdex.fragment.DeviceInfoFragment
import com.dalbelix.kdex.fragment.FirmwareUpdateFragment
import com.dalbelix.kdex.fragment.LogGraphFragment
import com.dalbelix.kdex.fragment.ReferenceBaroFragment
import com.dalbelix.kdex.fragment.diagnostics.StationDiagnosticsFragment
import com.dalbelix.kdex.fragment.guideline.EditActionPlanFragment
import com.dalbelix.kdex.fragment.guideline.ViewGuidelineFragment
import com.dalbelix.kdex.fragment.notificationhistory.NotificationHistoryFragment
import com.dalbelix.kdex.fragment.options.ComsConfigFragment
import com.dalbelix.kdex.fragment.preferences.EnablePromptsFragment
import com.dalbelix.kdex.fragment.preferences.PreferenceUnitsFragment
import com.dalbelix.kdex.fragment.realtime.multi.SelectDeviceFragment
import com.dalbelix.kdex.fragment.realtime.multi.SelectMeasurementFragment
import com.dalbelix.kdex.managers.AlertDialogs
import com.dalbelix.kdex.managers.PromptManager
import com.dalbelix.kdex.service.LogSyncTask
import android.app.Application
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.Toast
import android.text.method.PasswordTransformationMethod

class ClickHandler(
    val target: Any?,
    val viewType: Int
) : View.OnClickListener {

    /**
     * Only viewType and target decide what happens; the clicked view itself is never read.
     */
    override fun onClick(view: View) {
        when (viewType) {
            // The same back-stack pattern recurs in cases 1 to 5, 17 to 19, 22 and 26 to 28. Each
            // gets the nullable activity and pops through the object returned for it.
            0 -> androidx.navigation.c_2.a((target as NotificationHistoryFragment).activity).popBackStack()

            1 -> androidx.navigation.c_2.a((target as ComsConfigFragment).activity).popBackStack()

            // Unlike its neighbours, this case uses requireActivity, so a detached fragment throws
            // IllegalStateException here instead of passing null on.
            2 -> androidx.navigation.c_2.a(
                (target as EnablePromptsFragment).requireActivity()
            ).popBackStack()

            3 -> androidx.navigation.c_2.a((target as PreferenceUnitsFragment).activity).popBackStack()

            4 -> androidx.navigation.c_2.a((target as SelectDeviceFragment).activity).popBackStack()

            5 -> {
                val smf = target as SelectMeasurementFragment
                androidx.navigation.c_2.a(smf.activity).popBackStack()
            }

            6 -> {
                val listener: DashboardListener = (target as AlertViewHolder).adapter.listener
            }

            7 -> {
                val callbacks: ItemCallbacks = (target as AlertViewHolder4).owner.clickListener
            }

            8 -> {
                val vh = target as ItemViewHolder
                val adapter: ItemAdapterBase = vh.adapter as DashboardEditAdapter
                // The adapter must be a DashboardEditAdapter or the cast throws. The listener is
                // called only when one is set, with the item and position both read from
                // bindingAdapterPosition at click time.
                if (adapter.actionListener != null) {
                    adapter.actionListener!!.onItemClick(adapter.getItem(vh.bindingAdapterPosition), vh.bindingAdapterPosition)
                }
            }

            9 -> {
                // Header and footer holders use their own adapter field without a cast but
                // otherwise follow the same guarded listener call as cases 8 and 10.
                val vh = target as HeaderViewHolder
                val adapter = vh.adapter
                if (adapter.actionListener != null) adapter.actionListener!!.onItemClick(adapter.getItem(vh.bindingAdapterPosition), vh.bindingAdapterPosition)
            }

            10 -> {
                val vh = target as ItemViewHolder
                // Same as case 8 except the holder's adapter must be an ItemAdapter.
                val adapter: ItemAdapterBase = vh.adapter as ItemAdapter
                if (adapter.actionListener != null) adapter.actionListener!!.onItemClick(adapter.getItem(vh.bindingAdapterPosition), vh.bindingAdapterPosition)
            }

            11 -> {
                val vh = target as FooterViewHolder
                val adapter = vh.adapter
                if (adapter.actionListener != null) adapter.actionListener!!.onItemClick(adapter.getItem(vh.bindingAdapterPosition), vh.bindingAdapterPosition)
            }

            12 -> (target as o_2<*>).y()

            // The !! throws NullPointerException when the manager holds no prompt at the moment of
            // the click.
            13 -> (target as PromptManager).prompt!!.dismiss()

            14 -> {
                val clearableEditor = target as ClearableEditor
                val editText = clearableEditor.editText
                // Clearing and the refreshState call happen only when an edit text is attached.
                // With none, the click does nothing.
                if (editText != null) {
                    val text = editText.text
                    text?.clear()
                    clearableEditor.refreshState()
                }
            }

            15 -> (target as PermissionRequester).request()

            16 -> {
                val passwordToggler = target as PasswordToggler
                val field = passwordToggler.textField
                if (field != null) {
                    // Changing the transformation method re-sets the field's text, which can move
                    // the cursor. The selection end is captured first and restored afterwards,
                    // skipping negative values that mean no selection.
                    val selectionEnd = field.selectionEnd
                    // This toggles the mask: a masked field gets null and shows plain text, and an
                    // unmasked one gets the shared password instance.
                    val hidden = field.transformationMethod is PasswordTransformationMethod
                    field.setTransformationMethod(
                        if (!hidden) PasswordTransformationMethod.getInstance() else null
                    )
                    if (selectionEnd >= 0) {
                        field.setSelection(selectionEnd)
                    }
                    passwordToggler.refreshState()
                }
            }

            17 -> androidx.navigation.c_2.a((target as AddAlertFragment).activity).popBackStack()

            18 -> androidx.navigation.c_2.a((target as CompassHeadingFragment).activity).popBackStack()

            19 -> androidx.navigation.c_2.a((target as DeviceInfoFragment).activity).popBackStack()

            // This fragment pops through its own navController instead of looking one up from the
            // activity.
            20 -> (target as FirmwareUpdateFragment).navController.popBackStack()

            21 -> {
                val bcf = target as BaseChartFragment
                // Orientation is reset to portrait before the pop, and only while the fragment is
                // still attached to an activity.
                if (bcf.activity != null) bcf.activity!!.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                androidx.navigation.c_2.a(bcf.activity).popBackStack()
            }

            22 -> androidx.navigation.c_2.a((target as ToolbarRecyclerFragment).activity).popBackStack()

            // log history
            23 -> {
                val lgf2 = target as LogGraphFragment
                val viewModel2 = lgf2.viewModel
                // Both !! throw if the view model or its device is missing. The sync starts only
                // for a connected device with no sync already running; otherwise the user gets a
                // toast instead.
                if (viewModel2!!.device!!.connected && !viewModel2.isSyncing()) {
                    viewModel2.refreshLiveData.j(false)
                    // The sync runs on a new plain thread with the application context and the
                    // device id, so the click returns at once and showGraph is called without
                    // waiting for it.
                    Thread(LogSyncTask(viewModel2.getApplication<Application>(), viewModel2.device!!.deviceId))
                        .start()
                    lgf2.showGraph()
                } else {
                    Toast.makeText(
                        lgf2.activity,
                        lgf2.getString(R.string.bluetooth_not_connected), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            24 -> {
                val ahf = target as AbstractHistoryFragment
                // location pick
                ahf.activity!!.supportFragmentManager.setFragmentResultListener(
                    "get_location_req", ahf.viewLifecycleOwner, PickResultListener(ahf)
                )
                LocationPickerFragment.show(ahf.parentFragmentManager)
                val t = ahf.viewModel
                // The city text is read right after the picker is shown. When
                // currentMeasurement.d() is non-null, its LocationRecord gets that text and is
                // passed back through j.
                val name = ahf.binding!!.cityInput.getText().toString()
                // save
                val liveData = t!!.currentMeasurement
                if (liveData.d() != null) {
                    val rec = liveData.d() as LocationRecord
                    rec.setCity(name)
                    liveData.j(rec)
                }
            }

            25 -> {
                val thf = target as TabbedHistoryFragment
                // The email dialog appears only when the session has unsaved edits (dirty holds
                // true); null or false skips it.
                if (thf.viewModel!!.dirty.d() != null && thf.viewModel!!.dirty.d() as Boolean) {
                    AlertDialogs.showConfirmDialog(
                        thf.context,
                        thf.getString(R.string.email_prompt_nav),
                        thf.getString(R.string.email_prompt_send), thf.getString(R.string.ok),
                        thf.getString(R.string.cancel), EmailSendCallback(thf), R.style.alert_dialog_theme
                    )
                } else {
                    // With no pending edits, the fragment leaves at once without asking.
                    androidx.navigation.c_2.a(thf.requireActivity())
                        .popBackStack()
                }
            }

            26 -> {
                val refbaroFragment = target as ReferenceBaroFragment
                androidx.navigation.c_2.a(refbaroFragment.activity).popBackStack()
            }

            27 -> androidx.navigation.c_2.a((target as StationDiagnosticsFragment).activity).popBackStack()

            28 -> androidx.navigation.c_2.a((target as EditActionPlanFragment).activity).popBackStack()

            else -> androidx.navigation.c_2.a((target as ViewGuidelineFragment).activity).popBackStack()
        }
    }

}
