/*
 * A one-method lookup that a component uses to get its dependencies by class.
 */
package app.core;

/** The container a component is built from: hands out an instance of a requested type. */
public interface DependencyKey {
    Object get(Class<?> type);
}
