package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Stands in for R8's name of com.bumptech.glide.RequestBuilder, with its minified members:
 * B() load, z() into an ImageView, n()/setOption() set an option, k() placeholder drawable,
 * C() the request to run on error, A() listener, f() fitCenter, r()/transform() a transformation
 * (required or optional).
 */
@SuppressWarnings("unchecked")
public class j_2<T> extends RequestBuilder<T> {
    public j_2(a_2 glide, l_2 manager, Class<T> transcodeClass, Context context) {
        super(glide.glide, manager.manager, transcodeClass, context);
    }

    public j_2<T> B(Object model) {
        return (j_2<T>) load(model);
    }

    public ViewTarget<ImageView, T> z(ImageView view) {
        return into(view);
    }

    public <Y> j_2<T> n(Option<Y> option, Y value) {
        return (j_2<T>) set(option, value);
    }

    public <Y> j_2<T> setOption(Option<Y> option, Y value) {
        return (j_2<T>) set(option, value);
    }

    public j_2<T> k(int resourceId) {
        return (j_2<T>) placeholder(resourceId);
    }

    public j_2<T> C(RequestBuilder<T> errorRequest) {
        return (j_2<T>) error(errorRequest);
    }

    public j_2<T> A(RequestListener<T> listener) {
        return (j_2<T>) listener(listener);
    }

    public j_2<T> f() {
        return (j_2<T>) fitCenter();
    }

    public j_2<T> r(Transformation<Bitmap> transformation, boolean required) {
        return transform(transformation, required);
    }

    public j_2<T> transform(Transformation<Bitmap> transformation, boolean required) {
        return (j_2<T>) (required ? transform(transformation) : optionalTransform(transformation));
    }
}
