/*
 * Keeps a Retrofit instance in a public static, mutable field shared by all callers.
 */
package app.net;

import retrofit2.Retrofit;

public abstract class ServiceHolder {
    public static Retrofit retrofit;
}
