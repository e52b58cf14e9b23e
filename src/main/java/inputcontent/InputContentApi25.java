/*
 * Creates the platform InputContentInfo in the constructor, so this class can only be built on API
 * 25 or later, where that class exists.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content committed by a keyboard, held in the platform's InputContentInfo (API 25 and up). */
public final class InputContentApi25 {
    public final InputContentInfo info;

    public InputContentApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
