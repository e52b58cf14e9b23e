/*
 * Wraps one PlatformContent, kept final, and prints as that content, so the wrapper adds no state
 * of its own.
 */
package content;

import platformcontent.PlatformContent;

/** Content moved into a view, over the platform's ContentInfo (as ContentInfoCompat). */
public final class ContentInfoWrapper {
    public final PlatformContent content;

    public ContentInfoWrapper(PlatformContent content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content.toString();
    }
}
