package app.net;

import W7.O_2;

import java.util.Map;

import retrofit.d_2;

import w8.f_2;
import w8.u_2;

/**
 * Each call requests the "endpoint" path and passes its parameters as a map.
 */
public interface EndpointApi {
    @f_2("endpoint")
    d_2<O_2> fetchEndpoint(@u_2 Map<String, String> params);
}
