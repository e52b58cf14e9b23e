package di;

/**
 * One of AppComponent's public provider fields: get() asks the component for the bound object.
 * It answers to each provider type the app's classes cast these fields to.
 */
public final class BindingProvider<T> implements javax.inject.Provider<T>, InstanceProvider<T>, r7.a_2,
        inject.InstanceProvider, inject.ComponentProvider, inject.LazyProvider, inject.Provider,
        providers.InstanceProvider {
    private final javax.inject.Provider<T> binding;

    public BindingProvider(javax.inject.Provider<T> binding) {
        this.binding = binding;
    }

    @Override
    public T get() {
        return binding.get();
    }
}
