/*
 * Wraps a platform ContentInfo; toString labels it as ContentInfoCompat followed by the wrapped
 * value's own text.
 */
package platformcontent;

import android.view.ContentInfo;

/** The platform's ContentInfo (API 31 and up). */
public final class PlatformContent {
    public final ContentInfo info;

    public PlatformContent(ContentInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "ContentInfoCompat{" + info + "}";
    }
}
