/*
 * Edits the action plan text of the AlertGuideViewModel shared through the alert_nav_graph back
 * stack entry. The input is prefilled with the current description and limited to 2000 characters,
 * with unsupported characters filtered out. The save menu item writes the text back and pops this
 * destination. The fragment's planId is passed to MainActivity through setPlanId in onCreate and
 * clearPlanId in onDestroy.
 */
package com.dalbelix.kdex.fragment.guideline

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.binding.InputFormBinding
import app.util2.UnsupportedCharFilter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalbelix.kdex.R
import com.dalbelix.kdex.activity.MainActivity
import guideline.AlertGuideViewModel

// Edit the description of a plan
class EditActionPlanFragment : Fragment() {
    var binding: InputFormBinding? = null
    /**
     * Id of the navigation controller's current destination when onCreate runs, or 0 if there is
     * none; the same value is later passed to clearPlanId.
     */
    var planId : Int = 0
    lateinit var viewModel: AlertGuideViewModel
    /**
     * Consumes only the save item. It returns true for action_save whether or not the text is
     * accepted, and false for any other item so it can be handled elsewhere.
     */
    val menuListener = Toolbar.OnMenuItemClickListener { item ->
        if (item.itemId == R.id.action_save) {
            val newPlan = binding!!.input.text
            // Accepts 1 to 2000 characters. The LengthFilter already caps typing at 2000, so in
            // practice it is an empty text that leads to the error shown on the field.
            if (newPlan!!.isNotEmpty() && newPlan.length <= 2000 && binding!!.input.length() <= 2000) {
                viewModel.setCustomActionPlan(newPlan.toString())
                val navBackStackEntry = Navigation.findNavController(requireActivity(), R.id.nav_host)
                // Popping inclusively removes editActionPlanFragment itself and returns to the
                // destination below it.
                navBackStackEntry.popBackStack(R.id.editActionPlanFragment, true)
            } else {
                binding!!.input.error = "Length must be between 1 and 2000"
                binding!!.input.requestFocus()
            }
            return@OnMenuItemClickListener true
        }
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Needs the activity to host the nav_host NavHost; requireActivity throws if the fragment
        // is not attached.
        val lastBackStackEntry = Navigation.findNavController(requireActivity(), R.id.nav_host).currentDestination
        if (lastBackStackEntry != null) {
            planId = lastBackStackEntry.id
        }
        (activity as MainActivity).setPlanId(planId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_input_form, container, false)
        // Every view of the layout must be present; the first missing one is reported by its resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        findRequiredView<TextView>(R.id.inputDescription)
        val input = findRequiredView<TextInputEditText>(R.id.input)
        val toolbar = findRequiredView<Toolbar>(R.id.toolbar)
        findRequiredView<TextInputLayout>(R.id.inputLayout)
        binding = InputFormBinding(view as ConstraintLayout, input, toolbar)
        // getBackStackEntry throws if alert_nav_graph is not on the back stack. Because the store
        // belongs to that entry, get returns the instance already stored there if one exists, so
        // saved changes are visible to other fragments using the same entry.
        val navBackStackEntry = Navigation.findNavController(requireActivity(), R.id.nav_host).getBackStackEntry(R.id.alert_nav_graph)
        val viewModelFactory = navBackStackEntry.defaultViewModelProviderFactory

        viewModel = ViewModelProvider(
            navBackStackEntry.viewModelStore,
            viewModelFactory,
            navBackStackEntry.defaultViewModelCreationExtras
        )
            .get(AlertGuideViewModel::class.java)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.input.setText(viewModel.description())
        // Assigning the array replaces any filters the field had before.
        val filters = arrayOf<InputFilter>(UnsupportedCharFilter(), InputFilter.LengthFilter(2000))
        binding!!.input.filters = filters
        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding!!.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        binding!!.toolbar.setOnMenuItemClickListener(menuListener)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as MainActivity).clearPlanId(planId)
    }
}
