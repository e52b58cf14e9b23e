/*
 * One unit of database work: it is handed the open database and returns whatever it computes.
 */
package app.callback2;

/** Work done on the event store's open database (an SQLiteDatabase); returns its result. */
public interface EventBatcher {
    Object applyToDatabase(Object db);
}
