/*
 * Shows a full-screen camera preview with capture and cancel buttons, and starts the camera once
 * the needed permissions are held. onViewCreated checks the permissions: camera alone on API 29
 * and above, camera plus external-storage write below that. It then either calls startCamera at
 * once or launches permissionLauncher, whose answer arrives in onActivityResult, which starts the
 * camera or shows a toast and pops the back stack. startCamera takes the provider future kept in
 * the singleton CameraProviderHolder, creating it under the holder's lock on first use, chains a
 * MultiModeTask onto it and runs a TaskRunnable through the context's main executor when the chain
 * finishes. onDestroy undoes the fullscreen flag set in onCreate and releases the binding, the
 * bitmap and the launcher.
 */
package com.dalbelix.kdex.fragment;

import app.sync.MultiTaskRunner;

import app.camera.AppContextHelper;
import app.camera.CameraProviderFactory;
import app.camera.MultiModeTask;

import app.util.AppUtils;

import core.CallbackExecutor;

import commands.CommandFactory;

import app.camera.lifecycle.CameraProviderHolder;

import futures.FutureCombiner;
import futures.ListenableFutureChain;

import pending.PendingResult;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.g0_2;

import com.bumptech.glide.d_2;
import com.cyvotia.inapp.TaskRunnable;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import compat.PermissionCompat;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.binding.TakePhotoBinding;

import app.navigation.SavePhotoClickListener;
import com.dalbelix.kdex.R;

public class TakePhotoFragment extends Fragment implements ActivityResultCallback {

    /**
     * Built in onCreateView, read by onViewCreated for the button listeners, and set to null in
     * onDestroy.
     */
    public TakePhotoBinding binding;

    /**
     * Recycled in onDestroy when it is non-null.
     */
    public Bitmap photoBitmap;
    public File photoFile;
    /**
     * Created along with the fragment instance and set to null in onDestroy.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Registered in onCreate, launched from onViewCreated when a permission is missing, and
     * unregistered in onDestroy.
     */
    public ActivityResultLauncher permissionLauncher;

    /**
     * Chosen below API 29, where storage write access is requested together with the camera.
     */
    public static final String[] cameraStoragePermissions =
            new String[] { android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * Chosen on API 29 and above, where only the camera is requested.
     */
    public static final String[] cameraOnlyPermissions =
            new String[] { android.Manifest.permission.CAMERA };

    @Override
    public final void onActivityResult(Object result) {
        // The result is read as a map from permission name to Boolean grant flag. For example, on
        // API 30 a result of CAMERA mapped to false makes granted false.
        Map permissionsResult = (Map) result;
        boolean granted = true;
        // Uses the same SDK test as onViewCreated, so the permissions checked here are the ones
        // that were requested.
        final String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                cameraOnlyPermissions : cameraStoragePermissions;
        // A permission missing from the result does not count as denied
        for (String permission : permissions) {
            // The null check comes first because casting and unboxing a missing entry would throw.
            if (permissionsResult.get(permission) != null && !(Boolean) permissionsResult.get(permission)) {
                granted = false;
            }
        }

        if (granted) {
            startCamera();
        } else {
            // On denial the user is told, and then the back stack is popped so the screen is left
            // without a running camera.
            Toast.makeText(getContext(), getString(R.string.camera_permission_denied), Toast.LENGTH_SHORT).show();
            androidx.navigation.c_2.a(getActivity()).popBackStack();
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // The activity or its window can be absent, so the flag is set only when both exist.
        // onDestroy resets it to SYSTEM_UI_FLAG_LAYOUT_STABLE.
        if (activity != null && activity.getWindow() != null) {
            final int flags = View.SYSTEM_UI_FLAG_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        // Must stay in onCreate: AndroidX throws IllegalStateException if a result launcher is
        // registered once the fragment has reached STARTED. Results come back through
        // onActivityResult on this fragment.
        permissionLauncher = registerForActivityResult(new g0_2(2), this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment's container attaches the returned
        // view itself.
        final View view = inflater.inflate(R.layout.fragment_take_photo, container, false);
        // id always holds the id about to be checked, so the exception below names the first view
        // whose result is null. The checks run in order: cancel, frame, preview, capture, photo,
        // guide.
        int id = R.id.cancel_button;
        TextView cancelButton = (TextView) d_2.k(view, R.id.cancel_button);
        if (cancelButton != null) {
            id = R.id.camera_frame;
            View frame = d_2.k(view, R.id.camera_frame);
            if (frame != null) {
                id = R.id.camera_preview;
                PreviewView previewView = (PreviewView) d_2.k(view, R.id.camera_preview);
                if (previewView != null) {
                    id = R.id.capture_button;
                    TextView captureButton = (TextView) d_2.k(view, R.id.capture_button);
                    if (captureButton != null) {
                        id = R.id.photo_image;
                        ImageView photoImage = (ImageView) d_2.k(view, R.id.photo_image);
                        if (photoImage != null) {
                            id = R.id.guide_image;
                            ImageView guideImage = (ImageView) d_2.k(view, R.id.guide_image);
                            if (guideImage != null) {
                                // The root is cast to ConstraintLayout, so the layout's top-level
                                // element has to be one.
                                binding = new TakePhotoBinding((ConstraintLayout) view, cancelButton, frame, previewView, captureButton, photoImage, guideImage);
                                return view;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six results is null. getResourceName turns the tracked id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedState){

        // SavePhotoClickListener is told by its second argument which button it serves: 0 for
        // capture and 1 for cancel.
        binding.captureButton.setOnClickListener(new SavePhotoClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new SavePhotoClickListener(this, 1));
        final String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                cameraOnlyPermissions : cameraStoragePermissions;
        // Every permission in the chosen array must be granted. With camera granted but storage
        // write denied on API 28, granted ends false.
        boolean granted = true;
        for (String permission : permissions) {
            if (PermissionCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            startCamera();

        } else {
            // The whole array is requested again, including any permission already held.
            permissionLauncher.launch(permissions);
        }
    }

    /**
     * Reached from onViewCreated when permissions are already held, or from onActivityResult
     * after they are granted.
     */
    public final void startCamera() {

        Context context = getContext();
        // The holder is shared across calls, so its lock guards both the read and the first write
        // of providerFuture.
        CameraProviderHolder holder = CameraProviderHolder.instance;
        PendingResult providerFuture;
        // Camera initialization is started only once and its pending result is shared
        synchronized (holder.lock) {
            providerFuture = holder.providerFuture;
            if (providerFuture == null) {
                // Only the first caller's context is captured in the CameraProviderFactory; later calls reuse the
                // stored future and ignore their own context.
                CameraProviderFactory cameraCore = new CameraProviderFactory(context);
                // The new future is stored in the holder inside the same synchronized block, so
                // two concurrent first calls cannot each create one.
                providerFuture = AppUtils.createConfig(new MultiTaskRunner(12, holder, cameraCore));
                holder.providerFuture = providerFuture;
            }
        }
        // A new helper is built on every call, unlike the provider future, which is created once.
        AppContextHelper contextHelper = new AppContextHelper(context, 19);
        CallbackExecutor directExecutor = CommandFactory.directExecutor();
        // MultiModeTask is applied to the provider future's result, giving a second future that
        // completes only after both steps.
        ListenableFutureChain futureCamera = FutureCombiner.transformAsync(providerFuture,
                new MultiModeTask(contextHelper, 4), directExecutor);

        // TaskRunnable receives this fragment and the chained future, and it runs only after that
        // future has completed.
        futureCamera.addListener(new TaskRunnable(7, this, futureCamera), compat.ContextExecutors.mainExecutor(getContext()));

    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        if (activity != null && activity.getWindow() != null) {
            // Undoes the SYSTEM_UI_FLAG_FULLSCREEN set in onCreate, so the host activity does not
            // stay fullscreen after this fragment is gone.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }


        binding = null;
        if(photoBitmap != null){
            photoBitmap.recycle();
        }

        photoFile = null;
        executor = null;

        // Pairs with the registration in onCreate, so the launcher no longer delivers results to
        // this fragment.
        permissionLauncher.unregister();
    }


    /**
     * Utilities
     */

    public static Bitmap rotateBitmap(Bitmap original, int id){

        // Rotates by id degrees around the origin and scales to fit. For example, 90 on a
        // 4000x3000 bitmap gives 3000x4000. The input is recycled unless it is itself returned, so
        // callers must use only the returned bitmap.
        final Matrix m = new Matrix();
        // The angle in degrees comes from the id argument, and positive values turn clockwise in
        // screen coordinates.
        m.postRotate(id);

        // The filter flag true smooths pixels during the transform instead of using
        // nearest-neighbour sampling.
        final Bitmap bitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), m, true);
        // createBitmap can hand back the input itself when the matrix leaves it unchanged, for
        // example with id 0. Recycling in that case would destroy the returned bitmap.
        if (bitmap != original) {
            original.recycle();
        }

        return bitmap;
    }
}
