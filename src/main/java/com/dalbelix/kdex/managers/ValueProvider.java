/*
 * Wraps one value fixed at construction; get always returns that same value, including null.
 */
package com.dalbelix.kdex.managers;

/** Stands in for the missing ValueProvider: supplies a fixed value. */
public final class ValueProvider<T> {
    private final T value;

    public ValueProvider(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
