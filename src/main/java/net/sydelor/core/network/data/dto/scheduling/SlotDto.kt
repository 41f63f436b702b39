/*
 * Declares the network shape of one scheduled slot as Gson reads it, and turns it into the app's
 * Slot model. mapToDomain is the only logic: it hands each nested DTO to its own mapToDomain, puts
 * empty strings, zero, false or empty lists in place of nulls, and works out display and type
 * flags. Those flags come from scheduleType, checked against the companion constants, and from
 * whether a client or program is present. Many wire fields are kept on the DTO but are not read by
 * the mapper.
 */
package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.model.data.domain.scheduling.Slot
import net.sydelor.core.network.data.dto.common.ClientDto

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson uses. A key missing from the JSON keeps its default here, but an explicit JSON null still
 * lands as null. That is why the mapper guards each value again with ?: or == true instead of
 * relying on these defaults.
 */
data class SlotDto(

    @SerializedName("created")
    val created: Long? = 0,
    @SerializedName("updated")
    val updated: Long? = 0,
    @SerializedName("version")
    val version: Int? = 0,
    @SerializedName("ignoreUpdatedInPersistentInterceptor")
    val ignoreUpdatedInPersistentInterceptor: Boolean? = false,
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("formId")
    val formId: String? = null,
    @SerializedName("scheduleType")
    val scheduleType: String? = null,
    @SerializedName("scheduleSlot")
    val scheduleSlot: Boolean? = false,
    @SerializedName("provider")
    val provider: ProviderDto? = null,
    @SerializedName("duration")
    val duration: Int? = 0,
    @SerializedName("address1")
    val geoAddress1: GeoAddressDto? = null,
    @SerializedName("address2")
    val geoAddress2: GeoAddressDto? = null,
    @SerializedName("location1")
    val geoLocationDto1: GeoLocationDto? = null,
    @SerializedName("location2")
    val geoLocationDto2: GeoLocationDto? = null,
    @SerializedName("note")
    val agendaNote: String? = null,
    @SerializedName("deleteComment")
    val deleteComment: Any? = null,
    @SerializedName("status")
    val status: Int? = 0,
    @SerializedName("service1")
    val service1: IndividualServiceDto? = null,
    @SerializedName("service2")
    val service2: IndividualServiceDto? = null,
    @SerializedName("ratioForService1")
    val ratioForService1: Int? = 0,
    @SerializedName("ratioForService2")
    val ratioForService2: Int? = 0,
    @SerializedName("staffService")
    val staffService: StaffServiceDto? = null,
    @SerializedName("ivrPhone")
    val ivrPhone: String? = null,
    @SerializedName("selfCheckedIn")
    val selfCheckedIn: Boolean? = false,
    @SerializedName("billable")
    val billable: Boolean? = false,
    @SerializedName("travel")
    val travel: Boolean? = false,
    @SerializedName("attachment")
    val attachment: Any? = Any(),
    @SerializedName("calendarLocation")
    val calendarLocation: CalendarLocationDto? = null,
    @SerializedName("recordUID")
    val recordUID: Any? = null,
    @SerializedName("durationForService1")
    val durationForService1: String? = null,
    @SerializedName("durationForService2")
    val durationForService2: String? = null,
    @SerializedName("viewTz")
    val viewTz: String? = null,
    @SerializedName("new")
    val new: Boolean? = false,
    @SerializedName("deleted")
    val deleted: Boolean? = false,
    @SerializedName("jsonDeletedBy")
    val jsonDeletedBy: Any? = null,
    @SerializedName("startDateStr")
    val startDateTime: String? = null,
    @SerializedName("endDateStr")
    val endDateTime: String? = null,
    @SerializedName("updatedStr")
    val updatedDateTime: String? = null,
    @SerializedName("deleteDateStr")
    val deleteDateTime: Any? = null,
    @SerializedName("clientDto")
    val client: ClientDto? = null,
    @SerializedName("slotStaffDtoList")
    val slotStaffs: List<SlotStaffDto>? = null,
    @SerializedName("statusString")
    val statusString: String? = null,
    @SerializedName("uniqueSlotId")
    val uniqueSlotId: String? = null,
    @SerializedName("formattedUniqueSlotId")
    val formattedUniqueSlotId: String? = null,
    @SerializedName("approved")
    val approved: Boolean? = false,
    @SerializedName("draft")
    val draft: Boolean? = false,
    @SerializedName("approveDateStr")
    val approveDateTime: String? = null,
    @SerializedName("createdStr")
    val createdDateTime: String? = null,
    @SerializedName("programDto")
    val program: ProgramDto? = null,
    @SerializedName("multiService")
    val multiService: Boolean? = false,
    @SerializedName("billedInfoListForService1")
    val billedInfoListForService1: List<Any>? = null,
    @SerializedName("billedInfoListForService2")
    val billedInfoListForService2: List<Any>? = null,
    @SerializedName("partiallyBilledForService1")
    val partiallyBilledForService1: Boolean? = false,
    @SerializedName("partiallyBilledForService2")
    val partiallyBilledForService2: Boolean? = false,
    @SerializedName("ispDataCollectionRequiredForService1")
    val ispDataCollectionRequiredForService1: Boolean? = false,
    @SerializedName("ispDataCollectionRequiredForService2")
    val ispDataCollectionRequiredForService2: Boolean? = false,
    @SerializedName("ispDataCollectionRequired")
    val ispDataCollectionRequired: Boolean? = false,
    @SerializedName("calendar")
    val calendar: Boolean? = false,
    @SerializedName("jsonCreatedBy")
    val jsonCreatedBy: Any? = null,
    @SerializedName("jsonUpdatedBy")
    val jsonUpdatedBy: Any? = null,
    @SerializedName("jsonApprovedBy")
    val jsonApprovedBy: Any? = null,
    @SerializedName("clientId")
    val clientId: Int? = 0,
    @SerializedName("providerId")
    val providerId: Int? = 0,
    @SerializedName("rdRateRequired")
    val rdRateRequired: Boolean? = false,
    @SerializedName("vendorLocationRequired")
    val vendorLocationRequired: Boolean? = false,
    @SerializedName("residingCaregiverRequired")
    val residingCaregiverRequired: Boolean? = false,
    @SerializedName("secondaryStaffIdentificationRequired")
    val secondaryStaffIdentificationRequired: Boolean? = false
) : DtoToDomainMapper<Slot> {

    // Builds a new Slot on each call and reads only fields of this DTO and the results of nested
    // mappers. Date strings are passed through unchanged, and only their time parts are
    // reformatted.
    override fun mapToDomain(): Slot {
        // The service list keeps service1 first. service2 is included only when service1 is also
        // present, so a slot with only service2 gives an empty list.
        val services = when {
            // Both services present gives a list of two, in the order service1, service2.
            service1 != null && service2 != null -> listOf(
                service1.mapToDomain(),
                service2.mapToDomain()
            )

            // Reached only when service2 is null or service1 alone is set, giving a list of one.
            service1 != null -> listOf(service1.mapToDomain())
            else -> emptyList()
        }

        // hasClient and showProgramName both depend only on whether a client is present. The
        // four owner flags compare scheduleType exactly, so a null or unknown type leaves all of
        // them false.
        return Slot(
            id = id ?: 0,
            formId = formId ?: "",
            version = version ?: 0,
            startDateTime = startDateTime ?: "",
            startTime = startDateTime?.let {
                // Reformats the same wire string from "MM/dd/yyyy hh:mm a" to just "hh:mm a", so a
                // start of "... 09:05 PM" gives "09:05 PM". The full string is still kept in
                // startDateTime, and a null start gives "" without calling the utility.
                LocalDateTimeUtils.convertDateFormat(
                    it,
                    "MM/dd/yyyy hh:mm a",
                    "hh:mm a"
                )
            } ?: "",
            endDateTime = endDateTime ?: "",
            endTime = endDateTime?.let {
                // Uses the same input and output patterns as startTime. If the server date format
                // changes, both calls must change together.
                LocalDateTimeUtils.convertDateFormat(
                    it,
                    "MM/dd/yyyy hh:mm a",
                    "hh:mm a"
                )
            } ?: "",
            hasClient = client != null,
            client = client?.mapToDomain(),
            program = program?.mapToDomain(),
            showProgramName = client != null,
            showServiceTime = when {
                // A client or a program is enough for true, whatever the type. For example,
                // scheduleType "PROGRAM" with programDto present is true, but "PROGRAM" with
                // neither client nor program present falls through to false.
                client != null || program != null -> true
                // Calendar and staff slots show their time even without a client or program. A
                // "CLIENT" slot with no clientDto gives false.
                scheduleType == TYPE_CALENDAR || scheduleType == KEY_STAFF -> true
                else -> false
            },
            services = services,
            durationForService1 = durationForService1 ?: "",
            durationForService2 = durationForService2 ?: "",
            isCalendarSlot = scheduleType == TYPE_CALENDAR,
            isStaffServiceSlot = scheduleType == KEY_STAFF,
            staffService = staffService?.mapToDomain(),
            ivrPhone = ivrPhone ?: "",
            isBillable = billable == true,
            isSelfCheckedIn = selfCheckedIn == true,
            isTravel = travel == true,
            isProgramBasedSlot = scheduleType == TYPE_PROGRAM,
            isIndividualBasedSlot = scheduleType == KEY_INDIVIDUAL,
            slotStaffs = slotStaffs?.map { it.mapToDomain() } ?: emptyList()
        )
    }

    // Holds the wire values of scheduleType. They are compared exactly and case-sensitively, so
    // "client" in lower case matches none of them.
    companion object {

        /**
         * Marks a slot as individual-based, and "CLIENT" is the value the server sends for that.
         */
        const val KEY_INDIVIDUAL = "CLIENT"
        /**
         * Sets isStaffServiceSlot, and alone also turns on showServiceTime.
         */
        const val KEY_STAFF = "STAFF"
        /**
         * Sets isCalendarSlot, and alone also turns on showServiceTime.
         */
        const val TYPE_CALENDAR = "CALENDAR"
        /**
         * Sets only isProgramBasedSlot; showServiceTime needs a program or client object as well.
         */
        const val TYPE_PROGRAM = "PROGRAM"
    }
}
