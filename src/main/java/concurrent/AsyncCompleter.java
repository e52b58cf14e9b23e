package concurrent;

/** Starts an operation that completes the given handle later (as CallbackToFutureAdapter.Resolver). */
public interface AsyncCompleter {
    /** Returns a tag for the operation, or null to keep the default. */
    Object attach(CompleterHandle completer) throws Exception;
}
