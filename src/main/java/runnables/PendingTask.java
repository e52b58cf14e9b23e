/*
 * Runnable that stores a kind code, a target and an optional argument. On run it casts them
 * according to the kind and performs one of two deferred actions. The two constructors decide
 * which fields are set. Kinds other than 0 and 3 are accepted at construction but fail when run.
 */
package runnables;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cameracore.CaptureSessionConfig;
import cameracore.SessionErrorListener;

/**
 * A posted call, run later on the poster's thread. Kind 0 tells a session config's error
 * listener that the config failed; kind 3 shows the soft keyboard for a view that has focus.
 */
public final class PendingTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public PendingTask(SessionErrorListener listener, CaptureSessionConfig sessionConfig) {
        this.kind = 0;
        this.target = listener;
        this.argument = sessionConfig;
    }

    /**
     * argument stays null, so this constructor suits only kinds that need no argument, such as 3.
     */
    public PendingTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((SessionErrorListener) target).onError((CaptureSessionConfig) argument);
                break;
            // The target must be a View, and the View's own context supplies the input method
            // service.
            case 3: {
                View view = (View) target;
                InputMethodManager manager =
                        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // If there is no manager, the keyboard request is skipped instead of failing.
                if (manager != null) {
                    manager.showSoftInput(view, 0);
                }
                break;
            }
            default:
                // Reached for any kind other than 0 or 3, for example a task built with kind 1.
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
