package com.bumptech.glide;

import android.app.Activity;

/**
 * The app's in-app message action base, kept where R8 put it: k() performs the action in an
 * activity; the static j() maps a fullscreen block's anchor response. Also holds the static d(), okio's offset-and-count check.
 */
public abstract class b_2 {
    public abstract void k(Activity activity);

    /**
     * Where a fullscreen block is anchored: next to another block (anchorToViewId), at a screen
     * edge (viewAnchor), or nowhere (null).
     */
    public static fullscreen.ViewAnchor j(inapp.response.FullscreenAnchorResponse anchor) {
        if (anchor == null) {
            return null;
        }
        if (anchor.getAnchorToViewId() != null) {
            return new fullscreen.IdAnchor(anchor.getAnchorToViewId(), anchor.getAnchorPosition(), anchor.getSpacing());
        }
        if (anchor.getViewAnchor() != null) {
            return new fullscreen.ScreenAnchor(anchor.getViewAnchor(), anchor.getSpacing());
        }
        return null;
    }

    /** Throws ArrayIndexOutOfBoundsException unless offset..offset+byteCount lies within size. */
    public static void d(int size, int offset, int byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
