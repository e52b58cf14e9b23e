/*
 * Adds photos to the connected meter from the gallery and from the camera, views one full screen,
 * deletes one, and covers a refused camera permission. photos reads the device record's stored
 * photo strings from the default Realm and copies them before the realm closes. The gallery test
 * stubs the picker: it captures the activity started for a result, registers a stream for a
 * content URI and delivers RESULT_OK with that URI. camera, takePicture and isPicture are public
 * for reuse. camera must run before the take option is chosen, so that the permission is granted
 * and a camera exists.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.hardware.camera2.CameraManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import app.model.realm.DeviceRecord;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import io.realm.Realm;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;
import sim.SimulatedMeter;

/** B7: the connected meter's photos: picked from the gallery, viewed full screen, deleted. */
@RunWith(RobolectricTestRunner.class)
public class DevicePhotosTest {
    static List<String> photos() {
        Realm realm = Realm.getDefaultInstance();
        DeviceRecord record = realm.where(DeviceRecord.class).equalTo("deviceId", SimulatedMeter.ADDRESS).findFirst();
        // A null list yields an empty one. List.copyOf detaches the strings from the realm and
        // throws if any element is null.
        List<String> photos = record.getEvents() == null ? List.of() : List.copyOf(record.getEvents());
        realm.close();
        return photos;
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsKeptShownFullScreenAndDeleted() throws Exception {
        Activity activity = SettingsHub.open();
        // With no photos the list shows only its placeholder, which is tapped to open the photo
        // options.
        AppStart.tapText(activity, activity.getString(R.string.photo_list_placeholder));
        SettingsHub.answer(activity.getString(R.string.photo_option_gallery));
        // Choosing the gallery option starts an activity for a result, captured here so that its
        // result can be delivered.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1");
        // The stream registered for the URI lets the app read the picked content; the test expects
        // the photo to be kept even though the three bytes are not an image.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        // Delivers the picker's result as if the user had picked this URI.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        AppStart.idle();

        assertEquals(1, photos().size());
        String photo = photos().get(0);
        RecyclerView list = activity.findViewById(R.id.photo_list);
        assertEquals(2, list.getAdapter().getItemCount()); // the photo, then the add row
        assertTrue(SettingsHub.texts(activity).contains(activity.getString(R.string.photo_list_add)));

        // Tapping the photo's row opens its options; the view option then shows the full-screen
        // destination.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.idle();
        SettingsHub.answer(activity.getString(R.string.photo_option_view));
        assertEquals(R.id.fullscreenImageFragment, AppStart.nav(activity).getCurrentDestination().getId());
        AppStart.nav(activity).popBackStack();
        AppStart.idle();

        // The list is looked up again after going back, since the earlier reference may belong to
        // a discarded view.
        list = activity.findViewById(R.id.photo_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.idle();
        SettingsHub.answer(activity.getString(R.string.photo_option_delete));
        // After deletion the stored photos no longer include this one, and the list shows only the
        // placeholder again.
        assertFalse(photos().contains(photo));
        assertTrue(SettingsHub.texts(activity).contains(activity.getString(R.string.photo_list_placeholder)));
    }

    /** The phone has a camera, and the app may use it. */
    public static void camera(Activity activity) {
        // Grants CAMERA on the shadow application and adds camera "0" with default characteristics
        // to the shadow CameraManager. The app then neither asks for the permission nor finds no
        // camera.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    /** On the camera screen: once the preview runs, takes a picture and keeps it. */
    public static void takePicture(Activity activity) throws InterruptedException {
        PreviewView preview = activity.findViewById(R.id.camera_preview);
        // The take button is tapped only once the preview reports STREAMING.
        AppStart.until(() -> preview.getPreviewStreamState().getValue() == PreviewView.StreamState.STREAMING, 10);
        AppStart.tapText(activity, activity.getString(R.string.photo_option_take));
        ImageView taken = activity.findViewById(R.id.photo_image);
        // A drawable on photo_image shows that the capture finished; "use" then keeps the picture.
        AppStart.until(() -> taken.getDrawable() != null, 10);
        AppStart.tapText(activity, activity.getString(R.string.take_photo_use));
    }

    /** Whether uri names a real picture kept in the phone's Pictures. */
    public static boolean isPicture(Activity activity, Uri uri) throws Exception {
        // try-with-resources closes the stream. An exception from opening an unknown URI
        // propagates to the test.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // Requires the "media" authority and a decoded bitmap with a positive width.
            // decodeStream returns null for content that is not an image, so that case throws
            // NullPointerException instead of returning false.
            return "media".equals(uri.getAuthority()) && BitmapFactory.decodeStream(in).getWidth() > 0;
        }
    }

    @Test
    public void aPhotoTakenWithTheCameraIsKept() throws Exception {
        Activity activity = SettingsHub.open();
        camera(activity);
        AppStart.tapText(activity, activity.getString(R.string.photo_list_placeholder));
        SettingsHub.answer(activity.getString(R.string.photo_option_take));
        assertEquals(R.id.takePhotoFragment, AppStart.nav(activity).getCurrentDestination().getId());
        takePicture(activity);

        assertEquals(R.id.deviceSettingsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        assertEquals(1, photos().size());
        // Unlike the gallery stub, the camera photo must be a decodable image under the media
        // authority.
        assertTrue(isPicture(activity, Uri.parse(photos().get(0))));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.photo_list)).getAdapter().getItemCount());
    }

    @Test
    public void theCameraRefusedItsPermissionSaysSoAndGoesBack() throws Exception {
        Activity activity = SettingsHub.open();
        AppStart.tapText(activity, activity.getString(R.string.photo_list_placeholder));
        SettingsHub.answer(activity.getString(R.string.photo_option_take));
        // camera() is not called here, so choosing the take option asks for CAMERA. The request is
        // read back from the shadow activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(asked.requestedPermissions));
        // Answers the captured request as denied by calling the activity's callback with the same
        // request code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AppStart.idle();
        // A denial shows a toast and returns to the settings hub.
        assertEquals(activity.getString(R.string.camera_permission_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.deviceSettingsFragment, AppStart.nav(activity).getCurrentDestination().getId());
    }
}
