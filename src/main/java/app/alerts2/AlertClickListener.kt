/*
 * Routes clicks from many screens through one View.OnClickListener. The integer kind chosen at
 * construction picks a branch of onClick, and that branch casts owner and holder to the types it
 * expects. Most branches find the clicked row through the holder's bindingAdapterPosition and look
 * up the item in the owner adapter's list. They then hand it to the adapter's listener, a fragment
 * or a view model. Other branches navigate, dismiss a dialog or snackbar, start a photo capture,
 * or check for an update on a background thread. kind, owner and holder must be built as a
 * matching triple; a mismatch fails at a cast with ClassCastException only when the click arrives.
 */
package app.alerts2

import alerts.AlertAdapter
import alerts.AlertViewHolder2
import alerts.DeviceAdapter
import alerts.DeviceViewHolder
import alerts.EventListAdapter
import alerts.ItemViewHolder
import alerts.ItemViewHolder2
import alerts.LimitedListAdapter
import alerts.MixedItemAdapter
import alerts.MultiTypeAdapter
import alerts.PlaceListAdapter
import alerts.PlaceViewHolder
import alerts.RecordsAdapter
import alerts.SelectableAdapter
import alerts.SimpleViewHolder2
import app.camera.toggle
import app.camera.ParseState
import app.inapp.dialog.SimpleMessageDialog
import app.model.realm.IdentifiedRecord
import app.model.realm.KeyValueRecord
import app.util.AppUtils
import listeners.ConfirmClickListener
import com.cyvotia.inapp.events.InAppDismissedAnalyticsEvent
import com.google.android.gms.internal.measurement.L1_2
import com.dalbelix.kdex.R
import com.dalbelix.kdex.activity.MainActivity
import com.dalbelix.kdex.fragment.SelectDevicesFragment
import com.dalbelix.kdex.fragment.TakePhotoFragment
import com.dalbelix.kdex.fragment.humiditycal.CalHistoryFragment
import com.dalbelix.kdex.fragment.realtime.multi.SelectDeviceFragment
import com.dalbelix.kdex.fragment.realtime.multi.SelectMeasurementFragment
import com.dalbelix.kdex.managers.AlertDialogs
import com.dalbelix.kdex.managers.AppPreferencesManager
import com.dalbelix.kdex.managers.SharedStateHolder
import com.dalbelix.kdex.managers.UpdateManagerHelper
import device.DeviceInfo2
import dialogs.MessageDialog
import listing.SortableItem
import java.io.File
import java.io.IOException
import logging.AppLog
import moremenu.MoreMenuAdapter
import moremenu.MoreMenuHolder
import moremenu.MoreMenuItem
import model2.BaseItem
import thermal.units.MeasurementUnits
import update.UpdateResultHandler
import com.google.android.material.snackbar.Snackbar
import io.realm.z0_2
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AlertClickListener(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val holder: Any ) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only branch 1 assigns this. It stays null when the index lookup fails, and the listener
        // then receives a null item.
        var selectedItem: String? = null
        when (kind) {
            0 -> {
                // The fragment is cast to a nullable type, so a missing fragment makes the click
                // do nothing instead of throwing.
                val listener = ((owner as ZoneViewHolder).adapter.fragment as SelectMeasurementFragment?)
                if (listener != null) {
                    val f = (listener as SelectMeasurementFragment)
                    // The tapped zone is stored as pendingItem before navigating. Branch 9 later
                    // reads pendingItem from its fragment's view model when it writes the record.
                    f.viewModel.pendingItem = (holder as ZoneItem)
                    f.navController.navigate(R.id.action_selectMeasurement_to_selectZone)
                }
            }

            1 -> {
                // Inside with, listener and items resolve on the adapter. When no listener is set,
                // the click does nothing.
                with (owner as LimitedListAdapter) {
                    listener?.let {
                        val clicked = holder as RecyclerView.ViewHolder
                        val adapterPos = clicked.bindingAdapterPosition
                        // An out-of-range position is logged, not thrown, and the listener is
                        // still called with that position and a null item.
                        try {
                            val instance = items[adapterPos] as String
                            selectedItem = instance
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            AppLog.logger.d("Attempt to get item with invalid index of %s", adapterPos)
                        }
                        it.onSelected(clicked.bindingAdapterPosition, selectedItem)
                    }
                }
            }


            2 -> {
                with (owner as RecordsAdapter) {
                    listener?.let {
                        // This local holder shadows the field and gives the rest of the block a
                        // typed SimpleViewHolder2.
                        val holder = holder as SimpleViewHolder2
                        val item = a(holder.bindingAdapterPosition) as KeyValueRecord
                        holder.bindingAdapterPosition
                        val listener = (it as CalHistoryFragment)
                        val navigator = androidx.navigation.c_2.a(listener.requireActivity())
                        val calId = item.key
                        val arguments = HashMap<String, Any>()
                        // The record's key becomes the required calId argument. A null key throws
                        // before any navigation happens.
                        if (calId == null) {
                            throw IllegalArgumentException("Argument \"calId\" is marked as non-null but was passed a null value.")
                        }
                        arguments["calId"] = calId
                        val bundle = Bundle()
                        // Only calId is ever put in the map, so isReset is always written as
                        // false. For example, a record whose key is "abc" gives a bundle with
                        // isReset=false and calId="abc".
                        bundle.putBoolean("isReset",
                            if (arguments.containsKey("isReset")) arguments["isReset"] as Boolean else false)
                        if (arguments.containsKey("calId")) {
                            bundle.putString("calId", arguments["calId"] as String)
                        }
                        navigator.navigate(R.id.action_calHistoryFragment_to_humidityTwoPointCalFragment,
                            bundle, null)
                    }
                }
            }


            3 -> {
                with (owner as DeviceAdapter) {
                    listener?.let {
                        val holder = holder as DeviceViewHolder
                        // The checkbox is flipped first, and its new state decides whether the
                        // device id is added to or removed from selectedKeys. A second tap on the
                        // same row removes the id again.
                        holder.binding.checkBox.toggle()
                        val device = items[holder.bindingAdapterPosition] as DeviceInfo2
                        if (holder.binding.checkBox.isChecked) {
                            selectedKeys.add(device.deviceId)
                        } else {
                            selectedKeys.remove(device.deviceId)
                        }

                        // After selectedKeys changes, the fragment refreshes its title and actions
                        // so they match the new selection.
                        holder.bindingAdapterPosition
                        (it as SelectDevicesFragment).updateTitleAndActions()
                    }
                }
            }


            4 -> {
                with (owner as MixedItemAdapter) {
                    (holder as RecyclerView.ViewHolder).run {
                        val item = currentList[bindingAdapterPosition] as SortableItem
                    }
                }
            }


            5 -> {
                with (owner as EventListAdapter) {
                    (holder as RecyclerView.ViewHolder).run {
                        val item = items[bindingAdapterPosition] as SortableItem
                    }
                }
            }

            6 -> {
                with (owner as SelectableAdapter) {
                    selectionListener?.let {
                        // In checkbox mode the visible box and the stored selectedPositions are
                        // toggled together. Without checkboxes the click only reports the item.
                        if (showCheckbox) {
                            val holder = holder as ItemViewHolder
                            holder.binding.checkbox.toggle()
                            toggle(selectedPositions, holder.bindingAdapterPosition);
                        }
                        val item =
                            items[(holder as ItemViewHolder).bindingAdapterPosition] as IdentifiedRecord
                        (holder as ItemViewHolder).bindingAdapterPosition

                        // The listener is told about the item whether or not checkbox mode is
                        // active.
                        it.onItemChecked(item)
                    }
                }
            }


            7 -> {
                (owner as PlaceListAdapter).run {
                    val item =
                        items[(holder as PlaceViewHolder).bindingAdapterPosition] as BaseItem
                    // Branches 7 and 8 have the same shape: they take the BaseItem at the clicked
                    // position and pass it to onDeviceAdded. Here listener is used directly,
                    // without a let guard.
                    listener.onDeviceAdded(item)
                }
            }

            8 -> {
                // AlertAdapter listener
                (owner as AlertAdapter).run {
                    val item =
                        items[(holder as AlertViewHolder2).bindingAdapterPosition] as BaseItem
                    listener.onDeviceAdded(item)
                }
            }

            9 -> {
                with(owner as MultiTypeAdapter) {
                    (data as SelectDeviceFragment?)?.let {
                        val viewHolder = holder as ItemViewHolder2
                        val item = (items as ArrayList<*>)[viewHolder.bindingAdapterPosition] as TextState
                        viewHolder.bindingAdapterPosition
                        val f = it as SelectDeviceFragment
                        val vm = f.viewModel
                        // The row title is used to find the device by name in the shared state. An
                        // unknown name skips the update but still navigates back.
                        val dev = SharedStateHolder.getInstance().findByName(item.title)
                        if (dev != null) {
                            // The first measurement of the device that ContextPredicate accepts is
                            // used. When none is accepted, nothing is added and the live data is
                            // not touched.
                            val match = dev.measurements.getAll().stream()
                                .filter(ContextPredicate(vm, 0)).findFirst()
                            if (match.isPresent) {
                                val measurement = match.get() as MeasurementUnits
                                // The new entry's index is the current zone count, so it goes
                                // after the existing ones. For example, with 3 zones the new one
                                // gets index 3.
                                val i = vm.zones.size
                                val pendingItem = vm.pendingItem
                                val level = pendingItem.level
                                val realm = vm.realm3
                                // A pending item with level 23 whose label equals that string
                                // resource takes the placeholder path. Every other pending item
                                // takes the measurement path.
                                if (level == 23
                                    && pendingItem.label == vm.getApplication<android.app.Application>().getString(R.string.allusers1_write_history)) {
                                    // Each path adds only when no existing zone matches
                                    // EntryPredicate for this device. It then updates the view
                                    // model's list and writes a record through realm3 in the same
                                    // step.
                                    if (vm.zones.stream().noneMatch(EntryPredicate(vm, dev, 0))) {
                                        vm.addPlaceholderItem(dev, measurement.quantityId, i)
                                        val current = vm.pendingItem
                                        // The placeholder record passes 1515 in the slot where the
                                        // measurement path passes the level. Both paths re-read
                                        // pendingItem after the add.
                                        realm.S(RecordWriter(dev.deviceId, 1515, current.level, current.order, i, current.label))
                                    }
                                } else {
                                    if (vm.zones.stream().noneMatch(EntryPredicate(vm, dev, 1))) {
                                        val quantityId = measurement.quantityId
                                        AppUtils.getStringResourceByName(vm.getApplication<android.app.Application>(), MeasurementUnits.TYPES[measurement.type].value)
                                        vm.addZoneItem(dev, measurement, quantityId, i)
                                        val current = vm.pendingItem
                                        realm.S(RecordWriter(dev.deviceId, current.level, current.level, current.order, i, current.label))
                                    }
                                }
                                // The zone list is handed to zonesLiveData whenever a measurement
                                // was found, even when no zone was added.
                                vm.zonesLiveData.j(vm.zones)
                            }
                        }
                        // Navigation back happens for every click that reached a non-null
                        // fragment, whether or not a zone was added.
                        androidx.navigation.c_2.a(f.activity).navigateUp()
                    }
                }
            }


            10-> {
                with(owner as MoreMenuAdapter) {
                    listener?.let {
                        // menuId picks the action: ids 0, 1, 6, 7 and 8 navigate, ids 2 to 5 open
                        // web pages, and id 9 checks for an update. Any other id does nothing.
                        val m = items[(holder as MoreMenuHolder).bindingAdapterPosition] as MoreMenuItem
                        val f = it as MainActivity
                        when(m.menuId) {
                            0 -> androidx.navigation.c_2.a(f).navigate(R.id.aboutFragment, null, null)
                            1 -> androidx.navigation.c_2.a(f).navigate(R.id.sessionSummaryFragment, null, null)
                            2, 5 -> f.openUrl("https://company.example/contact/contact-us")
                            3 -> f.openUrl("https://company.example/support/")
                            4 -> f.openUrl("https://company.example/")
                            // The camera route is the only one given an empty Bundle instead of
                            // null arguments.
                            6 -> androidx.navigation.c_2.a(f).navigate(R.id.action_show_camera, Bundle(), null)
                            7 -> androidx.navigation.c_2.a(f).navigate(R.id.formatStorageFragment, null, null)
                            8 -> androidx.navigation.c_2.a(f).navigate(R.id.realTimeSelectFragment, null, null)
                            9 -> {
                                // Looks for an app update only when the network answers a ping
                                val r = Runtime.getRuntime();
                                Thread {
                                    var reachable = false
                                    // An IOException or an interruption leaves reachable false, so
                                    // a failed ping is handled the same as an unreachable network.
                                    try {
                                        // The ping runs on a background thread and waits until the
                                        // process exits. Only an exit code of 0 counts as reachable.
                                        reachable = r.exec("/system/bin/ping -c 1 8.8.8.8").waitFor() == 0
                                    } catch (e: IOException) {
                                        e.printStackTrace();
                                    } catch (e: InterruptedException) {
                                        e.printStackTrace();
                                    }
                                    val result = reachable
                                    // The outcome is posted back with runOnUiThread because both
                                    // outcomes show UI: a dialog or the update flow.
                                    f.runOnUiThread {
                                        if (result) {
                                            // update_available_vc is reset to 0 before the update
                                            // request starts.
                                            AppPreferencesManager.getInstance().preferences.sharedPreferences.edit().putInt(
                                                "update_available_vc", 0).apply()
                                            (UpdateManagerHelper.CREATOR.getInstance(f) as UpdateManagerHelper)
                                                .requestUpdate(f, UpdateResultHandler(f))
                                        } else {
                                            // When the network does not answer, the user sees an
                                            // OK-only message dialog and no update request is
                                            // made.
                                            AlertDialogs.showMessageDialog(f,
                                                f.getString(R.string.alert_unableToConnect),
                                                f.getString(R.string.error_unableToCheckUpdates),
                                                f.getString(R.string.txt_ok),
                                                null)
                                        }
                                    }
                                }.start()
                            }
                        }
                    }
                }
            }


            11 -> {
                (owner as Snackbar).run {
                    (holder as View.OnClickListener).onClick(view)
                    dismiss()
                }
            }

            12 -> {
                (owner as TakePhotoFragment).run {
                    // context!! throws if the fragment is detached when the button is tapped.
                    val externalFilesDir = context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    var file: File? = null
                    try {
                        // A new, uniquely named IMG_*.jpg is created in the app's pictures
                        // directory. If creation fails, the stack trace is printed and file stays
                        // null.
                        file = File.createTempFile("IMG_", ".jpg", externalFilesDir)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // photoFile is set before the capture is submitted, and the callback is built
                    // from this fragment with kind 11.
                    photoFile = file
                    val outputOptions = L1_2(file)
                    val callback = ConfirmClickListener(this, 11)
                    (holder as ParseState).submitCapture(
                        outputOptions,
                        executor,
                        callback
                    )
                }
            }

            13 -> { // simple message dialog
                (owner as MessageDialog).run dialog@{
                    (holder as SimpleMessageDialog).run {
                        // The dialog is dismissed before the callback runs. The callback, when
                        // present, receives the XButtonClicked dismissal type.
                        this@dialog.dismiss()
                        val callback = c
                        if (callback != null) {
                            val value = InAppDismissedAnalyticsEvent.DismissedType.XButtonClicked
                            callback.invoke(value)
                        }
                    }
                }
            }

            else -> {
                (owner as MessageDialog).run dialog@{
                    (holder as z0_2).run {
                        // Every kind other than 0 to 13 lands here, so the owner must be a
                        // MessageDialog and the holder the in-app message presenter (z0_2).
                        this@dialog.dismiss()
                        // This follows the same order as branch 13, but the callback is read from
                        // a holder of the other type.
                        val callback = c
                        if (callback != null) {
                            val value = InAppDismissedAnalyticsEvent.DismissedType.XButtonClicked
                            callback.invoke(value)
                        }
                    }
                }
            }
        }
    }
}
