package retrofit;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stands in for R8's name of retrofit.Retrofit (final in the library, so it is held here):
 * b() is create(). Service methods may return d_2, which is served like a Call whose callbacks
 * run on the callback executor (the main thread when none was given).
 * The builder a_2: a(url) sets the base URL, a is the HTTP client, c(executor) sets the callback
 * executor, c lists the converter factories, b() builds.
 */
public final class M_2 {
    public final Retrofit retrofit;

    public M_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    public static final class a_2 {
        public OkHttpClient a;
        public final List<Converter.Factory> c = new ArrayList<>();
        private String baseUrl;
        private Executor callbackExecutor;

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 c(Executor executor) {
            this.callbackExecutor = executor;
            return this;
        }

        public M_2 b() {
            Executor executor = callbackExecutor;
            if (executor == null) {
                Handler main = new Handler(Looper.getMainLooper());
                executor = main::post;
            }
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(executor)
                    .addCallAdapterFactory(new CallFactory(executor));
            if (a != null) {
                builder.client(a);
            }
            for (Converter.Factory factory : c) {
                builder.addConverterFactory(factory);
            }
            return new M_2(builder.build());
        }
    }

    /** Serves service methods declared to return d_2. */
    private static final class CallFactory implements CallAdapter.Factory {
        private final Executor executor;

        CallFactory(Executor executor) {
            this.executor = executor;
        }

        @Override
        public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (!(returnType instanceof ParameterizedType) || ((ParameterizedType) returnType).getRawType() != d_2.class) {
                return null;
            }
            Type responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
            return new CallAdapter<d_2<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public <R> d_2<?> adapt(Call<R> call) {
                    return new ExecutorCall<>(call, executor);
                }
            };
        }
    }

    private static final class ExecutorCall<T> implements d_2<T> {
        private final Call<T> call;
        private final Executor executor;

        ExecutorCall(Call<T> call, Executor executor) {
            this.call = call;
            this.executor = executor;
        }

        @Override
        public void x(Callback<T> callback) {
            enqueue(callback);
        }

        @Override
        public void enqueue(Callback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Response<T> response, Retrofit retrofit) {
                    executor.execute(() -> callback.onResponse(response, retrofit));
                }

                @Override
                public void onFailure(Throwable failure) {
                    executor.execute(() -> callback.onFailure(failure));
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            return call.execute();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        @SuppressWarnings("CloneDoesntCallSuperClone")
        public d_2<T> clone() {
            return new ExecutorCall<>(call.clone(), executor);
        }
    }
}
