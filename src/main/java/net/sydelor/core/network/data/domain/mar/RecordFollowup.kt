/*
 * Holds one follow-up on a medication record, linked by record id and version, and passes between
 * Android components as a Parcelable. Every property defaults to null or false, so callers may
 * build it from any subset of fields; @Parcelize generates the parceling code.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordFollowup(
    val id: Long? = null,

    val version: Long? = null,

    val recordId: Long? = null,

    val recordVersion: Long? = null,

    val medicationId: Int? = null,

    val comments: String? = null,

    val followupTime: String? = null,

    val followupDate: String? = null,

    val followupById: String? = null,

    val followupByName: String? = null,

    val scheduleTime: String? = null,

    val recordedByName: String? = null,

    val recordDate: String? = null,

    val isScheduled: Boolean = false,

    val followupDateInt: Int? = null,

    val scheduleTimeInt: Int? = null,

    val isPending: Boolean = false,

    val tqNumber: Int? = null,
) : Parcelable
