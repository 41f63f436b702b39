/*
 * Serves MAR and drug-count endpoints from memory. At registration each client gets a MAR whose
 * form id is "MAR-" plus the client id, and one refill count is seeded. Every MAR then reports the
 * same two fixed medications: a scheduled one with a single 08:00 AM slot, and a PRN one. The
 * first request for a day's slots or records adds that day's due entries to the shared record
 * list, so later saves, PRN schedules and follow-ups show up in the lists that follow. MAR and
 * record versions are compared only when the request sends them, and a mismatch gives a 409.
 */
package net.sydelor.standin

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * MAR (core MarApi) and drug count: the approved MAR of the current month for every client, opened by
 * client or by formId; its scheduled slots with done/total; the medications with their records; one
 * record, a new or updated record (the dose), follow-ups and PRN scheduling; client medical contacts,
 * allergies and diagnoses; drug-count-enabled medications, their counts, the previous count and a new
 * count. Records and counts saved here show in the next list. JSON is the core MAR DTOs' shape.
 */
class MarRoutes : Routes {

    private class Mar(val formId: String, val clientId: Int, val clientName: String, val tz: String) {
        val version = AtomicLong(1)
    }

    private val mars = ConcurrentHashMap<String, Mar>()
    private val records = CopyOnWriteArrayList<MutableMap<String, Any?>>()
    private val followups = CopyOnWriteArrayList<MutableMap<String, Any?>>()
    private val drugCounts = CopyOnWriteArrayList<MutableMap<String, Any?>>()
    private val ids = AtomicLong(7000)

    override fun register(router: Router, data: StandInData) {
        for (client in data.clients) {
            val formId = "MAR-${client.id}"
            mars[formId] = Mar(formId, client.id, "${client.lastName}, ${client.firstName}", "America/New_York")
        }
        drugCounts += mutableMapOf(
            "formId" to "DC-1", "mhId" to "MAR-101", "medicationId" to 1, "recordType" to "REFILL",
            "refillReorderNumber" to "R-1", "countDate" to today().format(DATE), "countTime" to "08:00 AM",
            "countedBy" to "Doe, Jane", "countedById" to 1, "amountOnHand" to "30", "amountUsed" to "0",
            "amountLeft" to "30", "comments" to "Refill received",
        )

        // The MAR client list: the clients who have a MAR.
        router.get(Urls.api("url_mar_clients")) { req ->
            req.user()
            val withMar = mars.values.map { it.clientId }.toSet()
            Response.json(data.clients.filter { it.id in withMar }.map { it.toJson() })
        }

        router.get(Urls.api("url_client_mar")) { req ->
            req.user()
            val clientId = req.pathInt("1")
            val mar = mars.values.firstOrNull { it.clientId == clientId } ?: throw HttpError(404, 8, "MAR not found")
            Response.json(marResponse(mar, req.user()))
        }

        router.get(Urls.api("url_mar_session_by_from_id")) { req ->
            Response.json(marResponse(mar(req.pathParam("1")), req.user()))
        }

        router.get(Urls.api("url_mar_schedules_with_count")) { req ->
            val mar = mar(req.pathParam("1"))
            val dateInt = req.param("dateInt")?.toIntOrNull() ?: todayInt()
            Response.json(marResponse(mar, req.user()) + mapOf("slots" to slots(mar, dateInt)))
        }

        // One slot of a day: the slot's entries of every scheduled medication, the due ones (SCHEDULED)
        // and those recorded since, with their follow-ups.
        router.get(Urls.api("url_mar_scheduled_records")) { req ->
            val mar = mar(req.pathParam("1"))
            val dateInt = req.param("dateInt")?.toIntOrNull() ?: todayInt()
            val timeInt = req.param("timeInt")?.toIntOrNull()
            val medications = medications(mar).filter { it["medicationType"] == SCHEDULED }
            val recs = slotEntries(mar, dateInt).filter { timeInt == null || it["scheduleTimeInt"] == timeInt }
            Response.json(
                marResponse(mar, req.user()) + mapOf(
                    "slots" to slots(mar, dateInt).filter { timeInt == null || it["timeInt"] == timeInt },
                    "medications" to medications, "records" to recs.map { it.public() },
                    "followups" to followups.filter { f -> recs.any { it["id"] == f["recordId"] } },
                )
            )
        }

        router.get(Urls.api("url_mar_meds_with_record")) { req ->
            val mar = mar(req.pathParam("1"))
            val dateInt = req.param("dateInt")?.toIntOrNull() ?: todayInt()
            val medicationId = req.param("medicationId")?.toIntOrNull()
            val types = req.query["medicationType"].orEmpty().mapNotNull { it.toIntOrNull() }.toSet()
            val medications = medications(mar)
                .filter { types.isEmpty() || it["medicationType"] in types }
                .filter { medicationId == null || it["id"] == medicationId }
            val ids = medications.map { it["id"] }.toSet()
            slotEntries(mar, dateInt)
            val recs = records.filter { it["mhId"] == mar.formId && it["medicationId"] in ids && it["administerDateInt"] == dateInt }
            Response.json(
                marResponse(mar, req.user()) + mapOf(
                    "medications" to medications, "records" to recs.map { it.public() },
                    "followups" to followups.filter { f -> recs.any { it["id"] == f["recordId"] } },
                )
            )
        }

        router.get(Urls.api("url_mar_medication")) { req ->
            val mar = mar(req.pathParam("1"))
            val medicationId = req.pathInt("2")
            val medication = medications(mar).firstOrNull { it["id"] == medicationId }
                ?: throw HttpError(404, 8, "Medication $medicationId not found")
            Response.json(marResponse(mar, req.user()) + mapOf("medications" to listOf(medication)))
        }

        router.get(Urls.api("url_mar_record")) { req ->
            val mar = mar(req.pathParam("1"))
            val record = record(mar, req.pathParam("2").toLong())
            Response.json(
                marResponse(mar, req.user()) + mapOf(
                    "medications" to medications(mar).filter { it["id"] == record["medicationId"] },
                    "records" to listOf(record.public()),
                    "followups" to followups.filter { it["recordId"] == record["id"] },
                )
            )
        }

        // A new dose (url_mar_record_add) or an edit (url_mar_record_update: same path plus the record id).
        router.post(Urls.api("url_mar_record_add")) { req -> saveRecord(req, data, mar(req.pathParam("1")), null) }
        router.post(Urls.api("url_mar_record_update")) { req ->
            val mar = mar(req.pathParam("1"))
            saveRecord(req, data, mar, record(mar, req.pathParam("2").toLong()))
        }

        router.post(Urls.api("url_mar_add_followup")) { req -> saveFollowup(req, data, null) }
        router.post(Urls.api("url_mar_update_followup")) { req ->
            val followupId = req.pathParam("3").toLong()
            saveFollowup(req, data, followups.firstOrNull { it["id"] == followupId } ?: throw HttpError(404, 8, "Followup not found"))
        }

        router.post(Urls.api("url_mar_schedule_prn_record")) { req ->
            val mar = mar(req.pathParam("1"))
            val record = record(mar, req.pathParam("2").toLong())
            val date = req.param("scheduleDate") ?: throw HttpError(400, 6, "Required", fieldErrors = mapOf("scheduleDate" to "Required"))
            val time = req.param("scheduleTime") ?: throw HttpError(400, 6, "Required", fieldErrors = mapOf("scheduleTime" to "Required"))
            records += mutableMapOf(
                "id" to ids.incrementAndGet(), "version" to 1L, "mhId" to mar.formId, "medicationId" to record["medicationId"],
                "tqNumber" to record["tqNumber"], "recordType" to SCHEDULED_RECORD, "scheduleTime" to time,
                "administerDate" to date, "administerDateInt" to dateInt(date), "scheduledEntry" to false,
            )
            Response.empty()
        }

        router.post(Urls.api("url_mar_schedule_prn_followup")) { req ->
            val mar = mar(req.pathParam("1"))
            val record = record(mar, req.pathParam("2").toLong())
            val date = req.param("followupDate") ?: throw HttpError(400, 6, "Required", fieldErrors = mapOf("followupDate" to "Required"))
            val by = req.param("followupById")?.toIntOrNull()?.let { id -> data.users.firstOrNull { it.id == id } }
            followups += mutableMapOf(
                "id" to ids.incrementAndGet(), "version" to 1L, "recordId" to record["id"], "recordVersion" to record["version"],
                "medicationId" to record["medicationId"], "comments" to req.param("comments"), "followupDate" to date,
                "followupDateInt" to dateInt(date), "scheduleTime" to req.param("followupTime"),
                "followupById" to by?.id?.toString(), "followupByName" to by?.let { "${it.lastName}, ${it.firstName}" },
                "scheduled" to true, "pending" to true, "tqNumber" to record["tqNumber"],
            )
            Response.empty()
        }

        router.get(Urls.api("url_client_medical_contacts")) { req ->
            req.user()
            Response.json(listOf(mapOf("name" to "Dr. Lisa Grant", "organizationName" to "Maple Clinic", "phone" to "555-0100", "speciality" to "Family medicine")))
        }
        router.get(Urls.api("url_client_allergies")) { req ->
            req.user()
            Response.json(listOf(mapOf("code" to "PCN", "name" to "Penicillin", "identificationDate" to "01/15/2020")))
        }
        router.get(Urls.api("url_client_medical_diagnoses")) { req ->
            req.user()
            Response.json(
                listOf(
                    mapOf("codeType" to "ICD-10", "diagnosisCode" to "E11.9", "diagnosisDescription" to "Type 2 diabetes", "dsm5" to false,
                        "description" to "Diet controlled", "diagnosisDate" to "03/02/2019", "diagnosedBy" to "Dr. Lisa Grant", "billable" to true),
                )
            )
        }

        router.get(Urls.api("url_drug_image")) { req ->
            req.user()
            throw HttpError(404, 8, "No image")
        }

        // Drug count.
        router.get(Urls.api("url_mar_drug_count_enabled_medications")) { req ->
            val mar = mar(req.pathParam("1"))
            Response.json(marResponse(mar, req.user()) + mapOf("medications" to medications(mar).filter { it["drugCountEnabled"] == true }))
        }

        router.get(Urls.api("url_mar_previous_drug_count_under_medication")) { req ->
            val mar = mar(req.pathParam("1"))
            val medicationId = req.pathInt("2")
            Response.json(mapOf("drugCount" to counts(mar, medicationId).lastOrNull()?.public(), "mar" to marDto(mar)))
        }

        router.get(Urls.api("url_mar_drug_count_enabled_users")) { req ->
            req.user()
            Response.json(data.users.filter { "mar" in it.roles }.map { it.toLogin() })
        }

        router.get(Urls.api("url_mar_drug_count_view_activity_publish")) { req ->
            val mar = mar(req.pathParam("1"))
            val formId = req.pathParam("3")
            val count = counts(mar, req.pathInt("2")).firstOrNull { it["formId"] == formId } ?: throw HttpError(404, 8, "Drug count not found")
            Response.json(count.public())
        }

        router.get(Urls.api("url_mar_drug_count_under_medication")) { req ->
            val mar = mar(req.pathParam("1"))
            val medicationId = req.pathInt("2")
            val counts = counts(mar, medicationId)
            Response.json(
                mapOf(
                    "latestRefillNumber" to counts.lastOrNull { it["recordType"] == "REFILL" }?.get("refillReorderNumber"),
                    "av" to actionRole(), "mar" to marDto(mar),
                    "medications" to medications(mar).filter { it["id"] == medicationId },
                    "drugCounts" to counts.map { it.public() },
                )
            )
        }

        router.post(Urls.api("url_mar_drug_count_under_medication")) { req ->
            val mar = mar(req.pathParam("1"))
            val medicationId = req.pathInt("2")
            val user = req.user()
            val errors = LinkedHashMap<String, String>()
            val recordType = req.param("recordType")
            if (recordType !in RECORD_TYPES) errors["recordType"] = "Required"
            for (key in listOf("countDate", "countTime", "countedById", "amountOnHand")) {
                if (req.param(key).isNullOrBlank()) errors[key] = "Required"
            }
            val onHand = req.param("amountOnHand")?.toDoubleOrNull()
            if (req.param("amountOnHand") != null && onHand == null) errors["amountOnHand"] = "Not a number"
            if (recordType == "REFILL" && req.param("refillReorderNumber").isNullOrBlank()) errors["refillReorderNumber"] = "Required"
            if (errors.isNotEmpty()) throw HttpError(400, 6, "Please correct the errors", fieldErrors = errors)
            val countedBy = data.users.firstOrNull { it.id == req.param("countedById")?.toIntOrNull() } ?: user
            drugCounts += mutableMapOf(
                "formId" to "DC-${ids.incrementAndGet()}", "mhId" to mar.formId, "medicationId" to medicationId,
                "recordType" to recordType, "refillReorderNumber" to req.param("refillReorderNumber"),
                "countDate" to req.param("countDate"), "countTime" to req.param("countTime"),
                "countedBy" to "${countedBy.lastName}, ${countedBy.firstName}", "countedById" to countedBy.id,
                "amountOnHand" to req.param("amountOnHand"), "amountUsed" to req.param("amountUsed"),
                "amountLeft" to (req.param("amountLeft") ?: "${onHand!! - (req.param("amountUsed")?.toDoubleOrNull() ?: 0.0)}"), "comments" to req.param("comments"),
            )
            Response.empty()
        }
    }

    private fun saveRecord(req: Request, data: StandInData, mar: Mar, existing: MutableMap<String, Any?>?): Response {
        req.user()
        val errors = LinkedHashMap<String, String>()
        val recordType = req.param("recordType")?.toIntOrNull()
        if (recordType == null || recordType !in 1..6) errors["recordType"] = "Required"
        val administerTime = req.param("administerTime")
        if (administerTime.isNullOrBlank()) errors["administerTime"] = "Required"
        val by = req.param("administeredById")?.toIntOrNull()?.let { id -> data.users.firstOrNull { it.id == id } }
        if (recordType == ADMINISTERED && by == null) errors["administeredById"] = "Required"
        val marVersion = req.param("marVersion")?.toLongOrNull()
        if (marVersion != null && marVersion != mar.version.get()) throw HttpError(409, 9, "The MAR has been updated by someone else")
        if (existing != null && req.param("recordVersion")?.toLongOrNull().let { it != null && it != existing["version"] }) {
            throw HttpError(409, 9, "The record has been updated by someone else")
        }
        if (errors.isNotEmpty()) throw HttpError(400, 6, "Please correct the errors", fieldErrors = errors)
        val date = req.param("administerDate") ?: today().format(DATE)
        val record = existing ?: mutableMapOf<String, Any?>("id" to ids.incrementAndGet(), "version" to 0L, "mhId" to mar.formId).also { records += it }
        record["version"] = (record["version"] as Long) + 1
        record["medicationId"] = req.param("medicationId")?.toIntOrNull() ?: record["medicationId"]
        record["tqNumber"] = req.param("tqNumber")?.toIntOrNull() ?: record["tqNumber"]
        record["rowNumber"] = req.param("rowNumber")?.toIntOrNull()
        record["recordType"] = recordType
        record["administerDate"] = date
        record["administerDateInt"] = dateInt(date)
        record["administerTime"] = administerTime
        record["administeredById"] = by?.id
        record["administeredByName"] = by?.let { "${it.lastName}, ${it.firstName}" }
        record["userInitial"] = by?.let { "${it.firstName.take(1)}${it.lastName.take(1)}" }
        record["comments"] = req.param("comments")
        return Response.json(record.public())
    }

    private fun saveFollowup(req: Request, data: StandInData, existing: MutableMap<String, Any?>?): Response {
        val mar = mar(req.pathParam("1"))
        val record = record(mar, req.pathParam("2").toLong())
        val errors = LinkedHashMap<String, String>()
        for (key in listOf("followupById", "followupDate", "followupTime")) if (req.param(key).isNullOrBlank()) errors[key] = "Required"
        if (errors.isNotEmpty()) throw HttpError(400, 6, "Please correct the errors", fieldErrors = errors)
        val by = data.users.firstOrNull { it.id == req.param("followupById")?.toIntOrNull() } ?: req.user()
        val followup = existing ?: mutableMapOf<String, Any?>("id" to ids.incrementAndGet(), "version" to 0L).also { followups += it }
        followup.putAll(
            mapOf(
                "version" to (followup["version"] as Long) + 1, "recordId" to record["id"], "recordVersion" to record["version"],
                "medicationId" to record["medicationId"], "comments" to req.param("comments"),
                "followupDate" to req.param("followupDate"), "followupDateInt" to dateInt(req.param("followupDate")!!),
                "followupTime" to req.param("followupTime"), "followupById" to by.id.toString(),
                "followupByName" to "${by.lastName}, ${by.firstName}", "recordedByName" to "${by.lastName}, ${by.firstName}",
                "recordDate" to today().format(DATE), "pending" to false, "tqNumber" to record["tqNumber"],
            )
        )
        return Response.json(followup)
    }

    private fun mar(formId: String): Mar = mars[formId] ?: throw HttpError(404, 8, "MAR $formId not found")

    private fun record(mar: Mar, id: Long): MutableMap<String, Any?> =
        records.firstOrNull { it["id"] == id && it["mhId"] == mar.formId } ?: throw HttpError(404, 8, "Record $id not found")

    private fun counts(mar: Mar, medicationId: Int) = drugCounts.filter { it["mhId"] == mar.formId && it["medicationId"] == medicationId }

    /**
     * The DTO fields only: a record without the stand-in's own keys (mhId, scheduleTimeInt), its
     * scheduledEntry under MarRecord's name isScheduledEntry; a count without medicationId.
     */
    private fun Map<String, Any?>.public(): Map<String, Any?> =
        if (this["formId"]?.toString()?.startsWith("DC-") == true) filterKeys { it != "medicationId" }
        else filterKeys { it != "mhId" && it != "scheduleTimeInt" && it != "scheduledEntry" } + ("isScheduledEntry" to (this["scheduledEntry"] == true))

    private fun marDto(mar: Mar): Map<String, Any?> {
        val now = today()
        val first = now.withDayOfMonth(1)
        return mapOf(
            "id" to mar.clientId.toLong(), "version" to mar.version.get(), "formId" to mar.formId, "clientId" to mar.clientId,
            "clientName" to mar.clientName, "month" to now.monthValue, "year" to now.year, "status" to APPROVED,
            "locked" to false, "readonly" to false, "tz" to mar.tz,
            "marStartDateInt" to dateInt(first), "marEndDateInt" to dateInt(first.plusMonths(1).minusDays(1)), "todayInt" to todayInt(),
        )
    }

    private fun actionRole() = mapOf(
        "canSave" to true, "canSubmit" to true, "canUpdate" to true, "canSubmitMarData" to true,
        "canUpdateMarData" to true, "canAddDrugCount" to true,
    )

    private fun marResponse(mar: Mar, user: StandInData.User): Map<String, Any?> = mapOf(
        "mar" to marDto(mar), "av" to actionRole(),
        "config" to mapOf("dailyMarEnabled" to true, "windowDuration" to 60, "prnSchedulingEnabled" to true, "followupSchedulingRequired" to false),
    )

    /** Two medications per MAR: a scheduled one with drug count, and a PRN; each has one timing (tq 1) from the month's start. */
    private fun medications(mar: Mar): List<Map<String, Any?>> = listOf(
        mapOf(
            "id" to 1, "formId" to mar.formId, "medicationName" to "Metformin 500 mg", "medicationType" to SCHEDULED,
            "strength" to "500", "strengthUnit" to "mg", "formOfDosage" to "Tablet", "prescriberName" to "Dr. Lisa Grant",
            "route" to "Oral", "purpose" to "Diabetes", "status" to APPROVED, "packagedDrugId" to "PD-1", "drugCountEnabled" to true,
            "tqs" to listOf(tq("Daily", "Take with breakfast", listOf(MORNING))), "tz" to mar.tz, "controlledSubstance" to false,
        ),
        mapOf(
            "id" to 2, "formId" to mar.formId, "medicationName" to "Acetaminophen 325 mg", "medicationType" to PRN,
            "strength" to "325", "strengthUnit" to "mg", "formOfDosage" to "Tablet", "prescriberName" to "Dr. Lisa Grant",
            "route" to "Oral", "purpose" to "Pain", "status" to APPROVED, "drugCountEnabled" to false,
            "tqs" to listOf(tq("As needed", "For pain")), "tz" to mar.tz, "controlledSubstance" to false,
        ),
    )

    private fun tq(frequency: String, instruction: String, schedules: List<Map<String, Any?>> = emptyList()): Map<String, Any?> = mapOf(
        "id" to 1L, "tqNumber" to 1, "startDateInt" to dateInt(today().withDayOfMonth(1)),
        "startDate" to today().withDayOfMonth(1).format(DATE), "giveAmount" to "1", "measurementUnit" to "Tablet",
        "frequency" to frequency, "instruction" to instruction, "schedules" to schedules,
    )

    /**
     * The day's entries of every scheduled medication's timings (from their start date), one per
     * schedule time: made due (SCHEDULED) the first time the day is asked for, recorded by an update.
     */
    @Synchronized
    private fun slotEntries(mar: Mar, dateInt: Int): List<MutableMap<String, Any?>> {
        val entries = mutableListOf<MutableMap<String, Any?>>()
        for (medication in medications(mar).filter { it["medicationType"] == SCHEDULED }) {
            @Suppress("UNCHECKED_CAST")
            for (tq in medication["tqs"] as List<Map<String, Any?>>) {
                if ((tq["startDateInt"] as Int) > dateInt) continue
                @Suppress("UNCHECKED_CAST")
                for (schedule in tq["schedules"] as List<Map<String, Any?>>) {
                    entries += records.firstOrNull {
                        it["mhId"] == mar.formId && it["medicationId"] == medication["id"] && it["tqNumber"] == tq["tqNumber"] &&
                            it["administerDateInt"] == dateInt && it["scheduledEntry"] == true && it["scheduleTimeInt"] == schedule["timeInt"]
                    } ?: mutableMapOf<String, Any?>(
                        "id" to ids.incrementAndGet(), "version" to 1L, "mhId" to mar.formId, "medicationId" to medication["id"],
                        "tqNumber" to tq["tqNumber"], "rowNumber" to schedule["scheduleNumber"], "recordType" to SCHEDULED_RECORD,
                        "administerDate" to dateString(dateInt), "administerDateInt" to dateInt,
                        "scheduleTime" to schedule["time"], "scheduleTimeInt" to schedule["timeInt"],
                        "scheduleText" to schedule["scheduleText"], "scheduledEntry" to true,
                    ).also { records += it }
                }
            }
        }
        return entries
    }

    /** The day's schedule times: how many entries each has, and how many of them are recorded. */
    private fun slots(mar: Mar, dateInt: Int): List<Map<String, Any?>> =
        slotEntries(mar, dateInt).groupBy { it["scheduleTimeInt"] as Int }.toSortedMap().map { (timeInt, entries) ->
            mapOf(
                "time" to entries[0]["scheduleTime"], "timeInt" to timeInt, "scheduleText" to entries[0]["scheduleText"],
                "done" to entries.count { it["recordType"] != SCHEDULED_RECORD }, "total" to entries.size,
            )
        }

    private fun today(): LocalDate = LocalDate.now()
    private fun todayInt(): Int = dateInt(today())
    private fun dateInt(date: LocalDate): Int = date.year * 10000 + date.monthValue * 100 + date.dayOfMonth
    private fun dateString(dateInt: Int): String = LocalDate.of(dateInt / 10000, dateInt / 100 % 100, dateInt % 100).format(DATE)
    private fun dateInt(date: String): Int = try {
        dateInt(LocalDate.parse(date, DATE))
    } catch (e: Exception) {
        date.filter { it.isDigit() }.toIntOrNull() ?: 0
    }

    private companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        const val APPROVED = 3
        const val SCHEDULED = 1
        const val PRN = 2
        const val ADMINISTERED = 1
        const val SCHEDULED_RECORD = 7
        val MORNING = mapOf("id" to 1L, "time" to "08:00 AM", "timeInt" to 800, "scheduleText" to "Morning", "scheduleNumber" to 1)
        val RECORD_TYPES = setOf("LOG", "REFILL", "WASTED", "DESTROYED", "RETURNED")
    }
}
