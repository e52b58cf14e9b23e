/*
 * Handles back presses for several screens. The kind chooses which screen's rule runs, and the
 * target is cast to that screen's type. The NavController constructor builds a disabled callback
 * of kind 1 that navigates up. The fragment constructor builds an enabled callback with the given
 * kind. Most branches pop the activity's navigation back stack. Some first consume the press:
 * export selection mode, a selected alert row, an active measurement session and onboarding pages
 * after the first.
 */
package app.alerts;

import androidx.activity.OnBackPressedCallback;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;
import androidx.navigation.c_2;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.alerts2.ZoneAlertAdapter;
import app.navigation.BaseChartFragment;
import app.navigation.ExportBaseFragment;
import app.navigation.MeasurementsDialogCallback;

import com.dalbelix.kdex.fragment.ManageAlertsFragment;
import com.dalbelix.kdex.fragment.ManageDeviceDataFragment;
import com.dalbelix.kdex.fragment.MeasurementsFragment;
import com.dalbelix.kdex.fragment.OnBoardingFragment;
import com.dalbelix.kdex.fragment.realtime.monitor.MonitoringModeFragment;
import com.dalbelix.kdex.managers.AlertDialogs;

public final class BackPressCallback extends OnBackPressedCallback {
  public final int kind;
  public final Object target;

  /**
   * It starts disabled (false is passed to OnBackPressedCallback), so it gets back presses only
   * once it is enabled.
   */
  public BackPressCallback(androidx.navigation.NavController controller) {
    super(false);
    kind = 1;
    target = controller;
  }

  /**
   * The kind must match the fragment's class, or the cast in handleOnBackPressed throws
   * ClassCastException. Any kind above 6 is treated as OnBoardingFragment.
   */
  public BackPressCallback(Fragment fragment, int which) {
    super(true);
    kind = which;
    target = fragment;
  }

  @Override
  public void handleOnBackPressed() {
    switch (kind) {
      case 0: MonitoringModeFragment monitor = (MonitoringModeFragment) target;
          // Portrait orientation is restored before leaving. The null check covers a fragment that
          // is no longer attached to an activity.
          if (monitor.getActivity() != null) monitor.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          monitor.navController.popBackStack();
          break;
      case 1: androidx.navigation.NavController controller = (androidx.navigation.NavController) target;
          controller.navigateUp();
          break;
      case 2: ExportBaseFragment export = (ExportBaseFragment) target;
          // In selection mode (checkboxes shown) back stays on the screen and only calls
          // setupActions.
          if (export.adapter.showCheckbox) {
            export.setupActions();
          } else c_2.a(export.getActivity()).popBackStack();
          break;
      case 3: BaseChartFragment chart = (BaseChartFragment) target;
          if (chart.getActivity() != null) chart.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          c_2.a(chart.getActivity()).popBackStack();
          break;
      case 4: ManageAlertsFragment alerts = (ManageAlertsFragment) target;
          ZoneAlertAdapter adapter = alerts.adapter;
          int selected = adapter.selectedPosition;
          // A selected row absorbs the first back press. For example, with selectedPosition 3 it
          // becomes -1 and only row 3 is redrawn; the next press leaves the screen.
          if (selected >= 0) {
            adapter.selectedPosition = -1;
            adapter.notifyItemChanged(selected);
          } else c_2.a(alerts.getActivity()).popBackStack();
          break;
      case 5: ManageDeviceDataFragment deviceData = (ManageDeviceDataFragment) target;
          deviceData.navController.popBackStack();
          break;
      case 6: MeasurementsFragment measurements = (MeasurementsFragment) target;
          // While a session runs and its warning is enabled, a dialog is shown and return skips
          // navigation; otherwise recording is stopped before leaving (as MeasurementsButtonListener).
          if (measurements.viewModel.sessionActive) {
            if (measurements.deviceManager.shouldDisplaySessionWarning()) {
              AlertDialogs.showThreeButtonDialog(measurements.getContext(),
                  new MeasurementsDialogCallback(measurements));
              return;
            }
            measurements.stopRecording();
          }
          c_2.a(measurements.getActivity()).popBackStack();
          break;
      default: OnBoardingFragment onBoarding = (OnBoardingFragment) target;
          // On page 0, back leaves only once onboarding has been passed, and before that the press
          // does nothing. On later pages it animates one page back, for example from page 2 to
          // page 1.
          if (onBoarding.binding.viewPager.getCurrentItem() == 0 && onBoarding.onBoardingPassed) {
            NavHostFragment.findNavController(onBoarding).popBackStack();
          } else if (onBoarding.binding.viewPager.getCurrentItem() != 0) {
            ViewPager2 pager = onBoarding.binding.viewPager;
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
          }
          break;
    }
  }
}
