/*
 * Gives access over the network to MAR forms, their records, medications, schedules, follow-ups,
 * client medical details and users. Each method resolves an endpoint URL from a string resource
 * plus ids and, where needed, fills a RequestParams. It then calls the matching MarRemoteApi
 * method inside resolveApiCall, which turns the block's outcome into a Result. Responses are
 * unwrapped from their envelope field or mapped to domain objects with mapToDomain. The two save
 * methods pick an add or update endpoint and flatten a command object into request parameters.
 */
package net.sydelor.app.mar.data.source.remote

import javax.inject.Inject

import net.sydelor.app.R
import net.sydelor.app.common.network.RemoteApiCallResolver.resolveApiCall
import net.sydelor.app.common.network.RequestParams
import net.sydelor.app.common.network.Result
import net.sydelor.app.mar.data.source.remote.api.MarRemoteApi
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
import net.sydelor.app.util.CollectionUtils
import net.sydelor.core.model.Login
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.network.helper.exception.UnexpectedResponseException

import okhttp3.ResponseBody

/**
 * Implementation of MarRemoteDataSource that provides access to the MAR API endpoints
 * for managing medication administration records, schedules, and related data
 */
@MarScope
class MarRemoteDataSourceImp @Inject constructor(
    private val marApi: MarRemoteApi
) : MarRemoteDataSource {

    override suspend fun retrieveMar(clientId: Int, year: Int, month: Int): Result<Mar> =
        resolveApiCall {
            val params = RequestParams().apply {
                // The period is sent only when both values are positive. For example, month=3 and
                // year=0 sends neither key, so the request carries no period at all.
                if (month > 0 && year > 0) {
                    put("month", month)
                    put("year", year)
                }
            }
            val url = UrlResolver.resolve(R.string.url_client_mar, clientId)
            val response = marApi.retrieveMar(url, params)

            // A response whose mar field is null is raised as UnexpectedResponseException instead
            // of being returned as a value, so callers never receive a null Mar.
            response.mar ?: throw UnexpectedResponseException("MAR is empty")
        }

    override suspend fun retrieveSchedulesWithCount(
        formId: String,
        dateInt: Int,
    ): Result<ScheduleResponse> = resolveApiCall {
        val params = RequestParams().apply {
            put("dateInt", dateInt)
        }
        val url = UrlResolver.resolve(R.string.url_mar_schedules_with_count, formId)
        // Only the nested scheduleResponse is returned; the rest of the envelope is discarded.
        marApi.retrieveSchedulesWithCount(url, params).scheduleResponse
    }

    override suspend fun retrieveMedicationsWithRecord(
        formId: String,
        dateInt: Int,
        timeInt: Int?,
        medicationId: Int?,
        medicationTypes: List<Int>?
    ): Result<MedicationRecordResponse> = resolveApiCall {
        val params = RequestParams().apply {
            put("dateInt", dateInt)
            // Optional filters are added only when non-null, so a null timeInt or medicationId is
            // left out of the request rather than sent as an empty value.
            timeInt?.let { put("timeInt", it) }
            medicationId?.let { put("medicationId", it) }
        }

        // The types are copied into a set, so a null or empty list becomes an empty set and
        // duplicates collapse. For example, [2, 2, 5] is sent as {2, 5}.
        val medicationTypeSet = mutableSetOf<Int>()
        if (CollectionUtils.isNotEmpty(medicationTypes)) {
            medicationTypeSet.addAll(medicationTypes!!)
        }

        val url = UrlResolver.resolve(R.string.url_mar_meds_with_record, formId)
        marApi.retrieveMedicationsWithRecord(url, params, medicationTypeSet).medRecordResponse
    }

    override suspend fun retrieveRecord(formId: String, recordId: Long): Result<MarRecordResponse> =
        resolveApiCall {
            // The record URL is built from both the form id and the record id, in that order.
            val url = UrlResolver.resolve(R.string.url_mar_record, formId, recordId)
            marApi.retrieveRecord(url).recordResponse
        }

    override suspend fun retrieveMedication(formId: String, medicationId: Int): Result<MedicationResponse> =
        resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_mar_medication, formId, medicationId)
            marApi.retrieveMedication(url).medicationResponse
        }

    override suspend fun retrieveDrugImage(packagedDrugId: String): Result<ResponseBody> =
        resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_drug_image, packagedDrugId)
            // The raw body is returned unread for the drug image. As with any OkHttp ResponseBody,
            // the caller must consume and close it.
            marApi.retrieveDrugImage(url)
        }

    override suspend fun retrieveUsersHavingMarRole(): Result<List<Login>> = resolveApiCall {
        val params = RequestParams().apply {
            // The users request is restricted to accounts holding the "mar" role.
            put("roles", "mar")
        }
        marApi.retrieveUsersHavingMarRole(UrlResolver.resolve(R.string.url_users), params)
    }

    override suspend fun retrieveMedicalContacts(clientId: Int): Result<List<MedicalContact>> = resolveApiCall {
        val url = UrlResolver.resolve(R.string.url_client_medical_contacts, clientId)
        // Each item from the API is converted one by one into the domain type; an empty list maps
        // to an empty list.
        marApi.retrieveMedicalContacts(url).map { it.mapToDomain() }
    }

    override suspend fun retrieveMedicalDiagnoses(clientId: Int): Result<List<MedicalDiagnosis>> =
        resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_client_medical_diagnoses, clientId)
            marApi.retrieveMedicalDiagnoses(url).map { it.mapToDomain() }
        }

    override suspend fun retrieveAllergies(clientId: Int): Result<List<ClientAllergy>> = resolveApiCall {
        val url = UrlResolver.resolve(R.string.url_client_allergies, clientId)
        marApi.retrieveAllergies(url).map { it.mapToDomain() }
    }

    override suspend fun saveMarRecord(command: MarRecordCommand): Result<MarRecord> =
        resolveApiCall {

            // A recordId of null or 0 marks a new record and selects the add endpoint, which takes
            // only the form id. For example, recordId=42 selects the update endpoint built from
            // marFormId and 42.
            val url =
                if (command.recordId != null && command.recordId != 0L) {
                    UrlResolver.resolve(R.string.url_mar_record_update, command.marFormId, command.recordId)
                } else {
                    UrlResolver.resolve(R.string.url_mar_record_add, command.marFormId)
                }

            // The same parameter set is used for add and update, so recordId and recordVersion are
            // sent in both cases.
            val params = getMarRecordAsRequestParams(command)
            marApi.saveMarRecord(url, params).mapToDomain()
        }

    override suspend fun saveFollowup(command: FollowupCommand): Result<RecordFollowup> = resolveApiCall {
        // A follow-up is always posted against an existing record, so the URL needs both the form
        // id and the record id.
        val url = UrlResolver.resolve(
            R.string.url_mar_add_followup,
            command.marFormId,
            command.recordId
        )
        val params = getFollowupAsRequestParams(command)
        marApi.saveFollowup(url, params).mapToDomain()
    }

    private fun getFollowupAsRequestParams(command: FollowupCommand) =
        RequestParams().apply {
            // recordVersion is passed along with the follow-up fields so the server receives the
            // record version the client is working from.
            put("recordVersion", command.recordVersion)
            put("followupById", command.followupById)
            put("followupDate", command.followupDate)
            put("followupTime", command.followupTime)
            put("comments", command.comments)
        }

    private fun getMarRecordAsRequestParams(command: MarRecordCommand): RequestParams {
        return RequestParams().apply {
            // The command's MAR identity and version, its medication, its record identity and the
            // administration details are all copied into the parameters.
            put("marId", command.marId)
            put("marVersion", command.marVersion)
            put("medicationId", command.medicationId)
            put("recordId", command.recordId)
            put("recordVersion", command.recordVersion)
            put("recordType", command.recordType)
            put("tqNumber", command.tqNumber)
            put("rowNumber", command.rowNumber)
            put("administeredById", command.administeredById)
            put("comments", command.comments)
            put("administerDate", command.administerDate)
            put("administerTime", command.administerTime)
        }
    }
}
