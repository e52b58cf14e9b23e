package app.flow;

/** A collector's slot in a shared flow, waiting for the next value (see WaiterOps). */
public abstract class Waiter {
}
