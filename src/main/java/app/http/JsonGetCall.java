/*
 * Blocking GET that reads the whole answer as UTF-8 and parses it into a JSON object wrapped in
 * EventEntry; every failure, network or content, reaches the caller as IOException.
 */
package app.http;

import app.data.EventEntry;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * GET of a URL whose answer is a JSON object.
 */
public final class JsonGetCall implements ApiCall<EventEntry> {
    public final String url;

    public JsonGetCall(String url) {
        this.url = url;
    }

    @Override
    public EventEntry execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Fifteen seconds each for connecting and for every read, so a stalled server ends in an
        // IOException instead of blocking forever.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // Any 2xx passes: 204 gives 2, while 301 gives 3 and 404 gives 4, and both throw.
            if (code / 100 != 2) {
                throw new IOException("GET " + url + " answered " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new EventEntry(JsonParser.parseString(out.toString(StandardCharsets.UTF_8.name())).getAsJsonObject());
            } catch (JsonParseException | IllegalStateException e) {
                throw new IOException("GET " + url + " gave no JSON object", e);
            }
        } finally {
            connection.disconnect();
        }
    }
}
