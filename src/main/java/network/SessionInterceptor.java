/*
 * Reads the token from the holder on every request, so a refreshed token applies from the next
 * call. It passes the request, signed or not, down the chain.
 */
package network;

import android.text.TextUtils;

import java.io.IOException;

import app.core.TypedHolder;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import token.TokenStorageProvider;

/**
 * Signs each request of an SDK REST client with the session: "Authorization: Bearer" and the
 * stored access token (sessionHolder's value is the token store). Without a token the request goes
 * out unsigned.
 */
public final class SessionInterceptor implements Interceptor {
    private final TypedHolder sessionHolder;

    public SessionInterceptor(TypedHolder sessionHolder) {
        this.sessionHolder = sessionHolder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The holder's value must be a TokenStorageProvider, or the cast throws
        // ClassCastException.
        String token = ((TokenStorageProvider) sessionHolder.value).getAccessToken();
        Request request = chain.request();
        if (!TextUtils.isEmpty(token)) {
            // Requests are immutable, so a signed copy is built. header replaces any Authorization
            // value already set.
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
