package androidx.lifecycle;

/**
 * Stands in for R8's name of androidx.lifecycle.MutableLiveData: j() sets the value, k() posts
 * it from any thread, d() reads it.
 */
public class D_2<T> extends A_2<T> {
    public D_2() {
    }

    public D_2(T value) {
        super(value);
    }

    public void j(T value) {
        setValue(value);
    }

    public void k(T value) {
        postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
