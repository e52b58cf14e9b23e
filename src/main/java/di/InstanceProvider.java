package di;

/**
 * Hands out one kind of object, made or kept by the app's component (AppComponent).
 */
public interface InstanceProvider<T> {
    T get();
}
