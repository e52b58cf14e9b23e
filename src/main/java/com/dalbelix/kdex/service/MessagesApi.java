package com.dalbelix.kdex.service;

import client.Call;

import http.FieldMap;
import http.FormUrlEncoded;
import http.Header;
import http.POST;
import http.Path;

import java.util.Map;

import net.ResponseBody;

/**
 * Posts the map as form fields to Accounts/{ACCOUNT_SID}/Messages. The caller supplies the
 * complete Authorization header value.
 */
interface MessagesApi {
    @FormUrlEncoded
    @POST("Accounts/{ACCOUNT_SID}/Messages")
    Call<ResponseBody> sendMessage(@Path("ACCOUNT_SID") String accountSID,
                              @Header("Authorization") String authorization,
                              @FieldMap Map<String, String> map);
}
