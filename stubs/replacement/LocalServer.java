package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's servers (the settings file server and the SDK's auth API) on
 * 127.0.0.1: GET serves files from a folder; POST /v4/auth/anonymousRegistration registers an
 * anonymous user and PUT /v4/auth/refresh renews a refresh token it issued (401 otherwise).
 * Users and tokens are held in memory.
 */
public final class LocalServer {
    private static final Pattern REFRESH_TOKEN = Pattern.compile("\"refreshToken\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final Path files;
    /** Refresh token to the user it was issued to. */
    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    public LocalServer(int port, Path files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/2010-04-01/", this::handleSms);
    }

    public LocalServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (method.equals("POST") && path.equals("/v4/auth/anonymousRegistration")) {
            answer(exchange, 200, tokensFor(UUID.randomUUID().toString()));
        } else if (method.equals("PUT") && path.equals("/v4/auth/refresh")) {
            Matcher m = REFRESH_TOKEN.matcher(body);
            String user = m.find() ? refreshTokens.remove(m.group(1)) : null;
            if (user == null) {
                answer(exchange, 401, "{\"error\":\"unknown refresh token\"}");
            } else {
                answer(exchange, 200, tokensFor(user));
            }
        } else if (method.equals("GET")) {
            Path file = files.resolve(path.substring(1)).normalize();
            if (file.startsWith(files) && Files.isRegularFile(file)) {
                answer(exchange, 200, Files.readAllBytes(file));
            } else {
                answer(exchange, 404, "{\"error\":\"not found\"}");
            }
        } else {
            answer(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    /** One text message taken by the SMS REST API: the account, the Authorization header and the form fields. */
    public static final class Sms {
        public final String account;
        public final String authorization;
        public final Map<String, String> fields;

        Sms(String account, String authorization, Map<String, String> fields) {
            this.account = account;
            this.authorization = authorization;
            this.fields = fields;
        }
    }

    /** The text messages taken, in order. */
    public final java.util.List<Sms> sms = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static final Pattern SMS_PATH = Pattern.compile("/2010-04-01/Accounts/([^/]+)/Messages(\\.json)?");

    /**
     * The SMS REST API: POST /2010-04-01/Accounts/{sid}/Messages with Basic authorization and the
     * form fields From, To and Body keeps the message and answers 201 with its id; without
     * authorization 401.
     */
    private void handleSms(HttpExchange exchange) throws IOException {
        Matcher m = SMS_PATH.matcher(exchange.getRequestURI().getPath());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (!exchange.getRequestMethod().equals("POST") || !m.matches()) {
            answer(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            answer(exchange, 401, "{\"message\":\"Authenticate\"}");
            return;
        }
        Map<String, String> fields = new java.util.LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        sms.add(new Sms(m.group(1), authorization, fields));
        answer(exchange, 201, "{\"sid\":\"SM" + UUID.randomUUID().toString().replace("-", "") + "\",\"status\":\"queued\"}");
    }

    /** A new token pair for the user; the refresh token is remembered for PUT /v4/auth/refresh. */
    private String tokensFor(String user) {
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, user);
        return "{\"accessToken\":\"" + UUID.randomUUID() + "\",\"refreshToken\":\"" + refresh + "\"}";
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        answer(exchange, code, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
