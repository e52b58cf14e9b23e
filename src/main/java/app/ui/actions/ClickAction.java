package app.ui.actions;

import android.view.View;

import com.dalbelix.kdex.fragment.TakePhotoFragment;

/**
 * Kind 12: the capture button of the photo screen; takes the frame the preview shows as the photo
 * (second is the still-capture use case bound with it) and shows it.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        TakePhotoFragment fragment = (TakePhotoFragment) first;
        fragment.photoBitmap = fragment.binding.previewView.getBitmap();
        fragment.binding.photoImage.setImageBitmap(fragment.photoBitmap);
        fragment.binding.photoImage.setVisibility(View.VISIBLE);
    }
}
