package net.sydelor.core.network.data.domain.mar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of a MAR: a medication given, missed, refused … (recordType, see MarRecordType) or
 * still due (SCHEDULED), for one timing quantity (tqNumber) and schedule row of one day.
 */
@Parcelize
data class MarRecord(
    val id: Long? = null,

    val version: Long? = null,

    val medicationId: Int? = null,

    val tqNumber: Int? = null,

    val rowNumber: Int? = null,

    val recordType: Int? = null,

    val administerDate: String? = null,

    val administerDateInt: Int? = null,

    val administerTime: String? = null,

    val administeredById: Int? = null,

    var administeredByName: String? = null,

    val userInitial: String? = null,

    val comments: String? = null,

    val scheduleTime: String? = null,

    val scheduleText: String? = null,

    val isScheduledEntry: Boolean = false,
) : Parcelable
