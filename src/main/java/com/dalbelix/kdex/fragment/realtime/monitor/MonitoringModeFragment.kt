/*
 * Shows a grid of monitoring items for the device named by the navigation argument, backed by a
 * MeasurementViewModel that AppViewModelFactory builds from that device's info. onCreate frees the
 * activity orientation and onDestroy sets it back to portrait. onViewCreated fills the device
 * header, stores a flag in the back stack's saved state, sizes the grid for the current
 * orientation and starts observing the view model's row and empty LiveData. The adapter outlives
 * each view, while the binding, back-press callback and observers are bound to the view's
 * lifetime. A global layout listener on the recycler is added in onViewCreated and onStart and
 * removed in onStop.
 */
package com.dalbelix.kdex.fragment.realtime.monitor

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import android.app.Application
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.AlertAdapter
import app.alerts.AlertDiffCallback
import app.alerts.AlertObserver
import app.alerts.BackPressCallback
import app.alerts.GridSpacingDecoration
import app.alerts.MeasurementViewModel
import alerts.MonitorCallbacks
import app.alerts.MonitorSpanSizeLookup
import app.alerts.MonitoringModeFragmentArgs
import app.alerts.PageSnapHelper
import app.alerts.TextSizeSyncListener
import databinding.MonitoringModeBinding
import androidx.navigation.NavController
import app.viewmodel.AppViewModelFactory
import com.bumptech.glide.Glide
import com.dalbelix.kdex.managers.SharedStateHolder
import androidx.lifecycle.ViewModelProvider
import com.dalbelix.kdex.R

class MonitoringModeFragment : Fragment(), MonitorCallbacks {
    /**
     * Created once in onViewCreated and kept when the view is recreated, so its no-device flag and
     * spacing stay as they were for the first view.
     */
    @JvmField var adapter: AlertAdapter? = null

    @JvmField var binding: MonitoringModeBinding? = null

    @JvmField var isScrollPending: Boolean = false

    /**
     * Pixel gap between grid items, taken as a fraction of the full display width: 5% in portrait,
     * 2% in landscape; a 1080 px wide portrait display gives 54.
     */
    var itemSpacing: Int = 0

    @JvmField var navController: NavController? = null

    lateinit var viewModel: MeasurementViewModel

    /**
     * A single instance, so that the same listener object can be removed and added again.
     */
    val mLayoutListener = TextSizeSyncListener(this)

    /**
     * Index 0 is used in portrait and index 1 in landscape when the layout manager is built.
     */
    val mPortraitSpanSizeLookup = MonitorSpanSizeLookup(this, 0)

    val mLandscapeSpanSizeLookup = MonitorSpanSizeLookup(this, 1)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val activity = this.getActivity()
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which lets the screen rotate while this fragment
        // is alive.
        activity?.setRequestedOrientation(-1)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = layoutInflater.inflate(R.layout.fragment_monitoring_mode, viewGroup, false)
        // Looks up a child view and fails with its resource name when the layout lacks it
        fun <T : View> requireChild(id: Int): T =
            inflate.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        val panel = requireChild<ConstraintLayout>(R.id.monitor_panel)
        val heading = requireChild<TextView>(R.id.monitor_heading)
        val image = requireChild<AppCompatImageView>(R.id.monitor_image)
        val name = requireChild<TextView>(R.id.monitor_name)
        val recycler = requireChild<RecyclerView>(R.id.monitor_list)
        this.binding =
            MonitoringModeBinding(
                inflate as ConstraintLayout,
                panel,
                heading,
                image,
                name,
                recycler,
            )
        return inflate
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = this.getActivity()
        // Restores portrait (1) only if the request is still unspecified, so an orientation that
        // something else set in the meantime is left alone.
        if (activity != null && activity.requestedOrientation == -1) {
            getActivity()?.requestedOrientation = 1
        }
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {

        val binding = binding!!
        navController = NavHostFragment.findNavController(this)
        val doSyncFragment = BackPressCallback(this, 0)
        // Tied to the view lifecycle owner, so the callback is dropped when the view is destroyed
        // and registered again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, doSyncFragment)
        val deviceName = MonitoringModeFragmentArgs.fromBundle(getArguments()).getDeviceAddress()
        // Null when no device matches the name; then the name, image and panel stay as the layout
        // defines them.
        val info = SharedStateHolder.instance.findByName(deviceName)
        val manager: NavController
        val i: Int
        if (info != null) {
            binding.name.setText(info.name)
            if (info.imageUrl != null) {
                Glide.with(binding.image)
                    .load(Uri.parse(info.imageUrl))
                    .set(DownsampleStrategy.OPTION, DownsampleStrategy.DEFAULT)
                    .into(binding.image)
            }

            // 0 is View.VISIBLE.
            binding.panel.setVisibility(0)
            manager = navController!!
            i = 8432
        } else {
            manager = navController!!
            i = 8433
        }
        // Written to the current back stack entry under "full_screen_type": 8432 when a device was
        // found, 8433 when none was.
        manager.currentBackStackEntry!!.savedStateHandle.set("full_screen_type", i)
        val instance: Application = requireActivity().getApplication()
        // The factory receives info even when it is null, so the view model is built with whatever
        // device was found.
        val provider =
            ViewModelProvider(
                viewModelStore,
                AppViewModelFactory(instance, info, 0),
                defaultViewModelCreationExtras,
            )
        val reference = MeasurementViewModel::class
        val qualifiedName = reference.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        this.viewModel =
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, reference.java) as MeasurementViewModel
        val noDevice = info == null
        // 2 is ORIENTATION_LANDSCAPE, which gives three columns with a 2% gap; otherwise two
        // columns with a 5% gap, so a 2400 px wide landscape display gives 48 px.
        if (getResources().getConfiguration().orientation == 2) {
            this.itemSpacing = (Resources.getSystem().getDisplayMetrics().widthPixels * 0.02).toInt()
            // spanCount is a companion field, so all instances share it, and it is rewritten each
            // time a view is created.
            spanCount = 3
        } else {
            spanCount = 2
            this.itemSpacing = (Resources.getSystem().getDisplayMetrics().widthPixels * 0.05).toInt()
        }
        if (adapter == null) {
            val diffCallback = AlertDiffCallback(0)
            adapter =
                AlertAdapter(
                    diffCallback,
                    this@MonitoringModeFragment,
                    noDevice,
                    requireContext().getResources().getColor(R.color.monitor_card_background),
                    this.itemSpacing,
                )
        }
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        gridLayoutManager.setSpanSizeLookup(
            if (getResources().getConfiguration().orientation == 2) this.mLandscapeSpanSizeLookup else this.mPortraitSpanSizeLookup,
        )
        binding.recycler.setLayoutManager(gridLayoutManager)
        val recycler = binding.recycler
        val orientation = getResources().getConfiguration().orientation
        recycler.addItemDecoration(GridSpacingDecoration(this.itemSpacing, orientation))
        binding.recycler.setAdapter(adapter)
        binding.recycler.getViewTreeObserver().addOnGlobalLayoutListener(this.mLayoutListener)
        PageSnapHelper().attachToRecyclerView(binding.recycler)
        // Both observers use the view's lifecycle owner, so they stop with the view and do not
        // pile up across view recreations.
        viewModel.rowsLive.observe(getViewLifecycleOwner(), AlertObserver(this, 0))
        viewModel.emptyLive.observe(getViewLifecycleOwner(), AlertObserver(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached from the recycler before the binding is
        // dropped.
        this.binding?.recycler?.setAdapter(null)
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        val observer = this.binding?.recycler?.getViewTreeObserver() ?: return
        // Removing first keeps the listener registered once when onViewCreated already added it.
        observer.removeOnGlobalLayoutListener(this.mLayoutListener)
        observer.addOnGlobalLayoutListener(this.mLayoutListener)
    }

    override fun onStop() {
        super.onStop()
        // onStop runs while the view still exists, so the binding is expected here, unlike in
        // onStart, which returns early when it is null.
        val r3 = this.binding!!

        r3.recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this.mLayoutListener)
    }

    companion object {
        @JvmField var spanCount: Int = 0
    }
}
