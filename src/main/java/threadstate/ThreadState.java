/*
 * Holds one StringBuilder whose contents persist between uses until a caller clears it.
 */
package threadstate;

/**
 * Scratch state of one thread, kept in a ThreadLocal: a reusable text buffer so that the thread's
 * formatting needs no new allocation each time.
 */
public final class ThreadState {
    public final StringBuilder buffer = new StringBuilder();
}
