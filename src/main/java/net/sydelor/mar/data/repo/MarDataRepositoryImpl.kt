/*
 * Fulfils MarDataRepository by handing every call, with its arguments in the same order, to the
 * single injected MarRemoteDataSource and returning that source's Result unchanged. No caching,
 * mapping, validation or retry happens here, so any failure or empty result reaches callers
 * exactly as the data source produces it. Constructor injection through javax.inject supplies the
 * data source, which is the only state the class holds.
 */
package net.sydelor.mar.data.repo

import javax.inject.Inject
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
import net.sydelor.mar.data.source.MarRemoteDataSource

/**
 * The data source is private and read-only, so a different backend means providing a different
 * MarRemoteDataSource at injection time rather than changing this class.
 */
class MarDataRepositoryImpl @Inject constructor(
    private val remoteDataSource: MarRemoteDataSource
) : MarDataRepository {

    /**
     * clientId, year and month go through without range checks, so an out-of-range month is left
     * for the data source to reject.
     */
    override suspend fun retrieveMar(
        clientId: Int,
        year: Int,
        month: Int
    ): Result<Mar> =
        remoteDataSource.retrieveMar(clientId, year, month)

    override suspend fun retrieveMar(formId: String): Result<Mar> =
        remoteDataSource.retrieveMar(formId)

    override suspend fun retrieveSchedulesWithCount(
        formId: String,
        dateInt: Int
    ): Result<ScheduleResponse> =
        remoteDataSource.retrieveSchedulesWithCount(formId, dateInt)

    /**
     * The four schedule keys are forwarded as they are, and an empty scheduleText is not filtered
     * here.
     */
    override suspend fun retrieveScheduledRecords(
        formId: String,
        dateInt: Int,
        timeInt: Int,
        scheduleText: String
    ): Result<MedicationRecordResponse> =
        remoteDataSource.retrieveScheduledRecords(formId, dateInt, timeInt, scheduleText)

    /**
     * No default values appear here because an override inherits the interface's null defaults.
     * Null filters pass straight through to the data source.
     */
    override suspend fun retrievePrnAndOtherRecords(
        formId: String,
        dateInt: Int,
        medicationId: Int?,
        medicationTypes: List<Int>?
    ): Result<MedicationRecordResponse> =
        remoteDataSource.retrievePrnAndOtherRecords(formId, dateInt, medicationId, medicationTypes)

    override suspend fun retrieveRecord(formId: String, recordId: Long): Result<MarRecordResponse> =
        remoteDataSource.retrieveRecord(formId, recordId)

    override suspend fun retrieveMedication(
        formId: String,
        medicationId: Int
    ): Result<MedicationResponse> =
        remoteDataSource.retrieveMedication(formId, medicationId)

    /**
     * Takes no arguments, so the set of users returned depends entirely on the data source.
     */
    override suspend fun retrieveUsersHavingMarRole(): Result<List<Login>> =
        remoteDataSource.retrieveUsersHavingMarRole()

    override suspend fun retrieveMedicalContacts(
        clientId: Int
    ): Result<List<MedicalContact>> =
        remoteDataSource.retrieveMedicalContacts(clientId)

    override suspend fun retrieveMedicalDiagnoses(
        clientId: Int
    ): Result<List<MedicalDiagnosis>> =
        remoteDataSource.retrieveMedicalDiagnoses(clientId)

    override suspend fun retrieveAllergies(
        clientId: Int
    ): Result<List<ClientAllergy>> =
        remoteDataSource.retrieveAllergies(clientId)

    /**
     * The command object is handed over as received, and the saved MarRecord comes back from the
     * data source rather than being built here.
     */
    override suspend fun saveMarRecord(
        command: MarRecordCommand
    ): Result<MarRecord> =
        remoteDataSource.saveMarRecord(command)

    override suspend fun saveFollowup(
        command: FollowupCommand
    ): Result<RecordFollowup> =
        remoteDataSource.saveFollowup(command)

    /**
     * Returns Result<Unit>, so a caller learns only whether scheduling succeeded.
     */
    override suspend fun scheduleMarPrnRecord(
        command: SchedulePrnRecordCommand
    ): Result<Unit> =
        remoteDataSource.scheduleMarPrnRecord(command)

    override suspend fun scheduleMarPrnFollowup(
        command: SchedulePrnFollowupCommand
    ): Result<Unit> =
        remoteDataSource.scheduleMarPrnFollowup(command)

    override suspend fun retrieveDrugCountEnabledUsers(
        formId: String,
        medicationId: Int
    ): Result<List<Login>> =
        remoteDataSource.retrieveDrugCountEnabledUsers(formId, medicationId)

    override suspend fun retrieveDrugCountEnabledMedications(
        formId: String,
    ): Result<DrugCountEnabledMedication> =
        remoteDataSource.retrieveDrugCountEnabledMedications(formId)

    override suspend fun retrieveDrugCountUnderMedication(
        formId: String,
        medicationId: Int
    ): Result<UnderMedicationDrugCount> =
        remoteDataSource.retrieveDrugCountUnderMedication(formId, medicationId)

    /**
     * drugCount is passed along as given, together with its form and medication keys.
     */
    override suspend fun addDrugCountUnderMedication(
        formId: String,
        medicationId: Int,
        drugCount: DrugCount
    ): Result<Unit> =
        remoteDataSource.addDrugCountUnderMedication(formId, medicationId, drugCount)

    /**
     * Reads the previous count for one medication, and nothing here compares it with the current
     * count.
     */
    override suspend fun retrievePreviousDrugCount(
        formId: String,
        medicationId: Int
    ): Result<PreviousDrugCount> =
        remoteDataSource.retrievePreviousDrugCount(formId, medicationId)

    /**
     * Forwards drugCountFromId alongside formId and medicationId and returns the DrugCount the
     * data source reports.
     */
    override suspend fun publishDrugCountViewActivity(
        formId: String,
        medicationId: Int,
        drugCountFromId: String
    ): Result<DrugCount> =
        remoteDataSource.publishDrugCountViewActivity(formId, medicationId, drugCountFromId)

}
