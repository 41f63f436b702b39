/*
 * A follow-up entry tied to a MAR record through recordId and recordVersion, as Gson reads it from
 * JSON, with each property bound to its key by @SerializedName. Every field is nullable and
 * defaults to null, so a missing key simply stays null. mapToDomain builds a RecordFollowup by
 * handing each value across unchanged, except that the JSON flags scheduled and pending become
 * isScheduled and isPending.
 */
package net.sydelor.core.network.data.dto.mar

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.RecordFollowup

/**
 * Dates and times come both as strings and, for followupDate and scheduleTime, as Int forms; both
 * are copied as they are, with no conversion between them. followupById is a String, unlike the
 * numeric ids, and is passed through as a String. All parameters have defaults, so Gson can use
 * the generated no-argument constructor.
 */
data class RecordFollowupDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("version")
    val version: Long? = null,
    @SerializedName("recordId")
    val recordId: Long? = null,
    @SerializedName("recordVersion")
    val recordVersion: Long? = null,
    @SerializedName("medicationId")
    val medicationId: Int? = null,
    @SerializedName("comments")
    val comments: String? = null,
    @SerializedName("followupTime")
    val followupTime: String? = null,
    @SerializedName("followupDate")
    val followupDate: String? = null,
    @SerializedName("followupById")
    val followupById: String? = null,
    @SerializedName("followupByName")
    val followupByName: String? = null,
    @SerializedName("scheduleTime")
    val scheduleTime: String? = null,
    @SerializedName("recordedByName")
    val recordedByName: String? = null,
    @SerializedName("recordDate")
    val recordDate: String? = null,
    @SerializedName("scheduled")
    val scheduled: Boolean? = null,
    @SerializedName("followupDateInt")
    val followupDateInt: Int? = null,
    @SerializedName("scheduleTimeInt")
    val scheduleTimeInt: Int? = null,
    @SerializedName("pending")
    val pending: Boolean? = null,
    @SerializedName("tqNumber")
    val tqNumber: Int? = null,
) : DtoToDomainMapper<RecordFollowup> {

    /**
     * Copies every field one to one; missing scheduled/pending flags read as false.
     */
    override fun mapToDomain(): RecordFollowup = RecordFollowup(
        id = id,
        version = version,
        recordId = recordId,
        recordVersion = recordVersion,
        medicationId = medicationId,
        comments = comments,
        followupTime = followupTime,
        followupDate = followupDate,
        followupById = followupById,
        followupByName = followupByName,
        scheduleTime = scheduleTime,
        recordedByName = recordedByName,
        recordDate = recordDate,
        isScheduled = scheduled ?: false,
        followupDateInt = followupDateInt,
        scheduleTimeInt = scheduleTimeInt,
        isPending = pending ?: false,
        tqNumber = tqNumber,
    )
}
