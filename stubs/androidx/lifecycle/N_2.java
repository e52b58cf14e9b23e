package androidx.lifecycle;

/**
 * Stands in for R8's name of SavedStateHandle's SavingStateLiveData: a live value under a key of
 * a saved-state handle (m) that writes each new value back into the handle.
 */
public class N_2<T> extends D_2<T> {
    public O_2 m;
    public final String key;

    public N_2(O_2 handle, String key) {
        this.m = handle;
        this.key = key;
    }

    public N_2(O_2 handle, String key, T value) {
        super(value);
        this.m = handle;
        this.key = key;
    }

    @Override
    public void setValue(T value) {
        if (m != null) {
            m.a.put(key, value);
        }
        super.setValue(value);
    }
}
