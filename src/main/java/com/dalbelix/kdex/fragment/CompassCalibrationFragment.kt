/*
 * Fragment for the compass calibration screen. onCreateView inflates the layout and looks up the
 * required views in a fixed order. It builds the binding only when every lookup succeeds, and
 * otherwise throws with the resource name of the first one that failed. After that it finds the
 * open device by the address argument and creates a fragment-scoped CompassCalViewModel for it.
 * onViewCreated depends on both: it wires four click listeners, observes the model's state and
 * tints the toolbar's up arrow. onDestroyView clears the binding, so the binding is usable only
 * between onCreateView and onDestroyView.
 */
package com.dalbelix.kdex.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.d_2
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.SharedStateHolder
import databinding.CompassCalBinding
import app.navigation.CompassCalibrationArgs
import app.navigation.CompassCalibrationClickListener
import app.notificationhistory.FragmentObserver
import timber.log.Timber
import app.viewmodel.CompassCalViewModel
import app.viewmodel.AppViewModelFactory

class CompassCalibrationFragment : Fragment() {
    /**
     * Assigned in onCreateView on success and kept after onDestroyView; onViewCreated dereferences
     * it with !!.
     */
    @JvmField var viewModel: CompassCalViewModel? = null
    /**
     * Non-null only after a successful onCreateView and before onDestroyView; any !! access
     * outside that window throws.
     */
    @JvmField var binding: CompassCalBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.Forest.d("onCreateView()")
        val rootView: View = inflater.inflate(R.layout.compass_cal, container, false)
        // Id of the first required view that is missing from the layout
        var missingId: Int = R.id.calibrateBtn
        val calibrateBtn: Button? = d_2.k(rootView, R.id.calibrateBtn)
        if (calibrateBtn != null) {
            missingId = R.id.progress
            val progressView: ProgressBar? = d_2.k(rootView, R.id.progress)
            if (progressView != null) {
                missingId = R.id.cancelBtn
                val abortBtn: Button? = d_2.k(rootView, R.id.cancelBtn)
                if (abortBtn != null) {
                    missingId = R.id.status_hand0
                    val hand0: ImageView? = d_2.k(rootView, R.id.status_hand0)
                    if (hand0 != null) {
                        missingId = R.id.status_hand1
                        val hand1: ImageView? = d_2.k(rootView, R.id.status_hand1)
                        if (hand1 != null) {
                            missingId = R.id.status_text0
                            val text0: TextView? = d_2.k(rootView, R.id.status_text0)
                            if (text0 != null) {
                                missingId = R.id.status_text1
                                val text1: TextView? = d_2.k(rootView, R.id.status_text1)
                                if (text1 != null) {
                                    missingId = R.id.mainToolbar
                                    val toolbar: Toolbar? = d_2.k(rootView, R.id.mainToolbar)
                                    if (toolbar != null) {
                                        // The root of the layout must be a ConstraintLayout; any
                                        // other type throws ClassCastException here instead of the
                                        // missing-view exception.
                                        val root: ConstraintLayout = rootView as ConstraintLayout
                                        missingId = R.id.batteryTxt
                                        val batteryIcon: TextView? = d_2.k(rootView, R.id.batteryTxt)
                                        if (batteryIcon != null) {
                                            missingId = R.id.batteryPercent
                                            val batteryText: TextView? = d_2.k(rootView, R.id.batteryPercent)
                                            if (batteryText != null) {
                                                binding = CompassCalBinding(root, calibrateBtn, progressView, abortBtn, hand0, hand1, text0, text1, toolbar, root, batteryIcon, batteryText)
                                                val dbArgs: CompassCalibrationArgs = CompassCalibrationArgs.fromBundle(arguments)
                                                val deviceAddress: String = dbArgs.getDeviceAddress()
                                                // The device is looked up in the shared open-device
                                                // state by the address argument and passed to the
                                                // factory.
                                                val selectedDevice = SharedStateHolder.getInstance().findByName(deviceAddress)
                                                // Scoped to this fragment, so views recreated for
                                                // the same fragment get back the same model, and the
                                                // factory is used only when the model is first
                                                // created.
                                                viewModel = ViewModelProvider(
                                                    this,
                                                    AppViewModelFactory(requireActivity().application, selectedDevice, 0)
                                                )
                                                    .get(CompassCalViewModel::class.java)
                                                // The binding's root is the same view that was
                                                // inflated above.
                                                return binding!!.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, for example
        // "com.dalbelix.kdex:id/progress".
        val resourceName: String = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each view gets its own listener built from the fragment and a distinct code: 0 for
        // toolbar navigation, 1 for cancel, 2 for the battery percent text and 3 for calibrate.
        binding!!.mainToolbar.setNavigationOnClickListener(
            CompassCalibrationClickListener(
                this,
                0
            )
        )
        binding!!.cancelBtn.setOnClickListener(
            CompassCalibrationClickListener(
                this,
                1
            )
        )
        binding!!.batteryPercent.setOnClickListener(
            CompassCalibrationClickListener(
                this,
                2
            )
        )
        binding!!.calibrateBtn.setOnClickListener(
            CompassCalibrationClickListener(
                this,
                3
            )
        )
        // The observer is tied to the view lifecycle, so it stops with the view while the model
        // keeps its state.
        viewModel!!.stateLiveData.observe(
            getViewLifecycleOwner(), FragmentObserver(this, 7)
        )
        val upArrow: Drawable =
            resources.getDrawable(R.drawable.ic_abc_ab_back_mat_123456)
        // The arrow is tinted with colorOnBackground before being set as the toolbar's navigation
        // icon.
        DrawableCompat.setTint(upArrow, getResources().getColor(R.color.colorOnBackground))
        binding!!.mainToolbar.navigationIcon = upArrow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the fragment does not hold the destroyed views; the !!
        // accesses above throw until onCreateView runs again.
        binding = null
    }
}
