/*
 * The MAR record as Gson reads it from JSON, with each property bound by @SerializedName to the
 * key of the same name. Every field is nullable, so a key the server leaves out stays null.
 * mapToDomain turns the record into a MarRecord, copying each field unchanged, except that the
 * JSON key scheduledEntry becomes isScheduledEntry and a missing value there becomes false.
 */
package net.sydelor.core.network.data.dto.mar

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.MarRecord

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor on the JVM,
 * which Gson can call before it sets the fields. If a default were removed, Gson could create the
 * object without running the constructor, and absent keys would then come out as null even in
 * non-null fields.
 */
data class MarRecordDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("version")
    val version: Long? = null,
    @SerializedName("medicationId")
    val medicationId: Int? = null,
    @SerializedName("tqNumber")
    val tqNumber: Int? = null,
    @SerializedName("rowNumber")
    val rowNumber: Int? = null,
    @SerializedName("recordType")
    val recordType: Int? = null,
    @SerializedName("administerDate")
    val administerDate: String? = null,
    @SerializedName("administerDateInt")
    val administerDateInt: Int? = null,
    @SerializedName("administerTime")
    val administerTime: String? = null,
    @SerializedName("administeredById")
    val administeredById: Int? = null,
    @SerializedName("administeredByName")
    val administeredByName: String? = null,
    @SerializedName("userInitial")
    val userInitial: String? = null,
    @SerializedName("comments")
    val comments: String? = null,
    @SerializedName("scheduleTime")
    val scheduleTime: String? = null,
    @SerializedName("scheduleText")
    val scheduleText: String? = null,
    @SerializedName("scheduledEntry")
    val scheduledEntry: Boolean? = null,
) : DtoToDomainMapper<MarRecord> {

    /**
     * One to one; a missing scheduledEntry flag reads as false.
     */
    override fun mapToDomain(): MarRecord = MarRecord(
        id = id,
        version = version,
        medicationId = medicationId,
        tqNumber = tqNumber,
        rowNumber = rowNumber,
        recordType = recordType,
        administerDate = administerDate,
        administerDateInt = administerDateInt,
        administerTime = administerTime,
        administeredById = administeredById,
        administeredByName = administeredByName,
        userInitial = userInitial,
        comments = comments,
        scheduleTime = scheduleTime,
        scheduleText = scheduleText,
        isScheduledEntry = scheduledEntry ?: false,
    )
}
