package app.common;

/** Argument and state checks. */
public final class Checks {
    private Checks() {}

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static void checkState(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }
}
