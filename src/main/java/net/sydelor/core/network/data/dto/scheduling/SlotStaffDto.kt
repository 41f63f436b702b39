/*
 * Turns a staff entry from a scheduling slot's JSON payload into the domain SlotStaff. Gson fills
 * SlotStaffDto from the serialized keys. mapToDomain then keeps a small subset of those fields and
 * replaces each null with an empty string, zero or false. It also derives one flag from whether
 * attachment identifiers are present. The remaining fields, such as location, travel and work-hour
 * values, stay on the DTO and are not passed into the domain object.
 */
package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.scheduling.SlotStaff

/**
 * Every property is nullable because the payload may omit a key or send it as null. The Kotlin
 * defaults cover only the case where the object is created without that argument, so callers must
 * not rely on a default once JSON has supplied null. Properties typed Any? accept any JSON value
 * shape, so they get no type checking at this layer.
 */
data class SlotStaffDto(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("slotStaffId")
    val slotStaffId: Int? = 0,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("employeeId")
    val employeeId: Any? = null,
    @SerializedName("provId")
    val provId: Int? = 0,
    @SerializedName("tz")
    val tz: String? = null,
    @SerializedName("staffCheckInTimeStr")
    val staffCheckInTimeStr: String? = null,
    @SerializedName("staffCheckOutTimeStr")
    val staffCheckOutTimeStr: String? = null,
    @SerializedName("checkInTimeStr")
    val checkInTimeStr: String? = null,
    @SerializedName("checkOutTimeStr")
    val checkOutTimeStr: String? = null,
    @SerializedName("checkInDataCollectionMethod")
    val checkInDataCollectionMethod: String? = null,
    @SerializedName("checkOutDataCollectionMethod")
    val checkOutDataCollectionMethod: String? = null,
    @SerializedName("checkInDataCollectionMethodLabel")
    val checkInDataCollectionMethodLabel: String? = null,
    @SerializedName("checkOutDataCollectionMethodLabel")
    val checkOutDataCollectionMethodLabel: String? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("checkInComment")
    val checkInComment: String? = null,
    @SerializedName("checkOutComment")
    val checkOutComment: String? = null,
    @SerializedName("dailyWorkHourLimit")
    val dailyWorkHourLimit: Any? = null,
    @SerializedName("weeklyWorkHourLimit")
    val weeklyWorkHourLimit: Any? = null,
    @SerializedName("scheduledMinutesPerDay")
    val scheduledMinutesPerDay: Any? = null,
    @SerializedName("scheduledMinutesPerWeek")
    val scheduledMinutesPerWeek: Any? = null,
    @SerializedName("checkInLocation")
    val checkInLocation: GeoLocationDto? = null,
    @SerializedName("checkInAddress")
    val checkInAddress: GeoAddressDto? = null,
    @SerializedName("checkInLocationType")
    val checkInLocationType: String? = null,
    @SerializedName("checkInLocationTypeLabel")
    val checkInLocationTypeLabel: String? = null,
    @SerializedName("ivrCheckInPhone")
    val ivrCheckInPhone: Any? = null,
    @SerializedName("checkOutLocation")
    val checkOutLocation: GeoLocationDto? = null,
    @SerializedName("checkOutAddress")
    val checkOutAddress: GeoAddressDto? = null,
    @SerializedName("checkOutLocationType")
    val checkOutLocationType: String? = null,
    @SerializedName("checkOutLocationTypeLabel")
    val checkOutLocationTypeLabel: String? = null,
    @SerializedName("ivrCheckOutPhone")
    val ivrCheckOutPhone: Any? = null,
    @SerializedName("rdRate")
    val rdRate: Any? = null,
    @SerializedName("rdRateLabel")
    val rdRateLabel: String? = null,
    @SerializedName("residingCaregiver")
    val residingCaregiver: Boolean? = false,
    @SerializedName("travelDuration")
    val travelDuration: Int? = 0,
    @SerializedName("secondaryStaff")
    val secondaryStaff: Boolean? = false,
    @SerializedName("travelDistance")
    val travelDistance: Double? = 0.0,
    @SerializedName("staffTravelDistance")
    val staffTravelDistance: Double? = 0.0,
    @SerializedName("travelInfo")
    val travelInfo: String? = null,
    @SerializedName("voiceRecordingFileId")
    val voiceRecordingFileId: String? = null,
    @SerializedName("signatureImageId")
    val signatureImageId: String? = null,
    @SerializedName("signatureImageHmac")
    val signatureImageHmac: Any? = null,
    @SerializedName("edited")
    val edited: Boolean? = false,
    @SerializedName("showCheckInCheckOutSection")
    val showCheckInCheckOutSection: Boolean? = false,
    @SerializedName("slotId")
    val slotId: Int? = 0,
    @SerializedName("slotVersion")
    val slotVersion: Int? = 0,
    @SerializedName("displayNameWithTitle")
    val displayNameWithTitle: String? = null,
    @SerializedName("workedToday")
    val workedToday: Double? = 0.0,
    @SerializedName("workedThisWeek")
    val workedThisWeek: Double? = 0.0,
    @SerializedName("loginId")
    val loginId: Int? = 0,
    @SerializedName("listDisplayNameWithTitle")
    val listDisplayNameWithTitle: String? = null
) : DtoToDomainMapper<SlotStaff> {
    // Fills the domain object positionally from the nullable fields. A null id becomes 0, null
    // strings become "", and a null edited becomes false. This means a missing value and an empty
    // value look the same downstream: a null firstName and a firstName of "" both map to "".
    override fun mapToDomain(): SlotStaff {
        // The arguments are matched to the SlotStaff constructor by position only, so reordering
        // them, especially the adjacent String ones, would still compile but swap values. For the
        // final flag, voiceRecordingFileId = null with signatureImageId = "" gives false + false =
        // false. If either identifier is non-empty, for example signatureImageId = "x", the flag
        // is true. The flag is computed from the raw nullable fields, and isNullOrEmpty treats
        // null and "" alike, so it matches the emptiness of the mapped strings.
        return SlotStaff(
            id ?: 0,
            firstName.orEmpty(),
            lastName.orEmpty(),
            title.orEmpty(),
            checkInTimeStr.orEmpty(),
            checkOutTimeStr.orEmpty(),
            voiceRecordingFileId.orEmpty(),
            signatureImageId.orEmpty(),
            edited ?: false,
            // true when a voice recording or a signature image is attached
            !voiceRecordingFileId.isNullOrEmpty() || !signatureImageId.isNullOrEmpty()
        )
    }
}
