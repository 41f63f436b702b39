/*
 * Retrofit interface for the ISP program and ISP data endpoints. Every method takes a full URL
 * through @Url, so callers resolve addresses themselves, and each returns a Call that must be
 * enqueued or executed to send anything. Where a RequestParams map is given, its entries are sent
 * as query parameters.
 */
package net.sydelor.app.ispdata.service;

import java.util.List;

import net.sydelor.app.common.network.RequestParams;
import net.sydelor.app.ispdata.domain.IspData;
import net.sydelor.app.ispdata.domain.IspProgram;
import net.sydelor.app.ispdata.domain.IspProgramAcknowledge;
import net.sydelor.app.ispdata.domain.IspProgramDetails;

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

/**
 * contains interface methods for API call of ISP Data and ISP Program
 *
 */
interface IspDataApi {

    @GET
    Call<List<IspProgram>> retrieveIspProgramList(@Url String url, @QueryMap RequestParams params);

    @GET
    Call<IspProgram> retrieveIspProgram(@Url String url);

    @GET
    Call<IspProgramDetails> retrieveIspProgramDetails(@Url String url);

    @GET
    Call<List<IspData>> retrieveIspDataList(@Url String url);

    /**
     * Sends an Extended-Timeout header of 4, as saveIspData does; the other calls send no such
     * header.
     */
    @GET
    @Headers("Extended-Timeout: 4")
    Call<IspData> retrieveIspData(@Url String url);

    @GET
    Call<IspData> retrieveNewInitializedIspData(@Url String url, @QueryMap RequestParams params);

    /**
     * Multipart POST with three parts: the JSON record named "ispData", plus image and signature
     * parts that carry their own names. Retrofit leaves out a null part, so either file may be
     * absent.
     */
    @Headers("Extended-Timeout: 4")
    @Multipart
    @POST
    Call<Void> saveIspData(@Url String url, @Part("ispData") RequestBody ispData,
                        @Part MultipartBody.Part imageData,
                        @Part MultipartBody.Part signatureData);

    /**
     * Deletion is a POST with query parameters, not an HTTP DELETE.
     */
    @POST
    Call<Void> deleteIspData(@Url String url, @QueryMap RequestParams params);

    /**
     * POST with no body; only the URL identifies the program.
     */
    @POST
    Call<Void> acknowledgeIspProgram(@Url String url);

    @GET
    Call<IspProgramAcknowledge> retrieveIspProgramAcknowledgementData(@Url String url);
}
