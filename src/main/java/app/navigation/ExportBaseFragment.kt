/*
 * Base fragment for list screens whose items can be selected, deleted after confirmation, and
 * exported. onCreate pulls the preferences and analytics managers from the application component,
 * takes the activity-scoped SettingsViewModel, and registers a back-press callback. shareRecords
 * writes one CSV per record identifier, turns each file into a FileProvider URI, logs an analytics
 * event, and launches a share chooser. When the chooser returns, the selection is cleared after
 * one second. Subclasses supply setupListeners, setupActions and refreshItems, and must set
 * adapter and summaryViewModel before updateSummary runs.
 */
package app.navigation

import alerts.SelectableAdapter
import alerts.SelectionCallback
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.model.realm.AccountRecord
import app.model.realm.EventItemSingle
import app.model.realm.IdentifiedRecord
import app.model.realm.ItemRecord
import app.viewmodel.ChartStateViewModel
import app.viewmodel.SettingsViewModel
import com.dalbelix.kdex.R
import com.dalbelix.kdex.application.BaseApplication
import com.dalbelix.kdex.managers.AlertDialogs
import com.dalbelix.kdex.managers.AppPreferencesManager
import com.dalbelix.kdex.managers.DataExporter
import com.dalbelix.kdex.managers.SharedStateHolder
import device.DeviceInfo2
import javax.inject.Provider
import app.alerts.BackPressCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import ui.DialogCallback

abstract class ExportBaseFragment : Fragment(), SelectionCallback {
    @JvmField
    var selectionActive = false

    @JvmField
    var adapter: SelectableAdapter? = null

    lateinit var exportManager: AppPreferencesManager

    lateinit var analytics: AnalyticsTracker

    @JvmField
    var exportViewModel: SettingsViewModel? = null
    lateinit var summaryViewModel: ChartStateViewModel
    @JvmField
    protected var handler: Handler? = null
    /**
     * Registered in a field initializer, which runs before the fragment is created, as
     * registerForActivityResult requires. The result itself is ignored.
     */
    @JvmField
    val shareLauncher: ActivityResultLauncher<Any> =
        registerForActivityResult(androidx.fragment.app.g0_2(4)) { _ ->
            this.lifecycleScope.launch {
                // The launched coroutine is tied to lifecycleScope, so it is cancelled and the
                // selection stays as is if the fragment is destroyed within that second.
                delay(1000)
                clearSelection()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = BaseApplication.component
        exportManager = (component.appPreferencesManagerProvider as Provider<*>).get() as AppPreferencesManager
        analytics = (component.analyticsTrackerProvider as Provider<*>).get() as AnalyticsTracker
        handler = Handler()

        // Throws if the fragment is not attached to an activity when onCreate runs.
        val owner = activity!!
        val provider = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )
        val modelClass = SettingsViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form as ViewModelProvider's default key, so this returns the same
        // SettingsViewModel instance the activity's other users get.
        exportViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)

        val backPressedCallback = BackPressCallback(this, 2)
        // Passing this as the lifecycle owner removes the callback when the fragment is destroyed.
        activity!!.onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    fun updateSummary() {

        // All three values come from the adapter's selection count: two flags that are true when
        // at least one item is selected, then the count itself. A null adapter throws here.
        summaryViewModel.selectionLiveData.j(adapter!!.selectedPositions.size() > 0)
        summaryViewModel.updateLiveData.j(adapter!!.selectedPositions.size() > 0)
        summaryViewModel.scrollLiveData.j(adapter!!.selectedPositions.size())

    }

    abstract fun setupListeners()
    abstract fun setupActions()
    abstract fun refreshItems()

    /**
     * The count is formatted into the delete_confirm_message string, and listener receives the
     * user's choice.
     */
    fun showConfirmDialog(count: Int, listener: DialogCallback) {
        AlertDialogs.showConfirmDialog(
            getContext(),
            getString(R.string.str_confirm_delete),
            String.format(getString(R.string.delete_confirm_message), count),
            getString(R.string.delete_btn),
            getString(R.string.str_cancel),
            listener, R.style.AlertDialogDelete
        );
    }

    /**
     * The adapter is refreshed after the checkboxes are hidden and again after the selection is
     * emptied. A null adapter makes this a no-op.
     */
    fun clearSelection() {
        adapter?.apply {
            showCheckbox = false
            notifyDataSetChanged()
            selectedPositions.clear()
            notifyDataSetChanged()
        }
    }

    fun shareRecords(title: String?, body: String?, items: java.util.ArrayList<IdentifiedRecord>) {
        // Records are grouped by identifier, one file each. Example: records with identifiers A,
        // B, A give two groups, two CSV files and two attachments.
        val itemsByDevice = HashMap<String, ArrayList<IdentifiedRecord>>()
        for (item in items) {
            if (itemsByDevice[item.identifier] == null) {
                itemsByDevice[item.identifier] = java.util.ArrayList()
            }
            itemsByDevice[item.identifier]!!.add(item)
        }

        val shareIntent: Intent
        val mAttachments: ArrayList<Uri> = ArrayList<Uri>()
        for (deviceId in itemsByDevice.keys) {
            val info: DeviceInfo2 =
                SharedStateHolder.getInstance().findByName(deviceId)
            val exportedFile = DataExporter.exportCsv(
                getContext(), info, exportManager.unitsOfMeasureIndex, itemsByDevice[deviceId], null
            )
            // The authority packageName + ".fileprovider" must match a provider declared in the
            // manifest, or getUriForFile throws.
            mAttachments.add(
                FileProvider.getUriForFile(
                    getContext()!!, getContext()!!.packageName + ".fileprovider",
                    exportedFile
                )
            )
        }

        // Counts records, not files, so two records from one device still log
        // export_multiple_records. An empty list throws at items[0], and a single record of any
        // other type logs no event.
        if (items.size > 1) {
            // export multiple records
            val bundle = Bundle()
            analytics.analytics.logEvent("export_multiple_records", bundle)
        } else {
            val item = items[0]
            if (item is EventItemSingle) {
                val bundle = Bundle()
                analytics.analytics.logEvent("export_snapshot", bundle)
            } else if (item is AccountRecord) {
                val bundle = Bundle()
                analytics.analytics.logEvent("export_session", bundle)
            } else if (item is ItemRecord) {
                // export datalog item
                val bundle = Bundle()
                analytics.analytics.logEvent("export_datalog", bundle)

            }
        }

        shareIntent = getShareIntent(
            title,
            body,
            mAttachments
        )
        // The chooser's result triggers the delayed clearSelection set up in shareLauncher.
        shareLauncher.launch(shareIntent)
    }

    private fun getShareIntent(
        subject: String?,
        text: String?,
        attachments: java.util.ArrayList<Uri>
    ): Intent {
        val flags: java.util.ArrayList<Int> = arrayListOf()
        val uris = java.util.ArrayList<Uri>()
        flags.add(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        uris.addAll(attachments)
        val shareIntent = Intent()


        shareIntent.setType("text/*")
        // Several URIs use ACTION_SEND_MULTIPLE with a list extra. One URI uses ACTION_SEND with a
        // single stream. With none, no action is set.
        if (uris.size > 1) {
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE)
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        } else if (uris.size == 1) {
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                uris[0]
            )
            shareIntent.setAction(Intent.ACTION_SEND)
        }

        // The read-URI grant lets the app the user picks open the FileProvider content URIs.
        for (f in flags) {
            shareIntent.addFlags(f)
        }


        shareIntent.putExtra(Intent.EXTRA_EMAIL, "")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)


        // Wrapping the intent in a chooser shows the app picker every time, under the chooser
        // title string.
        return Intent.createChooser(
            shareIntent,
            getString(R.string.export_measurements_email_chooser_title)
        )
    }
}
