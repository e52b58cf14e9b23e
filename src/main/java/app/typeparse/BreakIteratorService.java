/*
 * Declares a final subclass of ServiceRegistry that adds no members of its own.
 */
package app.typeparse;

import app.icu.ServiceRegistry;

public final class BreakIteratorService extends ServiceRegistry {
}
