/*
 * Serves a client's ISP programs and their data records from a fixed program list, whose
 * acknowledged flags can change, and a record map keyed by formId that register seeds with
 * ISP-501-0001. Every handler except the new-record one calls req.user() before answering, so a
 * request without a known AUTH session fails with 401. A new record is built but not kept; only
 * the multipart save stores one, after it passes validate, with the formId ISP-<program>-%04d from
 * ++sequence, so the first save gives ISP-501-0002. Delete keeps the record but sets status 7,
 * which blocks a second delete. Records must belong to an acknowledged program both to be opened
 * as new and to be saved.
 */
package net.sydelor.standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64

/**
 * The ISP data endpoints (IspDataApi through IspDataService, and the EVV ISP call of ScheduleService):
 * a client's ISP programs, a program and its details, acknowledgement, the data records of a program,
 * a new record (also for a scheduling slot), save (multipart: ispData JSON, image, signature),
 * delete with a reason, and the record's images.
 *
 * Data: ISP programs of client 101 (program 11) and 103 (program 12):
 *  - 501 Daily Living Skills: acknowledged, no end date, baseline scoring, begin/end time, locations;
 *    one record (ISP-501-0001, with its attendance).
 *  - 502 Community Integration: not acknowledged, ends in 2030, custom count scoring, minutes.
 *  - 503 Money Management: expired (ended 01/31/2024).
 *  - 504 EVV Supporting Document: acknowledged, EVV supporting document (records come from slots).
 *  - 601 Social Skills (client 103): acknowledged.
 */
class IspDataRoutes : Routes {

    private class Program(
        val id: Int,
        val clientId: Int,
        val name: String,
        val endDate: String?,
        @Volatile var acknowledged: Boolean,
        val customCount: Boolean,
        val timeDurationFormat: Int,
        val evvSupportingDocument: Boolean = false,
        val showLocationOption: Boolean = false,
        val billable: Boolean = true,
    )

    private val programs = listOf(
        Program(501, 101, "Daily Living Skills", null, true, false, 0, showLocationOption = true),
        Program(502, 101, "Community Integration", "12/31/2030", false, true, 1),
        Program(503, 101, "Money Management", "01/31/2024", true, false, 2),
        Program(504, 101, "EVV Supporting Document", null, true, false, 0, evvSupportingDocument = true),
        Program(601, 103, "Social Skills", null, true, true, 1, billable = false),
    )

    /** formId → record (the app's IspData JSON). */
    private val records = LinkedHashMap<String, JsonObject>()
    private var sequence = 1

    override fun register(router: Router, data: StandInData) {
        records["ISP-501-0001"] = JsonParser.parseString(
            """{"formId":"ISP-501-0001","ispProgramId":501,"status":1,"dataCollectionDate":"01/15/2025",
               "beginTimeStr":"09:00 AM","endTimeStr":"09:45 AM","durationInMinute":45,"billable":true,
               "billed":false,"telehealth":false,"comments":"Made breakfast with little help.",
               "locationData":{"id":1,"name":"Home","displayName":"Home"},
               "serviceProviderName":"Doe, Jane","inputByNameWithTitle":"Doe, Jane (Direct Support Professional)",
               "imageAttached":false,"signatureAttached":false,"dateCrossBillingRestrictionDayLimit":false,
               "deletable":true,"taskScores":[{"taskId":1,"score":2.0,"comments":"Needed a reminder"},
               {"taskId":2,"score":1.0}],"attendanceTimeTrackerList":[{"timeInStr":"08:55 AM",
               "timeOutStr":"09:50 AM","serviceProvider":"Doe, Jane"}]}"""
        ).asJsonObject

        router.get(Urls.api("url_isp_program_list")) { req ->
            req.user()
            val programId = req.param("programId")?.toIntOrNull()
            val clientId = req.param("clientId")?.toIntOrNull()
            if (programId == null || clientId == null) throw HttpError(400, 5, "programId and clientId are required")
            val client = data.clients.firstOrNull { it.id == clientId && it.programId == programId }
                ?: throw HttpError(404, 8, "Client $clientId not found in program $programId")
            Response.json(programs.filter { it.clientId == client.id }.map { programJson(it, data) })
        }

        router.get(Urls.api("url_isp_program")) { req ->
            req.user()
            Response.json(programJson(program(req.pathInt("1")), data))
        }

        router.get(Urls.api("url_isp_program_details")) { req ->
            req.user()
            Response.json(detailsJson(program(req.pathInt("1")), data))
        }

        router.get(Urls.api("url_isp_program_acknowledge")) { req ->
            req.user()
            Response.json(detailsJson(program(req.pathInt("1")), data))
        }

        router.post(Urls.api("url_isp_program_acknowledge")) { req ->
            req.user()
            val program = program(req.pathInt("1"))
            if (program.acknowledged) {
                throw HttpError(
                    400, 6, "Already acknowledged",
                    generalErrorDetails = mapOf("already_acknowledged" to "You have already acknowledged this ISP program.")
                )
            }
            program.acknowledged = true
            Response.empty()
        }

        router.get(Urls.api("url_isp_data_list")) { req ->
            req.user()
            val program = program(req.pathInt("1"))
            Response.json(records.values.filter { it.get("ispProgramId").asInt == program.id })
        }

        router.get(Urls.api("url_isp_data_new")) { req ->
            val user = req.user()
            val program = program(req.pathInt("1"))
            val slotId = req.param("slotId")?.toIntOrNull()
            val serviceId = req.param("serviceId")?.toIntOrNull()
            if (req.param("ispDataView") == "true") {
                // The record already saved for this slot's service, if any.
                val saved = records.values.firstOrNull {
                    it.get("ispProgramId").asInt == program.id && slotId != null &&
                        it.get("slotId")?.asInt == slotId && it.get("serviceId")?.asInt == serviceId
                } ?: throw HttpError(400, 6, "No ISP data has been collected for this service yet.")
                return@get Response.json(saved)
            }
            if (!program.acknowledged) {
                throw HttpError(400, 6, "Not acknowledged", globalErrors = listOf("Acknowledge the ISP program first."))
            }
            Response.json(newRecord(program, user, slotId, req.param("slotStaffId")?.toIntOrNull(), serviceId))
        }

        router.get(Urls.api("url_isp_data")) { req ->
            req.user()
            Response.json(record(req.pathParam("1")))
        }

        // Save: url_isp_data with an empty id, so the path ends at "isp/data/".
        router.post("/api/v1/" + Urls.path("url_isp_data").substringBefore("{1}")) { req ->
            req.user()
            val json = req.form["ispData"] ?: throw HttpError(400, 5, "ispData part is required")
            val record = try {
                JsonParser.parseString(json).asJsonObject
            } catch (e: Exception) {
                throw HttpError(400, 5, "ispData is not valid JSON")
            }
            val program = program(record.get("ispProgramId")?.asInt ?: 0)
            if (!program.acknowledged) throw HttpError(400, 6, "Not acknowledged", globalErrors = listOf("Acknowledge the ISP program first."))
            val errors = validate(program, record)
            if (errors.isNotEmpty()) return@post fieldErrors("Please correct the errors", errors)

            val formId = "ISP-${program.id}-%04d".format(++sequence)
            record.addProperty("formId", formId)
            record.addProperty("status", 1)
            record.addProperty("billed", false)
            record.addProperty("deletable", true)
            record.addProperty("dateCrossBillingRestrictionDayLimit", false)
            record.addProperty("imageAttached", req.form.containsKey("image"))
            record.addProperty("signatureAttached", req.form.containsKey("signature"))
            records[formId] = record
            Response.empty()
        }

        router.post(Urls.api("url_isp_data")) { req ->
            req.user()
            val record = record(req.pathParam("1"))
            val reason = req.param("deleteReason")
            if (reason.isNullOrBlank()) {
                return@post fieldErrors("A reason is required", mapOf("deleteReason" to "Required"))
            }
            if (record.get("status")?.asInt == STATUS_DELETED) {
                throw HttpError(400, 6, "Already deleted", generalErrorDetails = mapOf("already_deleted" to "This ISP data was already deleted."))
            }
            if (record.get("billed")?.asBoolean == true) {
                throw HttpError(400, 6, "Already billed", generalErrorDetails = mapOf("already_billed" to "This ISP data is billed."))
            }
            record.addProperty("status", STATUS_DELETED)
            record.addProperty("deletable", false)
            record.addProperty("deleteReason", reason)
            Response.empty()
        }

        for (name in listOf("url_isp_data_image", "url_isp_data_signature", "url_isp_evv_signature")) {
            router.get(Urls.api(name)) { req ->
                req.user()
                record(req.pathParam("1"))
                Response.bytes(PNG, "image/png")
            }
        }
    }

    private fun program(id: Int): Program =
        programs.firstOrNull { it.id == id } ?: throw HttpError(404, 8, "ISP program $id not found")

    private fun record(formId: String): JsonObject =
        records[formId] ?: throw HttpError(404, 8, "ISP data $formId not found")

    /**
     * The app's validation error (error_code 6) with field errors. The app reads field_errors as
     * field → list of messages, so they are sent in that form.
     */
    private fun fieldErrors(message: String, errors: Map<String, String>): Response = Response.json(
        mapOf("error_code" to 6, "error_msg" to message, "field_errors" to errors.mapValues { listOf(it.value) }),
        400
    )

    /** The server's checks of a record to save; each failure is a field error "frm.<field>". */
    private fun validate(program: Program, record: JsonObject): Map<String, String> {
        val errors = LinkedHashMap<String, String>()
        if (record.get("dataCollectionDate")?.asString.isNullOrBlank()) errors["frm.dataCollectionDate"] = "Required"
        when (program.timeDurationFormat) {
            0 -> {
                if (record.get("beginTimeStr")?.asString.isNullOrBlank()) errors["frm.beginTimeStr"] = "Required"
                if (record.get("endTimeStr")?.asString.isNullOrBlank()) errors["frm.endTimeStr"] = "Required"
            }
            1 -> if ((record.get("durationInMinute")?.asInt ?: 0) <= 0) errors["frm.durationInMinute"] = "Enter the minutes"
        }
        record.getAsJsonArray("taskScores")?.forEachIndexed { i, element ->
            val score = element.asJsonObject.get("score")
            if (program.customCount && score != null && !score.isJsonNull && score.asDouble < 0) {
                errors["frm.taskScores[$i].score"] = "The score can't be negative"
            }
        }
        return errors
    }

    private fun newRecord(program: Program, user: StandInData.User, slotId: Int?, slotStaffId: Int?, serviceId: Int?): Map<String, Any?> {
        val today = LocalDate.now(ZoneId.of(user.tz)).format(DATE)
        val record = linkedMapOf<String, Any?>(
            "ispProgramId" to program.id,
            "status" to 0,
            "dataCollectionDate" to today,
            "billable" to if (program.billable) true else null,
            "inputByNameWithTitle" to "${user.lastName}, ${user.firstName} (${user.title})",
            "serviceProviderName" to "${user.lastName}, ${user.firstName}",
            "serviceProviderId" to user.id,
            // Unscored: no count for custom counting, the baseline id -1 ("none chosen") otherwise.
            "taskScores" to TASKS.map { mapOf("taskId" to it["taskId"], "score" to if (program.customCount) null else -1.0) },
            "attendanceTimeTrackerList" to emptyList<Any>(),
        )
        if (slotId != null) {
            record["slotId"] = slotId
            record["slotStaffId"] = slotStaffId
            record["serviceId"] = serviceId
            record["slotIspData"] = mapOf(
                "slotId" to slotId, "formId" to "EVV-$slotId", "startDateStr" to today, "endDateStr" to today,
                "checkInTimeStr" to "$today 09:00 AM", "checkOutTimeStr" to "$today 11:00 AM", "evvService" to true,
            )
        }
        return record
    }

    private fun programJson(program: Program, data: StandInData): Map<String, Any?> {
        val client = data.clients.first { it.id == program.clientId }
        return linkedMapOf(
            "id" to program.id,
            "formId" to "ISPP-${program.id}",
            "name" to program.name,
            "createDate" to "01/01/2024",
            "endDate" to program.endDate,
            "tz" to "America/New_York",
            "providerProgramName" to (data.programs.firstOrNull { it.id == client.programId }?.name ?: ""),
            "clientName" to "${client.lastName}, ${client.firstName}",
            "clientId" to client.id,
            "acknowledged" to program.acknowledged,
            "scoringMethodCustomCount" to program.customCount,
            "baselineLabels" to BASELINE_LABELS,
            "tasks" to TASKS,
            "showScoringComments" to true,
            "showLocationOption" to program.showLocationOption,
            "evvSupportingDocument" to program.evvSupportingDocument,
            "canCreateIspData" to true,
            "changeableServiceProvider" to true,
            "timeDurationFormat" to program.timeDurationFormat,
            "showTelehealth" to true,
            "enableGroupCount" to false,
            "maxGroupCount" to 4,
            "maxNumberOfTimes" to 1,
        )
    }

    private fun detailsJson(program: Program, data: StandInData): Map<String, Any?> =
        LinkedHashMap(programJson(program, data)).apply {
            put("programName", program.name)
            put("location", "Home")
            put("status", if (program.endDate != null && LocalDate.parse(program.endDate, DATE).isBefore(LocalDate.now())) "Expired" else "Active")
            put("showTelehealth", "Yes")
            put("timeDuration", listOf("Begin time and end time", "Minutes", "None")[program.timeDurationFormat])
            put("evvSupportingDocument", if (program.evvSupportingDocument) "Yes" else "No")
            put("customScoringMethodName", if (program.customCount) "Custom count" else "Baseline")
            put("locationOption", if (program.showLocationOption) "Specific" else "None")
            put("locationList", if (program.showLocationOption) LOCATIONS else emptyList<Any>())
            put("teachingMethods", listOf("Modeling", "Verbal prompts"))
            put("omrddProvider", false)
            put("enableSignature", "Yes")
            put("signatures", emptyList<Any>())
            put("imageIds", emptyList<Any>())
            put("attachedFiles", emptyList<Any>())
            put("videoFileAttachments", emptyList<Any>())
            put("longTermObjective", "Live as independently as possible.")
            put("goalOrService", "Prepare a simple meal.")
        }

    companion object {
        private const val STATUS_DELETED = 7
        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        private val BASELINE_LABELS = linkedMapOf(1 to "Independent", 2 to "Verbal prompt", 3 to "Physical assist")

        private val TASKS = listOf(
            mapOf("taskId" to 1, "taskName" to "Gather ingredients", "taskDescription" to "Gathers the ingredients for the meal",
                "baselineScores" to listOf("Independent", "Verbal prompt", "Physical assist")),
            mapOf("taskId" to 2, "taskName" to "Clean up", "taskDescription" to "Cleans the kitchen after the meal",
                "baselineScores" to listOf("Independent", "Verbal prompt", "Physical assist")),
        )

        private val LOCATIONS = listOf(
            mapOf("id" to 1, "name" to "Home", "displayName" to "Home"),
            mapOf("id" to 2, "name" to "Day program", "displayName" to "Day program"),
            mapOf("id" to 3, "name" to "Other", "displayName" to "Other"),
        )

        private val PNG: ByteArray = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGOYCQAAmwCarS5ItAAAAABJRU5ErkJggg=="
        )
    }
}
