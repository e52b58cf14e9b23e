/*
 * Walks the location picker end to end under Robolectric. The helper opens a device's Manage data
 * screen with location permission granted and taps the location button. The test then checks three
 * sources of a place: a simulated GPS fix, a place picked from search suggestions (which closes
 * the picker and is saved), and the same place picked again from the saved list. The view model's
 * handler is held busy the whole time by a task waiting on a latch, which is released at the end.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.AutoCompleteTextView;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import app.model.realm.LocationRecord;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The location picker (G5), opened from a device's Manage data screen (the log export's location). */
@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {
    /** Connects the meter, opens its Manage data screen and marks it as needing a location. */
    static Activity openManageData() throws Exception {
        // Location permission is granted before the picker is opened, so the picker is shown with
        // permission already in place.
        Activity activity = com.dalbelix.kdex.SettingsHub.open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppStart.tap(activity, R.id.manage_data_item);
        // Flips the root toggle by clicking its switch, the path a user takes. idle then lets the
        // resulting work finish before the location button is tapped.
        activity.<com.dalbelix.kdex.customview.ToggleMenuItem>findViewById(R.id.manage_data_root_toggle).toggleSwitch.performClick();
        AppStart.idle();
        AppStart.tap(activity, R.id.manage_data_location_button);
        // LocationPickerFragment.instance is how the test reaches the open picker. It reads null
        // once the picker has closed, as checked later.
        assertNotNull("the picker is shown", LocationPickerFragment.instance);
        return activity;
    }

    /** The phone's position (41.8781, -87.6298), as its GPS reports it. */
    public static void simulatePosition(Activity activity) {
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(41.8781);
        here.setLongitude(-87.6298);
        here.setTime(System.currentTimeMillis());
        // Robolectric's shadow LocationManager hands the fix to registered listeners, and idle
        // lets the main looper deliver it.
        shadowOf(activity.getSystemService(android.location.LocationManager.class)).simulateLocation(here);
        AppStart.idle();
    }

    @Test
    public void theCurrentPositionASearchedPlaceAndASavedPlaceArePicked() throws Exception {
        Activity activity = openManageData();
        // Reaches the view model through the fragments. alarm_container's fragment has a child
        // primary navigation fragment, which must be a ManageDeviceDataFragment for the cast to
        // hold.
        app.viewmodel.DeviceStatusViewModel2 model = ((com.dalbelix.kdex.fragment.ManageDeviceDataFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.alarm_container).getChildFragmentManager().getPrimaryNavigationFragment()).viewModel;
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        // Posts a task that blocks model.handler's thread on held, so nothing queued behind it
        // runs until held is counted down at the end. An interrupt ends the wait silently.
        model.handler.post(() -> { try { held.await(); } catch (InterruptedException e) { } }); // the exports wait, holding their location
        // the phone's position: the picker shows it and keeps its coordinates
        simulatePosition(activity);
        // The picker kept the simulated latitude, compared within 1e-6 degrees.
        assertEquals(41.8781, LocationPickerFragment.instance.latitude, 1e-6);
        AutoCompleteTextView search = LocationPickerFragment.instance.binding.searchInput;
        // The field is focused before text is set, as when a user types into it.
        search.requestFocus();
        search.setText("Chic");
        // Suggestions arrive asynchronously, so the test polls with a limit of 10 until more than
        // one entry exists. Position 1 is expected to hold the searched place.
        AppStart.until(() -> search.getAdapter().getCount() > 1, 10);
        assertEquals("Chicago, IL, USA", search.getAdapter().getItem(1).toString());
        // the user taps the suggestion: the field takes its text, then the item click is told
        search.setText(search.getAdapter().getItem(1).toString());
        // Reproduces a tap in order, text first and then the listener with position and id 1.
        // Because parent and view are null, the listener must work from the position alone.
        search.getOnItemClickListener().onItemClick(null, null, 1, 1);
        AppStart.idle();
        // the picker closed with the place, which is kept among the saved locations
        assertEquals(null, LocationPickerFragment.instance);
        // Opens a separate default handle to read what the picker stored, and closes it
        // afterwards.
        Realm realm = Realm.getDefaultInstance();
        app.model.realm.ListHolderRecord saved = realm.where(app.model.realm.ListHolderRecord.class).findFirst();
        assertNotNull(saved);
        // The message is the list's own text, so a failure shows what was actually saved.
        assertTrue(saved.getItems().toString(), saved.getItems().toString().contains("Chicago, IL, USA"));
        realm.close();

        // picked again from the saved places' list, it is the export's location
        LocationRecord searched = model.currentHeader;
        // Before this tap, model.currentHeader holds the header from the search pick, which is
        // kept in searched for the comparison below.
        AppStart.tap(activity, R.id.manage_data_location_button);
        LocationPickerFragment picker = LocationPickerFragment.instance;
        // Picks the saved entry by its shown text, then confirms it through the toolbar's save
        // menu action, as a menu tap would.
        AppStart.tapText(picker.binding.savedAddressesList, "Chicago, IL, USA");
        ((androidx.appcompat.widget.Toolbar) picker.getView().findViewById(R.id.location_toolbar)).getMenu().performIdentifierAction(R.id.menu_save_item, 0);
        // Reference inequality proves the second pick produced a new header object, and the place
        // name is read from its country field.
        assertTrue(model.currentHeader != searched && "Chicago, IL, USA".equals(model.currentHeader.country));
        // Releases the task posted at the start, so model.handler can continue after the test.
        held.countDown();
    }
}
