package com.bumptech.glide;

import android.content.Context;
import android.view.View;

/**
 * Stands in for R8's name of com.bumptech.glide.Glide: b() is get(context), e() and f() are
 * with(context) and with(view), giving the request manager as l_2; d0 is the request-manager
 * retriever, whose f() gives the manager for a context.
 */
public final class a_2 {
    private static volatile a_2 instance;

    public final Glide glide;
    public final Retriever d0;

    private a_2(Glide glide) {
        this.glide = glide;
        this.d0 = new Retriever();
    }

    public static a_2 b(Context context) {
        Glide glide = Glide.get(context);
        a_2 current = instance;
        if (current == null || current.glide != glide) {
            synchronized (a_2.class) {
                current = instance;
                if (current == null || current.glide != glide) {
                    current = new a_2(glide);
                    instance = current;
                }
            }
        }
        return current;
    }

    public static l_2 e(Context context) {
        return new l_2(b(context), Glide.with(context));
    }

    public static l_2 f(View view) {
        return new l_2(b(view.getContext()), Glide.with(view));
    }

    public final class Retriever {
        public l_2 f(Context context) {
            return new l_2(a_2.this, glide.getRequestManagerRetriever().get(context));
        }
    }
}
