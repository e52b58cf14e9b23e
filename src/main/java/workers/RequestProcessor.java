/*
 * One call hands over the whole ordered list, and the element types are left untyped.
 */
package workers;

import java.util.List;

/** Issues the capture requests of a still capture, in order (as ImageCaptureRequestProcessor). */
public interface RequestProcessor {
    void submit(List<Object> requests);
}
