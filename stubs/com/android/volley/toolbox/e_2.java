package com.android.volley.toolbox;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Stands in for R8's name of HurlStack's UrlConnectionInputStream: the body of a connection (its
 * error stream when the request failed) that disconnects the connection when closed.
 */
public class e_2 extends FilterInputStream {
    private final HttpURLConnection connection;

    public e_2(HttpURLConnection connection) {
        super(body(connection));
        this.connection = connection;
    }

    private static InputStream body(HttpURLConnection connection) {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            return connection.getErrorStream();
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        connection.disconnect();
    }
}
