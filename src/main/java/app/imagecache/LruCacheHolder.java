/*
 * Bitmap cache sized by pixel bytes rather than by entry count.
 */
package app.imagecache;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Keeps recently shown bitmaps by key, up to maxBytes of pixel data; the least recently used go first. */
public final class LruCacheHolder extends LruCache<String, Bitmap> {
    public LruCacheHolder(int maxBytes) {
        super(maxBytes);
    }

    /**
     * Counting bytes makes maxBytes a memory limit: a 100 by 100 ARGB_8888 bitmap counts as
     * 40,000.
     */
    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
