/*
 * One DialogCallback serves two screens by casting owner to the fragment its kind implies, so
 * owner and kind must match. Kinds 10 and 15 need a ManageDeviceDataFragment, and kind 11 needs a
 * TakePhotoFragment. The confirm path works on the device held by the fragment's view model. The
 * capture path decodes the saved file on the callback's own thread and moves only the view updates
 * to the UI thread.
 */
package listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.ManageDeviceDataFragment;
import com.dalbelix.kdex.fragment.TakePhotoFragment;
import com.dalbelix.kdex.managers.SharedStateHolder;

import java.util.List;

import app.viewmodel.DeviceDataCleaner;
import app.viewmodel.DeviceStatusViewModel2;
import device.DeviceInfo2;
import ui.DialogCallback;

/**
 * Answers for two screens; kind picks which. Kinds 10 and 15 are confirm dialogs of the manage-data
 * screen (owner a ManageDeviceDataFragment): 10 its remove-device button, 15 its clear-log button.
 * Kind 11 is the photo screen's capture callback (owner a TakePhotoFragment): the image-capture use
 * case calls onImageSaved once the photo is written to the fragment's photoFile, or onError, on the
 * executor it was given.
 */
public final class ConfirmClickListener implements DialogCallback {
    public final Object owner;
    public final int kind;

    public ConfirmClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Kind 10: deletes the device's stored data, disconnects it, drops it from the shared device
     * list and leaves the screen. Kind 15: erases the log records on the connected meter over its
     * mass-data link (the meter's answer arrives as JniInterface.rcvEraseLogAck).
     */
    @Override
    public void onPositive() {
        // Both confirm kinds act on the device held by the screen's view model.
        ManageDeviceDataFragment fragment = (ManageDeviceDataFragment) owner;
        DeviceStatusViewModel2 vm = fragment.viewModel;
        DeviceInfo2 device = vm.device;
        // Clearing the log only sends the erase request. The device stays stored, connected and
        // listed, and the screen stays open.
        if (kind == 15) {
            device.nativeLink.sendEraseLog();
            return;
        }
        // Removal runs in order: stored data, the cleaner keyed by the device's address, the link,
        // the shared list, then navigation.
        vm.repository.deleteDeviceData();
        vm.realm.S(new DeviceDataCleaner(device.address, 0));
        // Only a connected device is disconnected; an offline one goes straight to removal from
        // the list.
        if (device.connected) {
            device.disconnect();
        }
        SharedStateHolder holder = SharedStateHolder.getInstance();
        // Locks the holder itself, so other code that locks it sees the list either with or
        // without the device.
        synchronized (holder) {
            ((List) holder.primary).remove(device);
        }
        // Back to the devices list: the device's settings screen has no device left to show.
        fragment.navController.popBackStack(com.dalbelix.kdex.R.id.devicesFragment, false);
    }

    /** Kind 11: shows the saved photo in place of the preview, on the main thread. */
    public void onImageSaved() {
        TakePhotoFragment fragment = (TakePhotoFragment) owner;
        // Decoded before switching threads, so the main thread only sets the result. decodeFile
        // gives null when the file can't be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(fragment.photoFile.getPath());
        fragment.requireActivity().runOnUiThread(() -> {
            // The screen may have been left while the photo was being written.
            if (fragment.binding == null) {
                return;
            }
            // Stored before display, so the fragment holds the same bitmap the view shows.
            fragment.photoBitmap = bitmap;
            fragment.binding.photoImage.setImageBitmap(bitmap);
            fragment.binding.photoImage.setVisibility(View.VISIBLE);
        });
    }

    /** Kind 11: the capture failed; the preview stays and the user is told. */
    public void onError(Exception exception) {
        TakePhotoFragment fragment = (TakePhotoFragment) owner;
        // The stack trace goes to standard error; the user sees only the toast.
        exception.printStackTrace();
        // Posted to the UI thread, since the error callback arrives on the capture executor.
        fragment.requireActivity().runOnUiThread(() ->
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.photo_capture_failed), Toast.LENGTH_SHORT).show());
    }
}
