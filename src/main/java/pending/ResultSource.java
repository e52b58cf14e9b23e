/*
 * One-method interface through which a producer completes a pending result.
 */
package pending;

/** The producer side of a pending result: it is completed once with a value. */
public interface ResultSource {
    void setResult(Object value);
}
