/*
 * Declares Retrofit endpoints for time tracking: clients, criteria templates and daily data, plus
 * setting templates, submitting daily updates and cancelling commands. The POST methods take a
 * prebuilt okhttp RequestBody, which Retrofit sends unchanged, so the caller sets its encoding and
 * content type. Some of them also add RequestParams as query parameters.
 */
package net.sydelor.core.network.data.source.remote

import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.timetracking.CriteriaCommandDto
import net.sydelor.core.network.data.dto.timetracking.DailyDataResponseDto
import net.sydelor.core.network.data.dto.timetracking.TimeTrackingCriteriaCommandDto

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface TimeTrackingApi {

    @GET
    suspend fun retrieveClientList(
        @Url url: String,
        @QueryMap params: RequestParams
    ): List<Client>

    @GET
    suspend fun retrieveTemplates(
        @Url url: String,
        @QueryMap params: RequestParams
    ): TimeTrackingCriteriaCommandDto

    @GET
    suspend fun retrieveDailyData(
        @Url url: String,
        @QueryMap params: RequestParams
    ): DailyDataResponseDto

    /**
     * This call fetches data but is a POST. It decodes a CriteriaCommandDto, unlike the
     * DailyDataResponseDto returned by retrieveDailyData.
     */
    @POST
    suspend fun retrievePreviousNextDayDailyData(
        @Url url: String,
        @QueryMap params: RequestParams,
        @Body body: RequestBody
    ): CriteriaCommandDto

    /**
     * setTemplate, submitUpdateDailyData and both cancel calls return nothing, and an error status
     * throws instead.
     */
    @POST
    suspend fun setTemplate(
        @Url url: String,
        @Body body: RequestBody
    )

    @POST
    suspend fun submitUpdateDailyData(
        @Url url: String,
        @QueryMap params: RequestParams,
        @Body body: RequestBody
    )

    @POST
    suspend fun cancelCriteriaCommand(
        @Url url: String,
        @Body body: RequestBody
    )

    @POST
    suspend fun cancelDailyDataCommand(
        @Url url: String,
        @QueryMap params: RequestParams,
        @Body body: RequestBody
    )
}
