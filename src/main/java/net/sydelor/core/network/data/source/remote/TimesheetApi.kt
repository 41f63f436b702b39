/*
 * Declares the Retrofit calls for staff time tracking: clock-in, clock-out, time off, timesheet
 * search, activity options and single-sheet details. Each method takes its endpoint as a
 * caller-supplied @Url, so no path is fixed here, and a relative URL resolves against the Retrofit
 * base URL.
 */
package net.sydelor.core.network.data.source.remote

import net.sydelor.core.network.data.dto.timesheet.ClockInBodyDto
import net.sydelor.core.network.data.dto.timesheet.ClockOutBodyDto
import net.sydelor.core.network.data.dto.timesheet.StaffActivityOptionDto
import net.sydelor.core.network.data.dto.timesheet.StaffTimeOffBodyDto
import net.sydelor.core.network.data.dto.timesheet.StaffTimesheetDto
import net.sydelor.core.network.data.dto.timesheet.TimesheetSearchBodyDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface TimesheetApi {
    @POST
    suspend fun createClockIn(
        @Url url: String,
        @Body body: ClockInBodyDto
    ): StaffTimesheetDto

    @POST
    suspend fun createClockOut(
        @Url url: String,
        @Body body: ClockOutBodyDto
    ): StaffTimesheetDto

    /**
     * The search filter travels as a POST body, and the reply is decoded as a JSON array into the
     * list.
     */
    @POST
    suspend fun retrieveTimesheetList(
        @Url url: String,
        @Body body: TimesheetSearchBodyDto,
    ): List<StaffTimesheetDto>

    @POST
    suspend fun createTimeOff(
        @Url url: String,
        @Body body: StaffTimeOffBodyDto
    ): StaffTimesheetDto

    @GET
    suspend fun retrieveStaffActivityOptions(@Url url: String): List<StaffActivityOptionDto>

    @GET
    suspend fun retrieveSheetDetails(@Url url: String): StaffTimesheetDto

}
