/*
 * Lets a caller get an object to observe without knowing its concrete type.
 */
package com.dalbelix.kdex.managers;

/** Stands in for the missing LiveDataSource: something that exposes a LiveData to observe. */
public interface LiveDataSource {
    Object getLiveData();
}
