/*
 * Carries out the timesheet remote operations through the injected TimesheetApi, and every method
 * follows the same path. Inside RemoteApiCallResolver.resolveApiCall it resolves the endpoint URL
 * from a string resource with UrlResolver, converts any domain request body to its transport form
 * with mapToDto, and calls the API. It then converts the response back with mapToDomain, and the
 * resolver turns that value into the Result. The methods share no state apart from the api, so
 * they can be called in any order.
 */
package net.sydelor.timesheet.data

import javax.inject.Inject

import net.sydelor.core.network.data.domain.timesheet.ClockInBody
import net.sydelor.core.network.data.domain.timesheet.ClockOutBody
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.core.network.data.domain.timesheet.StaffTimeOffBody
import net.sydelor.core.network.data.domain.timesheet.StaffTimesheet
import net.sydelor.core.network.data.domain.timesheet.TimesheetSearchBody
import net.sydelor.core.network.data.source.remote.TimesheetApi
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.timesheet.R

/**
 * The api is the only dependency, and it is supplied by injection.
 */
class TimesheetRemoteDataSourceImpl @Inject constructor(
    private val api: TimesheetApi,
) : TimesheetRemoteDataSource {

    override suspend fun retrieveTimesheetList(
        body: TimesheetSearchBody,
    ): Result<List<StaffTimesheet>> {
        return RemoteApiCallResolver.resolveApiCall {
            // The URL is resolved inside the resolver block, so any failure here gets the same
            // handling as the network call itself.
            val url = UrlResolver.resolve(R.string.url_timesheet_list)

            // The response is a list, so mapToDomain runs once per element, and an empty response
            // maps to an empty list.
            api.retrieveTimesheetList(url, body.mapToDto())
                .map { it.mapToDomain() }
        }
    }

    override suspend fun retrieveStaffActivityOptions(): Result<List<StaffActivityOption>> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_staff_activity_options)

            // This request sends no body, only the resolved URL.
            api.retrieveStaffActivityOptions(url)
                .map { it.mapToDomain() }
        }
    }

    override suspend fun createTimeOff(body: StaffTimeOffBody): Result<StaffTimesheet> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_create_time_off)

            // The clock-in and clock-out methods below share this body-in, single-sheet-out shape
            // and differ only in their URL resource and body type.
            api.createTimeOff(url, body.mapToDto()).mapToDomain()
        }
    }

    override suspend fun createClockIn(body: ClockInBody): Result<StaffTimesheet> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_create_clock_in)

            api.createClockIn(url, body.mapToDto()).mapToDomain()
        }
    }

    override suspend fun createClockOut(body: ClockOutBody): Result<StaffTimesheet> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_create_clock_out)

            api.createClockOut(url, body.mapToDto()).mapToDomain()
        }
    }

    override suspend fun retrieveSheetDetails(formId: String): Result<StaffTimesheet> {
        return RemoteApiCallResolver.resolveApiCall {
            // formId is passed to UrlResolver together with the resource, so the id is placed in
            // the address and no request body is sent.
            val url = UrlResolver.resolve(R.string.url_sheet_details, formId)

            api.retrieveSheetDetails(url).mapToDomain()
        }
    }
}
