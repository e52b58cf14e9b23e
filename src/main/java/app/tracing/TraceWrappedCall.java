/*
 * Given a DependencyKey, returns the built instance as a plain Object.
 */
package app.tracing;

import app.core.DependencyKey;

/** Builds a component's instance from what the container holds. */
public interface TraceWrappedCall {
    Object resolveDependency(DependencyKey key);
}
