package inject;

/**
 * Hands out one kind of object, made or kept by the app's component (di.AppComponent).
 */
public interface InstanceProvider {
    Object get();
}
