/*
 * Joins ValueWaiter, Selectable and Resumable into one type, adding no members.
 */
package app.sync2;

public interface SelectInstance extends ValueWaiter, Selectable, Resumable {
}
