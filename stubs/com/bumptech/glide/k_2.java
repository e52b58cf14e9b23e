package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stands in for R8's name of RequestManager's ClearTarget: a target on a view that shows nothing,
 * used only to clear what was loaded into that view.
 */
public class k_2 extends CustomViewTarget<View, Object> {
    public k_2(View view) {
        super(view);
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
    }
}
