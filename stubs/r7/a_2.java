package r7;

/**
 * Stands in for R8's name of javax.inject.Provider (a Dagger binding's provider): get() returns
 * the bound object.
 */
public interface a_2<T> extends javax.inject.Provider<T> {
}
