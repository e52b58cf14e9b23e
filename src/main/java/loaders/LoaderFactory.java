/*
 * The factory argument lets a loader obtain its delegates, such as a Uri loader.
 */
package loaders;

/** Builds a loader, taking any loaders it delegates to from factory (as Glide's ModelLoaderFactory). */
public interface LoaderFactory {
    Loader createLoader(MultiLoaderFactory factory);
}
