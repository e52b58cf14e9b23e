/*
 * Shows a preferences screen whose six toggles and six text rows are filled from an
 * OptionsViewModel and from the first PreferenceRecord in that view model's Realm. onCreate
 * obtains the view model, and onCreateView inflates the layout and builds PreferencesBinding.
 * onViewCreated then sets up the toolbar and the rows' lower texts, and onStart copies the stored
 * flags into the toggles before attaching the listeners that onStop removes again. Each listener
 * is a PreferencesClickListener or PreferenceCheckedListener holding this fragment plus an integer
 * index, so what a click does is decided in those classes. The binding exists only from
 * onCreateView to onDestroyView, and every lifecycle method that uses it asserts that it is set.
 */
package com.dalbelix.kdex.fragment.preferences

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import databinding.PreferencesBinding
import app.camera2.ToolbarActivity
import listeners.PreferenceCheckedListener
import app.ui.listeners.PreferencesClickListener
import app.viewmodel.OptionsViewModel
import com.dalbelix.kdex.customview.DoubleTextView
import com.dalbelix.kdex.customview.ToggleMenuItem
import androidx.lifecycle.ViewModelProvider
import io.realm.Realm
import app.model.realm.PreferenceRecord
import com.dalbelix.kdex.R

class PreferencesFragment : Fragment() {

    /**
     * Set in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OptionsViewModel

    /**
     * Non-null only between onCreateView and onDestroyView, and cleared there so the fragment
     * keeps no views once its view is gone.
     */
    @JvmField var binding: PreferencesBinding? = null

    /**
     * These four listeners are fields, so the same objects are reattached on every onStart, while
     * the row3, row6 and toolbar listeners are created anew each time; the integer is the index
     * each PreferencesClickListener receives.
     */
    val bottomTextListener = PreferencesClickListener(this, 2)

    val trailingTextListener = PreferencesClickListener(this, 3)

    val thirdTextListener = PreferencesClickListener(this, 4)

    val fourthTextListener = PreferencesClickListener(this, 5)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val provider =
            ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras,
            )
        val reference = OptionsViewModel::class
        // Kotlin reports no qualified name for local or anonymous classes, and the key below needs
        // one.
        val qualifiedName = reference.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Builds the same key that ViewModelProvider uses for a plain class lookup, so this
        // returns the view model stored under the default key in this fragment's store, which
        // survives configuration changes.
        this.viewModel =
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, reference.java) as OptionsViewModel
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = layoutInflater.inflate(R.layout.fragment_preferences, viewGroup, false)
        // Looks up a child view and fails with its resource name when the layout lacks it
        fun <T : View> requireChild(id: Int): T =
            inflate.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        val row1 = requireChild<DoubleTextView>(R.id.preference_row_first)
        val toggle6 = requireChild<ToggleMenuItem>(R.id.preference_toggle_sixth)
        // The section title, subtitle and divider are looked up only so that a layout lacking them
        // fails here; they are not kept in the binding.
        requireChild<TextView>(R.id.preference_section_title)
        requireChild<ConstraintLayout>(R.id.section_divider)
        val toggle3 = requireChild<ToggleMenuItem>(R.id.preference_toggle_third)
        val row2 = requireChild<DoubleTextView>(R.id.preference_row_second)
        requireChild<TextView>(R.id.preference_section_subtitle)
        val row3 = requireChild<DoubleTextView>(R.id.preference_row_third)
        val row4 = requireChild<DoubleTextView>(R.id.preference_row_fourth)
        val toggle1 = requireChild<ToggleMenuItem>(R.id.preference_toggle_first)
        val toggle2 = requireChild<ToggleMenuItem>(R.id.preference_toggle_second)
        val toggle4 = requireChild<ToggleMenuItem>(R.id.preference_toggle_fourth)
        val toolbar = requireChild<Toolbar>(R.id.preferences_toolbar)
        val toggle5 = requireChild<ToggleMenuItem>(R.id.preference_toggle_fifth)
        val row5 = requireChild<DoubleTextView>(R.id.preference_row_fifth)
        val row6 = requireChild<DoubleTextView>(R.id.preference_row_sixth)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.binding =
            PreferencesBinding(
                inflate as ConstraintLayout,
                row1,
                toggle6,
                toggle3,
                row2,
                row3,
                row4,
                toggle1,
                toggle2,
                toggle4,
                toolbar,
                toggle5,
                row5,
                row6,
            )
        return inflate
    }

    override fun onStart() {
        super.onStart()
        val binding = binding!!
        // Each flag comes from a fresh query for the first PreferenceRecord; when the Realm holds
        // no record, findFirst returns null and the toggle shows unchecked.
        binding.toggle1.setToggleChecked((viewModel.settings.database.realm as Realm).where(PreferenceRecord::class.java).findFirst()?.isAnalytics ?: false)
        binding.toggle2.setToggleChecked((viewModel.settings.database.realm as Realm).where(PreferenceRecord::class.java).findFirst()?.isCrashReports ?: false)
        binding.toggle5.setToggleChecked((viewModel.settings.database.realm as Realm).where(PreferenceRecord::class.java).findFirst()?.isDarkMode ?: false)
        binding.toggle4.setToggleChecked((viewModel.settings.database.realm as Realm).where(PreferenceRecord::class.java).findFirst()?.isVibrate ?: false)
        binding.toggle6.setToggleChecked((viewModel.settings.database.realm as Realm).where(PreferenceRecord::class.java).findFirst()?.isSound ?: false)
        // The third toggle takes its state from the settings object, not from the Realm record.
        val toggleMenuItem = binding.toggle3
        val isEnabled = viewModel.settings.isEnabled
        toggleMenuItem.setToggleChecked(isEnabled)
        // Listeners are attached only after every toggle has been given its stored value, so those
        // initial states are set before any change listener is in place.
        binding.row6.setOnClickListener(PreferencesClickListener(this, 6))
        binding.toggle1.setOnCheckedChangeListener(PreferenceCheckedListener(this, 0))
        binding.toggle2.setOnCheckedChangeListener(PreferenceCheckedListener(this, 1))
        binding.toggle5.setOnCheckedChangeListener(PreferenceCheckedListener(this, 2))
        binding.toggle4.setOnCheckedChangeListener(PreferenceCheckedListener(this, 3))
        binding.toggle6.setOnCheckedChangeListener(PreferenceCheckedListener(this, 4))
        binding.toggle3.setOnCheckedChangeListener(PreferenceCheckedListener(this, 5))
        binding.row1.setOnClickListener(bottomTextListener)
        binding.row5.setOnClickListener(trailingTextListener)
        binding.row2.setOnClickListener(thirdTextListener)
        binding.row4.setOnClickListener(fourthTextListener)
        binding.row3.setOnClickListener(PreferencesClickListener(this, 0))
    }

    override fun onStop() {
        super.onStop()
        // Removes every listener set in onStart, so the next onStart attaches them afresh and the
        // stopped views hold no listener referring to this fragment.
        val binding = binding!!
        binding.row6.setOnClickListener(null)
        binding.toggle1.setOnCheckedChangeListener(null)
        binding.toggle2.setOnCheckedChangeListener(null)
        binding.toggle5.setOnCheckedChangeListener(null)
        binding.toggle4.setOnCheckedChangeListener(null)
        binding.toggle6.setOnCheckedChangeListener(null)
        binding.toggle3.setOnCheckedChangeListener(null)
        binding.row1.setOnClickListener(null)
        binding.row5.setOnClickListener(null)
        binding.row2.setOnClickListener(null)
        binding.row4.setOnClickListener(null)
        binding.row3.setOnClickListener(null)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val binding = binding!!
        val mToolbar = binding.toolbar
        // Throws ClassCastException unless the host activity is a ToolbarActivity; the action bar
        // is expected to be non-null right after setSupportActionBar installs the toolbar as the
        // bar.
        val toolbarActivity = this.activity as ToolbarActivity
        toolbarActivity.setSupportActionBar(mToolbar)
        val bar = toolbarActivity.supportActionBar
        bar!!.setDisplayHomeAsUpEnabled(true)
        // A click on the toolbar's navigation icon goes to PreferencesClickListener with index 1.
        mToolbar.setNavigationOnClickListener(PreferencesClickListener(this, 1))
        binding.toggle3.setVisibility(View.VISIBLE)
        val doubleTextView = binding.row6
        // Status 0 shows "not asked", 1 "allowed" and 2 "denied"; any other value, such as 3 or
        // -1, also falls back to "not asked".
        val currentStatus: Int = viewModel.deviceManager.currentStatus()
        val str = if (currentStatus ==0) {
            viewModel.getApplication<Application>().getString(R.string.prompt_status_not_asked)
        } else {
            if (currentStatus==1) {
                viewModel.getApplication<Application>().getString(R.string.prompt_status_allowed)
            } else {
                if (currentStatus==2) {
                    viewModel.getApplication<Application>().getString(R.string.prompt_status_denied)
                } else {
                    viewModel.getApplication<Application>().getString(R.string.prompt_status_not_asked)
                }
            }
        }
        doubleTextView.setBottomText(str)
        // With no PreferenceRecord, the row shows unitNames entry 2; a record whose retryLimit is
        // 0 shows entry 0 instead.
        binding.row1.setBottomText(viewModel.unitNames.get((viewModel.settings.database.realm as Realm).where(PreferenceRecord::class.java).findFirst()?.retryLimit ?: 2))
        binding.row5.setBottomText(viewModel.modeLabel)
        // Same fallback pattern: with no record, the batch size defaults to 1 and selects
        // dateFormats entry 1.
        binding.row2.setBottomText(viewModel.dateFormats.get(
            run {
                (viewModel.settings.database.realm as Realm)
                    .where(PreferenceRecord::class.java)
                    .findFirst()
                    ?.getBatchSize()
            } ?: 1,
        ))
        binding.row4.setBottomText(viewModel.intervalLabels.get(viewModel.displayIndex))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! in the fragment fails immediately until onCreateView runs
        // again.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to this screen from another counts again.
        AnalyticsTracker.getInstance(getContext()).logAlternateEvent("screen_app_preferences")
    }
}
