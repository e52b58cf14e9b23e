package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** A collector suspended until the flow has a value for it. */
public interface ResumeHandle extends Continuation<Unit> {
}
