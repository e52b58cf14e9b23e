/*
 * Reads a whole HTTP response body into memory. The constructor marks the component initialized at
 * once, so it needs no separate start step.
 */
package app.nativelib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import app.components.Component;

/** Fetches measurement configs over HTTP off the worker (TaskRunner kind 5); results are handled on the worker. */
public final class NetworkClient extends Component {
    public NetworkClient(MeasurementRuntime host) {
        super(host);
        initialized = true;
    }

    /** The whole body of the connection's response. */
    public static byte[] readBody(HttpURLConnection connection) throws IOException {
        // try-with-resources closes the stream even when a read throws, and the IOException still
        // reaches the caller.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at the end of the stream. Each pass copies only the bytes just read,
            // not the whole 1024-byte buffer.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
