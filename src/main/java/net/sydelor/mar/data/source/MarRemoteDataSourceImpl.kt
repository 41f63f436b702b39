/*
 * Implements the MAR remote data source over MarApi. Each public method builds an endpoint URL
 * from a string resource plus path ids through UrlResolver, fills a RequestParams map where the
 * endpoint takes one, calls one MarApi method and either unwraps a nested field or maps the DTO
 * with mapToDomain. Every public method runs its work inside RemoteApiCallResolver.resolveApiCall,
 * whose block value becomes the Result payload. Write methods flatten their command objects
 * through the private helpers at the bottom. The only state is the injected MarApi, so the methods
 * do not depend on each other or on call order.
 */
package net.sydelor.mar.data.source

import javax.inject.Inject
import net.sydelor.core.model.Login
import net.sydelor.core.network.core.RequestParams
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
import net.sydelor.core.network.data.source.remote.MarApi
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.network.helper.exception.UnexpectedResponseException
import net.sydelor.mar.R

/**
 * Has no mutable state. Every method reaches the server only through marApi and returns a Result,
 * so one instance can serve concurrent callers.
 */
class MarRemoteDataSourceImpl @Inject constructor(
    private val marApi: MarApi,
) : MarRemoteDataSource {

    /**
     * Fetches a client's MAR, optionally narrowed to one month. The filter is sent only when both
     * values are positive. For example, month = 3 with year = 0 sends neither key, so the request
     * goes out unfiltered rather than half-filtered.
     */
    override suspend fun retrieveMar(
        clientId: Int,
        year: Int,
        month: Int,
    ): Result<Mar> {
        return RemoteApiCallResolver.resolveApiCall {
            val params = RequestParams()

            if (month > 0 && year > 0) {
                params["month"] = month
                params["year"] = year
            }

            val url = UrlResolver.resolve(R.string.url_client_mar, clientId)
            val response = marApi.retrieveMar(url, params)

            // A response without a MAR throws inside the resolver block instead of producing a
            // null payload, so a successful Result from this method always holds a Mar.
            response.mar ?: throw UnexpectedResponseException("MAR is empty")
        }
    }

    /**
     * Overload keyed by form id instead of client id. It passes an empty params map and treats a
     * missing MAR the same way as the client-based version.
     */
    override suspend fun retrieveMar(formId: String): Result<Mar> {
        return RemoteApiCallResolver.resolveApiCall {
            val params = RequestParams()

            val url = UrlResolver.resolve(R.string.url_mar_session_by_from_id, formId)
            val response = marApi.retrieveMar(url, params)

            response.mar ?: throw UnexpectedResponseException("MAR is empty")
        }
    }

    /**
     * dateInt is always sent. The method returns the nested scheduleResponse from the wrapper as
     * is.
     */
    override suspend fun retrieveSchedulesWithCount(
        formId: String,
        dateInt: Int,
    ): Result<ScheduleResponse> {
        return RemoteApiCallResolver.resolveApiCall {
            val params = RequestParams()
            params["dateInt"] = dateInt

            val url = UrlResolver.resolve(R.string.url_mar_schedules_with_count, formId)
            val response = marApi.retrieveSchedulesWithCount(url, params)

            response.scheduleResponse
        }
    }

    /**
     * The form id goes in the path. The date, time and schedule text together select one schedule
     * slot and are sent as params.
     */
    override suspend fun retrieveScheduledRecords(
        formId: String,
        dateInt: Int,
        timeInt: Int,
        scheduleText: String,
    ): Result<MedicationRecordResponse> {
        return RemoteApiCallResolver.resolveApiCall {
            val params = RequestParams()
            params["dateInt"] = dateInt
            params["timeInt"] = timeInt
            params["scheduleText"] = scheduleText

            val url = UrlResolver.resolve(R.string.url_mar_scheduled_records, formId)
            val response = marApi.retrieveScheduleRecords(url, params)
            response.medRecordResponse
        }
    }

    /**
     * Fetches PRN and other medication records for a form on one day, optionally narrowed to one
     * medication and to a set of medication types.
     */
    override suspend fun retrievePrnAndOtherRecords(
        formId: String,
        dateInt: Int,
        medicationId: Int?,
        medicationTypes: List<Int>?,
    ): Result<MedicationRecordResponse> {
        return RemoteApiCallResolver.resolveApiCall {
            val params = RequestParams()
            params["dateInt"] = dateInt

            // A null medicationId leaves the key out entirely instead of sending a null value.
            if (medicationId != null) {
                params["medicationId"] = medicationId
            }

            // Types go into a HashSet, so duplicates collapse and order is not kept. For example,
            // [2, 2, 5] becomes {2, 5}. A null or empty list still passes an empty set, never
            // null, to the API.
            val typeList = HashSet<Int>()

            if (!medicationTypes.isNullOrEmpty()) {
                typeList.addAll(medicationTypes)
            }

            val url = UrlResolver.resolve(R.string.url_mar_meds_with_record, formId)
            marApi.retrievePrnAndOtherRecords(
                url,
                params,
                typeList,
            ).medRecordResponse
        }
    }

    /**
     * Both ids go into the path and no params are sent. The wrapper's recordResponse is returned.
     */
    override suspend fun retrieveRecord(
        formId: String,
        recordId: Long,
    ) : Result<MarRecordResponse> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_mar_record, formId, recordId)
            marApi.retrieveRecord(url).recordResponse
        }
    }

    /**
     * Same pattern as retrieveRecord, keyed by medication id, returning the wrapper's
     * medicationResponse.
     */
    override suspend fun retrieveMedication(
        formId: String,
        medicationId: Int,
    ): Result<MedicationResponse> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_mar_medication, formId, medicationId)
            marApi.retrieveMedication(url).medicationResponse
        }
    }

    /**
     * The roles filter is fixed to "mar", so callers cannot ask for other roles through this
     * method.
     */
    override suspend fun retrieveUsersHavingMarRole(): Result<List<Login>> {
        return RemoteApiCallResolver.resolveApiCall {
            val params = RequestParams()
            params["roles"] = "mar"

            val url = UrlResolver.resolve(R.string.url_users)
            marApi.retrieveUsersHavingMarRole(url, params)
        }
    }

    override suspend fun retrieveMedicalContacts(clientId: Int): Result<List<MedicalContact>> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_client_medical_contacts, clientId)

            // Each DTO is converted with mapToDomain. The trailing toList returns a separate list
            // holding the mapped items.
            marApi.retrieveMedicalContacts(url)
                .map { dto ->
                    dto.mapToDomain()
                }
                .toList()
        }
    }

    override suspend fun retrieveMedicalDiagnoses(clientId: Int): Result<List<MedicalDiagnosis>> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_client_medical_diagnoses, clientId)

            // Same mapping pattern as the medical contacts call, applied to diagnoses.
            marApi.retrieveMedicalDiagnoses(url)
                .map { dto ->
                    dto.mapToDomain()
                }
                .toList()
        }
    }

    override suspend fun retrieveAllergies(clientId: Int): Result<List<ClientAllergy>> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_client_allergies, clientId)

            // Same mapping pattern again, applied to allergies.
            marApi.retrieveAllergies(url)
                .map { dto ->
                    dto.mapToDomain()
                }
                .toList()
        }
    }

    /**
     * Creates or updates a MAR record, depending on recordId, and returns the saved record mapped
     * to the domain type.
     */
    override suspend fun saveMarRecord(command: MarRecordCommand): Result<MarRecord> {
        return RemoteApiCallResolver.resolveApiCall {
            val recordId = command.recordId
            // Only recordId 0 or null selects the add endpoint. Every other value, including a
            // negative one, is sent to the update endpoint with the id in the path.
            val url: String = if (recordId == null || recordId == 0L) { //Definitely new record
                UrlResolver.resolve(R.string.url_mar_record_add, command.marFormId)
            } else {
                UrlResolver.resolve(
                    R.string.url_mar_record_update,
                    command.marFormId,
                    command.recordId
                )
            }

            // The params also carry recordId, so on update the id travels both in the path and in
            // the params.
            val params = getMarRecordAsRequestParams(command)

            marApi.saveMarRecord(url, params)
                .mapToDomain()
        }
    }

    /**
     * Unlike saveMarRecord, only null selects the add endpoint here. A followupId of 0 goes to the
     * update URL with 0 in the path.
     */
    override suspend fun saveFollowup(command: FollowupCommand): Result<RecordFollowup> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = if (command.followupId != null) {
                UrlResolver.resolve(
                    R.string.url_mar_update_followup,
                    command.marFormId,
                    command.recordId,
                    command.followupId,
                )
            } else {
                UrlResolver.resolve(
                    R.string.url_mar_add_followup,
                    command.marFormId,
                    command.recordId
                )
            }
            // followupId and recordId are not part of these params. The server receives them only
            // through the URL.
            val params = getFollowupAsRequestParams(command)

            marApi.saveFollowup(url, params)
                .mapToDomain()
        }
    }

    /**
     * Schedules a PRN record. recordId appears both in the URL path and in the params, and nothing
     * is returned on success.
     */
    override suspend fun scheduleMarPrnRecord(
        command: SchedulePrnRecordCommand,
    ): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(
                R.string.url_mar_schedule_prn_record,
                command.marFormId,
                command.recordId
            )
            val params = getSchedulePrnRecordAsRequestParams(command)

            marApi.scheduleMarPrnRecord(url, params)
        }
    }

    /**
     * Schedules a PRN followup, with the same path and params layout as scheduleMarPrnRecord,
     * using the followup key names from its helper.
     */
    override suspend fun scheduleMarPrnFollowup(
        command: SchedulePrnFollowupCommand,
    ): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(
                R.string.url_mar_schedule_prn_followup,
                command.marFormId,
                command.recordId,
            )
            val params = getSchedulePrnFollowupAsRequestParams(command)

            marApi.scheduleMarPrnFollowup(url, params)
        }
    }

    /**
     * Both ids go into the path and the API's list of users is returned without mapping.
     */
    override suspend fun retrieveDrugCountEnabledUsers(formId: String, medicationId: Int): Result<List<Login>> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_mar_drug_count_enabled_users, formId, medicationId)
            marApi.retrieveDrugCountEnabledUsers(url)
        }
    }

    /**
     * The response comes from MarApi.retrieveDrugCountEnabledNotifications and is mapped to the
     * domain type.
     */
    override suspend fun retrieveDrugCountEnabledMedications(formId: String): Result<DrugCountEnabledMedication> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_mar_drug_count_enabled_medications, formId)
            marApi.retrieveDrugCountEnabledNotifications(url)
                .mapToDomain()
        }
    }

    /**
     * Uses the same URL resource as addDrugCountUnderMedication. Which operation happens depends
     * only on which MarApi method is called.
     */
    override suspend fun retrieveDrugCountUnderMedication(
        formId: String,
        medicationId: Int,
    ): Result<UnderMedicationDrugCount> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_mar_drug_count_under_medication, formId, medicationId)
            marApi.retrieveDrugCountUnderMedication(url)
                .mapToDomain()
        }
    }

    override suspend fun addDrugCountUnderMedication(
        formId: String,
        medicationId: Int,
        drugCount: DrugCount,
    ): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            // The domain count is converted to its DTO first, so every param value below is the
            // DTO's form of the field, not the domain's.
            val drugCountDto = drugCount.mapToDto()

            val params = RequestParams().apply {
                put("recordType", drugCountDto.recordType)
                put("countDate", drugCountDto.countDate)
                put("countTime", drugCountDto.countTime)
                put("countedById", drugCountDto.countedById)
                put("amountOnHand", drugCountDto.amountOnHand)
                put("amountUsed", drugCountDto.amountUsed)
                put("amountLeft", drugCountDto.amountLeft)
                put("refillReorderNumber", drugCountDto.refillReorderNumber)
                put("comments", drugCountDto.comments)
            }

            // The same resource and path ids as retrieveDrugCountUnderMedication, passed to
            // marApi.addDrugCount together with the params.
            val url = UrlResolver.resolve(R.string.url_mar_drug_count_under_medication, formId, medicationId)
            marApi.addDrugCount(url, params)
        }
    }

    /**
     * Reads the previous count for one medication of a form and maps it to the domain type.
     */
    override suspend fun retrievePreviousDrugCount(formId: String, medicationId: Int): Result<PreviousDrugCount> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_mar_previous_drug_count_under_medication, formId, medicationId)
            marApi.retrievePreviousDrugCount(url)
                .mapToDomain()
        }
    }

    /**
     * All three ids go into the path and no params are sent. The API response is mapped to a
     * DrugCount.
     */
    override suspend fun publishDrugCountViewActivity(
        formId: String,
        medicationId: Int,
        drugCountFromId: String,
    ): Result<DrugCount> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(
                R.string.url_mar_drug_count_view_activity_publish,
                formId,
                medicationId,
                drugCountFromId,
            )

            marApi.publishDrugCountViewActivity(url)
                .mapToDomain()
        }
    }

    /**
     * Flattens a MarRecordCommand into one-level params. Each nested command is written with a
     * dotted key prefix. A nested command that is null adds no keys at all for its group.
     */
    private fun getMarRecordAsRequestParams(command: MarRecordCommand): RequestParams {
        return RequestParams().apply {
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

            // The key prefix is "scheduledPrnRecordCommand.", which differs from the property name
            // schedulePrnRecordCommand. The server sees only the key, so it must stay as written.
            command.schedulePrnRecordCommand?.let {
                put("scheduledPrnRecordCommand.recordId", it.recordId)
                put("scheduledPrnRecordCommand.recordVersion", it.recordVersion)
                put("scheduledPrnRecordCommand.scheduleDate", it.scheduleDate)
                put("scheduledPrnRecordCommand.scheduleTime", it.scheduleTime)
            }

            // The nested followup is sent under the "followupCommand." prefix. Its scheduleDate,
            // scheduleTime, scheduleById and comment fields are renamed to followupDate,
            // followupTime, followupById and comments.
            command.schedulePrnFollowupCommand?.let {
                put("followupCommand.recordId", it.recordId)
                put("followupCommand.recordVersion", it.recordVersion)
                put("followupCommand.followupDate", it.scheduleDate)
                put("followupCommand.followupTime", it.scheduleTime)
                put("followupCommand.followupById", it.scheduleById)
                put("followupCommand.comments", it.comment)
            }
        }
    }

    /**
     * Sends only the versioned followup fields. The ids travel in the URL built by saveFollowup.
     */
    private fun getFollowupAsRequestParams(command: FollowupCommand): RequestParams {
        return RequestParams().apply {
            put("recordVersion", command.recordVersion)
            put("followupById", command.followupById)
            put("followupDate", command.followupDate)
            put("followupTime", command.followupTime)
            put("comments", command.comments)
        }
    }

    /**
     * Sends the record id and version together with the schedule date and time, using the same key
     * names as the command's fields.
     */
    private fun getSchedulePrnRecordAsRequestParams(command: SchedulePrnRecordCommand): RequestParams {
        return RequestParams().apply {
            put("recordId", command.recordId)
            put("recordVersion", command.recordVersion)
            put("scheduleDate", command.scheduleDate)
            put("scheduleTime", command.scheduleTime)
        }
    }

    /**
     * Uses the same renaming as the nested followup block in getMarRecordAsRequestParams, but
     * without a prefix. For example, scheduleById is sent as followupById and comment is sent as
     * comments.
     */
    private fun getSchedulePrnFollowupAsRequestParams(
        command: SchedulePrnFollowupCommand,
    ): RequestParams {
        return RequestParams().apply {
            put("recordId", command.recordId)
            put("recordVersion", command.recordVersion)
            put("followupDate", command.scheduleDate)
            put("followupTime", command.scheduleTime)
            put("followupById", command.scheduleById)
            put("comments", command.comment)
        }
    }
}
