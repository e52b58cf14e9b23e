/*
 * Setters change the builder in place and return nothing; build returns the result as a
 * ContentInfoWrapper.
 */
package content;

import android.net.Uri;
import android.os.Bundle;

/** Builds a description of content moved into a view by paste or drag (as ContentInfoCompat.Builder). */
public interface ContentBuilder {
    ContentInfoWrapper build();

    void applyExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);
}
