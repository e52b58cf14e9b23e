package callbacks;

/** Told how a pending operation ended: with its result or with a failure. */
public interface ResultCallback {
    void onResult(Object result);

    void onFailure(Throwable t);
}
