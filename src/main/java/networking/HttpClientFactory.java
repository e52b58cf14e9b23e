/*
 * Creates OkHttpClient instances whose interceptor list starts with defaultInterceptors and
 * continues with the caller's, with an option to run calls on a given executor. When a session
 * holder is passed, the client also gets an OkHttp authenticator for 401 answers. It reads the
 * token store out of the nested holders, renews the tokens against the failed request's server,
 * saves them and returns the retried request. Both public factory methods go through the one
 * private builder, so the refresh behaviour is the same with or without a custom dispatcher.
 */
package networking;

import com.cyvotia.authentication.communication.networkLayer.rest.AuthRepository;
import com.cyvotia.authentication.communication.requests.RefreshTokenRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.core.TypedHolder;
import auth.AuthResponse;
import errors.RequiresReloginException;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import token.TokenStorageProvider;

/**
 * Builds the OkHttp clients of the SDK's REST clients: the default interceptors, then the given
 * ones. With a session (a TypedHolder whose value is the holder of the token store), a 401 answer
 * renews the tokens once through PUT /v4/auth/refresh on the same server and repeats the request
 * with the new access token; a refused refresh drops the stored tokens.
 */
public final class HttpClientFactory {
    /** Interceptors every client gets ahead of its own; none so far. */
    public static final ArrayList<Interceptor> defaultInterceptors = new ArrayList<>();

    private HttpClientFactory() {
    }

    public static OkHttpClient create(List<Interceptor> interceptors, TypedHolder session) {
        return builder(interceptors, session).build();
    }

    /** As create, with the calls run on executor. */
    public static OkHttpClient createWithExecutor(List<Interceptor> interceptors, TypedHolder session, ExecutorService executor) {
        return builder(interceptors, session).dispatcher(new Dispatcher(executor)).build();
    }

    private static OkHttpClient.Builder builder(List<Interceptor> interceptors, TypedHolder session) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Defaults go first so OkHttp runs them before the caller's interceptors; the shared
        // static list is copied into the builder at this moment.
        builder.interceptors().addAll(defaultInterceptors);
        if (interceptors != null) {
            builder.interceptors().addAll(interceptors);
        }
        if (session != null) {
            // The cast expects session.value to be a TypedHolder whose value is the token store;
            // any other shape throws ClassCastException while the client is being built.
            TokenStorageProvider tokens = (TokenStorageProvider) ((TypedHolder) session.value).value;
            builder.authenticator((route, response) -> {
                // priorResponse is non-null when this 401 answers an already retried request, so
                // returning null stops OkHttp from renewing again in a loop; without a refresh
                // token there is nothing to renew with.
                if (response.priorResponse() != null || !tokens.hasRefreshToken()) {
                    return null;
                }
                Request failed = response.request();
                // Resolving "/" against the failed URL keeps the scheme, host and port and drops
                // the path and query, so a request to any endpoint on port 8443 refreshes at the
                // root of that same port.
                String server = failed.url().newBuilder("/").build().toString();
                try {
                    AuthResponse renewed = new AuthRepository(server)
                            .refreshTokenSync(new RefreshTokenRequest(tokens.getRefreshToken()));
                    // The tokens are saved before the retry, so later requests that read the same
                    // store use the renewed pair.
                    tokens.saveTokens(renewed.getAccessToken(), renewed.getRefreshToken());
                    return failed.newBuilder().header("Authorization", "Bearer " + renewed.getAccessToken()).build();
                } catch (RequiresReloginException e) {
                    // Returning null after clearing hands the original 401 back to the caller.
                    tokens.clear();
                    return null;
                } catch (IOException e) {
                    // A network failure during refresh leaves the stored tokens as they were and
                    // lets the original 401 reach the caller.
                    return null;
                }
            });
        }
        return builder;
    }
}
