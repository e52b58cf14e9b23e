/*
 * Implementations serialise object into out and report stream errors as IOException.
 */
package streams;

import java.io.IOException;
import java.io.OutputStream;

/** Writes an object in the given MIME type to a stream (as ContentProvider.PipeDataWriter). */
public interface ObjectWriter {
    void write(Object object, String mimeType, OutputStream out) throws IOException;
}
