/*
 * Empty options holder whose no-argument constructor does nothing.
 */
package app.load;

/** The options a resource is transcoded with (as Glide's load Options); none are set here. */
public final class Options {
    public Options() {}
}
