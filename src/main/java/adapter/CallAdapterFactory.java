/*
 * Acts as a Retrofit call adapter factory. For service methods returning a parameterized Call, it
 * returns an adapter that wraps each call in ExecutorCall. The wrapper forwards every Call
 * operation to the wrapped call except enqueue, which reposts both callback methods onto the
 * executor that Retrofit supplied when get ran. Every adapted call shares that one executor, and
 * clones keep it.
 */
package adapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts service methods that return Call: the answers of an enqueued call are handed to its
 * callback on the Retrofit's callback executor (or on the network thread when it has none).
 */
public final class CallAdapterFactory extends CallAdapter.Factory {

    public static CallAdapterFactory create() {
        return new CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, e.g. a raw Call or
        // a non-Call return, so Retrofit tries the next factory.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // The upper bound of the first type argument becomes the body type; e.g. Call<? extends
        // User> gives User.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Executor executor = retrofit.callbackExecutor();
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                // Without an executor the call is returned unwrapped, so its callbacks run
                // wherever the original call delivers them.
                return executor == null ? call : new ExecutorCall<>(executor, call);
            }
        };
    }

    /** A call whose callbacks run on the executor. */
    private static final class ExecutorCall<T> implements Call<T> {
        private final Executor executor;
        private final Call<T> delegate;

        ExecutorCall(Executor executor, Call<T> delegate) {
            this.executor = executor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // The wrapper, not the delegate, is passed to the callback, so a clone made
                    // from it inside the callback keeps the executor.
                    executor.execute(() -> callback.onResponse(ExecutorCall.this, response));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    executor.execute(() -> callback.onFailure(ExecutorCall.this, t));
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            // Synchronous execution runs on the caller's thread and never involves the executor.
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // The clone wraps a fresh delegate clone, so a retried call starts unexecuted and
            // still delivers callbacks through the same executor.
            return new ExecutorCall<>(executor, delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
