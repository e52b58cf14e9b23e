package androidx.recyclerview.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stands in for R8's merged class in this name: GridLayoutManager.SpanSizeLookup, whose l() is
 * getSpanSize (one span unless overridden), and the SDK's retrofit2 callback merged into it,
 * made with a delegate and the retrofit that served the call (errorHandler).
 * As a callback it hands the delegate the outcome: a delegate that is itself a retrofit2
 * Callback gets the response or failure as is; a Kotlin function gets a SuccessResult with the
 * body of a successful response (Unit when there is none), or else the error response or the
 * failure itself.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class G_2 extends GridLayoutManager.SpanSizeLookup implements retrofit2.Callback {
    public final Object delegate;
    public final Object errorHandler;

    public G_2() {
        this(null, null);
    }

    public G_2(Object delegate, Object errorHandler) {
        this.delegate = delegate;
        this.errorHandler = errorHandler;
    }

    public int l(int position) {
        // This stub defaults to one span, whereas SpanSizeLookup leaves getSpanSize abstract.
        return 1;
    }

    @Override
    public int getSpanSize(int position) {
        return l(position);
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        if (delegate instanceof retrofit2.Callback) {
            ((retrofit2.Callback) delegate).onResponse(call, response);
        } else if (response.isSuccessful()) {
            Object body = response.body();
            deliver(new app.button.style.SuccessResult(body != null ? body : Unit.INSTANCE));
        } else {
            deliver(response);
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable failure) {
        if (delegate instanceof retrofit2.Callback) {
            ((retrofit2.Callback) delegate).onFailure(call, failure);
        } else {
            deliver(failure);
        }
    }

    private void deliver(Object outcome) {
        if (delegate instanceof Function1) {
            ((Function1) delegate).invoke(outcome);
        } else if (delegate != null) {
            throw new IllegalStateException("Can't deliver to " + delegate.getClass().getName());
        }
    }
}
