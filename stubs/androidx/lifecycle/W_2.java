package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * Stands in for R8's name of androidx.lifecycle.Transformations: a() is map(), giving a live
 * value that holds mapper(x) for each value x of source while it is observed.
 */
public final class W_2 {
    private W_2() {
    }

    public static <X, Y> D_2<Y> a(LiveData<X> source, Function1<X, Y> mapper) {
        return new D_2<Y>() {
            private final Observer<X> forward = x -> setValue(mapper.invoke(x));

            @Override
            protected void onActive() {
                source.observeForever(forward);
            }

            @Override
            protected void onInactive() {
                source.removeObserver(forward);
            }
        };
    }
}
