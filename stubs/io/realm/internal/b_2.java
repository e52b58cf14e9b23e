package io.realm.internal;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.x_2;

/**
 * Stand-in for an R8-merged class (R8 name b_2). Built from a class name it is a toString helper
 * (Guava's MoreObjects.ToStringHelper): values hang in a chain of x_2 holders (kind 26, X the
 * value, Y the next holder) after an empty head; Z is the last holder, where the next one is added.
 * Kind 10 holds a content item a keyboard committed (as InputContentInfoCompat's base form): its
 * content URI, description and optional link URI. Kind 11 is the step after an in-app message's
 * image loaded or failed (b()).
 */
public final class b_2 {
    private final String className;
    private final x_2 head = new x_2(26);
    public Object Z = head;
    public final int kind;
    public Uri contentUri;
    public ClipDescription description;
    public Uri linkUri;
    private View imageFrame;
    private ImageView image;
    private View titleTopSpace;

    public b_2(String className) {
        this.className = className;
        this.kind = 0;
    }

    /** Kind 10: a committed content item. */
    public b_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.className = null;
        this.kind = kind;
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    /** Kind 11: shows the image frame when the image has a drawable, else the title spacer instead. */
    public b_2(View imageFrame, ImageView image, View titleTopSpace, int kind) {
        this.className = null;
        this.kind = kind;
        this.imageFrame = imageFrame;
        this.image = image;
        this.titleTopSpace = titleTopSpace;
    }

    /** Runs after the message image loaded or failed. imageFrame may be null. */
    public void b() {
        boolean hasImage = image.getDrawable() != null;
        if (imageFrame != null) {
            imageFrame.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        }
        titleTopSpace.setVisibility(hasImage ? View.GONE : View.VISIBLE);
    }

    /** "ClassName{value1, value2}". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (x_2 holder = (x_2) head.Y; holder != null; holder = (x_2) holder.Y) {
            sb.append(separator).append(holder.X);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
