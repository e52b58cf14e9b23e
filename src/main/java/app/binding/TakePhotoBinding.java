/*
 * Ties the camera screen's layout to typed fields, so the photo screen reaches its buttons,
 * preview and images without lookups. inflate builds the layout and hands it to bind, which finds
 * the six views it requires in a fixed order and stops at the first missing one. The constructor
 * then derives the remaining fields. cameraPreview and photoPreview are second names for objects
 * that are already held, and the constructor finds four more buttons under the root itself, so
 * those four are outside bind's missing-view check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout fragment_take_photo.
 */
public final class TakePhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View frame;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView captureButton;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView guideImage;

  /** Same view as previewView. */
  @NonNull
  public final PreviewView cameraPreview;

  /** Same view as photoImage. */
  @NonNull
  public final ImageView photoPreview;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ImageButton switchCameraButton;

  /** Shown with the preview of a taken photo: discards it and goes back to the camera. */
  @NonNull
  public final TextView retakeButton;

  public TakePhotoBinding(@NonNull ConstraintLayout root, @NonNull TextView cancelButton,
      @NonNull View frame, @NonNull PreviewView previewView, @NonNull TextView captureButton,
      @NonNull ImageView photoImage, @NonNull ImageView guideImage) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.frame = frame;
    this.previewView = previewView;
    this.captureButton = captureButton;
    this.photoImage = photoImage;
    this.guideImage = guideImage;
    // The aliases share the objects, so a change made through cameraPreview or photoPreview also
    // shows through previewView or photoImage.
    this.cameraPreview = previewView;
    this.photoPreview = photoImage;
    // These four are searched with root.findViewById over the whole tree under root, and bind's
    // missing-view exception never covers them.
    this.flashButton = root.findViewById(R.id.take_photo_flash_button);
    this.saveButton = root.findViewById(R.id.take_photo_save_button);
    this.switchCameraButton = root.findViewById(R.id.take_photo_switch_camera_button);
    this.retakeButton = root.findViewById(R.id.take_photo_retake_button);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root parameters are not resolved against one and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call always passes false and adds the view itself when asked, so inflate returns the
    // layout's own root rather than parent, which bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static TakePhotoBinding bind(@NonNull View rootView) {
    // The required views are looked up in this order and id keeps the last one tried, so the
    // exception names the first one missing; e.g. with cancel_button present and camera_frame
    // absent, it reports camera_frame's resource name.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.camera_frame;
      View frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.capture_button;
      TextView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      return new TakePhotoBinding((ConstraintLayout) rootView, cancelButton, frame, previewView,
          captureButton, photoImage, guideImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
