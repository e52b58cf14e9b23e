package app.net;

import retrofit.M_2;

/**
 * This static field is shared across the process and starts null; nothing here assigns it.
 */
public abstract class ServiceHolder {
    public static M_2 retrofit;
}
