package app.navigation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.notificationhistory.FragmentObserver
import app.viewmodel.SnapshotViewModel
import com.dalbelix.kdex.R
import java.util.HashMap

class CameraFragment : AbstractHistoryFragment() {

    /**
     * super runs first so the base class's observers are registered before the record is
     * observed; both use the view lifecycle. The picker's "TAKE_PHOTO" result reaches the grid
     * through resultLiveData; it is heard here when More's camera opens this screen on its own
     * (inside the capture view this is a tab, and the capture view hears it).
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.record.observe(viewLifecycleOwner, FragmentObserver(this, 4))
        parentFragmentManager.setFragmentResultListener("TAKE_PHOTO", viewLifecycleOwner) { _, result ->
            viewModel.resultLiveData.j(result.getString("PHOTO_URI"))
        }
    }

    /**
     * The destination reads the URI from the "imageUri" argument key, so both sides must use the
     * same key.
     */
    override fun openItem(imageUri: String) {
        val navController = androidx.navigation.c_2.a(activity)
        val map = HashMap<String, String?>()
        map["imageUri"] = imageUri
        val bundle = Bundle()
        if (map.containsKey("imageUri")) {
            bundle.putString("imageUri", map["imageUri"])
        } else {
            bundle.putString("imageUri", null)
        }
        navController.navigate(R.id.action_camera_to_fullscreen_image, bundle, null)
    }

    /**
     * The picker is told it was opened with requestCode "TAKE_PHOTO" so it can route its result
     * back here.
     */
    override fun enterSelectionMode() {
        val navController = androidx.navigation.c_2.a(activity)
        val map = HashMap<String, String?>()
        map["requestCode"] = "TAKE_PHOTO"
        val bundle = Bundle()
        if (map.containsKey("requestCode")) {
            bundle.putString("requestCode", map["requestCode"])
        } else {
            bundle.putString("requestCode", null)
        }
        navController.navigate(R.id.action_camera_to_take_photo, bundle, null)
    }

    /**
     * Swaps in the SnapshotViewModel scoped to the photo_segment_nav back-stack entry.
     * SelectableListFragment takes the same instance, so both see one selection. Throws
     * IllegalArgumentException if that graph is not on the back stack.
     */
    override fun resetActionMode() {
        viewModel =
            ViewModelProvider(NavHostFragment.findNavController(this).getBackStackEntry(R.id.photo_segment_nav)).get(
                SnapshotViewModel::class.java
            )
    }
}
