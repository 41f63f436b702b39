/*
 * Declares the Retrofit endpoints for MAR data: schedules, records, allergies, medical contacts,
 * diagnoses, medications, drug counts, follow-ups and users with a MAR role. Every method receives
 * its URL through @Url. Calls that filter pass RequestParams as query parameters. The POST calls
 * also send their data as query parameters and have no @Body. Error statuses surface as exceptions
 * from the suspend call.
 */
package net.sydelor.core.network.data.source.remote

import net.sydelor.core.model.Login
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.mar.ClientAllergyDto
import net.sydelor.core.network.data.dto.mar.MarApiResponse
import net.sydelor.core.network.data.dto.mar.MarRecordApiResponse
import net.sydelor.core.network.data.dto.mar.MarRecordDto
import net.sydelor.core.network.data.dto.mar.MedicalContactDto
import net.sydelor.core.network.data.dto.mar.MedicalDiagnosisDto
import net.sydelor.core.network.data.dto.mar.MedicationApiResponse
import net.sydelor.core.network.data.dto.mar.MedicationRecordApiResponse
import net.sydelor.core.network.data.dto.mar.RecordFollowupDto
import net.sydelor.core.network.data.dto.mar.ScheduleApiResponse
import net.sydelor.core.network.data.dto.mar.drug.DrugCountDto
import net.sydelor.core.network.data.dto.mar.drug.DrugCountEnabledMedicationDto
import net.sydelor.core.network.data.dto.mar.drug.PreviousDrugCountDto
import net.sydelor.core.network.data.dto.mar.drug.UnderMedicationDrugCountDto

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface MarApi {

    @GET
    suspend fun retrieveSchedulesWithCount(
        @Url url: String,
        @QueryMap data: RequestParams
    ): ScheduleApiResponse

    @GET
    suspend fun retrieveRecord(
        @Url url: String
    ): MarRecordApiResponse

    @GET
    suspend fun retrieveScheduleRecords(
        @Url url: String,
        @QueryMap data: RequestParams
    ): MedicationRecordApiResponse

    /**
     * The medicationType set becomes one repeated query parameter per element, so {1, 3} gives
     * medicationType=1&medicationType=3. An empty set adds no medicationType parameter.
     */
    @GET
    suspend fun retrievePrnAndOtherRecords(
        @Url url: String,
        @QueryMap data: RequestParams,
        @Query("medicationType") include: Set<Int>
    ): MedicationRecordApiResponse

    /**
     * The record fields travel only in the query string, so the POST has an empty body. The saved
     * record is decoded from the response as MarRecordDto.
     */
    @POST
    suspend fun saveMarRecord(
        @Url url: String,
        @QueryMap data: RequestParams
    ): MarRecordDto

    @GET
    suspend fun retrieveMar(
        @Url url: String,
        @QueryMap data: RequestParams
    ): MarApiResponse

    @GET
    suspend fun retrieveAllergies(
        @Url url: String
    ): List<ClientAllergyDto>

    @GET
    suspend fun retrieveMedicalContacts(
        @Url url: String
    ): List<MedicalContactDto>

    @GET
    suspend fun retrieveMedicalDiagnoses(
        @Url url: String
    ): List<MedicalDiagnosisDto>

    @GET
    suspend fun retrieveMedication(
        @Url url: String
    ): MedicationApiResponse

    @GET
    suspend fun retrievePreviousDrugCount(
        @Url url: String
    ): PreviousDrugCountDto

    @GET
    suspend fun retrieveDrugCountUnderMedication(
        @Url url: String
    ): UnderMedicationDrugCountDto

    @GET
    suspend fun retrieveDrugCountEnabledNotifications(
        @Url url: String
    ): DrugCountEnabledMedicationDto

    @GET
    suspend fun retrieveDrugCountEnabledUsers(
        @Url url: String
    ): List<Login>

    /**
     * Although the name says publish, this is a GET, and it decodes a DrugCountDto from the
     * response.
     */
    @GET
    suspend fun publishDrugCountViewActivity(
        @Url url: String
    ): DrugCountDto

    @POST
    suspend fun saveFollowup(
        @Url url: String,
        @QueryMap data: RequestParams
    ): RecordFollowupDto

    /**
     * This call, scheduleMarPrnFollowup and addDrugCount declare no result. The response body is
     * dropped, and a normal return means the server answered with a success status.
     */
    @POST
    suspend fun scheduleMarPrnRecord(
        @Url url: String,
        @QueryMap data: RequestParams
    )

    @POST
    suspend fun scheduleMarPrnFollowup(
        @Url url: String,
        @QueryMap data: RequestParams
    )

    @POST
    suspend fun addDrugCount(
        @Url url: String,
        @QueryMap data: RequestParams
    )

    /**
     * Decodes the response directly into Login models, the same type that
     * retrieveDrugCountEnabledUsers returns.
     */
    @GET
    suspend fun retrieveUsersHavingMarRole(
        @Url url: String,
        @QueryMap data: RequestParams
    ): List<Login>
}
