/*
 * Fragment for renaming an open device and browsing its product images. onCreate takes the current
 * navigation destination id and reports it to MainActivity as entered, and onDestroy reports the
 * same id as exited. onCreateView builds the binding with a missing-view check that names the
 * first view not found. onViewCreated finds the device by the address argument, fills the name
 * field under input filters, shows the model, makes the toolbar the action bar and creates a
 * fragment-scoped view model. It then sets up the image pager, starting at the selected image, and
 * shows the swipe hints only when there is more than one image.
 */
package com.dalbelix.kdex.fragment

import alerts.MediaListAdapter
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.c_2
import app.callback2.ActionDispatcher
import com.bumptech.glide.d_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalbelix.kdex.R
import com.dalbelix.kdex.activity.MainActivity
import com.dalbelix.kdex.managers.SharedStateHolder
import com.yarolegovich.discretescrollview.DiscreteScrollView
import databinding.DeviceRenameBinding
import app.binding.ViewRootBinding
import device.DeviceInfo2
import app.navigation.DeviceRenameClickListener
import app.navigation.DeviceSettingsFragmentArgs
import app.notificationhistory.FragmentObserver
import scroll.ScrollTransformer
import transform.ScalePivot
import util.CharFilter
import viewmodel.DeviceRenameViewModel
import app.viewmodel.AppViewModelFactory

class DeviceRenameFragment : Fragment() {
    var binding: DeviceRenameBinding? = null
    /**
     * Holds the destination id from onCreate, or 0 when there is no current destination. The same
     * value goes to onScreenEntered and onScreenExited, so the two calls pair up.
     */
    var selectedIndex: Int = 0
    var viewModel: DeviceRenameViewModel? = null
    /**
     * Starts with an empty item list and is assigned to the pager in onViewCreated.
     */
    @JvmField var adapter2: MediaListAdapter? = null
    var device: DeviceInfo2? = null
    /**
     * One listener instance, built with code 6, serves all toolbar menu item clicks.
     */
    val menuListener = ActionDispatcher(this, 6)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val destination = c_2.a(activity).currentDestination
        if (destination != null) {
            selectedIndex = destination.id
        }
        (activity as MainActivity?)!!.onScreenEntered(selectedIndex)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.device_rename_view, container, false)
        // Id of the first required view that is missing from the layout
        var missingId: Int = R.id.imagePagerView
        val discreteScrollView: DiscreteScrollView? = d_2.k(rootView, R.id.imagePagerView)
        if (discreteScrollView != null) {
            missingId = R.id.imageDetailViewToolbar
            val root: View? = d_2.k(rootView, R.id.imageDetailViewToolbar)
            if (root != null) {
                val container1: ViewRootBinding = ViewRootBinding(root)
                missingId = R.id.entryErrorTxt
                val errorMsg: TextView? = d_2.k(rootView, R.id.entryErrorTxt)
                if (errorMsg != null) {
                    missingId = R.id.nameTxt
                    val textLabel: TextView? = d_2.k(rootView, R.id.nameTxt)
                    if (textLabel != null) {
                        missingId = R.id.IdEditView
                        val inputText: TextInputEditText? = d_2.k(rootView, R.id.IdEditView)
                        if (inputText != null) {
                            missingId = R.id.deviceRenameToolbar
                            val toolbar: Toolbar? = d_2.k(rootView, R.id.deviceRenameToolbar)
                            if (toolbar != null) {
                                missingId = R.id.editViewLayout
                                val inputLayout: TextInputLayout? = d_2.k(rootView, R.id.editViewLayout)
                                if (inputLayout != null) {
                                    missingId = R.id.nextBtn
                                    val nextBtn: TextView? = d_2.k(rootView, R.id.nextBtn)
                                    if (nextBtn != null) {
                                        missingId = R.id.deviceImageView
                                        val deviceImg: ImageView? = d_2.k(rootView, R.id.deviceImageView)
                                        if (deviceImg != null) {
                                            missingId = R.id.deviceNameTxt
                                            val deviceName: TextView? = d_2.k(rootView, R.id.deviceNameTxt)
                                            if (deviceName != null) {
                                                missingId = R.id.serialNumberTxt
                                                val serialName: TextView? = d_2.k(rootView, R.id.serialNumberTxt)
                                                if (serialName != null) {
                                                    missingId = R.id.typeNameTxt
                                                    val typeName: TextView? = d_2.k(rootView, R.id.typeNameTxt)
                                                    if (typeName != null) {
                                                        // The root of the layout must be a ConstraintLayout,
                                                        // otherwise the cast throws ClassCastException.
                                                        val rootContainer: ConstraintLayout = rootView as ConstraintLayout
                                                        binding = DeviceRenameBinding(
                                                            rootContainer,
                                                            discreteScrollView,
                                                            container1,
                                                            errorMsg,
                                                            inputText,
                                                            toolbar,
                                                            deviceImg,
                                                            typeName
                                                        )
                                                        // The returned container is the inflated root view
                                                        // itself.
                                                        return rootContainer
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
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val settingsArgs: DeviceSettingsFragmentArgs =
            DeviceSettingsFragmentArgs.fromBundle(arguments)
        val deviceId: String = settingsArgs.getDeviceAddress()
        // The device is found by the address argument; the device!! uses below throw
        // NullPointerException if no open device matches.
        device = SharedStateHolder.getInstance().findByName(deviceId)
        binding!!.nameInput.setText(device!!.getName())
        // CharFilter runs first and the 20-character limit second, so an input of 25 allowed
        // characters keeps only its first 20.
        val filters: Array<InputFilter> = arrayOf(
            CharFilter(), InputFilter.LengthFilter(20)
        )
        binding!!.nameInput.setFilters(filters)
        binding!!.modelText.setText(device!!.getAppSettings().getDeviceInfo().getModelString())
        binding!!.arrowImage.setOnClickListener(
            DeviceRenameClickListener(
                this,
                0
            )
        )

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The up arrow uses code 1 and the image arrow uses code 0 with the same listener class,
        // so each click is told apart by its code.
        binding!!.toolbar.setNavigationOnClickListener(
            DeviceRenameClickListener(
                this,
                1
            )
        )
        // The toolbar sends menu clicks to the shared menuListener rather than to
        // onOptionsItemSelected.
        binding!!.toolbar.setOnMenuItemClickListener(menuListener)
        // Scoped to this fragment; the factory, with this device and code 0, is used only when the
        // model is first created.
        viewModel =
            ViewModelProvider(this, AppViewModelFactory(requireActivity().application, device, 0))
                .get(DeviceRenameViewModel::class.java)
        val itemAdapter = MediaListAdapter(0)
        itemAdapter.items = ArrayList<Any>()
        itemAdapter.items.addAll(ArrayList<Any>())
        adapter2 = itemAdapter
        viewModel!!.images.observe(viewLifecycleOwner,
            FragmentObserver(this, 9)
        )
        binding!!.imagePager.setAdapter(adapter2)
        binding!!.imagePager.setSlideOnFling(true)
        binding!!.imagePager.setSlideOnFlingThreshold(1000)
        // Items scale between 0.6 and 1.2 around a centered pivot
        val transformer = ScrollTransformer()
        transformer.minScale = 0.6f
        transformer.pivotX = ScalePivot(0, -1, 4)
        transformer.pivotY = ScalePivot(1, -1, 4)
        transformer.scaleRange = 1.2f - 0.6f
        binding!!.imagePager.setItemTransformer(transformer)
        // indexOf returns -1 when the selected image is not in the product image list, and max
        // turns that into 0, so the pager starts at the first image.
        val initialItem: Int = Math.max(
            viewModel!!.device.getAppSettings().getDeviceInfo().getProductImages().indexOf(viewModel!!.selectedImage), 0
        )
        binding!!.imagePager.j0(initialItem)
        // The images value must be a List, otherwise the cast throws. With zero or one image, the
        // hint, arrow and indicator keep their visibility from the layout.
        if ((viewModel!!.images.value as List<*>).size > 1) {
            binding!!.hintText.visibility = View.VISIBLE
            binding!!.arrowImage.visibility = View.VISIBLE
            binding!!.indicator.root.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates device_menu into the options menu that onCreate enabled with setHasOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.device_menu, menu)
    }

    override fun onDestroy() {
        // The exit is reported in onDestroy rather than onDestroyView, matching the entry reported
        // in onCreate.
        super.onDestroy()
        (activity as MainActivity?)!!.onScreenExited(selectedIndex)
    }
}
