/*
 * Returns the Loader registered for a given pair of model class and data class.
 */
package loaders;

/** Gives the loader registered for a model class and the data class it yields (as Glide's MultiModelLoaderFactory). */
public interface MultiLoaderFactory {
    Loader build(Class<?> modelClass, Class<?> dataClass);
}
