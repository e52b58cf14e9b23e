/*
 * addDependency refuses a dependency on the builder's own type and collects the rest in a set, so
 * repeats are dropped. build checks that factory was set, then hands the set, scope and factory to
 * a new TraceCallHolder. scope stays 0 when never set.
 */
package components;

import java.util.HashSet;
import java.util.Set;

import app.tracing.TraceWrappedCall;

/** Builds a {@link TraceCallHolder}; the factory must be set. */
public final class TraceCallBuilder {
    private final Class<?> type;
    private final Set<Dependency> dependencies = new HashSet<>();
    public int scope;
    public TraceWrappedCall factory;

    TraceCallBuilder(Class<?> type) {
        this.type = type;
    }

    public TraceCallBuilder addDependency(Dependency dependency) {
        if (dependency.type == type) throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        dependencies.add(dependency);
        return this;
    }

    public TraceCallHolder build() {
        if (factory == null) throw new IllegalStateException("Missing required property: factory.");
        return new TraceCallHolder(type, dependencies, scope, factory);
    }
}
