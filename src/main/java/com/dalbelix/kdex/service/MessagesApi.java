/*
 * Retrofit interface that builds one form-encoded POST to Accounts/{ACCOUNT_SID}/Messages, filling
 * the path from accountSID, sending the given Authorization header and encoding each map entry as
 * a form field.
 */
package com.dalbelix.kdex.service;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.Map;

import okhttp3.ResponseBody;

interface MessagesApi {
    @FormUrlEncoded
    @POST("Accounts/{ACCOUNT_SID}/Messages")
    Call<ResponseBody> sendMessage(@Path("ACCOUNT_SID") String accountSID,
                              @Header("Authorization") String authorization,
                              @FieldMap Map<String, String> map);
}
