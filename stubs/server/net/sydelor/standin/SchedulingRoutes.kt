/*
 * Serves the scheduling routes from an in-memory list of slots that register seeds from the
 * StandInData users, clients and programs before it adds any route. Most slot handlers get the
 * signed-in staff's entry through slotAndStaff and pass checkVersion. They then change only that
 * entry, raise the slot version and answer with toJson of the whole slot. validateNewSlot checks
 * the form fields and the staff's overlapping slots, then builds an unsaved SlotRec: the
 * validation route drops it, while self check-in and self-scheduling fill it in and append it to
 * slots. Offline sync applies its events in eventTimestamp order and raises the errors for unknown
 * slots or actions as one 400 after the loop, so the matched events stay applied. Geocoding
 * requests are answered from three fixed places in the companion object.
 */
package net.sydelor.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Scheduling/EVV (ScheduleApi, SchedulingAPI), offline EVV sync and Google's geocoding.
 *
 * Slots belong to staff (users of StandInData): the agenda lists a staff's slots by date, a check-in
 * or check-out records the time, place and method on the staff's entry of the slot, a comment,
 * signature or voice recording is kept on it, and each change raises the slot's version (a stale
 * version is refused with error_code 9, as the backend does). A self check-in creates a slot that
 * starts checked in; self-scheduling creates a future slot; both then show in the agenda. Offline
 * events are applied to the slots they name.
 */
class SchedulingRoutes : Routes {

    /** One staff on a slot, with what the staff recorded. */
    class SlotStaffRec(val user: StandInData.User, val slotStaffId: Int) {
        var checkIn: LocalDateTime? = null
        var checkOut: LocalDateTime? = null
        var checkInAddress: JsonObject? = null
        var checkOutAddress: JsonObject? = null
        var checkInLocation: Pair<Double, Double>? = null
        var checkOutLocation: Pair<Double, Double>? = null
        var checkInMethod: String? = null
        var checkOutMethod: String? = null
        var checkInLocationType: String? = null
        var checkOutLocationType: String? = null
        var checkInComment: String? = null
        var checkOutComment: String? = null
        var comment: String? = null
        var signatureImageId: String? = null
        var voiceRecordingFileId: String? = null
        var verifiedBy: String? = null
        var residingCaregiver: Boolean? = null
        var secondaryStaff: Boolean? = null
        val performedTasks = mutableMapOf<Int, List<String>>()
    }

    class SlotRec(
        val id: Int,
        val scheduleType: String,
        var start: LocalDateTime,
        var end: LocalDateTime,
        val client: StandInData.Client?,
        val program: StandInData.Program?,
        val service1: Map<String, Any?>?,
        val service2: Map<String, Any?>?,
        val staffService: Map<String, Any?>?,
        val staffs: MutableList<SlotStaffRec>,
    ) {
        var version = 1
        var billable = false
        var travel = false
        var selfCheckedIn = false
        var note: String? = null
        var address1: Map<String, Any?>? = null
        var address2: Map<String, Any?>? = null
        var location1: Pair<Double, Double>? = null
        var location2: Pair<Double, Double>? = null
        var ivrPhone: String? = null
        val formId: String get() = "SLT-$id"
    }

    private val slots = CopyOnWriteArrayList<SlotRec>()

    /** The events the offline sync received, in the order applied. */
    val syncedOfflineEvents = CopyOnWriteArrayList<JsonObject>()

    private val config: Map<String, Any?> = linkedMapOf(
        "defaultSlotDurationInMinutes" to 60,
        "validateAddress" to false,
        "multiServiceEnabled" to false,
        "staffSchedulingEnabled" to true,
        "disableIspDataCollectionBeforeCheckOut" to false,
        "editedSlotVerificationEnabled" to false,
        "travelSchedulingEnabled" to true,
        "travelDistanceEnabled" to false,
        "verificationDisabled" to false,
        "verificationBeforeCheckoutEnabled" to true,
        "telehealthLocationList" to emptyList<Any>(),
        "fvvDeviceList" to emptyList<Any>(),
        "rdRateList" to emptyList<Any>(),
        "verifierTypeList" to listOf(
            mapOf("value" to "CLIENT", "text" to "Client"),
            mapOf("value" to "GUARDIAN", "text" to "Guardian"),
        ),
        "selfSchedulableScheduleTypes" to linkedMapOf("CLIENT" to "Individual", "STAFF" to "Staff"),
        "selfSchedulingEnabled" to true,
        "ivrEnabled" to false,
        "selfCheckInAbleScheduleTypes" to linkedMapOf("CLIENT" to "Individual", "STAFF" to "Staff"),
        "attestationMessage" to ATTESTATION,
        "evvLocationTypeList" to listOf(
            mapOf("value" to "HOME", "text" to "Home"),
            mapOf("value" to "COMMUNITY", "text" to "Community"),
        ),
    )

    private val services = listOf(
        service(301, "Personal Care", "PC", taskRequired = true) + ("vendorLocationRequired" to true),
        service(302, "Community Habilitation", "CH"),
        service(303, "Respite", "RS"),
    )

    private val staffServices = listOf(
        linkedMapOf<String, Any?>("id" to 401, "name" to "Staff Training", "state" to "NY", "vendorLocationRequired" to false),
        linkedMapOf<String, Any?>("id" to 402, "name" to "Travel", "state" to "NY", "vendorLocationRequired" to false),
    )

    /** serviceId → the tasks that may be performed for it. */
    private val tasks = mapOf(
        301 to listOf(task(1, "BATH", "Bathing"), task(2, "MEAL", "Meal preparation"), task(3, "MED", "Medication reminder")),
    )

    private val countries = listOf(
        linkedMapOf<String, Any?>("id" to 1, "name" to "United States", "code" to "USA", "usa" to true, "usaOrCanada" to true, "canada" to false),
        linkedMapOf<String, Any?>("id" to 2, "name" to "Canada", "code" to "CAN", "usa" to false, "usaOrCanada" to true, "canada" to true),
    )

    private val states = listOf(
        linkedMapOf<String, Any?>("id" to "NY", "name" to "New York", "countryId" to 1),
        linkedMapOf<String, Any?>("id" to "NJ", "name" to "New Jersey", "countryId" to 1),
        linkedMapOf<String, Any?>("id" to "ON", "name" to "Ontario", "countryId" to 2),
    )

    override fun register(router: Router, data: StandInData) {
        seed(data)

        router.get(Urls.apiV2("url_schedule_user_config")) { req -> req.user(); Response.json(config) }

        // The agenda: the staff's slots whose start day is within startDate..endDate (MM/dd/yyyy).
        router.get(Urls.apiV2("url_scheduling_slots")) { req ->
            val user = req.user()
            val staffId = req.param("staffId")?.toIntOrNull() ?: user.id
            val from = parseDate(req.param("startDate"), "startDate")
            val to = parseDate(req.param("endDate"), "endDate")
            Response.json(slots.filter { slot ->
                slot.staffs.any { it.user.id == staffId } && !slot.start.toLocalDate().isBefore(from) &&
                    !slot.start.toLocalDate().isAfter(to)
            }.sortedBy { it.start }.map { toJson(it, data) })
        }

        router.get(Urls.apiV2("url_scheduling_slot")) { req ->
            req.user()
            Response.json(toJson(findSlot(req.pathInt("1")), data))
        }

        router.post(Urls.apiV2("url_scheduling_checkin")) { req ->
            val (slot, staff) = slotAndStaff(req)
            checkVersion(req, slot)
            if (staff.checkIn != null) throw HttpError(400, 6, "Validation failed", globalErrors = listOf("You have already checked in to this slot."))
            staff.checkIn = now(staff.user)
            staff.checkInAddress = req.param("checkInAddressJson")?.let { gson.fromJson(it, JsonObject::class.java) }
            staff.checkInLocation = location(req, "checkInLatitude", "checkInLongitude")
            staff.checkInMethod = method(req)
            staff.checkInLocationType = locationTypeLabel(req.param("locationType"))
            staff.checkInComment = req.param("comment")
            slot.version++
            Response.json(toJson(slot, data))
        }

        router.post(Urls.apiV2("url_scheduling_checkout")) { req ->
            val (slot, staff) = slotAndStaff(req)
            checkVersion(req, slot)
            if (staff.checkIn == null) throw HttpError(400, 6, "Validation failed", globalErrors = listOf("You have not checked in to this slot."))
            if (staff.checkOut != null) throw HttpError(400, 6, "Validation failed", globalErrors = listOf("You have already checked out of this slot."))
            if (config["verificationBeforeCheckoutEnabled"] == true && slot.scheduleType == "CLIENT" &&
                staff.signatureImageId == null && staff.voiceRecordingFileId == null
            ) throw HttpError(400, 6, "Validation failed", globalErrors = listOf("Client verification is required before check-out."))
            staff.checkOut = now(staff.user)
            staff.checkOutAddress = req.param("checkOutAddressJson")?.let { gson.fromJson(it, JsonObject::class.java) }
            staff.checkOutLocation = location(req, "checkOutLatitude", "checkOutLongitude")
            staff.checkOutMethod = method(req)
            staff.checkOutLocationType = locationTypeLabel(req.param("locationType"))
            staff.checkOutComment = req.param("comment")
            staff.residingCaregiver = req.param("residingCaregiver")?.toBoolean()
            staff.secondaryStaff = req.param("secondaryStaff")?.toBoolean()
            slot.version++
            Response.json(toJson(slot, data))
        }

        router.post(Urls.apiV2("url_scheduling_comment")) { req ->
            val (slot, staff) = slotAndStaff(req)
            checkVersion(req, slot)
            staff.comment = req.param("comment")
            slot.version++
            Response.json(toJson(slot, data))
        }

        router.post(Urls.apiV2("url_scheduling_signature")) { req ->
            val (slot, staff) = slotAndStaff(req)
            checkVersion(req, slot)
            if (req.form["signature"].isNullOrEmpty()) throw HttpError(400, 6, "Validation failed", fieldErrors = mapOf("signature" to "Required"))
            staff.signatureImageId = "SIG-${data.nextId()}"
            staff.voiceRecordingFileId = null
            staff.verifiedBy = req.form["verifiedBy"]?.takeIf { it.isNotBlank() }
            slot.version++
            Response.json(toJson(slot, data))
        }

        router.post(Urls.apiV2("url_scheduling_voice")) { req ->
            val (slot, staff) = slotAndStaff(req)
            checkVersion(req, slot)
            if (req.form["voiceRecordingFile"].isNullOrEmpty()) throw HttpError(400, 6, "Validation failed", fieldErrors = mapOf("voiceRecordingFile" to "Required"))
            staff.voiceRecordingFileId = "VOICE-${data.nextId()}"
            staff.signatureImageId = null
            staff.verifiedBy = req.form["verifiedBy"]?.takeIf { it.isNotBlank() }
            slot.version++
            Response.json(toJson(slot, data))
        }

        // Tasks: the service's allowed tasks, the staff's performed ones, and saving them (JSON body).
        router.get(Urls.apiV2("url_schedule_allowed_tasks")) { req ->
            req.user()
            Response.json(tasks[req.param("serviceId")?.toIntOrNull()] ?: emptyList<Any>())
        }

        router.get(Urls.apiV2("url_schedule_performed_tasks")) { req ->
            req.user()
            val slot = findSlot(req.param("slotId")?.toIntOrNull() ?: -1)
            val staff = slot.staffs.firstOrNull { it.slotStaffId.toString() == req.param("slotStaffId") }
                ?: throw HttpError(404, 8, "Slot staff not found")
            val serviceId = req.param("serviceId")?.toIntOrNull() ?: -1
            val codes = staff.performedTasks[serviceId].orEmpty()
            Response.json(tasks[serviceId].orEmpty().filter { it["code"] in codes })
        }

        router.post(Urls.apiV2("url_schedule_save_task")) { req ->
            val user = req.user()
            val body = req.jsonTree().asJsonObject
            val slot = findSlot(body.get("slotId")?.asString?.toIntOrNull() ?: -1)
            val staff = slot.staffs.firstOrNull { it.slotStaffId.toString() == body.get("slotStaffId")?.asString }
                ?: throw HttpError(404, 8, "Slot staff not found")
            if (staff.user.id != user.id) throw HttpError(403, 4, "Insufficient privilege")
            if (body.get("slotVersion")?.asString?.toIntOrNull() != slot.version) throw concurrencyError()
            val serviceId = body.get("serviceId")?.asString?.toIntOrNull() ?: -1
            val allowed = tasks[serviceId].orEmpty().map { it["code"] }
            val codes = (body.get("performedTaskCodes") as? JsonArray)?.map { it.asString }.orEmpty()
            codes.firstOrNull { it !in allowed }?.let {
                throw HttpError(400, 6, "Validation failed", globalErrors = listOf("Task $it is not allowed for this service."))
            }
            staff.performedTasks[serviceId] = codes
            slot.version++
            Response.json(toJson(slot, data))
        }

        // Pickers of self check-in and self-scheduling.
        router.get(Urls.apiV2("url_schedule_individuals")) { req ->
            req.user()
            val programId = req.param("pgmId")?.toIntOrNull()
            Response.json(data.clients.filter { programId == null || it.programId == programId }.map { it.toJson() })
        }

        router.get(Urls.apiV2("url_schedule_programs")) { req ->
            req.user()
            val clientId = req.param("clientId")?.toIntOrNull()
            val programIds = data.clients.filter { it.id == clientId }.map { it.programId }
            Response.json(data.programs.filter { clientId == null || it.id in programIds })
        }

        router.get(Urls.apiV2("url_schedule_services")) { req ->
            req.user()
            if (req.param("clientId") == null || req.param("pgmId") == null) {
                throw HttpError(400, 6, "Validation failed", globalErrors = listOf("An individual and a program are required."))
            }
            Response.json(services)
        }

        router.get(Urls.apiV2("url_schedule_staff_services")) { req -> req.user(); Response.json(staffServices) }

        router.post(Urls.apiV2("url_schedule_self_slot_validate")) { req ->
            val user = req.user()
            validateNewSlot(req, user, data)
            Response.empty()
        }

        // A self check-in: a new slot of the staff, checked in at once.
        router.post(Urls.apiV2("url_schedule_self_check_in")) { req ->
            val user = req.user()
            val slot = validateNewSlot(req, user, data)
            slot.selfCheckedIn = true
            slot.billable = req.param("billable")?.toBoolean() ?: false
            slot.travel = req.param("travel")?.toBoolean() ?: false
            val staff = slot.staffs.first()
            staff.checkIn = now(user)
            staff.checkInAddress = req.param("checkInAddressJson")?.let { gson.fromJson(it, JsonObject::class.java) }
            staff.checkInLocation = location(req, "checkInLatitude", "checkInLongitude")
            staff.checkInMethod = method(req)
            staff.checkInLocationType = locationTypeLabel(req.param("locationType"))
            staff.checkInComment = req.param("comment")
            slots += slot
            Response.json(toJson(slot, data))
        }

        // Self-scheduling (form body): a new slot for the staff.
        router.post(Urls.apiV2("url_scheduling_slots")) { req ->
            val user = req.user()
            val slot = validateNewSlot(req, user, data, selfScheduling = true)
            slot.billable = req.param("billable")?.toBoolean() ?: false
            slot.travel = req.param("travel")?.toBoolean() ?: false
            slot.note = req.param("note")
            slot.ivrPhone = req.param("ivrPhone")
            slot.address1 = address(req, "address1")
            slot.address2 = address(req, "address2")
            slot.location1 = location(req, "location1.lat", "location1.lng")
            slot.location2 = location(req, "location2.lat", "location2.lng")
            slots += slot
            Response.json(toJson(slot, data))
        }

        router.get(Urls.apiV2("url_schedule_ivr_phones")) { req ->
            req.user()
            val clientId = req.param("clientId")?.toIntOrNull()
            val client = data.clients.firstOrNull { it.id == clientId } ?: throw HttpError(404, 8, "Individual not found")
            Response.json(listOf(mapOf("id" to client.id * 10, "label" to "Home", "phoneNumber" to "(555) 010-${client.id}")))
        }

        router.get(Urls.apiV2("url_schedule_addresses")) { req ->
            req.user()
            val clientId = req.param("clientId")?.toIntOrNull()
            val programId = req.param("programId")?.toIntOrNull()
            val result = mutableListOf<Map<String, Any?>>()
            data.clients.firstOrNull { it.id == clientId }?.let {
                result += savedAddress("${it.firstName} ${it.lastName} (Home)", "12 Oak Lane", "Albany", "12203", 42.6526, -73.7562)
            }
            data.programs.firstOrNull { it.id == programId }?.let {
                result += savedAddress(it.name, "100 Main Street", "Albany", "12207", 42.6501, -73.7548)
            }
            Response.json(result)
        }

        router.get(Urls.apiV2("url_schedule_states")) { req -> req.user(); Response.json(states) }
        router.get(Urls.apiV2("url_schedule_countries")) { req -> req.user(); Response.json(countries) }
        router.get(Urls.api("url_country_list")) { req -> req.user(); Response.json(countries) }
        // Test hook: the provider turns on the offline EVV module (offline-schedule) for a login,
        // which the default module list leaves out.
        router.post("/__standin/offline-module/{1}") { req ->
            val user = data.users.firstOrNull { it.loginName == req.pathParam("1") } ?: throw HttpError(404, 8, "no such user")
            val routes = LoginRoutes.current ?: throw HttpError(500, 1, "login routes not registered")
            routes.modules[user.id] = (routes.modules[user.id] ?: LoginRoutes.DEFAULT_MODULES) + "offline-schedule"
            Response.json(mapOf("modules" to routes.modules[user.id]))
        }

        // Offline EVV: the events recorded while offline, applied to their slots in time order.
        router.post(Urls.apiV2("url_offline_sync")) { req ->
            val user = req.user()
            val events = (req.jsonTree() as? JsonArray)?.map { it.asJsonObject }
                ?: throw HttpError(400, 6, "Validation failed", globalErrors = listOf("A list of events is expected."))
            val errors = mutableListOf<String>()
            for (event in events.sortedBy { it.get("eventTimestamp")?.asLong ?: 0L }) {
                val slotId = event.get("slotIdStr")?.asString?.filter(Char::isDigit)?.toIntOrNull()
                val slot = slots.firstOrNull { it.id == slotId }
                val staff = slot?.staffs?.firstOrNull { it.user.id == user.id }
                if (slot == null || staff == null) {
                    errors += "Slot ${event.get("slotIdStr")?.asString} not found."
                    continue
                }
                val time = LocalDateTime.ofInstant(
                    java.time.Instant.ofEpochMilli(event.get("eventTimestamp")?.asLong ?: 0L), ZoneId.of(user.tz)
                )
                val position = event.get("latitude")?.asDouble?.let { it to (event.get("longitude")?.asDouble ?: 0.0) }
                when (event.get("action")?.asString) {
                    "CHECK_IN" -> if (staff.checkIn == null) {
                        staff.checkIn = time; staff.checkInLocation = position; staff.checkInMethod = "Offline GPS"
                        staff.checkInLocationType = locationTypeLabel(event.get("locationType")?.asString)
                    }
                    "CHECK_OUT" -> if (staff.checkOut == null) {
                        staff.checkOut = time; staff.checkOutLocation = position; staff.checkOutMethod = "Offline GPS"
                        staff.checkOutLocationType = locationTypeLabel(event.get("locationType")?.asString)
                        staff.residingCaregiver = event.get("residingCaregiver")?.takeIf { !it.isJsonNull }?.asBoolean
                        staff.secondaryStaff = event.get("secondaryStaff")?.takeIf { !it.isJsonNull }?.asBoolean
                    }
                    else -> { errors += "Unknown action ${event.get("action")}."; continue }
                }
                slot.version++
                syncedOfflineEvents += event
            }
            if (errors.isNotEmpty()) throw HttpError(400, 6, "Validation failed", globalErrors = errors)
            Response.empty()
        }

        // Google's geocoding (maps.googleapis.com): an address to a position, a position to an address.
        router.get(Urls.plain("url_google_geocoding"), host = GOOGLE_HOST) { req ->
            if (req.param("key").isNullOrBlank()) return@get Response.json(mapOf("results" to emptyList<Any>(), "status" to "REQUEST_DENIED"))
            val address = req.param("address")
            val latLng = req.param("latlng")
            val results = when {
                // Google's geocoder matches free-form addresses anywhere, but this stub returns
                // only those of its three fixed places whose formatted address contains every word
                // of the query, so any other address gives ZERO_RESULTS.
                address != null -> geocodeAddress(address)
                latLng != null -> {
                    val parts = latLng.split(',').mapNotNull { it.trim().toDoubleOrNull() }
                    // Google's reverse geocoding may return several results, each with its own
                    // position; this stub returns exactly one, the nearest of the three places by
                    // squared difference in degrees, and puts the queried coordinates in its
                    // geometry with location_type ROOFTOP.
                    if (parts.size != 2) emptyList() else listOf(geocodingResult(GEO_PLACES.minByOrNull {
                        (it.lat - parts[0]) * (it.lat - parts[0]) + (it.lng - parts[1]) * (it.lng - parts[1])
                    }!!, parts[0], parts[1]))
                }
                else -> return@get Response.json(mapOf("results" to emptyList<Any>(), "status" to "INVALID_REQUEST"))
            }
            Response.json(mapOf("results" to results, "status" to if (results.isEmpty()) "ZERO_RESULTS" else "OK"))
        }
    }

    // ---- data ----

    private fun seed(data: StandInData) {
        val jane = data.users.first { it.loginName == "jdoe" }
        val richard = data.users.first { it.loginName == "rroe" }
        val today = LocalDate.now(ZoneId.of(jane.tz))
        val tom = data.clients.first { it.id == 101 }
        val ana = data.clients.first { it.id == 102 }
        val maple = data.programs.first { it.id == 11 }

        // today: a visit to Tom (not started; its Personal Care records Tom's ISP program 504 of
        // IspDataRoutes as EVV data), a visit to Ana already checked in and verified, a program slot
        // shared with Richard; tomorrow: a staff-service slot.
        slots += SlotRec(5001, "CLIENT", today.atTime(9, 0), today.atTime(11, 0), tom, maple,
            services[0] + ("ispProgramId" to 504), null, null,
            mutableListOf(SlotStaffRec(jane, 7001)))
        slots += SlotRec(5002, "CLIENT", today.atTime(13, 0), today.atTime(15, 0), ana, maple, services[1], null, null,
            mutableListOf(SlotStaffRec(jane, 7002).apply {
                checkIn = today.atTime(13, 2); checkInMethod = "GPS"; checkInLocation = 42.6526 to -73.7562
                signatureImageId = "SIG-1"
            }))
        slots += SlotRec(5003, "PROGRAM", today.atTime(17, 0), today.atTime(19, 0), null, maple, null, null, null,
            mutableListOf(SlotStaffRec(jane, 7003), SlotStaffRec(richard, 7004)))
        slots += SlotRec(5004, "STAFF", today.plusDays(1).atTime(10, 0), today.plusDays(1).atTime(12, 0), null, null, null,
            null, staffServices[0], mutableListOf(SlotStaffRec(jane, 7005)))
        slots.forEach { it.note = if (it.id == 5001) "Tom prefers a shower in the morning." else null }
    }

    private fun findSlot(id: Int): SlotRec = slots.firstOrNull { it.id == id } ?: throw HttpError(404, 8, "Slot $id not found")

    /** The slot and the signed-in staff's entry on it, from the path (slotId, slotStaffId). */
    private fun slotAndStaff(req: Request): Pair<SlotRec, SlotStaffRec> {
        val user = req.user()
        val slot = findSlot(req.pathInt("1"))
        val staff = slot.staffs.firstOrNull { it.slotStaffId == req.pathInt("2") }
            ?: throw HttpError(404, 8, "Slot staff ${req.pathParam("2")} not found")
        if (staff.user.id != user.id) throw HttpError(403, 4, "Insufficient privilege")
        return slot to staff
    }

    private fun checkVersion(req: Request, slot: SlotRec) {
        val version = req.param("version")?.toIntOrNull()
        if (version != null && version != slot.version) throw concurrencyError()
    }

    private fun concurrencyError() =
        HttpError(409, 9, "This slot was changed by someone else. Please reload it.")

    /**
     * The fields of a new slot (self check-in, its validation, self-scheduling): field errors for
     * what is missing or wrong, a global error when the staff already has a slot at that time.
     */
    private fun validateNewSlot(req: Request, user: StandInData.User, data: StandInData, selfScheduling: Boolean = false): SlotRec {
        val errors = linkedMapOf<String, String>()
        val type = req.param("scheduleType")
        if (type != "CLIENT" && type != "STAFF") errors["scheduleType"] = "Required"
        val start = parseDateTime(req.param("startDate"))
        val end = parseDateTime(req.param("endDate"))
        if (start == null) errors["startDate"] = "Invalid date"
        if (end == null) errors["endDate"] = "Invalid date"
        if (start != null && end != null && !end.isAfter(start)) errors["endDate"] = "End must be after start"

        var client: StandInData.Client? = null
        var program: StandInData.Program? = null
        var service1: Map<String, Any?>? = null
        var service2: Map<String, Any?>? = null
        var staffService: Map<String, Any?>? = null
        if (type == "CLIENT") {
            client = data.clients.firstOrNull { it.id.toString() == req.param("client") }
            program = data.programs.firstOrNull { it.id.toString() == req.param("program") }
            service1 = services.firstOrNull { it["id"].toString() == req.param("service1") }
            service2 = req.param("service2")?.let { id -> services.firstOrNull { it["id"].toString() == id } }
            if (client == null) errors["client"] = "Required"
            if (program == null) errors["program"] = "Required"
            if (service1 == null) errors["service1"] = "Required"
        } else if (type == "STAFF") {
            staffService = staffServices.firstOrNull { it["id"].toString() == req.param("staffService") }
            if (staffService == null) errors["staffService"] = "Required"
        }
        if (selfScheduling) {
            if (req.param("slotStaffs") != null && req.param("slotStaffs") != user.id.toString()) {
                errors["slotStaffs"] = "You can only schedule yourself."
            }
            for (prefix in listOf("address1", "address2")) {
                if (req.param("$prefix.street1") != null || req.param("$prefix.city") != null) {
                    if (req.param("$prefix.street1").isNullOrBlank()) errors["$prefix.street1"] = "Required"
                    if (req.param("$prefix.city").isNullOrBlank()) errors["$prefix.city"] = "Required"
                }
            }
        }
        if (errors.isNotEmpty()) throw HttpError(400, 6, "Validation failed", fieldErrors = errors)

        val overlapping = slots.firstOrNull { slot ->
            slot.staffs.any { it.user.id == user.id } && slot.start.isBefore(end) && start!!.isBefore(slot.end)
        }
        if (overlapping != null) {
            throw HttpError(400, 6, "Validation failed",
                globalErrors = listOf("You already have a slot from ${format(overlapping.start)} to ${format(overlapping.end)}."))
        }
        return SlotRec(data.nextId(), type!!, start!!, end!!, client, program, service1, service2, staffService,
            mutableListOf(SlotStaffRec(user, data.nextId())))
    }

    private fun toJson(slot: SlotRec, data: StandInData): Map<String, Any?> = linkedMapOf(
        "id" to slot.id,
        "formId" to slot.formId,
        "scheduleType" to slot.scheduleType,
        "version" to slot.version,
        "startDateStr" to format(slot.start),
        "endDateStr" to format(slot.end),
        "statusString" to "Approved",
        "status" to 1,
        "approved" to true,
        "note" to slot.note,
        "billable" to slot.billable,
        "travel" to slot.travel,
        "selfCheckedIn" to slot.selfCheckedIn,
        "multiService" to (slot.service2 != null),
        "ivrPhone" to slot.ivrPhone,
        "clientDto" to slot.client?.toJson(),
        "programDto" to slot.program,
        "service1" to slot.service1,
        "service2" to slot.service2,
        "staffService" to slot.staffService,
        "address1" to slot.address1,
        "address2" to slot.address2,
        "location1" to slot.location1?.let { locationJson(it) },
        "location2" to slot.location2?.let { locationJson(it) },
        "vendorLocationRequired" to (slot.service1?.get("vendorLocationRequired") == true),
        "residingCaregiverRequired" to false,
        "secondaryStaffIdentificationRequired" to false,
        "verifiedByIdentificationRequired" to false,
        "rdRateRequired" to false,
        "ispDataCollectionRequired" to false,
        "slotStaffDtoList" to slot.staffs.map { staff ->
            linkedMapOf(
                "id" to staff.user.id,
                "slotStaffId" to staff.slotStaffId,
                "firstName" to staff.user.firstName,
                "lastName" to staff.user.lastName,
                "title" to staff.user.title,
                "displayNameWithTitle" to "${staff.user.firstName} ${staff.user.lastName}, ${staff.user.title}",
                "listDisplayNameWithTitle" to "${staff.user.lastName}, ${staff.user.firstName}, ${staff.user.title}",
                "checkInTimeStr" to staff.checkIn?.let(::format),
                "checkOutTimeStr" to staff.checkOut?.let(::format),
                "checkInAddress" to staff.checkInAddress,
                "checkOutAddress" to staff.checkOutAddress,
                "checkInLocation" to staff.checkInLocation?.let { locationJson(it) },
                "checkOutLocation" to staff.checkOutLocation?.let { locationJson(it) },
                "checkInDataCollectionMethodLabel" to staff.checkInMethod,
                "checkOutDataCollectionMethodLabel" to staff.checkOutMethod,
                "checkInLocationTypeLabel" to staff.checkInLocationType,
                "checkOutLocationTypeLabel" to staff.checkOutLocationType,
                "checkInComment" to staff.checkInComment,
                "checkOutComment" to staff.checkOutComment,
                "comment" to staff.comment,
                "edited" to false,
                "signatureImageId" to staff.signatureImageId,
                "voiceRecordingFileId" to staff.voiceRecordingFileId,
                "verifiedBy" to staff.verifiedBy,
                "verifiedByLabel" to (config["verifierTypeList"] as List<*>).map { it as Map<*, *> }
                    .firstOrNull { it["value"] == staff.verifiedBy }?.get("text"),
                "residingCaregiver" to staff.residingCaregiver,
                "secondaryStaff" to staff.secondaryStaff,
            )
        },
    )

    // ---- helpers ----

    private fun now(user: StandInData.User): LocalDateTime = LocalDateTime.now(ZoneId.of(user.tz)).withSecond(0).withNano(0)

    private fun format(time: LocalDateTime): String = time.format(DATE_TIME)

    private fun parseDate(value: String?, field: String): LocalDate = try {
        LocalDate.parse(value ?: "", DATE)
    } catch (e: DateTimeParseException) {
        throw HttpError(400, 6, "Validation failed", fieldErrors = mapOf(field to "Invalid date"))
    }

    private fun parseDateTime(value: String?): LocalDateTime? = try {
        LocalDateTime.parse(value ?: "", DATE_TIME)
    } catch (e: DateTimeParseException) {
        null
    }

    private fun location(req: Request, latKey: String, lngKey: String): Pair<Double, Double>? {
        val lat = req.param(latKey)?.toDoubleOrNull() ?: return null
        val lng = req.param(lngKey)?.toDoubleOrNull() ?: return null
        return lat to lng
    }

    private fun locationJson(position: Pair<Double, Double>) = linkedMapOf(
        "latitude" to position.first, "longitude" to position.second, "lat" to position.first, "lng" to position.second,
    )

    private fun method(req: Request): String = when {
        req.param("telehealthLocation") != null -> "Telehealth"
        req.param("fvvDevice") != null -> "FVV"
        else -> "GPS"
    }

    private fun locationTypeLabel(value: String?): String? = value?.let { v ->
        (config["evvLocationTypeList"] as List<*>).map { it as Map<*, *> }.firstOrNull { it["value"] == v }?.get("text") as String? ?: v
    }

    private fun address(req: Request, prefix: String): Map<String, Any?>? {
        val street1 = req.param("$prefix.street1") ?: return null
        val parts = listOf(street1, req.param("$prefix.street2"), req.param("$prefix.city"),
            listOfNotNull(req.param("$prefix.state"), req.param("$prefix.zip")).joinToString(" "),
            req.param("$prefix.country.name"))
        return linkedMapOf(
            "street1" to street1, "street2" to req.param("$prefix.street2"), "city" to req.param("$prefix.city"),
            "state" to req.param("$prefix.state"), "zip" to req.param("$prefix.zip"),
            "country" to req.param("$prefix.country.id")?.let { id -> countries.firstOrNull { it["id"].toString() == id } },
            "formattedAddress" to parts.filterNot { it.isNullOrBlank() }.joinToString(", "),
        )
    }

    private fun savedAddress(label: String, street: String, city: String, zip: String, lat: Double, lng: Double) = linkedMapOf(
        "label" to label, "street1" to street, "street2" to "", "city" to city, "state" to "NY", "zip" to zip,
        "country" to countries[0], "streetAddress" to street, "addressString" to "$street, $city, NY $zip, United States",
        "location" to mapOf("lat" to lat, "lng" to lng),
    )

    private class GeoPlace(val number: String, val street: String, val city: String, val state: String, val stateName: String,
                           val zip: String, val lat: Double, val lng: Double) {
        val formatted get() = "$number $street, $city, $state $zip, USA"
    }

    private fun geocodeAddress(address: String): List<Map<String, Any?>> {
        val words = address.lowercase(Locale.US).split(Regex("[^a-z0-9]+")).filter { it.isNotEmpty() }
        return GEO_PLACES.filter { place ->
            val text = place.formatted.lowercase(Locale.US)
            words.isNotEmpty() && words.all { text.contains(it) }
        }.map { geocodingResult(it, it.lat, it.lng) }
    }

    private fun geocodingResult(place: GeoPlace, lat: Double, lng: Double): Map<String, Any?> = linkedMapOf(
        "address_components" to listOf(
            component(place.number, place.number, "street_number"),
            component(place.street, place.street, "route"),
            component(place.city, place.city, "locality", "political"),
            component(place.stateName, place.state, "administrative_area_level_1", "political"),
            component(place.zip, place.zip, "postal_code"),
            component("United States", "US", "country", "political"),
        ),
        "formatted_address" to place.formatted,
        "geometry" to mapOf("location" to mapOf("lat" to lat, "lng" to lng), "location_type" to "ROOFTOP"),
        "place_id" to "standin-${place.number}-${place.street.replace(' ', '-')}",
        "types" to listOf("street_address"),
    )

    private fun component(long: String, short: String, vararg types: String) =
        mapOf("long_name" to long, "short_name" to short, "types" to types.toList())

    companion object {
        const val ATTESTATION = "I confirm that I am with the individual and that the service is being provided."
        const val GOOGLE_HOST = "maps.googleapis.com"

        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)
        private val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US)

        private val GEO_PLACES = listOf(
            GeoPlace("12", "Oak Lane", "Albany", "NY", "New York", "12203", 42.6526, -73.7562),
            GeoPlace("100", "Main Street", "Albany", "NY", "New York", "12207", 42.6501, -73.7548),
            GeoPlace("350", "Broadway", "Saratoga Springs", "NY", "New York", "12866", 43.0831, -73.7846),
        )

        private fun service(id: Int, description: String, code: String, taskRequired: Boolean = false) = linkedMapOf<String, Any?>(
            "id" to id, "vendorLocationRequired" to false, "description" to description, "code" to code,
            "descriptionWithCode" to "$description ($code)", "descriptionWithCodeAndDate" to "$description ($code)",
            "displayName" to "$description ($code)", "taskRequired" to taskRequired, "tz" to "America/New_York",
        )

        private fun task(id: Int, code: String, name: String) = linkedMapOf<String, Any?>("id" to id, "code" to code, "displayName" to name)
    }
}
