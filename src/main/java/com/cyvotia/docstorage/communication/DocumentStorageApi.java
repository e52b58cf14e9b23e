package com.cyvotia.docstorage.communication;

import retrofit.Call;

import http.Body;
import http.GET;
import http.POST;
import http.Query;

import models.Document;
import models.DocumentKeys;

/**
 * Document storage endpoints; save, fetch and list all sit under /v4/storage.
 */
interface DocumentStorageApi {
    @POST("/v4/storage")
    Call<Document> save(@Body Document document);

    @GET("/v4/storage")
    Call<Document> fetch(@Query("keys") DocumentKeys keys);

    @GET("/v4/storage/list")
    Call<Object> listKeys();
}
