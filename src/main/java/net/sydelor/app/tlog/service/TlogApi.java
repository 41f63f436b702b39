/*
 * Declares the T-Log HTTP endpoints for Retrofit. Each method takes its full address through @Url,
 * so TLogService supplies the paths instead of the annotations. GETs return a Tlog or a list and
 * take query parameters from RequestParams as a map. POSTs expect no response body, and the save
 * sends an image part plus a tlog part.
 */
package net.sydelor.app.tlog.service;

import java.util.List;

import net.sydelor.app.common.network.RequestParams;
import net.sydelor.app.tlog.domain.Tlog;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

interface TlogApi {

    @GET
    Call<Tlog> retrieveInitTlog(@Url String url, @QueryMap RequestParams params);

    @Multipart
    @Headers("Extended-Timeout: 4")
    @POST
    Call<Void> saveTlog(
            @Url String url,
            @Part MultipartBody.Part imageFile,
            @Part("tlog") RequestBody tlogBody);

    @GET
    Call<Tlog> retrieveTlogByFormId(@Url String url);

    @GET
    Call<List<Tlog>> retrieveUnreadTlogList(@Url String url, @QueryMap RequestParams params);

    @POST
    Call<Void> markTlogAsRead(@Url String url);
}
