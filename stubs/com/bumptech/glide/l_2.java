package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

/**
 * Stands in for R8's name of com.bumptech.glide.RequestManager: q is its Glide, X its context;
 * g() loads a model as a Drawable request (j_2), c() clears what a target loaded.
 */
public final class l_2 {
    public final a_2 q;
    public final Context X;
    public final RequestManager manager;

    public l_2(a_2 glide, RequestManager manager) {
        this.q = glide;
        this.manager = manager;
        this.X = manager.context;
    }

    public j_2<Drawable> g(Object model) {
        return new j_2<>(q, this, Drawable.class, X).B(model);
    }

    public void c(Target<?> target) {
        manager.clear(target);
    }
}
