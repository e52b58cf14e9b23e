package io.realm.exceptions;

/** Stand-in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException: a second object with the same primary key. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
