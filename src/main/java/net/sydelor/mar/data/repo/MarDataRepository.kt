/*
 * Declares the suspend operations the MAR feature uses to read and write its data: loading a Mar,
 * its daily schedules and records, a client's contacts, diagnoses and allergies, saving records
 * and follow-ups, scheduling PRN entries, and drug counts. Every call returns a Result wrapper.
 * Most calls are keyed by a formId string, with a medicationId or an integer date narrowing the
 * query. Because each member is suspend, callers must run inside a coroutine.
 */
package net.sydelor.mar.data.repo

import net.sydelor.core.model.Login
import net.sydelor.core.network.data.domain.mar.ClientAllergy
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.MedicalContact
import net.sydelor.core.network.data.domain.mar.MedicalDiagnosis
import net.sydelor.core.network.data.domain.mar.RecordFollowup
import net.sydelor.core.network.data.domain.mar.drug.DrugCount
import net.sydelor.core.network.data.domain.mar.drug.DrugCountEnabledMedication
import net.sydelor.core.network.data.domain.mar.drug.PreviousDrugCount
import net.sydelor.core.network.data.domain.mar.drug.UnderMedicationDrugCount
import net.sydelor.core.network.data.domain.mar.helper.FollowupCommand
import net.sydelor.core.network.data.domain.mar.helper.MarRecordCommand
import net.sydelor.core.network.data.domain.mar.helper.MarRecordResponse
import net.sydelor.core.network.data.domain.mar.helper.MedicationRecordResponse
import net.sydelor.core.network.data.domain.mar.helper.MedicationResponse
import net.sydelor.core.network.data.domain.mar.helper.SchedulePrnFollowupCommand
import net.sydelor.core.network.data.domain.mar.helper.SchedulePrnRecordCommand
import net.sydelor.core.network.data.domain.mar.helper.ScheduleResponse
import net.sydelor.core.network.helper.Result

interface MarDataRepository {

    /**
     * Two overloads reach a Mar: by client plus year and month, or directly by its formId.
     */
    suspend fun retrieveMar(clientId: Int, year: Int, month: Int): Result<Mar>

    suspend fun retrieveMar(formId: String): Result<Mar>

    suspend fun retrieveSchedulesWithCount(formId: String, dateInt: Int): Result<ScheduleResponse>

    /**
     * timeInt and scheduleText together pick a single scheduled slot on the given dateInt.
     */
    suspend fun retrieveScheduledRecords(
        formId: String,
        dateInt: Int,
        timeInt: Int,
        scheduleText: String
    ): Result<MedicationRecordResponse>

    /**
     * Both filters default to null. Kotlin makes overriding implementations inherit these
     * defaults, so callers may omit them through either type.
     */
    suspend fun retrievePrnAndOtherRecords(
        formId: String,
        dateInt: Int,
        medicationId: Int? = null,
        medicationTypes: List<Int>? = null
    ): Result<MedicationRecordResponse>

    suspend fun retrieveRecord(formId: String, recordId: Long): Result<MarRecordResponse>

    suspend fun retrieveMedication(formId: String, medicationId: Int): Result<MedicationResponse>

    suspend fun retrieveUsersHavingMarRole(): Result<List<Login>>

    suspend fun retrieveMedicalContacts(clientId: Int): Result<List<MedicalContact>>

    suspend fun retrieveMedicalDiagnoses(clientId: Int): Result<List<MedicalDiagnosis>>

    suspend fun retrieveAllergies(clientId: Int): Result<List<ClientAllergy>>

    /**
     * Saves return the stored entity. The two schedule calls below return Result<Unit> and report
     * only success or failure.
     */
    suspend fun saveMarRecord(command: MarRecordCommand): Result<MarRecord>

    suspend fun saveFollowup(command: FollowupCommand): Result<RecordFollowup>

    suspend fun scheduleMarPrnRecord(command: SchedulePrnRecordCommand): Result<Unit>

    suspend fun scheduleMarPrnFollowup(command: SchedulePrnFollowupCommand): Result<Unit>

    suspend fun retrieveDrugCountEnabledUsers(formId: String, medicationId: Int): Result<List<Login>>

    suspend fun retrieveDrugCountEnabledMedications(formId: String): Result<DrugCountEnabledMedication>

    suspend fun retrieveDrugCountUnderMedication(formId: String, medicationId: Int): Result<UnderMedicationDrugCount>

    /**
     * Takes the DrugCount to add under the medication and, like the schedule calls, yields no
     * payload.
     */
    suspend fun addDrugCountUnderMedication(formId: String, medicationId: Int, drugCount: DrugCount): Result<Unit>

    suspend fun retrievePreviousDrugCount(formId: String, medicationId: Int): Result<PreviousDrugCount>

    /**
     * Unlike the other drug count calls, this one returns a DrugCount, for the given
     * drugCountFromId within the form and medication.
     */
    suspend fun publishDrugCountViewActivity(
        formId: String,
        medicationId: Int,
        drugCountFromId: String
    ): Result<DrugCount>
}
