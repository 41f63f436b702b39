package net.sydelor.mar.data.source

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

/**
 * All function that fetches data from api
 *
 */
interface MarRemoteDataSource {

    /**
     * list of schedules and no of records in each shift
     *
     * @param formId formid
     * @param dateInt date
     */
    suspend fun retrieveSchedulesWithCount(formId: String, dateInt: Int): Result<ScheduleResponse>

    /**
     * list of medication records for a schedule
     *
     * @param formId formid
     * @param dateInt date
     * @param timeInt time
     * @param scheduleText scheduleText
     * @return list of medication records
     */
    suspend fun retrieveScheduledRecords(
        formId: String,
        dateInt: Int,
        timeInt: Int,
        scheduleText: String
    ): Result<MedicationRecordResponse>

    /**
     * list of record for prn and other medication
     *
     * @param formId Form Id
     * @param dateInt date
     * @param medicationId id of the medication, optional
     * @param medicationTypes should be list of integer
     */
    suspend fun retrievePrnAndOtherRecords(
        formId: String,
        dateInt: Int,
        medicationId: Int?,
        medicationTypes: List<@JvmSuppressWildcards Int>?
    ): Result<MedicationRecordResponse>

    /**
     * medication of the form for the given medication id
     */

    suspend fun retrieveMedication(formId: String, medicationId: Int): Result<MedicationResponse>

    /**
     * is used for fetching MAR data for the client, on specific year and month
     *
     * @param clientId id of the client
     * @param year     year of MAR
     * @param month    month of MAR
     * @return MAR for the client of that year and month
     */
    suspend fun retrieveMar(clientId: Int, year: Int, month: Int): Result<Mar>

    /**
     * is used for fetching MAR data for the particular mar id
     *
     * @param formId id of the form
     * @return MAR for the particular id
     */
    suspend fun retrieveMar(formId: String): Result<Mar>

    /**
     * used to fetch data for drug count
     *
     * @param formId mar id
     * @return return whether drug count is needed to done corressponding to medication
     */
    suspend fun retrieveDrugCountEnabledMedications(formId: String): Result<DrugCountEnabledMedication>

    /**
     * used to fetch record for particular medication
     *
     * @param formId formid
     * @param recordId id of the record
     */
    suspend fun retrieveRecord(formId: String, recordId: Long): Result<MarRecordResponse>

    /**
     * users having the MAR role
     */
    suspend fun retrieveUsersHavingMarRole(): Result<List<Login>>

    /**
     * Record after saving
     */
    suspend fun saveMarRecord(command: MarRecordCommand): Result<MarRecord>

    /**
     * followup record after saving
     */
    suspend fun saveFollowup(command: FollowupCommand): Result<RecordFollowup>

    /**
     * users enabled for drug count of the medication
     */
    suspend fun retrieveDrugCountEnabledUsers(
        formId: String,
        medicationId: Int
    ): Result<List<Login>>

    /**
     * Drug count recorded under one medication of the form; the medication is found by form id
     * plus medication id.
     */
    suspend fun retrieveDrugCountUnderMedication(
        formId: String,
        medicationId: Int
    ): Result<UnderMedicationDrugCount>

    /**
     * Adds the given drug count under the medication of the form. The Result carries no data, only
     * whether the call succeeded.
     */
    suspend fun addDrugCountUnderMedication(
        formId: String,
        medicationId: Int,
        drugCount: DrugCount
    ): Result<Unit>

    /**
     * previous drug count of the medication
     */
    suspend fun retrievePreviousDrugCount(
        formId: String,
        medicationId: Int
    ): Result<PreviousDrugCount>

    /**
     * schedules a PRN record
     */
    suspend fun scheduleMarPrnRecord(command: SchedulePrnRecordCommand): Result<Unit>

    /**
     * schedules a PRN followup
     */
    suspend fun scheduleMarPrnFollowup(command: SchedulePrnFollowupCommand): Result<Unit>

    /**
     * Medical diagnoses of the client; keyed by client id, not by form id.
     */
    suspend fun retrieveMedicalDiagnoses(clientId: Int): Result<List<MedicalDiagnosis>>

    /**
     * Allergies of the client; keyed by client id, like the diagnoses and contacts.
     */
    suspend fun retrieveAllergies(clientId: Int): Result<List<ClientAllergy>>

    /**
     * Medical contacts of the client; keyed by client id.
     */
    suspend fun retrieveMedicalContacts(clientId: Int): Result<List<MedicalContact>>

    /**
     * Publishes a view of the drug count named by drugCountFromId for the medication of the form,
     * and returns that drug count. That id is a String, while the medication id is an Int.
     */
    suspend fun publishDrugCountViewActivity(
        formId: String,
        medicationId: Int,
        drugCountFromId: String
    ): Result<DrugCount>
}
