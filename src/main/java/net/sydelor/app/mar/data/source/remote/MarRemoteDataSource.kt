/*
 * Defines the remote side of the mar data layer, with one suspend method for each repository
 * operation, matching parameters and Result-wrapped domain types. Implementations sit between
 * MarRemoteApi and the repository. MarRemoteApi returns DTO and API-response types and reports
 * failures by throwing, while the repository expects Result, so the conversion and the capture of
 * errors fall to the implementations.
 */
package net.sydelor.app.mar.data.source.remote

import net.sydelor.app.common.network.Result
import net.sydelor.app.mar.domain.ClientAllergy
import net.sydelor.app.mar.domain.Mar
import net.sydelor.app.mar.domain.MarRecord
import net.sydelor.app.mar.domain.MedicalContact
import net.sydelor.app.mar.domain.MedicalDiagnosis
import net.sydelor.app.mar.domain.RecordFollowup
import net.sydelor.app.mar.domain.helper.FollowupCommand
import net.sydelor.app.mar.domain.helper.MarRecordCommand
import net.sydelor.app.mar.domain.helper.MarRecordResponse
import net.sydelor.app.mar.domain.helper.MedicationRecordResponse
import net.sydelor.app.mar.domain.helper.MedicationResponse
import net.sydelor.app.mar.domain.helper.ScheduleResponse
import net.sydelor.core.model.Login
import okhttp3.ResponseBody

interface MarRemoteDataSource {

    suspend fun retrieveMar(clientId: Int, year: Int, month: Int): Result<Mar>

    suspend fun retrieveSchedulesWithCount(
        formId: String,
        dateInt: Int
    ): Result<ScheduleResponse>

    /**
     * Unlike in the repository, these filters have no defaults, so every caller must pass timeInt,
     * medicationId and medicationTypes explicitly, null included.
     */
    suspend fun retrieveMedicationsWithRecord(
        formId: String,
        dateInt: Int,
        timeInt: Int?,
        medicationId: Int?,
        medicationTypes: List<Int>?
    ): Result<MedicationRecordResponse>

    suspend fun retrieveRecord(formId: String, recordId: Long): Result<MarRecordResponse>

    suspend fun retrieveMedication(formId: String, medicationId: Int): Result<MedicationResponse>

    /**
     * The image arrives as an OkHttp ResponseBody, so the receiver reads and closes the stream
     * itself.
     */
    suspend fun retrieveDrugImage(packagedDrugId: String): Result<ResponseBody>

    suspend fun retrieveUsersHavingMarRole(): Result<List<Login>>

    suspend fun retrieveMedicalContacts(clientId: Int): Result<List<MedicalContact>>

    suspend fun retrieveMedicalDiagnoses(clientId: Int): Result<List<MedicalDiagnosis>>

    suspend fun retrieveAllergies(clientId: Int): Result<List<ClientAllergy>>

    suspend fun saveMarRecord(command: MarRecordCommand): Result<MarRecord>

    suspend fun saveFollowup(command: FollowupCommand): Result<RecordFollowup>
}
