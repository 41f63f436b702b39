/*
 * Registers timesheet handlers that share one list of sheets, and seeds it with an approved
 * external 9-to-11 sheet for the first user. The list, clock-in, time-off and lookup handlers read
 * or change that list inside synchronized(sheets). Listing keeps sheets whose staff id is in the
 * requested set (the caller alone if none is given) and whose start date lies within the inclusive
 * range; it leaves out external sheets unless they are asked for, can keep only pending ones, and
 * puts the newest first. Clock-in takes only an attendance activity and refuses while the caller
 * has a sheet with no end. Clock-out finds the sheet by form ID within the caller's provider,
 * refuses one already ended, and limits the note to MAX_NOTE characters. Time off gathers every
 * field error before it throws, and times from now() are cut to the minute in the user's zone.
 */
package net.sydelor.standin

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * The timesheet endpoints (TimesheetApi): the staff activity options, the sheets of one or more
 * staff over a date range, a sheet's details, clock in, clock out and time off. Sheets live in memory;
 * a saved sheet shows in the next list. Times travel as "MM/dd/yyyy hh:mm a" in the user's zone.
 */
class TimesheetRoutes : Routes {

    private class Activity(
        val formId: String, val code: String, val label: String, val description: String, val activityType: String,
    ) {
        fun toJson(): Map<String, Any?> = linkedMapOf(
            "formId" to formId, "code" to code, "label" to label, "description" to description,
            "activityType" to activityType, "version" to 1, "timeOff" to (activityType != "ATTENDANCE"),
            "discontinued" to false, "codeWithDescription" to "$code - $description",
            "displayValue" to "$code - $label", "codeWithLabel" to "$code - $label",
        )
    }

    private class Sheet(
        val formId: String,
        val staff: StandInData.User,
        val activity: Activity,
        val start: LocalDateTime,
        @Volatile var end: LocalDateTime?,
        val clockInLocation: Map<String, Any?>?,
        @Volatile var clockOutLocation: Map<String, Any?>? = null,
        @Volatile var note: String = "",
        val status: String = "PENDING",
        val externalId: Int? = null,
    )

    private val activities = listOf(
        Activity("SA-1", "WRK", "Work", "Regular work", "ATTENDANCE"),
        Activity("SA-2", "TRN", "Training", "Staff training", "ATTENDANCE"),
        Activity("SA-3", "VAC", "Vacation", "Paid vacation", "PTO"),
        Activity("SA-4", "UNP", "Unpaid leave", "Leave without pay", "TIME_OFF"),
    )

    private val sheets = mutableListOf<Sheet>()

    override fun register(router: Router, data: StandInData) {
        // An EVV visit of the first user from 9 to 11 today: an external sheet that links to its
        // agenda record.
        data.users.firstOrNull()?.let { user ->
            val today = LocalDate.now(ZoneId.of(user.tz))
            sheets += Sheet(
                formId = "EVV-${data.nextId()}", staff = user, activity = activities[0],
                start = today.atTime(9, 0), end = today.atTime(11, 0), clockInLocation = null,
                status = "APPROVED", externalId = 5001,
            )
        }

        router.get(Urls.api("url_staff_activity_options")) { req ->
            req.user()
            Response.json(activities.map { it.toJson() })
        }

        router.post(Urls.api("url_timesheet_list")) { req ->
            val me = req.user()
            val body = req.jsonTree().asJsonObject
            val from = parseDate(body.string("startDate"), "startDate")
            val to = parseDate(body.string("endDate"), "endDate")
            val staffIds = body.getAsJsonArray("staffIds")?.map { it.asString }?.toSet() ?: setOf(me.id.toString())
            val withExternal = body.get("fetchExternalResource")?.asBoolean ?: false
            val pendingOnly = body.get("isPendingOnly")?.asBoolean ?: false
            val found = synchronized(sheets) {
                sheets.filter { sheet ->
                    sheet.staff.id.toString() in staffIds &&
                        !sheet.start.toLocalDate().isBefore(from) && !sheet.start.toLocalDate().isAfter(to) &&
                        (withExternal || sheet.externalId == null) &&
                        (!pendingOnly || sheet.status == "PENDING")
                }.sortedByDescending { it.start }
            }
            Response.json(found.map { toJson(it) })
        }

        router.get(Urls.api("url_sheet_details")) { req ->
            val me = req.user()
            Response.json(toJson(find(req.pathParam("1"), me)))
        }

        router.post(Urls.api("url_create_clock_in")) { req ->
            val me = req.user()
            val body = req.jsonTree().asJsonObject
            val activity = activities.firstOrNull { it.formId == body.string("staffActivityFormId") }
            if (activity == null || activity.activityType != "ATTENDANCE") {
                throw HttpError(
                    400, 4, "Please select a staff activity.",
                    fieldErrors = mapOf("staffActivityFormId" to "Select a work activity")
                )
            }
            synchronized(sheets) {
                if (sheets.any { it.staff.id == me.id && it.end == null }) {
                    throw HttpError(409, 6, "You are already clocked in. Clock out first.")
                }
                val sheet = Sheet(
                    formId = "TS-${data.nextId()}", staff = me, activity = activity, start = now(me), end = null,
                    clockInLocation = location(body),
                )
                sheets += sheet
                Response.json(toJson(sheet))
            }
        }

        router.post(Urls.api("url_create_clock_out")) { req ->
            val me = req.user()
            val body = req.jsonTree().asJsonObject
            val note = body.string("note").orEmpty()
            if (note.length > MAX_NOTE) {
                throw HttpError(400, 6, "The note is too long.", fieldErrors = mapOf("note" to "At most $MAX_NOTE characters"))
            }
            val sheet = find(body.string("formId"), me)
            if (sheet.end != null) throw HttpError(409, 6, "This timesheet is already clocked out.")
            sheet.end = now(me)
            sheet.clockOutLocation = location(body)
            sheet.note = note
            Response.json(toJson(sheet))
        }

        router.post(Urls.api("url_create_time_off")) { req ->
            val me = req.user()
            val body = req.jsonTree().asJsonObject
            val errors = linkedMapOf<String, String>()
            val activity = activities.firstOrNull { it.formId == body.string("staffActivityFormId") }
            if (activity == null || activity.activityType == "ATTENDANCE") {
                errors["staffActivityFormId"] = "Select a time off activity"
            }
            val start = parseTime(body.string("startTime"))
            val end = parseTime(body.string("endTime"))
            if (start == null) errors["startTime"] = "Enter a valid start time"
            if (end == null) errors["endTime"] = "Enter a valid end time"
            else if (start != null && !end.isAfter(start)) errors["endTime"] = "The end must be after the start"
            if (errors.isNotEmpty()) throw HttpError(400, 6, "Please correct the highlighted fields.", fieldErrors = errors)
            val sheet = Sheet(
                formId = "TS-${data.nextId()}", staff = me, activity = activity!!, start = start!!, end = end,
                clockInLocation = null, note = body.string("note").orEmpty(),
            )
            synchronized(sheets) { sheets += sheet }
            Response.json(toJson(sheet))
        }
    }

    private fun find(formId: String?, me: StandInData.User): Sheet = synchronized(sheets) {
        sheets.firstOrNull { it.formId == formId && it.staff.providerId == me.providerId }
    } ?: throw HttpError(404, 8, "Timesheet $formId not found")

    private fun toJson(sheet: Sheet): Map<String, Any?> = linkedMapOf(
        "formId" to sheet.formId,
        "startTime" to sheet.start.format(TIME),
        "endTime" to sheet.end?.format(TIME),
        "clockInLocation" to sheet.clockInLocation,
        "clockOutLocation" to sheet.clockOutLocation,
        "staff" to linkedMapOf(
            "id" to sheet.staff.id, "firstName" to sheet.staff.firstName, "lastName" to sheet.staff.lastName,
            "title" to sheet.staff.title, "preferredTz" to sheet.staff.tz,
            "owningProviderCode" to sheet.staff.providerCode,
            "displayNameWithTitle" to "${sheet.staff.firstName} ${sheet.staff.lastName} (${sheet.staff.title})",
            "listDisplayNameWithTitle" to "${sheet.staff.lastName}, ${sheet.staff.firstName} (${sheet.staff.title})",
            "loginId" to sheet.staff.id,
            "displayNameWithTitleAndProvCode" to
                "${sheet.staff.firstName} ${sheet.staff.lastName} (${sheet.staff.title}) - ${sheet.staff.providerCode}",
        ),
        "staffActivity" to sheet.activity.toJson(),
        "status" to sheet.status,
        "note" to sheet.note,
        "rejectionRemarks" to "",
        "externalLink" to sheet.externalId?.let { "agenda/records/$it" },
        "externalID" to sheet.externalId,
        "isExternalResource" to (sheet.externalId != null),
        "history" to linkedMapOf(
            "createdBy" to "${sheet.staff.firstName} ${sheet.staff.lastName}",
            "createdDate" to sheet.start.format(TIME),
        ),
    )

    private fun JsonObject.string(name: String): String? =
        get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun location(body: JsonObject): Map<String, Any?>? =
        body.getAsJsonObject("location")?.let { mapOf("lat" to it.get("lat")?.asDouble, "lng" to it.get("lng")?.asDouble) }

    private fun now(user: StandInData.User): LocalDateTime =
        LocalDateTime.now(ZoneId.of(user.tz)).withSecond(0).withNano(0)

    private fun parseDate(value: String?, field: String): LocalDate = try {
        LocalDate.parse(value.orEmpty())
    } catch (e: DateTimeParseException) {
        throw HttpError(400, 6, "Invalid $field", fieldErrors = mapOf(field to "Enter a date as yyyy-MM-dd"))
    }

    private fun parseTime(value: String?): LocalDateTime? = try {
        value?.let { LocalDateTime.parse(it, TIME) }
    } catch (e: DateTimeParseException) {
        null
    }

    companion object {
        private const val MAX_NOTE = 256
        private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US)
    }
}
