/*
 * Step contract: it may throw, and returns the next pending result.
 */
package app.futures;

import pending.PendingResult;

/** Turns a value into a pending result of the next step (as Guava's AsyncFunction). */
public interface AsyncFunction {
    PendingResult apply(Object input) throws Exception;
}
