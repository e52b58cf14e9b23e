/*
 * Builds the dashboard editor on top of ToolbarRecyclerFragment's list and toolbar. onViewCreated
 * puts a SelectableAdapter in place before setupRecyclerView and gets a fragment-scoped
 * PositionListViewModel. It fills the list through FragmentObserver kind 1 from sortedItems. One
 * DashboardMenuListener serves as both the adapter's listener and the menu listener, so selection
 * changes and menu taps meet in one place. onPrepareOptionsMenu keeps the latest Menu for that
 * listener.
 */
package com.dalbelix.kdex.fragment.realtime.multi

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.alerts2.DashboardMenuListener
import app.navigation.ToolbarRecyclerFragment
import app.notificationhistory.FragmentObserver
import app.viewmodel.PositionListViewModel
import com.dalbelix.kdex.R
import dashboard.SelectableAdapter

/**
 * Edits the multi-device dashboard: its readings in order, which a drag reorders and a tap
 * selects. With a selection the menu offers remove, which takes the selected readings off the
 * list; without one it offers done, which stores the order and the removals and goes back
 * (DashboardMenuListener).
 */
class CustomDashboardEditFragment : ToolbarRecyclerFragment() {
    /**
     * The view model is scoped to this fragment, so the edits are lost when it goes unless done
     * stores them.
     */
    lateinit var viewModel2: PositionListViewModel

    /** The toolbar's menu, whose done and remove items DashboardMenuListener switches. */
    lateinit var menu: Menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = DashboardMenuListener(this)
        // The adapter starts empty; the sortedItems observer supplies the rows.
        val selectable = SelectableAdapter(ArrayList<Any>())
        selectable.listener = listener
        // The adapter is set before setupRecyclerView, which puts it on the list.
        adapter = selectable
        setupRecyclerView()
        // The view model is created after setupRecyclerView, so the list exists before its first
        // rows arrive.
        viewModel2 = ViewModelProvider(this)[PositionListViewModel::class.java]
        viewModel2.sortedItems.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        // Read by setToolbarTitle, so it is replaced first.
        menuItemListener = listener
        setToolbarTitle(requireContext().getString(R.string.tab_dashboard))
    }

    /** Adds done and remove to the toolbar's menu in place of the list screens' save. */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The check keeps a repeated prepare call from inflating the items a second time.
        if (menu.findItem(R.id.item_delete) == null) {
            requireActivity().menuInflater.inflate(R.menu.custom_dashboard_edit_menu, menu)
        }
        // The inherited save item is hidden, because done takes its place here.
        menu.findItem(R.id.action_save)?.isVisible = false
        // The field is set on every prepare, so the listener always sees the menu currently shown.
        this.menu = menu
    }
}
