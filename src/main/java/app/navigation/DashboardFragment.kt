/*
 * Shows realtime dashboard cards in a two-column grid, backed by a MeasurementsViewModel scoped to
 * the activity. onCreateView inflates the layout and builds the binding. onViewCreated then finds
 * the nav controller and view model, attaches the adapter and observes cards. onStart asks the
 * view model to initialise cards each time the fragment starts. If the lookup in onViewCreated
 * throws, the grid is left without an adapter and viewModel can remain null; onStart then
 * navigates up instead.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import alerts.DashboardListener
import alerts.EventListAdapter
import alerts.SpacingDecoration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts2.ItemViewTypeResolver
import app.analytics.AnalyticsTracker
import app.binding.ConstraintRecyclerBinding
import app.notificationhistory.FragmentObserver
import app.viewmodel.AppViewModelFactory
import app.viewmodel.MeasurementsViewModel
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.SharedStateHolder
import logging.AppLog

class DashboardFragment : Fragment(), DashboardListener {
    /**
     * Exposed as a plain JVM field. It is null until onViewCreated obtains a view model, and stays
     * null if that lookup fails.
     */
    @JvmField
    var viewModel: MeasurementsViewModel? = null
    lateinit var adapter: EventListAdapter
    lateinit var navController: NavController

    /**
     * Holds a value only between onCreateView and onDestroyView, so code run outside the view's
     * lifetime must not use it.
     */
    var binding: ConstraintRecyclerBinding? = null
    /**
     * Given to the grid as its spanSizeLookup in onViewCreated.
     */
    val scrollListener = ItemViewTypeResolver(this, 1)

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view lookup is done by hand. A layout without realtime_recycler fails at once,
        // naming the missing resource, instead of producing a binding with a null list.
        return inflater.inflate(R.layout.view_recycler, group, false).also { v ->
            val recyclerView = com.bumptech.glide.d_2.k(v, R.id.realtime_recycler) as RecyclerView?
            if (recyclerView == null) {
                val resourceName = v.resources.getResourceName(R.id.realtime_recycler)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            binding = ConstraintRecyclerBinding(
                v as ConstraintLayout,
                recyclerView
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view hierarchy be released while the
        // fragment instance lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(context).logSimpleEvent("screen_realtime_dashboard")
    }

    /**
     * With a view model, the cards are initialised on every start. Without one, the nav controller is
     * acted on only when the current destination is realtime_nav.
     */
    override fun onStart() {
        super.onStart()
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.initCards()
        } else if (this::navController.isInitialized && navController.currentDestination
                ?.id == R.id.realtime_nav
        ) {
            // Reached only when no view model was obtained. The isInitialized check skips this if
            // findNavController itself threw.
            navController.navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Both lookups share one try block. An IllegalArgumentException from either is logged,
            // and all later setup, including adapter creation, is skipped.
            navController = NavHostFragment.findNavController(this)
            // The factory arguments matter only when no MeasurementsViewModel exists yet for this
            // activity; after that the existing instance is returned unchanged.
            viewModel = ViewModelProvider(
                requireActivity(),
                AppViewModelFactory(
                    requireActivity().application,
                    SharedStateHolder.getInstance().peekNext(),
                    0
                )
            ).get(MeasurementsViewModel::class.java)
        } catch (e: IllegalArgumentException) {
            AppLog.logError(e)
            return
        }
        // The adapter starts empty and gets its contents through the cards observer registered
        // below.
        adapter = EventListAdapter(
            arrayListOf<Any>(),
            this@DashboardFragment,
            requireContext().resources.getColor(R.color.chart_primary)
        )
        binding!!.run {
            // Two spans per row. The lookup decides how many of the two spans each item uses.
            list.layoutManager = GridLayoutManager(activity, 2).apply {
                spanSizeLookup = scrollListener
            }
            list.addItemDecoration(SpacingDecoration())
            list.adapter = adapter
        }
        // Tied to viewLifecycleOwner, so the observer stops with the view and a new one is added
        // for each new view.
        viewModel!!.cards.observe(
            viewLifecycleOwner, FragmentObserver(
                this,
                8
            )
        )
    }
}
