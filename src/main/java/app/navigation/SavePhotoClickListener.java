/*
 * Handles the photo screen's buttons, with the constructor's int choosing the action. 0 swaps the
 * live camera controls for the captured-photo preview and save button; any other value saves the
 * fragment's bitmap as a JPEG in the shared Pictures area. After saving, it deletes photoFile,
 * returns the saved image's Uri as fragment result "TAKE_PHOTO" under key "PHOTO_URI", and pops
 * the back stack.
 */
package app.navigation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.navigation.c_2;

import com.dalbelix.kdex.fragment.TakePhotoFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SavePhotoClickListener implements View.OnClickListener {
    public final int kind;
    public final TakePhotoFragment fragment;

    public SavePhotoClickListener(TakePhotoFragment takePhotoFragment, int i) {
        this.kind = i;
        this.fragment = takePhotoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Uri insert;
        OutputStream outputStream = null;
        TakePhotoFragment takePhotoFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // These are View constants: 8 is GONE, 0 is VISIBLE and 4 is INVISIBLE. The flash
                // and switch-camera buttons are hidden with 4, so they keep their layout space.
                takePhotoFragment.binding.cameraPreview.setVisibility(8);
                takePhotoFragment.binding.captureButton.setVisibility(8);
                takePhotoFragment.binding.photoPreview.setVisibility(0);
                takePhotoFragment.binding.saveButton.setVisibility(0);
                takePhotoFragment.binding.flashButton.setVisibility(4);
                takePhotoFragment.binding.switchCameraButton.setVisibility(4);
                return;
            default:
                ContentResolver contentResolver = takePhotoFragment.getContext().getContentResolver();
                Bitmap bitmap = takePhotoFragment.photoBitmap;
                File file = takePhotoFragment.photoFile;
                String name = file.getName();
                // From API 29 onwards, the image goes through MediaStore. A row with the file's
                // name, the JPEG type, the Pictures relative path and the current time is
                // inserted, and the output stream is opened on the content Uri that the insert
                // returns.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("title", name);
                    contentValues.put("_display_name", name);
                    contentValues.put("mime_type", "image/jpeg");
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
                    contentValues.put("date_added", Long.valueOf(System.currentTimeMillis()));
                    contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    insert = takePhotoFragment.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        outputStream = takePhotoFragment.getContext().getContentResolver().openOutputStream(insert);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Below API 29, a file named IMG_ plus a generated middle part plus .jpg is
                    // created directly in the public Pictures directory. Its file Uri is what gets
                    // returned.
                    File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File createTempFile;
                    try {
                        createTempFile = File.createTempFile("IMG_", ".jpg", externalStoragePublicDirectory);
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        createTempFile = null;
                    }
                    insert = Uri.fromFile(createTempFile);
                    try {
                        outputStream = new FileOutputStream(createTempFile);
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
                try {
                    // Quality 100 is the highest JPEG quality. The finally block closes the stream
                    // even if compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                }
                Uri parse = Uri.parse(insert.toString());
                // photoFile is deleted only after the bitmap has been written, whichever storage
                // branch ran.
                takePhotoFragment.photoFile.delete();
                Bundle bundle = new Bundle();
                bundle.putString("PHOTO_URI", parse.toString());
                // The result goes to the parent fragment manager before popping, so the caller
                // receives the Uri string when it returns.
                takePhotoFragment.getParentFragmentManager().setFragmentResult("TAKE_PHOTO", bundle);
                c_2.a(takePhotoFragment.getActivity()).popBackStack();
                return;
        }
    }
}
