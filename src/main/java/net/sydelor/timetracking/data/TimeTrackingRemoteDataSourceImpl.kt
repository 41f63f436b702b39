/*
 * Turns time-tracking requests into calls on TimeTrackingApi, each run inside
 * RemoteApiCallResolver.resolveApiCall so that the call's outcome comes back as a Result. Lookups
 * send query parameters through RequestParams, while actions send multipart form bodies whose flag
 * fields such as "_action_cancel" or "_action_navigate_next_day" pick the action. The templates
 * step and the daily-data step each share one URL, so only the form fields tell their requests
 * apart. A criteria command id from the template step is sent as the criteriaCommandId query
 * parameter on every daily-data call, and an entry command id goes in the form body.
 */
package net.sydelor.timetracking.data

import javax.inject.Inject
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCriteria
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingDailyData
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOption
import net.sydelor.core.network.data.source.remote.TimeTrackingApi
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.timetracking.R
import okhttp3.MultipartBody

/**
 * Holds no state of its own, so every method depends only on its arguments and the injected API.
 */
class TimeTrackingRemoteDataSourceImpl @Inject internal constructor(
    private val timeTrackingApi: TimeTrackingApi
) : TimeTrackingRemoteDataSource {

    /**
     * This is the only method that uses UrlResolver.resolve instead of resolveApiV2.
     */
    override suspend fun retrieveClientList(): Result<List<Client>> {
        return RemoteApiCallResolver.resolveApiCall {
            // Always true, so "create" is always sent as true along with the fixed module name.
            val isCreate = true
            val requestParams = RequestParams()
                .put("moduleName", "time-tracking")
                .put("create", isCreate)

            val url = UrlResolver.resolve(R.string.url_time_tracking_clients)

            timeTrackingApi.retrieveClientList(url, requestParams)
        }
    }

    /**
     * Fetches the criteria for a criteria type and individual, and mapToDomain converts the
     * network response into TimeTrackingCriteria.
     */
    override suspend fun retrieveTemplates(
        criteriaType: String,
        individualId: Int
    ): Result<TimeTrackingCriteria> {
        return RemoteApiCallResolver.resolveApiCall {
            val requestParams = RequestParams()
                .put("criteriaType", criteriaType)
                .put("individualId", individualId)

            val url = UrlResolver.resolveApiV2(R.string.url_time_tracking_templates)

            timeTrackingApi.retrieveTemplates(url, requestParams).mapToDomain()
        }
    }

    /**
     * Posts to the same URL as retrieveTemplates, and the "_action_next" flag selects the action.
     */
    override suspend fun setTemplate(
        commandId: String,
        templateId: Int,
        entryDate: String?
    ): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            val multiPartBodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("_action_next", "true")
                .addFormDataPart("commandId", commandId)
                .addFormDataPart("template", templateId.toString())

            // With a null entryDate, neither entryDate nor specificDate is sent. With a date, both
            // are sent together.
            if (entryDate != null) {
                multiPartBodyBuilder
                    .addFormDataPart("entryDate", entryDate)
                    .addFormDataPart("specificDate", "true")
            }

            val url = UrlResolver.resolveApiV2(R.string.url_time_tracking_templates)

            timeTrackingApi.setTemplate(url, multiPartBodyBuilder.build())
        }
    }

    /**
     * Uses the templates URL with "_action_cancel", and the given id becomes the body's commandId.
     */
    override suspend fun cancelCriteriaCommand(criteriaCommandId: String): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("_action_cancel", "true")
                .addFormDataPart("commandId", criteriaCommandId)
                .build()

            val url = UrlResolver.resolveApiV2(R.string.url_time_tracking_templates)

            timeTrackingApi.cancelCriteriaCommand(url, requestBody)
        }
    }

    override suspend fun retrieveDailyData(criteriaCommandId: String): Result<TimeTrackingDailyData> {
        return RemoteApiCallResolver.resolveApiCall {
            val requestParams = RequestParams()
                .put("criteriaCommandId", criteriaCommandId)

            val url = UrlResolver.resolveApiV2(R.string.url_time_tracking_daily_data)

            timeTrackingApi.retrieveDailyData(url, requestParams).mapToDomain()
        }
    }

    /**
     * The criteria command id goes in the query and the entry command id goes in the body, so both
     * ids are needed.
     */
    override suspend fun submitUpdateDailyData(
        criteriaCommandId: String,
        entryCommandId: String,
        updatedTimeTrackingCellPerIndex: Map<Int, TimeTrackingOption?>
    ): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            val requestParams = RequestParams()
                .put("criteriaCommandId", criteriaCommandId)

            val bodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("commandId", entryCommandId)

            // Each map key becomes the index in the field name, and each option's id becomes the
            // value. For example, key 3 with an option whose id is 7 sends
            // "timeTrackingCells[3].timeTrackingOption" = "7". A null option sends "0". With an
            // empty map, the body carries only commandId. Parts are added in the map's iteration
            // order.
            updatedTimeTrackingCellPerIndex.forEach { (key, value) ->
                bodyBuilder.addFormDataPart(
                    name = "timeTrackingCells" + "[$key]" + ".timeTrackingOption",
                    value = (value?.id ?: 0).toString()
                )
            }

            val url = UrlResolver.resolveApiV2(R.string.url_time_tracking_daily_data)

            timeTrackingApi.submitUpdateDailyData(url, requestParams, bodyBuilder.build())
        }
    }

    /**
     * Same cancel flag as cancelCriteriaCommand, but on the daily-data URL and with the criteria
     * id in the query.
     */
    override suspend fun cancelDailyDataCommand(
        criteriaCommandId: String,
        entryCommandId: String
    ): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            val requestParams = RequestParams()
                .put("criteriaCommandId", criteriaCommandId)

            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("_action_cancel", "true")
                .addFormDataPart("commandId", entryCommandId)
                .build()

            val url = UrlResolver.resolveApiV2(R.string.url_time_tracking_daily_data)

            timeTrackingApi.cancelDailyDataCommand(url, requestParams, requestBody)
        }
    }

    /**
     * Shares its endpoint and API method with retrieveNextDayDailyData. Only the navigate flag
     * differs.
     */
    override suspend fun retrievePreviousDayDailyData(
        criteriaCommandId: String,
        entryCommandId: String
    ): Result<String> {
        return RemoteApiCallResolver.resolveApiCall {
            val requestParams = RequestParams()
                .put("criteriaCommandId", criteriaCommandId)

            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("_action_navigate_previous_day", "true")
                .addFormDataPart("commandId", entryCommandId)
                .build()

            val url = UrlResolver.resolveApiV2(R.string.url_time_tracking_daily_data)

            // A null mapped value becomes "", so the Result carries an empty string rather than
            // null.
            timeTrackingApi.retrievePreviousNextDayDailyData(url, requestParams, requestBody)
                .mapToDomain()
                ?: ""
        }
    }

    /**
     * Same as retrievePreviousDayDailyData except for the "_action_navigate_next_day" flag, and a
     * null value still becomes "".
     */
    override suspend fun retrieveNextDayDailyData(
        criteriaCommandId: String,
        entryCommandId: String
    ): Result<String> {
        return RemoteApiCallResolver.resolveApiCall {
            val requestParams = RequestParams()
                .put("criteriaCommandId", criteriaCommandId)

            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("_action_navigate_next_day", "true")
                .addFormDataPart("commandId", entryCommandId)
                .build()

            val url = UrlResolver.resolveApiV2(R.string.url_time_tracking_daily_data)

            timeTrackingApi.retrievePreviousNextDayDailyData(url, requestParams, requestBody)
                .mapToDomain()
                ?: ""
        }
    }
}
