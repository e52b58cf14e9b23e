/*
 * Retrofit service with one GET call to the relative path endpoint. It sends each map entry as a
 * query parameter and returns the raw response body.
 */
package app.net;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface EndpointApi {
    @GET("endpoint")
    Call<ResponseBody> fetchEndpoint(@QueryMap Map<String, String> params);
}
