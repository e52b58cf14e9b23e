/*
 * History screen for photos. It shows the photo action bar instead of the default one and takes
 * its MeasurementDetailsViewModel from the baseGraphFragment back-stack entry. Entering selection
 * mode opens the tag options sheet with requestCode "TAKE_PHOTO", and opening an item navigates to
 * the photo viewer with that item's image URI. The viewModel is bound in resetActionMode, so
 * observeViewModel only works once that has run.
 */
package app.navigation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.viewmodel.MeasurementDetailsViewModel
import com.dalbelix.kdex.R
import app.notificationhistory.FragmentObserver
import androidx.lifecycle.ViewModelProvider

open class PhotoCaptureFragment : AbstractHistoryFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE keeps the default action view's layout space, so the photo bar can occupy the
        // same slot without shifting the layout.
        binding.photoActionView.visibility = View.VISIBLE
        binding.defaultActionView.visibility = View.INVISIBLE
    }

  override fun resetActionMode() {
    val back = NavHostFragment.findNavController(this)
    // Scopes the model to the baseGraphFragment back-stack entry, sharing it with the session view.
    // getBackStackEntry throws IllegalArgumentException if that entry is not on the back stack.
    val entry = back.getBackStackEntry(R.id.baseGraphFragment)
    val store = entry.viewModelStore
    val factory = entry.defaultViewModelProviderFactory
    val extras = com.google.android.libraries.places.internal.b_2.h(
      entry, factory, "factory", "defaultCreationExtras"
    )
    val provider = ViewModelProvider(store, factory, extras)
    val modelClass = MeasurementDetailsViewModel::class
    val qualifiedName = modelClass.qualifiedName
      ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
  }

  override fun enterSelectionMode() {
    val navController = androidx.navigation.c_2.a(activity)
    val arguments = HashMap<String, Any?>()
    arguments["requestCode"] = "TAKE_PHOTO"
    val requestCode = Bundle()
    // The key was just put into the map, so this branch always runs. The destination receives
    // "TAKE_PHOTO" under requestCode.
    if (arguments.containsKey("requestCode")) {
      requestCode.putString("requestCode", arguments["requestCode"] as String?)
    } else {
      requestCode.putString("requestCode", null)
    }

    navController.navigate(R.id.action_tag_options_sheet, requestCode, null)
  }


  override fun observeViewModel() {
    super.observeViewModel()
    // The observer follows the view's lifecycle and is removed when the view is destroyed.
    viewModel.record.observe(
      viewLifecycleOwner, FragmentObserver(this, 14)
    )
  }

  override fun openItem(imageUri: String) {
    val navController = androidx.navigation.c_2.a(activity)
    val arguments = HashMap<String, Any?>()
    arguments["imageUri"] = imageUri
    val ref = Bundle()
    // Same pattern as enterSelectionMode: the key is always present, so imageUri reaches the photo
    // viewer destination unchanged.
    if (arguments.containsKey("imageUri")) {
      ref.putString("imageUri", arguments["imageUri"] as String?)
    } else {
      ref.putString("imageUri", null)
    }
    navController.navigate(
      R.id.action_photo_viewpager, ref, null
    )
  }
}
