package net.sydelor.standin

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The time tracking endpoints (TimeTrackingApi): the individuals, the daily data templates of one
 * individual (a criteria command), choosing a template and a date, the day's hourly cells (an entry
 * command), saving them, moving to the previous or next day, and cancelling either command. The
 * commands and the saved cells live in memory; saved cells show the next time that day is opened.
 */
class TimeTrackingRoutes : Routes {

    private data class Option(val id: Int, val name: String, val colorCode: String) {
        fun toJson(): Map<String, Any?> = linkedMapOf("id" to id, "name" to name, "colorCode" to colorCode)
    }

    private class Template(val id: Int, val formId: String, val name: String, val note: String?, val options: List<Option>)

    /** A chosen individual (and, after "next", a template and a day). */
    private class Criteria(val id: String, val clientId: Int, @Volatile var templateId: Int? = null, @Volatile var date: LocalDate? = null)

    /** An open day of one criteria command. */
    private class Entry(val id: String, val criteriaId: String)

    private class Cell(val optionId: Int, val createdBy: StandInData.User, val created: LocalDateTime,
                       val updatedBy: StandInData.User? = null, val updated: LocalDateTime? = null)

    private val templates = listOf(
        Template(
            1, "DDT-1", "Sleep Tracking", "Check every hour and record how the individual sleeps.",
            listOf(Option(11, "Deep Sleep", "#026802"), Option(12, "Light Sleep", "#74B9FF"), Option(13, "Awake", "#F7941D"))
        ),
        Template(
            2, "DDT-2", "Behavior Tracking", null,
            listOf(Option(21, "Calm", "#55D88B"), Option(22, "Agitated", "#FF3737"))
        ),
    )

    private val criteria = ConcurrentHashMap<String, Criteria>()
    private val entries = ConcurrentHashMap<String, Entry>()

    /** "clientId/templateId/yyyy-MM-dd" → cell index → saved cell. */
    private val saved = ConcurrentHashMap<String, MutableMap<Int, Cell>>()

    /** The same key → id of the day's daily data record, made by its first save (0 until then). */
    private val recordIds = ConcurrentHashMap<String, Int>()

    override fun register(router: Router, data: StandInData) {
        router.get(Urls.api("url_time_tracking_clients")) { req ->
            req.user()
            if (req.param("moduleName") != MODULE) throw HttpError(400, 5, "Unknown module ${req.param("moduleName")}")
            Response.json(data.clients.map { clientJson(it, req.user()) })
        }

        router.get(Urls.apiV2("url_time_tracking_templates")) { req ->
            val me = req.user()
            if (req.param("criteriaType") != "DAILY_DATA") throw HttpError(400, 5, "Unknown criteria type")
            val client = client(data, req.param("individualId")?.toIntOrNull())
            val command = Criteria("TC-${data.nextId()}", client.id).also { criteria[it.id] = it }
            Response.json(
                mapOf(
                    "commandId" to command.id,
                    "timeTrackingCriteria" to mapOf(
                        "client" to clientJson(client, me),
                        "tz" to me.tz,
                        "templates" to templates.map { mapOf("id" to it.id, "name" to it.name) },
                    ),
                )
            )
        }

        router.post(Urls.apiV2("url_time_tracking_templates")) { req ->
            val me = req.user()
            val command = criteria[req.param("commandId")] ?: throw HttpError(404, 8, "The selection has expired")
            when {
                req.param("_action_cancel") != null -> criteria.remove(command.id)
                req.param("_action_next") != null -> {
                    val template = templates.firstOrNull { it.id == req.param("template")?.toIntOrNull() }
                        ?: throw HttpError(400, 6, "Select a template", fieldErrors = mapOf("template" to "Select a template"))
                    val today = today(me)
                    val date = req.param("entryDate")?.takeIf { it.isNotBlank() }?.let { value ->
                        try {
                            LocalDate.parse(value, DATE)
                        } catch (e: DateTimeParseException) {
                            throw HttpError(400, 6, "Invalid date", fieldErrors = mapOf("entryDate" to "Enter a date as MM/dd/yyyy"))
                        }
                    } ?: today
                    if (date.isAfter(today)) {
                        throw HttpError(400, 6, "Invalid date", fieldErrors = mapOf("entryDate" to "The date cannot be in the future"))
                    }
                    command.templateId = template.id
                    command.date = date
                }
                else -> throw HttpError(400, 5, "Unknown action")
            }
            Response.empty()
        }

        router.get(Urls.apiV2("url_time_tracking_daily_data")) { req ->
            val me = req.user()
            val command = chosen(req.param("criteriaCommandId"))
            val entry = Entry("TE-${data.nextId()}", command.id).also { entries[it.id] = it }
            Response.json(dailyData(data, me, command, entry))
        }

        router.post(Urls.apiV2("url_time_tracking_daily_data")) { req ->
            val me = req.user()
            val command = chosen(req.param("criteriaCommandId"))
            val entry = entries[req.param("commandId")]?.takeIf { it.criteriaId == command.id }
                ?: throw HttpError(404, 8, "The daily data entry has expired")
            val date = command.date!!
            when {
                req.param("_action_cancel") != null -> {
                    entries.remove(entry.id)
                    Response.empty()
                }
                req.param("_action_navigate_previous_day") != null || req.param("_action_navigate_next_day") != null -> {
                    val next = if (req.param("_action_navigate_next_day") != null) date.plusDays(1) else date.minusDays(1)
                    if (next.isAfter(today(me))) throw HttpError(400, 6, "There is no data entry for a future day")
                    entries.remove(entry.id)
                    val moved = Criteria("TC-${data.nextId()}", command.clientId, command.templateId, next)
                    criteria[moved.id] = moved
                    Response.json(mapOf("criteriaCommandId" to moved.id))
                }
                else -> {
                    val template = templates.first { it.id == command.templateId }
                    val cells = saved.getOrPut(key(command)) { ConcurrentHashMap() }
                    recordIds.computeIfAbsent(key(command)) { data.nextId() }
                    val now = LocalDateTime.now(ZoneId.of(me.tz))
                    val cellField = Regex("""timeTrackingCells\[(\d+)]\.timeTrackingOption""")
                    req.form.forEach { (name, value) ->
                        val index = cellField.matchEntire(name)?.groupValues?.get(1)?.toInt() ?: return@forEach
                        if (index !in 0 until ROWS) throw HttpError(400, 6, "No time slot $index")
                        val optionId = value.toIntOrNull() ?: 0
                        if (optionId == 0) {
                            cells.remove(index)
                        } else {
                            if (template.options.none { it.id == optionId }) throw HttpError(400, 6, "Unknown option $optionId")
                            val old = cells[index]
                            cells[index] = if (old == null) Cell(optionId, me, now) else Cell(optionId, old.createdBy, old.created, me, now)
                        }
                    }
                    entries.remove(entry.id)
                    Response.empty()
                }
            }
        }
    }

    private fun dailyData(data: StandInData, me: StandInData.User, command: Criteria, entry: Entry): Map<String, Any?> {
        val template = templates.first { it.id == command.templateId }
        val date = command.date!!
        val today = today(me)
        val cells = saved[key(command)].orEmpty()
        // Past days are open in full; today up to the current hour.
        val lastUpdatable = if (date.isBefore(today)) ROWS else LocalDateTime.now(ZoneId.of(me.tz)).hour + 1
        return linkedMapOf(
            "commandId" to entry.id,
            "canEdit" to true,
            "canViewUpdateHistory" to true,
            "showNextDayLink" to date.isBefore(today),
            "warningMessage" to null,
            "lastUpdatableCellIndex" to lastUpdatable,
            "numberOfRows" to ROWS,
            "dailyData" to linkedMapOf(
                "id" to (recordIds[key(command)] ?: 0),
                "template" to linkedMapOf(
                    "id" to template.id, "formId" to template.formId, "typeName" to template.name,
                    "note" to template.note, "timeTrackingOptions" to template.options.map { it.toJson() },
                ),
                "client" to clientJson(client(data, command.clientId), me),
                "tz" to me.tz,
                "entryDate" to date.format(DATE),
                "timeTrackingCells" to (0 until ROWS).map { index ->
                    val cell = cells[index]
                    linkedMapOf(
                        "id" to index,
                        "time" to date.atTime(index, 0).format(SLOT),
                        "timeTrackingOption" to cell?.let { c -> template.options.first { it.id == c.optionId }.toJson() },
                        "createdBy" to cell?.createdBy?.let(::creator),
                        "created" to cell?.created?.format(STAMP),
                        "updatedBy" to cell?.updatedBy?.let(::creator),
                        "updated" to cell?.updated?.format(STAMP),
                        "tz" to me.tz,
                    )
                },
            ),
        )
    }

    private fun chosen(id: String?): Criteria =
        criteria[id]?.takeIf { it.templateId != null && it.date != null }
            ?: throw HttpError(404, 8, "The selection has expired")

    private fun client(data: StandInData, id: Int?): StandInData.Client =
        data.clients.firstOrNull { it.id == id } ?: throw HttpError(404, 8, "Individual $id not found")

    private fun clientJson(client: StandInData.Client, me: StandInData.User): Map<String, Any?> =
        client.toJson() + mapOf("formId" to "IND-${client.id}", "tz" to me.tz)

    private fun creator(user: StandInData.User): Map<String, Any?> = linkedMapOf(
        "id" to user.id, "loginName" to user.loginName, "firstName" to user.firstName, "lastName" to user.lastName,
        "title" to user.title, "name" to "${user.firstName} ${user.lastName}",
    )

    private fun key(command: Criteria) = "${command.clientId}/${command.templateId}/${command.date}"

    private fun today(user: StandInData.User): LocalDate = LocalDate.now(ZoneId.of(user.tz))

    companion object {
        private const val MODULE = "time-tracking"
        private const val ROWS = 24
        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)
        private val SLOT: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
        private val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US)
    }
}
