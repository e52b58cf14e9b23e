package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's servers (the settings file server and the SDK's auth API) on
 * 127.0.0.1: GET serves files from a folder (or what a test PUT to the path); POST
 * /v4/auth/anonymousRegistration registers an anonymous user and PUT /v4/auth/refresh renews a
 * refresh token it issued (401 otherwise); the rest of the SDK's REST API is answered by sdk.
 * Users and tokens are held in memory.
 */
public final class LocalServer {
    private static final Pattern REFRESH_TOKEN = Pattern.compile("\"refreshToken\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final Path files;
    /** Refresh token to the user it was issued to. */
    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Access token to the user it was issued to (the SDK's signed requests). */
    public final Map<String, String> accessTokens = new ConcurrentHashMap<>();

    /** The SDK's REST API beyond anonymous sessions (see Sdk). */
    public final Sdk sdk = new Sdk();

    /** Answers for GET paths (without the leading slash) that stand before the folder's files: a test
     *  PUTs a file's new content to its path and DELETEs it to fall back to the folder's copy. */
    public final Map<String, byte[]> served = new ConcurrentHashMap<>();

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
        if (sdk.handle(exchange, method, path, body)) {
            return;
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
        // Only POST is answered here; the real SMS API also answers GET on this path with a list
        // of the account's messages.
        if (!exchange.getRequestMethod().equals("POST") || !m.matches()) {
            answer(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // Any Basic credentials pass here, whatever they hold; the real API checks them against
        // the account, answers 401 for wrong ones, and puts an error code and status beside the
        // message in its 401 body.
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
        // Every form is kept as sent, even an empty one; the real API answers 400 when the
        // recipient, the sender or the message content is missing.
        sms.add(new Sms(m.group(1), authorization, fields));
        // The real API's 201 answer also repeats the message's fields, such as the recipient, the
        // sender, the body and the account, where this one gives only the sid and the status.
        answer(exchange, 201, "{\"sid\":\"SM" + UUID.randomUUID().toString().replace("-", "") + "\",\"status\":\"queued\"}");
    }

    /** A new token pair for the user; the refresh token is remembered for PUT /v4/auth/refresh. */
    private String tokensFor(String user) {
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, user);
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        return "{\"accessToken\":\"" + access + "\",\"refreshToken\":\"" + refresh + "\"}";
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

    /**
     * The SDK's REST API (accounts, things, documents, system, in-app messages), with its state in
     * memory. Signed requests ("Authorization: Bearer" and an access token this server issued) act
     * for that token's user; unsigned ones get 401, except the system calls, the password policy
     * and a password reset, which anyone may make. The in-app configuration and messages come
     * from inapp/config.json and inapp/messages.json of the served folder (or what a test PUT
     * there), the system config and password policy from system/config.json, the minimum app
     * versions from system/app_versions.json; a message marked displayed is not handed to its user
     * again.
     */
    public final class Sdk {
        private final Gson gson = new Gson();
        /** E-mail to [user id, password] of the registered users. */
        public final Map<String, String[]> accounts = new ConcurrentHashMap<>();
        /** User id to that user's things (physical id to the thing as JSON). */
        public final Map<String, Map<String, JsonObject>> things = new ConcurrentHashMap<>();
        /** User id to that user's documents (key to value). */
        public final Map<String, Map<String, JsonElement>> documents = new ConcurrentHashMap<>();
        /** User id to the ids of the in-app messages marked displayed for that user. */
        public final Map<String, Set<String>> displayed = new ConcurrentHashMap<>();
        /** User id to what me adds for that user: {"userDetails": {...}, "accountStatus": {...}}. */
        public final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
        /** E-mail to the last mail sent to it (a password reset's new password). */
        public final Map<String, String> mailed = new ConcurrentHashMap<>();

        boolean handle(HttpExchange exchange, String method, String path, String body) throws IOException {
            String call = method + " " + path;
            if (call.equals("POST /v4/auth/register")) {
                JsonObject details = details(body);
                String email = string(details, "email");
                String password = string(details, "password");
                if (email == null || password == null) {
                    error(exchange, 400, "common.missingFields", "email and password are required");
                } else if (accounts.putIfAbsent(email, new String[] {UUID.randomUUID().toString(), password}) != null) {
                    error(exchange, 400, "auth.userAlreadyExists", "a user with this e-mail exists");
                } else {
                    answer(exchange, 200, tokensFor(accounts.get(email)[0]));
                }
            } else if (call.equals("POST /v4/auth/login")) {
                JsonObject details = details(body);
                String[] account = accounts.get(String.valueOf(string(details, "email")));
                if (account == null || !account[1].equals(string(details, "password"))) {
                    error(exchange, 401, "auth.invalidCredentials", "wrong e-mail or password");
                } else {
                    answer(exchange, 200, tokensFor(account[0]));
                }
            } else if (call.equals("POST /v4/auth/logout")) {
                refreshTokens.remove(String.valueOf(string(gson.fromJson(body, JsonObject.class), "refreshToken")));
                answer(exchange, 200, new byte[0]);
            } else if (call.equals("GET /v4/auth/passwordPolicy")) {
                answer(exchange, 200, gson.fromJson(new String(data("system/config.json"), StandardCharsets.UTF_8), JsonObject.class)
                        .get("passwordPolicyConfig").toString());
            } else if (call.equals("POST /v4/auth/requestResetPassword")) {
                // The account gets a new password, mailed to its e-mail.
                String email = string(gson.fromJson(body, JsonObject.class), "userEmail");
                if (email == null || !accounts.containsKey(email)) {
                    error(exchange, 400, "auth.invalidParameters", "no account with this e-mail");
                } else {
                    accounts.get(email)[1] = UUID.randomUUID().toString().substring(0, 12);
                    mailed.put(email, accounts.get(email)[1]);
                    answer(exchange, 200, new byte[0]);
                }
            } else if (call.equals("GET /v4/system/config")) {
                answer(exchange, 200, data("system/config.json"));
            } else if (call.equals("GET /v4/system/appVersionStatus")) {
                versionStatus(exchange, exchange.getRequestURI().getQuery());
            } else if (path.startsWith("/v4/things") || path.startsWith("/v4/storage")
                    || path.startsWith("/v4/inapp") || path.startsWith("/v4/users")
                    || path.startsWith("/v4/auth/") && !path.matches("/v4/auth/(anonymousRegistration|refresh)")) {
                String user = user(exchange);
                if (user == null) {
                    error(exchange, 401, "auth.unauthorized", "no valid access token");
                } else {
                    signed(exchange, method, path, body, user);
                }
            } else {
                return false;
            }
            return true;
        }

        /** The calls made for a signed-in (or anonymous) user. */
        private void signed(HttpExchange exchange, String method, String path, String body, String user) throws IOException {
            Map<String, JsonObject> userThings = things.computeIfAbsent(user, u -> new LinkedHashMap<>());
            Map<String, JsonElement> userDocuments = documents.computeIfAbsent(user, u -> new LinkedHashMap<>());
            Set<String> shown = displayed.computeIfAbsent(user, u -> ConcurrentHashMap.newKeySet());
            String query = exchange.getRequestURI().getQuery();
            String call = method + " " + path;
            Matcher displayedCall = Pattern.compile("POST /v4/inapp/messages/([^/]+)/displayed").matcher(call);
            if (call.equals("POST /v4/things/associate")) {
                JsonObject thing = gson.fromJson(body, JsonObject.class);
                String id = string(thing, "physicalId");
                if (id == null) {
                    error(exchange, 400, "common.missingFields", "physicalId is required");
                } else {
                    thing.addProperty("name", string(thing, "model"));
                    userThings.put(id, thing);
                    answer(exchange, 200, thing.toString());
                }
            } else if (call.equals("GET /v4/things")) {
                JsonObject list = new JsonObject();
                list.add("things", gson.toJsonTree(new ArrayList<>(userThings.values())));
                answer(exchange, 200, list.toString());
            } else if (call.equals("GET /v4/things/canAssociate")) {
                // A thing associated with another user can't be associated.
                String id = query == null ? "" : java.net.URLDecoder.decode(query.replaceFirst("^physicalId=", ""), StandardCharsets.UTF_8);
                boolean held = things.entrySet().stream().anyMatch(e -> !e.getKey().equals(user) && e.getValue().containsKey(id));
                answer(exchange, 200, held ? "{\"canAssociate\":false,\"reason\":\"ThingAlreadyAssociated\"}" : "{\"canAssociate\":true}");
            } else if (method.equals("POST") && path.startsWith("/v4/things/dissociate/")) {
                userThings.remove(path.substring("/v4/things/dissociate/".length()));
                answer(exchange, 200, new byte[0]);
            } else if ((method.equals("GET") || method.equals("POST")) && path.startsWith("/v4/things/")) {
                // GET answers the thing; POST (an update) first sets the fields the body gives.
                JsonObject thing = userThings.get(path.substring("/v4/things/".length()));
                if (thing == null) {
                    error(exchange, 404, "util.entityNotFound", "no such thing");
                } else {
                    gson.fromJson(method.equals("POST") ? body : "{}", JsonObject.class).entrySet().forEach(e -> thing.add(e.getKey(), e.getValue()));
                    answer(exchange, 200, thing.toString());
                }
            } else if (call.equals("POST /v4/storage")) {
                JsonObject document = gson.fromJson(body, JsonObject.class);
                userDocuments.put(string(document, "key"), document.get("value"));
                answer(exchange, 200, document.toString());
            } else if (call.equals("GET /v4/storage")) {
                // The first of the asked keys that is stored, as {key, value}.
                String keys = query == null ? "" : query.replaceFirst("^keys=", "");
                JsonObject found = null;
                for (String key : keys.split(",")) {
                    if (found == null && userDocuments.containsKey(key)) {
                        found = new JsonObject();
                        found.addProperty("key", key);
                        found.add("value", userDocuments.get(key));
                    }
                }
                if (found == null) {
                    error(exchange, 404, "util.entityNotFound", "no document with the keys " + keys);
                } else {
                    answer(exchange, 200, found.toString());
                }
            } else if (call.equals("GET /v4/storage/list")) {
                answer(exchange, 200, gson.toJson(new ArrayList<>(userDocuments.keySet())));
            } else if (call.equals("GET /v4/inapp/config/") || call.equals("GET /v4/inapp/config")) {
                answer(exchange, 200, data("inapp/config.json"));
            } else if (call.equals("GET /v4/inapp/messages")) {
                JsonObject all = gson.fromJson(new String(data("inapp/messages.json"), StandardCharsets.UTF_8), JsonObject.class);
                JsonArray waiting = new JsonArray();
                for (JsonElement message : all.getAsJsonArray("messages")) {
                    if (!shown.contains(string(message.getAsJsonObject(), "id"))) {
                        waiting.add(message);
                    }
                }
                all.add("messages", waiting);
                answer(exchange, 200, all.toString());
            } else if (displayedCall.matches()) {
                shown.add(displayedCall.group(1));
                answer(exchange, 200, new byte[0]);
            } else if (call.equals("GET /v4/users/me")) {
                answer(exchange, 200, me(user).toString());
            } else if (call.equals("POST /v4/users/" + user + "/settings")) {
                JsonObject settings = gson.fromJson(body, JsonObject.class);
                settings.entrySet().forEach(e -> profile(user, "userDetails").add(e.getKey(), e.getValue()));
                answer(exchange, 200, me(user).toString());
            } else if (call.equals("PUT /v4/users/me/currentDevice")) {
                profile(user, "currentDevice").add("deviceDetails", gson.fromJson(body, JsonObject.class));
                answer(exchange, 200, new byte[0]);
            } else if (call.equals("DELETE /v4/users/me")) {
                // The user, its sessions and its data go.
                accounts.values().removeIf(account -> account[0].equals(user));
                refreshTokens.values().removeIf(user::equals);
                accessTokens.values().removeIf(user::equals);
                things.remove(user);
                documents.remove(user);
                profiles.remove(user);
                answer(exchange, 200, new byte[0]);
            } else if (path.startsWith("/v4/auth/")) {
                auth(exchange, call, body, user);
            } else {
                error(exchange, 404, "util.entityNotFound", call + " is not served");
            }
        }

        /** The signed account calls under /v4/auth (changeEmail, password, terms of use, consents). */
        private void auth(HttpExchange exchange, String call, String body, String user) throws IOException {
            JsonObject request = gson.fromJson(body, JsonObject.class);
            String email = me(user).getAsJsonObject("userDetails").has("email")
                    ? me(user).getAsJsonObject("userDetails").get("email").getAsString() : null;
            JsonObject status = profile(user, "accountStatus");
            if (call.equals("POST /v4/auth/elevateAnonymous")) {
                JsonObject details = details(body);
                String newEmail = string(details, "email");
                if (email != null || newEmail == null || string(details, "password") == null) {
                    error(exchange, 400, "auth.invalidParameters", "an anonymous user, an e-mail and a password are required");
                } else if (accounts.putIfAbsent(newEmail, new String[] {user, string(details, "password")}) != null) {
                    error(exchange, 400, "auth.userAlreadyExists", "a user with this e-mail exists");
                } else {
                    answer(exchange, 200, tokensFor(user));
                }
            } else if (email == null) {
                error(exchange, 400, "auth.userIsAnonymous", "the user has no e-mail account");
            } else if (call.equals("POST /v4/auth/me/changeEmail")) {
                String newEmail = string(request, "email");
                if (newEmail == null || accounts.containsKey(newEmail)) {
                    error(exchange, 400, "auth.invalidParameters", "a new e-mail no user has is required");
                } else {
                    accounts.put(newEmail, accounts.remove(email));
                    status.addProperty("emailVerificationStatus", "Pending");
                    answer(exchange, 200, "{\"email\":\"" + newEmail + "\",\"emailVerificationStatus\":\"Pending\"}");
                }
            } else if (call.equals("POST /v4/auth/changePassword")) {
                if (!accounts.get(email)[1].equals(string(request, "oldPassword")) || string(request, "password") == null) {
                    error(exchange, 400, "auth.invalidCredentials", "the old password is wrong");
                } else {
                    accounts.get(email)[1] = string(request, "password");
                    answer(exchange, 200, tokensFor(user));
                }
            } else if (call.equals("POST /v4/auth/requestSendVerificationEmail")) {
                status.addProperty("emailVerificationStatus", "Pending");
                mailed.put(email, "verify " + user);
                answer(exchange, 200, "{}");
            } else if (call.equals("POST /v4/auth/approveTermsOfUse")) {
                status.addProperty("termsOfUseApproved", string(request, "termsOfUseVersion") != null);
                answer(exchange, 200, tokensFor(user));
            } else if (call.equals("POST /v4/auth/consent")) {
                status.add("consents", request.get("consents"));
                answer(exchange, 200, tokensFor(user));
            } else if (call.equals("POST /v4/auth/consentRefused")) {
                status.add("consents", new JsonArray());
                answer(exchange, 200, new byte[0]);
            } else {
                error(exchange, 404, "util.entityNotFound", call + " is not served");
            }
        }

        /** The user's details and account status as GET /v4/users/me answers them. */
        private JsonObject me(String user) {
            JsonObject details = profile(user, "userDetails").deepCopy();
            details.addProperty("id", user);
            accounts.forEach((email, account) -> {
                if (account[0].equals(user)) details.addProperty("email", email);
            });
            JsonObject status = profile(user, "accountStatus").deepCopy();
            status.addProperty("credentialsType", details.has("email") ? "Email" : "Anonymous");
            JsonObject me = new JsonObject();
            me.add("userDetails", details);
            me.add("accountStatus", status);
            return me;
        }

        /** One part of the user's profile, made empty when first asked for. */
        private JsonObject profile(String user, String part) {
            JsonObject profile = profiles.computeIfAbsent(user, u -> new JsonObject());
            if (!profile.has(part)) profile.add(part, new JsonObject());
            return profile.getAsJsonObject(part);
        }

        /**
         * "Ok", or "NotSupported" for a version below the minimum that system/app_versions.json
         * names for the OS; 400 for a version that is not dotted numbers.
         */
        private void versionStatus(HttpExchange exchange, String query) throws IOException {
            Map<String, String> asked = new LinkedHashMap<>();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                asked.put(pair.replaceFirst("=.*", ""), java.net.URLDecoder.decode(pair.replaceFirst("^[^=]*=?", ""), StandardCharsets.UTF_8));
            }
            String version = String.valueOf(asked.get("applicationVersion"));
            JsonObject minimums = gson.fromJson(new String(data("system/app_versions.json"), StandardCharsets.UTF_8), JsonObject.class);
            String minimum = string(minimums, String.valueOf(asked.get("osType")));
            if (!version.matches("\\d+(\\.\\d+)*")) {
                error(exchange, 400, "system.appVersionBadFormat", "the version is not dotted numbers");
                return;
            }
            String[] have = version.split("\\."), need = minimum == null ? new String[0] : minimum.split("\\.");
            int order = 0;
            for (int i = 0; order == 0 && i < Math.max(have.length, need.length); i++) {
                order = Integer.compare(i < have.length ? Integer.parseInt(have[i]) : 0, i < need.length ? Integer.parseInt(need[i]) : 0);
            }
            answer(exchange, 200, "{\"versionStatus\":\"" + (order < 0 ? "NotSupported" : "Ok") + "\"}");
        }

        /** A file of the served folder, or what a test PUT to its path. */
        private byte[] data(String path) throws IOException {
            return served.containsKey(path) ? served.get(path) : Files.readAllBytes(files.resolve(path));
        }

        /** The user of the request's access token, or null. */
        private String user(HttpExchange exchange) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !authorization.startsWith("Bearer ")) {
                return null;
            }
            return accessTokens.get(authorization.substring("Bearer ".length()));
        }

        private JsonObject details(String body) {
            JsonObject request = gson.fromJson(body, JsonObject.class);
            JsonElement details = request == null ? null : request.get("authenticationDetails");
            return details != null && details.isJsonObject() ? details.getAsJsonObject() : new JsonObject();
        }

        private String string(JsonObject object, String name) {
            JsonElement value = object == null ? null : object.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        private void error(HttpExchange exchange, int code, String errorCode, String message) throws IOException {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", errorCode);
            error.addProperty("message", message);
            answer(exchange, code, error.toString());
        }
    }
}
