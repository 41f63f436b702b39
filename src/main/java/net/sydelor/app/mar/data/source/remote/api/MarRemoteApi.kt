/*
 * Declares the Retrofit endpoints behind the mar remote data source. Every method takes a complete
 * @Url, so the caller builds each address itself, and filters travel as query parameters from
 * RequestParams, which Retrofit requires to be a Map. Responses are deserialized into DTO and
 * API-response types, except for the users call, which yields Login directly. HTTP errors are
 * thrown rather than returned.
 */
package net.sydelor.app.mar.data.source.remote.api

import net.sydelor.app.common.network.RequestParams
import net.sydelor.app.mar.data.source.remote.dto.ClientAllergyDto
import net.sydelor.app.mar.data.source.remote.dto.MarRecordDto
import net.sydelor.app.mar.data.source.remote.dto.MedicalContactDto
import net.sydelor.app.mar.data.source.remote.dto.MedicalDiagnosisDto
import net.sydelor.app.mar.data.source.remote.dto.RecordFollowupDto
import net.sydelor.app.mar.data.source.remote.dto.helper.MarApiResponse
import net.sydelor.app.mar.data.source.remote.dto.helper.MarRecordApiResponse
import net.sydelor.app.mar.data.source.remote.dto.helper.MedicationApiResponse
import net.sydelor.app.mar.data.source.remote.dto.helper.MedicationRecordApiResponse
import net.sydelor.app.mar.data.source.remote.dto.helper.ScheduleApiResponse
import net.sydelor.core.model.Login
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface MarRemoteApi {

    @GET
    suspend fun retrieveMar(
        @Url url: String,
        @QueryMap params: RequestParams
    ): MarApiResponse

    @GET
    suspend fun retrieveSchedulesWithCount(@Url url: String, @QueryMap params: RequestParams): ScheduleApiResponse

    @GET
    suspend fun <T> retrieveMedicationsWithRecordByType(
        @Url url: String,
        @QueryMap params: RequestParams,
        @Query("medicationType") medicationTypes: Set<Int>
    ): T

    /**
     * Retrofit repeats medicationType once for each set element, so {1, 3} adds
     * medicationType=1&medicationType=3, while an empty set adds nothing.
     */
    @GET
    suspend fun retrieveMedicationsWithRecord(
        @Url url: String,
        @QueryMap params: RequestParams,
        @Query("medicationType") medicationTypes: Set<Int>
    ): MedicationRecordApiResponse

    @GET
    suspend fun retrieveRecord(@Url url: String): MarRecordApiResponse

    @GET
    suspend fun retrieveMedication(@Url url: String): MedicationApiResponse

    /**
     * This returns the raw body with no converter applied, and it holds the connection open until
     * the caller reads or closes it.
     */
    @GET
    suspend fun retrieveDrugImage(@Url url: String): ResponseBody

    @GET
    suspend fun retrieveUsersHavingMarRole(@Url url: String, @QueryMap params: RequestParams): List<Login>

    @GET
    suspend fun retrieveMedicalContacts(@Url url: String): List<MedicalContactDto>

    @GET
    suspend fun retrieveMedicalDiagnoses(@Url url: String): List<MedicalDiagnosisDto>

    @GET
    suspend fun retrieveAllergies(@Url url: String): List<ClientAllergyDto>

    /**
     * Although this is a POST, the record fields go in the query string from params, and no
     * request body is sent.
     */
    @POST
    suspend fun saveMarRecord(@Url url: String, @QueryMap params: RequestParams): MarRecordDto

    @POST
    suspend fun saveFollowup(@Url url: String, @QueryMap params: RequestParams): RecordFollowupDto
}
