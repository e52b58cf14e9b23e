/*
 * Exposes a selectable source of data, and runs a two-argument block with a continuation,
 * returning its result as an Object.
 */
package app.state;

import app.sync2.Selectable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataSource {

    Selectable getData();

    Object runInScope(Function2 function2, Continuation continuation);
}
