/*
 * Instances come from builderFor followed by TraceCallBuilder.build. The dependency set is a
 * read-only view over the builder's set rather than a copy, so the holder cannot change it, but
 * later additions made through that builder still show through.
 */
package components;

import java.util.Collections;
import java.util.Set;

import app.tracing.TraceWrappedCall;

/** A component the container can build: the type it provides, what it needs, its scope and the factory ({@link #wrapped}) that builds it. */
public final class TraceCallHolder {
    public final Class<?> type;
    public final Set<Dependency> dependencies;
    public final int scope;
    public final TraceWrappedCall wrapped;

    TraceCallHolder(Class<?> type, Set<Dependency> dependencies, int scope, TraceWrappedCall wrapped) {
        this.type = type;
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.scope = scope;
        this.wrapped = wrapped;
    }

    public static TraceCallBuilder builderFor(Class<?> type) {
        return new TraceCallBuilder(type);
    }
}
