package com.bumptech.glide;

import android.app.Activity;

/**
 * The app's in-app message action base, kept where R8 put it: k() performs the action in an
 * activity. Also holds the static d(), okio's offset-and-count check.
 */
public abstract class b_2 {
    public abstract void k(Activity activity);

    /** Throws ArrayIndexOutOfBoundsException unless offset..offset+byteCount lies within size. */
    public static void d(int size, int offset, int byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
