/*
 * Shows the history screen: a ViewPager2 fed by TabPagerAdapter, switched by a two-button toggle
 * group, with a toolbar menu whose filter item follows the selected page. SettingsViewModel comes
 * from the activity's store and keeps the selected page across view recreation.
 * ChartStateViewModel comes from the history_graph back stack entry, and its seven LiveData
 * streams are observed with HistoryObserver instances. The binding exists only between
 * onCreateView and onDestroyView, and every method here dereferences it with !!, so each must run
 * while the view exists. showLoading and hideLoading switch the toolbar, count text, image and
 * toggle group between two states.
 */
package com.dalbelix.kdex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.HistoryBinding
import app.callback2.ActionDispatcher
import app.navigation.HistoryClickListener
import app.navigation.HistoryObserver
import app.viewmodel.ChartStateViewModel
import app.viewmodel.SettingsViewModel
import alerts.TabPagerAdapter
import com.bumptech.glide.d_2
import com.google.android.libraries.places.internal.b_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import androidx.lifecycle.ViewModelProvider
import com.dalbelix.kdex.R
import pager.HistoryPageCallback
import java.util.ArrayList

class HistoryFragment : Fragment() {
    lateinit var tabViewModel: SettingsViewModel
    lateinit var historyViewModel: ChartStateViewModel
    /**
     * Null outside the view's lifetime; onDestroyView clears it after saving the pager position.
     */
    @JvmField var binding: HistoryBinding? = null
    lateinit var pagerAdapter: TabPagerAdapter
    val menuItemListener = ActionDispatcher(this, 9)
    /**
     * Taken from the toolbar in onViewCreated after the menu is inflated; used there to choose
     * which filter item is visible.
     */
    lateinit var menu: Menu

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_history, container, false)
        // missingId tracks the id about to be looked up, so the exception after the chain names
        // the first view whose lookup returned null. For example, it names R.id.history_view_pager
        // when only the pager is absent.
        var missingId = R.id.history_first_button
        val firstButton = d_2.k(view, R.id.history_first_button) as MaterialButton?
        if (firstButton != null) {
            missingId = R.id.history_empty_image
            val imageView = d_2.k(view, R.id.history_empty_image) as ImageView?
            if (imageView != null) {
                missingId = R.id.history_toolbar
                val toolbar = d_2.k(view, R.id.history_toolbar) as Toolbar?
                if (toolbar != null) {
                    missingId = R.id.history_view_pager
                    val viewPager = d_2.k(view, R.id.history_view_pager) as ViewPager2?
                    if (viewPager != null) {
                        missingId = R.id.progress_bar
                        val progressBar = d_2.k(view, R.id.progress_bar) as ProgressBar?
                        if (progressBar != null) {
                            missingId = R.id.history_count_text
                            val countText = d_2.k(view, R.id.history_count_text) as TextView?
                            if (countText != null) {
                                missingId = R.id.history_second_button
                                val secondButton = d_2.k(view, R.id.history_second_button) as MaterialButton?
                                if (secondButton != null) {
                                    missingId = R.id.history_toggle_group
                                    val toggleGroup = d_2.k(view, R.id.history_toggle_group) as MaterialButtonToggleGroup?
                                    if (toggleGroup != null) {
                                        // The root is cast to ConstraintLayout only after all
                                        // eight views were found.
                                        val layout = view as ConstraintLayout
                                        binding = HistoryBinding(
                                            layout, firstButton, imageView, toolbar, viewPager,
                                            progressBar, countText, secondButton, toggleGroup
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager position is saved before binding is cleared; in the other order, binding!!
        // would throw. Because tabViewModel lives in the activity store, the saved page outlives
        // this view and is restored in onViewCreated.
        tabViewModel.selectedPage = binding!!.viewPager.currentItem
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Needs the view, so this relies on onResume falling between onCreateView and
        // onDestroyView, as the fragment lifecycle orders them.
        val viewPager = binding!!.viewPager
        // Registered again on every resume.
        val pageCallback = HistoryPageCallback(this, 2)
        viewPager.registerOnPageChangeCallback(pageCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragmentBinding = binding!!
        fragmentBinding.toolbar.inflateMenu(R.menu.history_menu)
        menu = fragmentBinding.toolbar.menu
        fragmentBinding.toolbar.setOnMenuItemClickListener(menuItemListener)
        // Shared with the activity
        val owner = activity!!
        val activityProvider = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )
        val tabReference = SettingsViewModel::class
        val tabName = tabReference.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key has the same format that ViewModelProvider.get(Class) uses, so this is the
        // instance that any by-class lookup in the activity's store returns.
        tabViewModel = activityProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$tabName", tabReference.java) as SettingsViewModel
        // Shared with the navigation graph entry
        val entry = androidx.navigation.c_2.b(view).getBackStackEntry(R.id.history_graph)
        val entryStore = entry.viewModelStore
        val entryFactory = entry.defaultViewModelProviderFactory
        val entryExtras = b_2.h(entry, entryFactory, "factory", "defaultCreationExtras")
        val entryProvider = ViewModelProvider(entryStore, entryFactory, entryExtras)
        val historyReference = ChartStateViewModel::class
        val historyName = historyReference.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        historyViewModel = entryProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$historyName", historyReference.java) as ChartStateViewModel
        // Each of the seven streams gets its own HistoryObserver tag; observing with
        // viewLifecycleOwner drops them all when the view is destroyed.
        historyViewModel.visibleLiveData.observe(
            viewLifecycleOwner,
            HistoryObserver(this, 1)
        )
        historyViewModel.zoomLiveData.observe(
            viewLifecycleOwner,
            HistoryObserver(this, 0)
        )
        historyViewModel.indexLiveData.observe(
            viewLifecycleOwner,
            HistoryObserver(this, 3)
        )
        historyViewModel.selectionLiveData.observe(
            viewLifecycleOwner,
            HistoryObserver(this, 4)
        )
        historyViewModel.updateLiveData.observe(
            viewLifecycleOwner,
            HistoryObserver(this, 5)
        )
        historyViewModel.resetLiveData.observe(
            viewLifecycleOwner,
            HistoryObserver(this, 6)
        )
        historyViewModel.scrollLiveData.observe(
            viewLifecycleOwner,
            HistoryObserver(this, 2)
        )
        fragmentBinding.firstButton.setOnClickListener(HistoryClickListener(this, 0))
        fragmentBinding.secondButton.setOnClickListener(HistoryClickListener(this, 1))
        fragmentBinding.imageView.setOnClickListener(HistoryClickListener(this, 2))
        // A new adapter is made for each view, tied to the child fragment manager and this
        // fragment's lifecycle.
        pagerAdapter =
            TabPagerAdapter(childFragmentManager, lifecycle)
        // The toggle and the menu follow the stored page. 0 checks the first button and shows only
        // the sessions filter; any other value, such as 1, checks the second button and shows only
        // the logs filter.
        if (tabViewModel.selectedPage == 0) {
            fragmentBinding.toggleGroup.check(R.id.history_first_button)
            menu.findItem(R.id.menu_sessions_filter).isVisible = true
            menu.findItem(R.id.menu_logs_filter).isVisible = false
        } else {
            fragmentBinding.toggleGroup.check(R.id.history_second_button)
            menu.findItem(R.id.menu_logs_filter).isVisible = true
            menu.findItem(R.id.menu_sessions_filter).isVisible = false
        }
        fragmentBinding.viewPager.adapter = pagerAdapter
        // The adapter is set before the page is chosen, and passing false jumps straight to the
        // saved page without a scroll animation.
        fragmentBinding.viewPager.setCurrentItem(tabViewModel.selectedPage, false)
    }

    /**
     * Shows the image, resets the count text to "0" and shows it, and removes the toggle group
     * from the layout with GONE. The two b_2.r calls get the cancel and select-mode item ids, with
     * true and false respectively.
     */
    fun showLoading() {
        val fragmentBinding = binding!!
        b_2.r(fragmentBinding.toolbar, R.id.menu_history_cancel, true)
        if (fragmentBinding.imageView != null) {
            fragmentBinding.imageView.visibility = View.VISIBLE
        }
        fragmentBinding.countText.text = 0.toString()
        fragmentBinding.countText.visibility = View.VISIBLE
        b_2.r(fragmentBinding.toolbar, R.id.menu_history_select_mode, false)
        fragmentBinding.toggleGroup.visibility = View.GONE
    }

    /**
     * Reverses showLoading for the image, toggle group and count text, and hides the whole history
     * selection menu group rather than single items.
     */
    fun hideLoading() {
        val fragmentBinding = binding!!
        if (fragmentBinding.imageView != null) {
            fragmentBinding.imageView.visibility = View.GONE
        }
        fragmentBinding.toggleGroup.visibility = View.VISIBLE
        fragmentBinding.toolbar.menu.setGroupVisible(R.id.menu_group_history_selection, false)
        fragmentBinding.countText.visibility = View.GONE
    }
}
