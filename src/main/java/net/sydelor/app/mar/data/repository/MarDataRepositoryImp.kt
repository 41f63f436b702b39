/*
 * Implements MarDataRepository by forwarding every call straight to the injected
 * MarRemoteDataSource and returning its Result unchanged. This layer does no caching, mapping or
 * error handling, so the data source alone decides success, failure and the shape of each result.
 * Callers see only the MarDataRepository interface.
 */
package net.sydelor.app.mar.data.repository

import javax.inject.Inject
import net.sydelor.app.common.network.Result
import net.sydelor.app.mar.data.source.remote.MarRemoteDataSource
import net.sydelor.app.mar.di.MarScope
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

@MarScope
class MarDataRepositoryImp @Inject constructor(
    private val remoteDataSource: MarRemoteDataSource
) : MarDataRepository {

    override suspend fun retrieveMar(clientId: Int, year: Int, month: Int): Result<Mar> {
        return remoteDataSource.retrieveMar(clientId, year, month)
    }

    override suspend fun retrieveSchedulesWithCount(
        formId: String,
        dateInt: Int
    ): Result<ScheduleResponse> {
        return remoteDataSource.retrieveSchedulesWithCount(formId, dateInt)
    }

    /**
     * The parameters carry no defaults here because the interface's null defaults apply to
     * overrides. A call on this type that gives only formId and dateInt still passes null for the
     * other three.
     */
    override suspend fun retrieveMedicationsWithRecord(
        formId: String,
        dateInt: Int,
        timeInt: Int?,
        medicationId: Int?,
        medicationTypes: List<Int>?
    ): Result<MedicationRecordResponse> {
        // Named arguments keep the three nullable filters aligned, since timeInt and medicationId
        // are both Int? and would swap without any compile error if passed by position in the
        // wrong order.
        return remoteDataSource.retrieveMedicationsWithRecord(
            formId = formId,
            dateInt = dateInt,
            timeInt = timeInt,
            medicationId = medicationId,
            medicationTypes = medicationTypes
        )
    }

    override suspend fun retrieveRecord(formId: String, recordId: Long): Result<MarRecordResponse> {
        return remoteDataSource.retrieveRecord(formId, recordId)
    }

    override suspend fun retrieveMedication(
        formId: String,
        medicationId: Int
    ): Result<MedicationResponse> {
        return remoteDataSource.retrieveMedication(formId, medicationId)
    }

    override suspend fun retrieveDrugImage(packagedDrugId: String): Result<ResponseBody> {
        return remoteDataSource.retrieveDrugImage(packagedDrugId)
    }

    override suspend fun retrieveUsersHavingMarRole(): Result<List<Login>> {
        return remoteDataSource.retrieveUsersHavingMarRole()
    }

    override suspend fun retrieveMedicalContacts(clientId: Int): Result<List<MedicalContact>> {
        return remoteDataSource.retrieveMedicalContacts(clientId)
    }

    override suspend fun retrieveMedicalDiagnoses(clientId: Int): Result<List<MedicalDiagnosis>> {
        return remoteDataSource.retrieveMedicalDiagnoses(clientId)
    }

    override suspend fun retrieveAllergies(clientId: Int): Result<List<ClientAllergy>> {
        return remoteDataSource.retrieveAllergies(clientId)
    }

    override suspend fun saveMarRecord(command: MarRecordCommand): Result<MarRecord> {
        return remoteDataSource.saveMarRecord(command)
    }

    override suspend fun saveFollowup(command: FollowupCommand): Result<RecordFollowup> {
        return remoteDataSource.saveFollowup(command)
    }
}
