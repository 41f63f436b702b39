/*
 * Extension helpers that turn MAR domain objects into labels, display strings and yes/no checks.
 * Integer codes drive most decisions. MarRecordType values and medication type codes 0 to 4 map to
 * labels, status 3 means approved, and the PRN and treatment tests read the same type code.
 * Permission checks combine ActionRole flags with that treatment test.
 */
@file:JvmName("MarDomainExtensionsKt")

package net.sydelor.core.network.data.domain.mar.helper

import java.util.Locale

import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.common.utils.StringUtils
import net.sydelor.core.network.data.domain.mar.ActionRole
import net.sydelor.core.network.data.domain.mar.DailyMarConfig
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.MedicationTimingQuantity
import net.sydelor.core.network.data.domain.mar.MedicationTq
import net.sydelor.core.network.data.domain.mar.RecordFollowup

/**
 * Built once on first use; getRecordTypeMap returns this same map.
 */
val recordTypeMap: Map<Int, String> by lazy {
    mapOf(
        MarRecordType.UNDEFINED to "Undefined",
        MarRecordType.ADMINISTERED to "Administered",
        MarRecordType.MISSED to "Missed",
        MarRecordType.REFUSED to "Refused",
        MarRecordType.DELETED to "Deleted",
        MarRecordType.LOA to "LOA",
        MarRecordType.ON_HOLD to "On Hold",
        MarRecordType.SCHEDULED to "Scheduled"
    )
}

/**
 * Codes outside 0 to 4 have no entry, so getMedicationTypeName gives null for them.
 */
private val medicationTypeMap by lazy {
    mapOf(
        0 to "Other",
        1 to "Scheduled (Medication)",
        2 to "PRN (Medication)",
        3 to "Scheduled (Treatment)",
        4 to "PRN (Treatment)",
    )
}

fun Mar.isApprovedMar(): Boolean = status == 3

/**
 * Clamps today into the MAR's range: a today past the end gives the end date, and one before the
 * start gives the start date.
 */
fun Mar.findMarDateInt(): Int {
    return when {
        todayInt > marEndDateInt -> marEndDateInt
        todayInt < marStartDateInt -> marStartDateInt
        else -> todayInt
    }
}

/**
 * Two nulls count as equal here, while the isFutureDate checks return false if either side is
 * null.
 */
fun Int?.isDateToday(todayInt: Int?): Boolean = todayInt == this
fun Int?.isFutureDate(todayInt: Int?): Boolean = this != null && todayInt != null && this > todayInt

fun MarRecord.isFutureDate(todayInt: Int?): Boolean =
    administerDateInt != null && todayInt != null && administerDateInt > todayInt

fun RecordFollowup.isFutureDate(todayInt: Int?): Boolean =
    followupDateInt != null && todayInt != null && followupDateInt > todayInt

/**
 * Code 0 (Other) counts as treatment along with 3 and 4; 1, 2 and null do not.
 */
fun Int?.isTreatment(): Boolean {
    return this == 3
            || this == 4
            || this == 0
}

fun Mar.hasSubmitRole(isTreatment: Boolean): Boolean = actionRole?.hasSubmitRole(isTreatment) ?: false
/**
 * canSubmit gates everything. After it, MAR-data permission suffices for any medication, while
 * TAR-data permission counts only when isTreatment is true. hasUpdateRole applies the same rule to
 * the update flags.
 */
fun ActionRole?.hasSubmitRole(isTreatment: Boolean): Boolean {
    if (this == null) return false
    if (!canSubmit) return false
    return (canSubmitTarData && isTreatment) || canSubmitMarData
}

fun ActionRole?.hasUpdateRole(isTreatment: Boolean): Boolean {
    if (this == null) return false
    if (!canUpdate) return false
    return (canUpdateTarData && isTreatment) || canUpdateMarData
}

/**
 * True when the role may submit or update for this type's treatment class; canFollowUp uses the
 * same test.
 */
fun ActionRole?.canSchedulePrnAndFollowup(medicationType: Int): Boolean =
    hasSubmitRole(medicationType.isTreatment()) || hasUpdateRole(medicationType.isTreatment())

fun Int.isPrnMedicationType(): Boolean =
    this == 2 || this == 4

fun ActionRole?.canFollowUp(medicationType: Int): Boolean =
    hasSubmitRole(medicationType.isTreatment()) || hasUpdateRole(medicationType.isTreatment())

/**
 * Fails only when the MAR date is today, daily MAR is enabled, a zone is given and the schedule
 * lies beyond now plus windowDuration. With a current time of 480 and a window of 60, a schedule
 * of 540 passes and 570 fails.
 */
fun validateWindowDuration(
    dailyMarConfig: DailyMarConfig?,
    marDateInt: Int?,
    todayInt: Int,
    scheduleTime: String?,
    tz: String?
): Boolean {
    //only today's date is checked against the window duration
    if (!marDateInt.isDateToday(todayInt)) return true

    if (dailyMarConfig != null && dailyMarConfig.isDailyMarEnabled && tz != null) {
        val currentTime = LocalDateTimeUtils.timeStringToMinutes(LocalDateTimeUtils.currentTimeStr(tz), tz)
        val scheduleTimeInMinutes = scheduleTime?.let { LocalDateTimeUtils.timeStringToMinutes(it, tz) } ?: 0
        return currentTime + dailyMarConfig.windowDuration >= scheduleTimeInMinutes
    }
    return true
}

fun MarRecord.getRecordTypeMap() = recordTypeMap

fun MarRecord.isMedicationDue(): Boolean {
    return recordType == MarRecordType.SCHEDULED
}

fun Medication.getMedicationTypeMap() = medicationTypeMap
fun Medication.getMedicationTypeName(): String? {
    return getMedicationTypeMap()[medicationType]
}

/**
 * The property form of [getMedicationTypeName] that the screens read.
 */
val Medication.medicationTypeName: String?
    @JvmName("medicationTypeName")
    get() = getMedicationTypeName()

/**
 * Joins strength and unit with no space, then the tq's give amount and unit with a space, then
 * form and route, all comma-separated; a null tq or an empty give amount adds an empty part.
 */
fun Medication.getMedicationDetails(tq: MedicationTimingQuantity?): String {
    val strengthText = StringUtils.joinWithDelimiter("", strength, strengthUnit)
    val tqText = if (tq != null) {
        val tqGiveText =
            if (tq.giveAmount.isNullOrEmpty()) ""
            else StringUtils.joinWithDelimiter(" ", tq.giveAmount, tq.measurementUnit)
        tqGiveText
    } else ""

    return StringUtils.joinWithDelimiter(", ", strengthText, tqText, formOfDosage, route)
}

/**
 * A null tqNumber matches only a tq whose own number is null.
 */
fun Medication.findTq(tqNumber: Int?): MedicationTimingQuantity? {
    return tqs?.firstOrNull { tqNumber == it.tqNumber }
}

fun Medication.getMedicationStatus(): String {
    return if (status == 3) "Approved" else "Discontinued"
}

fun Medication.getTimingQuantityAndInstructions(): List<MedicationTq> {
    return tqs?.mapTo(mutableListOf()) {
        MedicationTq(it.getTimingQuantity(), it.instruction)
    } ?: mutableListOf()
}

/**
 * Puts no space between amount and unit, so 2 and tabs give 2tabs; tqs with no give amount are
 * skipped.
 */
fun Medication.amountToGiveWithMeasurementUnit(): String {
    return tqs?.filter { !it.giveAmount.isNullOrEmpty() }
        ?.joinToString(separator = ", ") { tq ->
            buildString {
                append(tq.giveAmount)
                tq.measurementUnit?.let { append(it) }
            }
        }
        ?: ""
}

/**
 * Gives the amount with its unit, a comma and the frequency, then From with the start date and
 * time and to with the end date and time; either range part is empty when its date is empty.
 */
fun MedicationTimingQuantity.getTimingQuantity(): String {
    val frequencyText = if (giveAmount.isNullOrEmpty()) ""
    else StringUtils.joinWithDelimiter(" ", giveAmount, measurementUnit)

    val startText = if (startDate.isNullOrEmpty()) ""
    else StringUtils.joinWithDelimiter(
        " ",
        "From",
        startDate,
        (startTime?.formattedTime() ?: "")
    )

    val endText = if (endDate.isNullOrEmpty()) ""
    else StringUtils.joinWithDelimiter(
        " ", "to", endDate,
        endTime?.formattedTime() ?: ""
    )

    return StringUtils.joinWithDelimiter(
        " ",
        StringUtils.joinWithDelimiter(", ", frequencyText, frequency),
        startText,
        endText
    )
}

private fun String?.formattedTime(): String? {
    return this?.uppercase(Locale.getDefault())
}

/**
 * A null recordId matches only followups whose recordId is null.
 */
fun List<RecordFollowup>.pendingFollowupCount(recordId: Long?): Int {
    return count { recordId == it.recordId && it.isPending }
}

fun List<RecordFollowup>.followupCount(recordId: Long?): Int {
    return count { recordId == it.recordId }
}
