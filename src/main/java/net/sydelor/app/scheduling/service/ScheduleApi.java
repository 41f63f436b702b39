/*
 * Declares the Retrofit endpoints used by the scheduling service: check-in and check-out, task
 * lists, agenda, and lookups for clients, programs and services. It also covers signature and
 * voice uploads, comments, and fetching slots, ISP data and the user's schedule configuration.
 * Each method takes its address through @Url, so the caller builds the path. Most endpoints,
 * including the POSTs, send their parameters as a query map. saveTasks is the exception and sends
 * them as the request body. The interface is package-private, so only this package can obtain an
 * implementation.
 */
package net.sydelor.app.scheduling.service;

import java.util.List;

import net.sydelor.app.common.domain.Client;
import net.sydelor.app.common.domain.Program;
import net.sydelor.app.common.network.RequestParams;
import net.sydelor.app.ispdata.domain.IspData;
import net.sydelor.app.scheduling.domain.IndividualService;
import net.sydelor.app.scheduling.domain.ScheduleConfig;
import net.sydelor.app.scheduling.domain.ScheduleTask;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.scheduling.domain.StaffService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

interface ScheduleApi {

    @POST
    Call<Slot> checkin(@Url String suffix, @QueryMap RequestParams params);

    @POST
    Call<Slot> checkout(@Url String suffix, @QueryMap RequestParams params);

    @GET
    Call<List<ScheduleTask>> retrieveAllowedTasks(@Url String suffix, @QueryMap RequestParams params);

    @GET
    Call<List<ScheduleTask>> retrievePerformedTasks(@Url String suffix, @QueryMap RequestParams params);

    @GET
    Call<List<Slot>> retrieveAgendaList(@Url String suffix, @QueryMap RequestParams params);

    @GET
    Call<List<Client>> retrieveScheduleIndividuals(@Url String suffix, @QueryMap RequestParams params);

    @GET
    Call<List<Program>> retrieveSchedulePrograms(@Url String suffix, @QueryMap RequestParams params);

    /**
     * Returns Call<Void>, so the caller learns only whether the request succeeded, not any
     * response content.
     */
    @POST
    Call<Void> validateSelfSlot(@Url String suffix, @QueryMap RequestParams params);

    /**
     * Sends the version and verifiedBy values as named text parts alongside the file part, with
     * the Extended-Timeout header set to 4 on this request.
     */
    @Multipart
    @Headers("Extended-Timeout: 4")
    @POST
    Call<Slot> submitSignature(@Url String suffix, @Part("version") RequestBody version,
                               @Part("verifiedBy") RequestBody verifiedBy,
                               @Part MultipartBody.Part file);

    /**
     * Uses the same multipart layout and header as the signature upload, with the recording as the
     * file part.
     */
    @Multipart
    @Headers("Extended-Timeout: 4")
    @POST
    Call<Slot> submitVoice(@Url String suffix, @Part("version") RequestBody version,
                           @Part("verifiedBy") RequestBody verifiedBy,
                           @Part MultipartBody.Part file);

    @POST
    Call<Slot> selfCheckIn(@Url String suffix, @QueryMap RequestParams params);

    @GET
    Call<List<IndividualService>> retrieveScheduleServices(@Url String suffix, @QueryMap RequestParams params);

    @POST
    Call<Slot> submitComment(@Url String suffix, @QueryMap RequestParams params);

    /**
     * Unlike the other POSTs, this one has the converter serialize the params into the request
     * body instead of the query string.
     */
    @POST
    Call<Slot> saveTasks(@Url String suffix, @Body RequestParams params);

    /**
     * Takes no parameters, so any filtering has to be part of the URL the caller passes.
     */
    @GET
    Call<List<StaffService>> retrieveScheduleStaffServices(@Url String suffix);

    @GET
    Call<Slot> retrieveSlot(@Url String suffix);

    @GET
    Call<IspData> retrieveEvvIspData(@Url String suffix, @QueryMap RequestParams params);

    @GET
    Call<ScheduleConfig> getUserScheduleConfiguration(@Url String suffix);


}
