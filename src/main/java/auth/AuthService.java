/*
 * Registers an anonymous user or refreshes its tokens over HTTP. Each public method builds its
 * JSON body on the caller's thread, runs send on one background thread shared by all instances,
 * then posts the outcome to the main looper. send alone stores tokens, and only from a 2xx answer
 * that carries both. Every other outcome returns an Answer with error text, which the public
 * methods hand to their callbacks.
 */
package auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvotia.authentication.communication.requests.AnonymousRegistrationRequest;
import com.cyvotia.authentication.communication.requests.DeviceDetails;
import com.cyvotia.authentication.communication.requests.RefreshTokenRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import token.TokenStorageProvider;
import util.SessionResumeCallback;
import util.SessionStartCallback;

/**
 * The SDK's session against its REST API (the endpoints of the SDK's SessionApi; paths resolve
 * against the root of serverUrl). Requests run off the main thread; callbacks come on the main
 * thread. Tokens from a 2xx answer are kept in the token store.
 */
public final class AuthService {
    /**
     * Static and single-threaded, so requests from every instance queue behind one another and
     * never overlap.
     */
    private static final ExecutorService network = Executors.newSingleThreadExecutor();

    public final Context context;
    public final TokenStorageProvider tokens;
    public final String serverUrl;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public AuthService(Context context, TokenStorageProvider tokens, String serverUrl) {
        this.context = context;
        this.tokens = tokens;
        this.serverUrl = serverUrl;
    }

    /**
     * Registers this installation as an anonymous user: POST /v4/auth/anonymousRegistration with
     * the application id (the package name), the device details and the consents.
     */
    public void startSession(Map<String, Boolean> consents, SessionStartCallback callback) {
        // Built before the hop to the network thread, so the whole body, device details included,
        // is made on the caller's thread.
        Object body = new AnonymousRegistrationRequest(context.getPackageName(), new DeviceDetails(context), consents);
        network.execute(() -> {
            Answer answer = send("POST", "/v4/auth/anonymousRegistration", body);
            main.post(() -> {
                // A null error is the only test for success. The status is not read here, so a 401
                // or 403 is reported like any other failure and the stored tokens stay.
                if (answer.error == null) {
                    callback.onSessionStarted();
                } else {
                    callback.onSessionFailed(answer.error);
                }
            });
        });
    }

    /**
     * Renews the session with the stored refresh token: PUT /v4/auth/refresh. A 401 or 403 answer
     * means the user must register again; the stored tokens are then dropped.
     */
    public void resumeSession(SessionResumeCallback callback) {
        // The refresh token is read when resumeSession is called, not when the request later runs.
        Object body = new RefreshTokenRequest(tokens.getRefreshToken());
        network.execute(() -> {
            Answer answer = send("PUT", "/v4/auth/refresh", body);
            boolean relogin = answer.code == 401 || answer.code == 403;
            // Cleared on the network thread before the callback is posted, so the callback already
            // sees an empty store.
            if (relogin) {
                tokens.clear();
            }
            main.post(() -> {
                if (answer.error == null) {
                    callback.onSessionResumed();
                } else {
                    // relogin stays false for other error codes, for a 2xx answer without tokens
                    // and for I/O failures, whose code is 0.
                    callback.onSessionFailed(relogin, answer.error);
                }
            });
        });
    }

    private Answer send(String method, String path, Object body) {
        HttpURLConnection connection = null;
        try {
            // A malformed serverUrl throws MalformedURLException, which is an IOException, so it
            // also ends as code 0.
            connection = (HttpURLConnection) new URL(new URL(serverUrl), path).openConnection();
            connection.setRequestMethod(method);
            // Both limits are in milliseconds, so a stalled connect or a stalled read each gives
            // up after 15 seconds.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 204 gives 2 and goes on, while 301 gives
            // 3 and returns before any body is read.
            if (code / 100 != 2) {
                return new Answer(code, method + " " + path + " answered " + code);
            }
            AuthResponse response;
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // fromJson yields null for an empty body, which the check below treats as missing
                // tokens.
                response = gson.fromJson(in, AuthResponse.class);
            }
            // An empty or missing token saves nothing, so the tokens stored before stay in place.
            if (response == null || TextUtils.isEmpty(response.getAccessToken()) || TextUtils.isEmpty(response.getRefreshToken())) {
                return new Answer(code, method + " " + path + " answered no tokens");
            }
            tokens.saveTokens(response.getAccessToken(), response.getRefreshToken());
            return new Answer(code, null);
        } catch (IOException | JsonParseException e) {
            return new Answer(0, method + " " + path + " failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** An HTTP status (0 when none came) and, on failure, what went wrong. */
    private static final class Answer {
        final int code;
        final String error;

        Answer(int code, String error) {
            this.code = code;
            this.error = error;
        }
    }
}
