/*
 * Pairs an object with its MIME type, both fixed at construction, ready to be passed to an
 * ObjectWriter's write.
 */
package streams;

/** Something to be written to a stream, with its MIME type. */
public final class StreamPayload {
    public final Object object;
    public final String objectMimeType;

    public StreamPayload(Object object, String objectMimeType) {
        this.object = object;
        this.objectMimeType = objectMimeType;
    }
}
