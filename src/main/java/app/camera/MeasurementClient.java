package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the outcome of an SDK thing call, as AuthCallback delivers it: a SuccessResult holding
 * the answer's body, or the failed response, or the failure.
 */
public interface MeasurementClient extends Function1<Object, Unit> {
}
