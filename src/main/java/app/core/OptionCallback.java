/*
 * A callback for walking a config's options one at a time.
 */
package app.core;

import app.tasks.Option;

/** Visits the options of a config (as CameraX's Config.OptionMatcher); false stops the visit. */
public interface OptionCallback {
    boolean onOptionMatched(Option option);
}
