/*
 * Shows diagnostics for one device. onCreateView inflates station_diagnostics, checks that every
 * expected view exists and gathers them into a StationDiagnosticsBinding. onViewCreated then
 * resolves the device from the navigation arguments and builds a DiagnosticsViewModel for it. The
 * view model's summary, details and device status LiveData are observed through
 * DiagnosticsObserver instances that receive this fragment, so updates flow from the view model
 * back to the screen. The binding exists only between onCreateView and onDestroyView, and every
 * use of it in onViewCreated depends on onCreateView having run first.
 */
package com.dalbelix.kdex.fragment.diagnostics

import alerts.MediaListAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.StationDiagnosticsBinding
import app.navigation.DeviceInfoFragmentArgs
import app.viewmodel.AppViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.DeviceManager
import diagnostics.DiagnosticsObserver
import diagnostics.DiagnosticsViewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class StationDiagnosticsFragment : Fragment() {
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DiagnosticsViewModel
    @JvmField var binding: StationDiagnosticsBinding? = null
    /**
     * Created in onViewCreated and attached to detailsRecyclerView.
     */
    lateinit var adapter: MediaListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.station_diagnostics, container, false)
        // Every view of the layout must be present; the first missing one is reported by its resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        val diagnosticRowPolling = findRequiredView<TextView>(R.id.diagnosticRowPolling)
        val diagnosticRowConnectivity = findRequiredView<TextView>(R.id.diagnosticRowConnectivity)
        val diagnosticRowReporting = findRequiredView<TextView>(R.id.diagnosticRowReporting)
        val diagnosticRowRatedTempPollingEnd = findRequiredView<TextView>(R.id.diagnosticRowRatedTempPollingEnd)
        val diagnosticRowRatedTempPollingStart = findRequiredView<TextView>(R.id.diagnosticRowRatedTempPollingStart)
        val diagnosticRowDepth = findRequiredView<TextView>(R.id.diagnosticRowDepth)
        // Views looked up without keeping the result, like this one, are only checked for presence
        // and are not part of the binding.
        findRequiredView<TextView>(R.id.reportedPollingValuesLabel)
        findRequiredView<ImageView>(R.id.statusIcon)
        val diagnosticDetailsDeviceName = findRequiredView<TextView>(R.id.diagnosticDetailsDeviceName)
        val diagnosticDetailsSubText = findRequiredView<TextView>(R.id.diagnosticDetailsSubText)
        val detailsRecyclerView = findRequiredView<RecyclerView>(R.id.detailsRecyclerView)
        findRequiredView<ConstraintLayout>(R.id.detailsLayoutContainer)
        findRequiredView<View>(R.id.guideLine)
        findRequiredView<View>(R.id.leftGuideLine)
        findRequiredView<View>(R.id.rightGuideLine)
        val reportedPollingValuesNoneFound = findRequiredView<TextView>(R.id.reportedPollingValuesNoneFound)
        findRequiredView<View>(R.id.detailsLayoutPollingSection)
        findRequiredView<TextView>(R.id.restrictionDetailHeaderLabel)
        val restrictionDetailText = findRequiredView<TextView>(R.id.restrictionDetailText)
        val noMediaAttached = findRequiredView<TextView>(R.id.noMediaAttached)
        val attachedMediaLabel = findRequiredView<TextView>(R.id.attachedMediaLabel)
        val notesLabel = findRequiredView<TextView>(R.id.notesLabel)
        findRequiredView<TextView>(R.id.contactUsLabel)
        val statusLabel = findRequiredView<TextView>(R.id.statusLabel)
        val reportedStatusLabel = findRequiredView<TextView>(R.id.reportedStatusLabel)
        val textView19 = findRequiredView<TextView>(R.id.textView19)
        val statusText = findRequiredView<TextView>(R.id.statusText)
        val deviceResultStatus = findRequiredView<TextView>(R.id.deviceResultStatus)
        val textView20 = findRequiredView<TextView>(R.id.textView20)
        val textView21 = findRequiredView<TextView>(R.id.textView21)
        val textView22 = findRequiredView<TextView>(R.id.textView22)
        findRequiredView<NestedScrollView>(R.id.mainContentScrollView)
        val toolbar = findRequiredView<Toolbar>(R.id.toolbar)
        val textView23 = findRequiredView<TextView>(R.id.textView23)
        val textView24 = findRequiredView<TextView>(R.id.textView24)
        val diagnosticDetailsTimestamp = findRequiredView<TextView>(R.id.diagnosticDetailsTimestamp)
        val textView25 = findRequiredView<TextView>(R.id.textView25)
        val textView26 = findRequiredView<TextView>(R.id.textView26)
        // The argument order must match the StationDiagnosticsBinding constructor. The cast
        // requires the layout's root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        binding = StationDiagnosticsBinding(
            rootView as ConstraintLayout,
            diagnosticRowPolling,
            diagnosticRowConnectivity,
            diagnosticRowReporting,
            diagnosticRowRatedTempPollingEnd,
            diagnosticRowRatedTempPollingStart,
            diagnosticRowDepth,
            diagnosticDetailsDeviceName,
            diagnosticDetailsSubText,
            detailsRecyclerView,
            reportedPollingValuesNoneFound,
            restrictionDetailText,
            noMediaAttached,
            attachedMediaLabel,
            notesLabel,
            statusLabel,
            reportedStatusLabel,
            textView19,
            statusText,
            deviceResultStatus,
            textView20,
            textView21,
            textView22,
            toolbar,
            textView23,
            textView24,
            diagnosticDetailsTimestamp,
            textView25,
            textView26
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The device is looked up by name using the deviceAddress argument and then handed to the
        // view model factory; activity!! below throws if the fragment is detached.
        val args : DeviceInfoFragmentArgs = DeviceInfoFragmentArgs.fromBundle(arguments)
        val deviceAddress = args.deviceAddress
        val device = DeviceManager.instance.findByName(deviceAddress)
        val application = activity!!.application
        val viewModelFactory = AppViewModelFactory(application, device, 0)
        // Scoped to this fragment's own viewModelStore, so the instance is not shared with other
        // destinations.
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )
            .get(DiagnosticsViewModel::class.java)
        // The adapter's items start as a copy of an empty list, so the recycler view shows nothing
        // until items are set.
        val mediaList = ArrayList<Any?>()
        adapter = MediaListAdapter(1)
        adapter.items = ArrayList(mediaList)
        binding!!.detailsRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding!!.detailsRecyclerView.adapter  = adapter
        binding!!.detailsRecyclerView.isNestedScrollingEnabled = true
        // Observing with viewLifecycleOwner ties each observer to the view, so it stops receiving
        // updates at onDestroyView, when binding becomes null. A recreated view registers fresh
        // observers without leaving duplicates behind.
        viewModel.summaryData.observe(this.viewLifecycleOwner, DiagnosticsObserver(this, 0))
        viewModel.detailsData.observe(this.viewLifecycleOwner, DiagnosticsObserver(this, 2))
        viewModel.deviceStatusData.observe(this.viewLifecycleOwner, DiagnosticsObserver(this, 1))

        // The timestamp row shows the synced string followed by the current moment formatted with
        // pattern z in the system default zone.
        val dateFormat = DateTimeFormatter.ofPattern("z")
        val dateTime = ZonedDateTime.of(LocalDateTime.now(), ZoneId.systemDefault())
        val formattedDateTime = dateFormat.format(dateTime)
        binding!!.diagnosticDetailsTimestamp.text = "${getString(R.string.synced)} $formattedDateTime"
        binding!!.toolbar.subtitle = device.label
        binding!!.diagnosticDetailsDeviceName.text = device.label
        // The rated temperature polling end row is shown only when the station settings contain
        // the CellParameters key. Otherwise it is set to GONE, so it takes no space in the layout.
        if (!viewModel.station.settings.contains("CellParameters")) {
            binding!!.diagnosticRowRatedTempPollingEnd.visibility = View.GONE
        }

        // The toolbar becomes the activity's support action bar, which requires the host to be an
        // AppCompatActivity. Its up arrow pops this fragment off the navigation back stack.
        val toolbar = binding!!.toolbar
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!
            .show()
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view references once the view is destroyed, while
        // the fragment itself may stay on the back stack.
        binding = null
    }
}
