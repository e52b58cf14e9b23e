/*
 * Retrofit mapping of the document storage endpoints. The interface is package-private, so other
 * code reaches it only through DocumentStorageClient.api.
 */
package com.cyvotia.docstorage.communication;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import models.Document;
import models.DocumentKeys;

interface DocumentStorageApi {
    @POST("/v4/storage")
    Call<Document> save(@Body Document document);

    /**
     * The keys query value comes from Retrofit converting DocumentKeys to a string.
     */
    @GET("/v4/storage")
    Call<Document> fetch(@Query("keys") DocumentKeys keys);

    @GET("/v4/storage/list")
    Call<Object> listKeys();
}
