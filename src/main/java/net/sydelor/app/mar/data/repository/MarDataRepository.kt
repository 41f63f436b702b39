/*
 * Declares the suspend operations the mar feature uses. It reads a client's Mar for one month,
 * schedules, medications with their records, single records and medications, drug images, users
 * having the Mar role, and a client's contacts, diagnoses and allergies, and it saves records and
 * follow-ups. Each call wraps its outcome in Result rather than returning a bare value, so callers
 * branch on success or failure.
 */
package net.sydelor.app.mar.data.repository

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

interface MarDataRepository {

    suspend fun retrieveMar(clientId: Int, year: Int, month: Int): Result<Mar>

    suspend fun retrieveSchedulesWithCount(formId: String, dateInt: Int): Result<ScheduleResponse>

    /**
     * The three filters default to null, and an override cannot redeclare defaults, so calls made
     * on MarDataRepositoryImp get these same null defaults.
     */
    suspend fun retrieveMedicationsWithRecord(
        formId: String,
        dateInt: Int,
        timeInt: Int? = null,
        medicationId: Int? = null,
        medicationTypes: List<Int>? = null
    ): Result<MedicationRecordResponse>

    suspend fun retrieveRecord(formId: String, recordId: Long): Result<MarRecordResponse>

    suspend fun retrieveMedication(formId: String, medicationId: Int): Result<MedicationResponse>

    suspend fun retrieveDrugImage(packagedDrugId: String): Result<ResponseBody>

    suspend fun retrieveUsersHavingMarRole(): Result<List<Login>>

    suspend fun retrieveMedicalContacts(clientId: Int): Result<List<MedicalContact>>

    suspend fun retrieveMedicalDiagnoses(clientId: Int): Result<List<MedicalDiagnosis>>

    suspend fun retrieveAllergies(clientId: Int): Result<List<ClientAllergy>>

    suspend fun saveMarRecord(command: MarRecordCommand): Result<MarRecord>

    suspend fun saveFollowup(command: FollowupCommand): Result<RecordFollowup>
}
