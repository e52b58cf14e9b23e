/*
 * Shows live device tiles in a list backed by an activity-scoped MeasurementsViewModel.
 * onViewCreated finds the nav controller, builds the model with AppViewModelFactory, creates an
 * AlertAdapter with an empty list, and observes viewModel.alerts to update the list. onStart asks
 * the model to initAlerts, and onResume logs a screen event each time.
 */
package app.navigation

import alerts.AlertAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import app.binding.ListGroupBinding
import androidx.navigation.NavController
import app.viewmodel.AppViewModelFactory
import app.viewmodel.MeasurementsViewModel
import app.viewmodel.SwitchObserver
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.SharedStateHolder
import logging.AppLog
import model2.BaseItem
import androidx.lifecycle.ViewModelProvider

open class RealtimeListFragment : Fragment(), DeviceEventListener,
  DeviceCardListener {


  lateinit var navController: NavController

  private lateinit var binding: ListGroupBinding
  lateinit var viewModel: MeasurementsViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ListGroupBinding.inflate(inflater, container)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Logged on every resume, so coming back to this screen counts again.
    AnalyticsTracker.getInstance(getContext()).logAlternateEvent("screen_realtime_list")
  }

  override fun onStart() {
    super.onStart()
    // If onViewCreated returned early after a failed model lookup, viewModel is never set and
    // initAlerts is skipped.
    if (::viewModel.isInitialized)
      viewModel.initAlerts()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val listAdapter: AlertAdapter
    try {

      navController = NavHostFragment.findNavController(this)
      // The factory receives the application, SharedStateHolder's peekNext value and 0. It creates
      // the model only if the activity has no MeasurementsViewModel yet.
      val factory = AppViewModelFactory(
        activity!!.application,
        SharedStateHolder.getInstance().peekNext(), 0
      )
      val owner = activity!!
      val provider = ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
      val modelClass = MeasurementsViewModel::class
      val qualifiedName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
      viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)


    } catch (ex: IllegalArgumentException) {
      AppLog.log(ex)
      return
    }


    // The adapter starts with no items and fills only through the alerts observer below.
    listAdapter =
      AlertAdapter(java.util.ArrayList<Any>(), this, getContext()!!.getResources().getColor(
        R.color.md_blue_gray_500), R.layout.real_time_device_tile)
    listAdapter.listener2 = this
    binding.list.setAdapter(listAdapter)
    binding.spacer.rootView.setVisibility(View.GONE)

    // Observing with the view lifecycle owner removes the observer when the view is destroyed, so
    // it is not added twice when the view is recreated.
    viewModel.alerts.observe(getViewLifecycleOwner(), SwitchObserver(2, this, listAdapter))
  }

  /**
   * Device add and remove events are ignored here, and the list follows viewModel.alerts instead.
   */
  override fun onDeviceRemoved(item: BaseItem?) {}
  override fun onDeviceAdded(item: BaseItem?) {}
}
