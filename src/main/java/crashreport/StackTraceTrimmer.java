/*
 * A single-method interface, so a lambda can supply the trimming.
 */
package crashreport;

/** Shortens a crash's stack trace before it is reported; may return the input array itself. */
public interface StackTraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] frames);
}
