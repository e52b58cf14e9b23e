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
 * 127.0.0.1: GET serves files from a folder (or what a test PUT to the path); POST /v4/auth/anonymousRegistration registers an
 * anonymous user and PUT /v4/auth/refresh renews a refresh token it issued (401 otherwise).
 * Users and tokens are held in memory.
 */
public final class LocalServer {
    private static final Pattern REFRESH_TOKEN = Pattern.compile("\"refreshToken\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final Path files;
    /** Refresh token to the user it was issued to. */
    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Answers for GET paths (without the leading slash) that stand before the folder's files: a test
     *  PUTs a file's new content to its path and DELETEs it to fall back to the folder's copy. */
    public final Map<String, byte[]> served = new ConcurrentHashMap<>();

    public LocalServer(int port, Path files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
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
        } else if (method.equals("PUT")) {
            served.put(path.substring(1), body.getBytes(StandardCharsets.UTF_8));
            answer(exchange, 200, "{}");
        } else if (method.equals("DELETE")) {
            served.remove(path.substring(1));
            answer(exchange, 200, "{}");
        } else if (method.equals("GET") && served.containsKey(path.substring(1))) {
            answer(exchange, 200, served.get(path.substring(1)));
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
