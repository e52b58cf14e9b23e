package retrofit;

/** Stands in for R8's name of retrofit's Call: a Call whose x() is enqueue(). */
public interface d_2<T> extends Call<T> {
    void x(Callback<T> callback);
}
