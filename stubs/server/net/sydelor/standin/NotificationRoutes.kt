package net.sydelor.standin

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Notification alerts: the recent alerts of the signed-in user's provider, one alert's details with
 * the client's demographics, and resolving an open alert (it then leaves the recent list).
 */
class NotificationRoutes : Routes {

    data class Alert(
        val formId: String,
        val tagName: String,
        val summary: String,
        val description: String,
        val clientId: Int,
        val createdBy: String,
        val daysAgo: Long,
        val referenceFormId: String? = null,
        val module: String? = null,
        val resourceTag: String? = null,
        @Volatile var status: Int = OPEN,
        @Volatile var version: Int = 1,
    )

    val alerts: MutableList<Alert> = CopyOnWriteArrayList(
        listOf(
            Alert("A-2001", "Missed medication", "Morning dose not recorded", "The 08:00 AM dose of Metformin 500 mg was not recorded.",
                101, "MAR Monitor", 0, referenceFormId = "MAR-101", module = "MAR", resourceTag = "MAR_MISSED_REFUSED_RECORD"),
            Alert("A-2002", "Incident report", "Fall in the kitchen", "Tom slipped in the kitchen; no injury seen.",
                101, "Jane Doe", 0),
            Alert("A-2003", "Plan change", "Individual Plan Service Supports Change", "Support hours changed from 20 to 24 a week.",
                103, "Alex Smith", 1),
            Alert("A-2004", "Appointment", "Dental check-up due", "Eve's dental check-up is due this month.",
                104, "Richard Roe", 4),
        )
    )

    override fun register(router: Router, data: StandInData) {
        current = this

        router.get(Urls.api("url_notification_recent_alerts")) { req ->
            val user = req.user()
            Response.json(alerts.filter { it.status == OPEN }.map { it.toListJson(data, user.tz) })
        }

        router.get(Urls.api("url_notification_alert")) { req ->
            val user = req.user()
            val alert = find(req.pathParam("1"))
            val client = data.clients.firstOrNull { it.id == alert.clientId }
            Response.json(
                mapOf(
                    "demographic" to mapOf(
                        "client" to client?.toJson(),
                        "oversightId" to "OV-${alert.clientId}",
                        "dob" to "04/12/1985",
                        "age" to "40",
                        "medicaidNo" to "MC${alert.clientId}77",
                    ),
                    "alert" to mapOf(
                        "formId" to alert.formId,
                        "tagName" to alert.tagName,
                        "summary" to alert.summary,
                        "description" to alert.description,
                        "referenceFormId" to alert.referenceFormId,
                        "createdBy" to alert.createdBy,
                        "createDateTime" to createDateTime(alert, user.tz),
                        "timeZone" to user.tz,
                        "status" to alert.status,
                        "action" to "Review",
                        "version" to alert.version,
                        "resourceTag" to alert.resourceTag,
                        "module" to alert.module,
                    ),
                )
            )
        }

        router.post(Urls.api("url_notification_alert_resolve")) { req ->
            req.user()
            val alert = find(req.pathParam("1"))
            if (alert.status != OPEN) throw HttpError(409, 9, "The alert is already resolved.")
            val version = req.jsonTree().takeIf { it.isJsonObject }?.asJsonObject?.get("version")
            if (version != null && !version.isJsonNull && version.asInt != alert.version) {
                throw HttpError(409, 9, "The alert was changed by someone else.")
            }
            alert.status = RESOLVED
            alert.version++
            Response.empty()
        }
    }

    private fun find(formId: String): Alert =
        alerts.firstOrNull { it.formId == formId } ?: throw HttpError(404, 8, "Alert $formId not found")

    private fun Alert.toListJson(data: StandInData, tz: String): Map<String, Any?> {
        val client = data.clients.firstOrNull { it.id == clientId }
        return linkedMapOf(
            "formId" to formId,
            "tagName" to tagName,
            "summary" to summary,
            "individualName" to (client?.let { "${it.firstName} ${it.lastName}" } ?: ""),
            "createDateTime" to createDateTime(this, tz),
            "tz" to tz,
            "referenceFormId" to referenceFormId,
            "status" to status,
            "action" to "Review",
            "version" to version,
        )
    }

    private fun createDateTime(alert: Alert, tz: String): String =
        ZonedDateTime.now(ZoneId.of(tz)).minusDays(alert.daysAgo).withHour(9).withMinute(30)
            .format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US))

    companion object {
        const val OPEN = 52
        const val RESOLVED = 53

        /** The routes of the stand-in started last (tests read what the app changed). */
        @Volatile
        var current: NotificationRoutes? = null
            private set
    }
}
