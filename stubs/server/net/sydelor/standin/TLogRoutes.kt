package net.sydelor.standin

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * T-Log (core TLogApi): the unread list by notification level, a new entry's draft ("init"), save
 * (multipart: the "tlog" JSON part and an optional "image" part), one T-Log by formId, its image, and
 * "mark as read", after which it leaves the unread list. T-Logs are the TLogDto JSON the app reads.
 */
class TLogRoutes : Routes {

    private class Entry(val json: JsonObject, val readBy: MutableSet<Int> = ConcurrentHashMap.newKeySet())

    private val entries = CopyOnWriteArrayList<Entry>()

    /** Images of the T-Logs that carry one, by formId. */
    private val images = ConcurrentHashMap<String, ByteArray>()

    override fun register(router: Router, data: StandInData) {
        seed(data)

        router.get(Urls.api("url_tlog_list")) { req ->
            val user = req.user()
            val status = req.param("status") ?: "unread"
            val level = req.param("notificationLevel")?.toIntOrNull()
            Response.json(
                entries
                    .filter { status != "unread" || user.id !in it.readBy }
                    .filter { level == null || it.json.get("notificationLevel")?.asInt == level }
                    .map { it.toJson(user.id) }
            )
        }

        // Registered before url_tlog_get, whose {1} would also match "init".
        router.get(Urls.api("url_tlog_init")) { req ->
            val user = req.user()
            val programId = req.param("programId")?.toIntOrNull()
                ?: throw HttpError(400, 6, "programId is required", fieldErrors = mapOf("programId" to "Required"))
            val program = data.programs.firstOrNull { it.id == programId }
                ?: throw HttpError(404, 8, "Program $programId not found")
            val clientId = req.param("clientId")?.toIntOrNull()
            val client = clientId?.let { id -> data.clients.firstOrNull { it.id == id } }
            val now = LocalDate.now()
            Response.json(
                JsonObject().apply {
                    addProperty("formId", "TL-${data.nextId()}")
                    addProperty("notificationLevel", 1)
                    add("types", com.google.gson.JsonArray())
                    addProperty("imageAttached", false)
                    addProperty("timeInOutEnabled", true)
                    addProperty("programId", program.id)
                    addProperty("programName", program.name)
                    client?.let {
                        addProperty("clientId", it.id)
                        addProperty("clientName", "${it.lastName}, ${it.firstName}")
                    }
                    addProperty("enteredById", user.id)
                    addProperty("enteredByName", "${user.firstName} ${user.lastName}")
                    addProperty("enteredDate", now.format(DATE))
                    addProperty("enteredTime", LocalTime.now().format(TIME))
                    addProperty("tz", user.tz)
                }
            )
        }

        // url_tlog_save is "tlogs%s", called with "" as its argument.
        router.post("/api/v1/" + Urls.path("url_tlog_save").removeSuffix("{1}")) { req ->
            val user = req.user()
            val tlog = req.form["tlog"]?.let {
                try {
                    com.google.gson.JsonParser.parseString(it).asJsonObject
                } catch (e: Exception) {
                    null
                }
            } ?: throw HttpError(400, 6, "the tlog part is missing or not JSON")
            val errors = LinkedHashMap<String, String>()
            if (tlog.str("summary").isNullOrBlank()) errors["summary"] = "Summary is required"
            if ((tlog.str("summary")?.length ?: 0) > 45) errors["summary"] = "Summary is longer than 45 characters"
            if (tlog.str("reportDate").isNullOrBlank()) errors["reportDate"] = "Report date is required"
            if (errors.isNotEmpty()) throw HttpError(400, 6, "Please correct the errors", fieldErrors = errors)
            val formId = tlog.str("formId")?.takeIf { it.isNotBlank() } ?: "TL-${data.nextId()}"
            tlog.addProperty("formId", formId)
            tlog.addProperty("enteredById", user.id)
            tlog.addProperty("enteredByName", "${user.firstName} ${user.lastName}")
            val image = req.form["image"]
            if (!image.isNullOrEmpty()) images[formId] = image.toByteArray(Charsets.ISO_8859_1)
            tlog.addProperty("imageAttached", images.containsKey(formId))
            entries.removeIf { it.json.str("formId") == formId }
            entries += Entry(tlog)
            Response.empty()
        }

        router.get(Urls.api("url_tlog_image")) { req ->
            req.user()
            val bytes = images[req.pathParam("1")] ?: throw HttpError(404, 8, "No image")
            Response.bytes(bytes, "image/jpeg")
        }

        router.get(Urls.api("url_tlog_get")) { req ->
            val user = req.user()
            Response.json(find(req.pathParam("1")).toJson(user.id))
        }

        router.post(Urls.api("url_tlog_mark_as_read")) { req ->
            val user = req.user()
            find(req.pathParam("1")).readBy += user.id
            Response.empty()
        }
    }

    private fun find(formId: String): Entry =
        entries.firstOrNull { it.json.str("formId") == formId } ?: throw HttpError(404, 8, "T-Log $formId not found")

    private fun Entry.toJson(userId: Int): JsonObject = json.deepCopy().apply {
        if (userId in readBy) addProperty("readOn", LocalDate.now().format(DATE))
    }

    private fun JsonObject.str(name: String): String? =
        get(name)?.takeIf { !it.isJsonNull }?.asString

    /** Two unread T-Logs of the first program's first client, one high (with a video attachment) and one low. */
    private fun seed(data: StandInData) {
        val client = data.clients.first()
        val program = data.programs.first { it.id == client.programId }
        val reporter = data.users[1]
        listOf(3 to "Fall in the kitchen", 1 to "Missed breakfast").forEachIndexed { i, (level, summary) ->
            entries += Entry(JsonObject().apply {
                addProperty("formId", "TL-${500 + i}")
                addProperty("summary", summary)
                addProperty("description", "$summary; staff followed the plan.")
                addProperty("notificationLevel", level)
                add("types", com.google.gson.JsonArray().apply { add("Incident") })
                addProperty("imageAttached", false)
                addProperty("timeInOutEnabled", false)
                addProperty("programId", program.id)
                addProperty("programName", program.name)
                addProperty("clientId", client.id)
                addProperty("clientName", "${client.lastName}, ${client.firstName}")
                addProperty("enteredById", reporter.id)
                addProperty("enteredByName", "${reporter.firstName} ${reporter.lastName}")
                addProperty("enteredDate", LocalDate.now().format(DATE))
                addProperty("enteredTime", "09:0$i AM")
                addProperty("reporterId", reporter.id)
                addProperty("reporterName", "${reporter.firstName} ${reporter.lastName}")
                addProperty("reportDate", LocalDate.now().format(DATE))
                addProperty("reportTime", "09:0$i AM")
                addProperty("tz", reporter.tz)
                if (i == 0) add("videoAttachments", gson.toJsonTree(listOf(mapOf(
                    "id" to 1, "idx" to 0, "attachmentId" to 1, "formId" to "VID-700", "clientId" to client.id,
                    "title" to "Kitchen after the fall", "tag" to "TLOG", "tagLabel" to "T-Log", "fileName" to "kitchen.mp4",
                    "fileSize" to 2_097_152, "status" to 1, "playUrl" to "stream/VID-700", "videoPlayCount" to 0,
                    "attachedBy" to "${reporter.firstName} ${reporter.lastName}", "attachedDate" to LocalDate.now().format(DATE),
                ))))
            })
        }
    }

    private companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")
    }
}
