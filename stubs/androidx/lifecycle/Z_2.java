package androidx.lifecycle;

/** Stands in for R8's name of ViewModelProvider.Factory, over X_2 view models. */
public interface Z_2 {
    <T extends X_2> T create(Class<T> modelClass);
}
