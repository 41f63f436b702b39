/*
 * Extension functions that turn MAR domain objects into permission checks, display labels, colors
 * and composed medication text for the UI. Role checks flow from Mar.hasSubmitRole into the
 * nullable ActionRole checks, and canFollowUp combines the submit and update checks with the
 * locked and read-only flags. Record labels and colors come from lookup maps keyed by
 * MarRecordType codes, and getRecordTypeWithUserInitialSpanned merges name, initial, background
 * and text color into one highlighted span. Medication text helpers join strength, amounts, form,
 * route and timing pieces through StringUtils.
 */
package net.sydelor.app.mar.domain.helper

import android.content.Context
import android.graphics.Color
import android.text.SpannableString

import androidx.core.content.ContextCompat

import java.util.Locale

import net.sydelor.app.R
import net.sydelor.app.mar.domain.ActionRole
import net.sydelor.app.mar.domain.Mar
import net.sydelor.app.mar.domain.MarRecord
import net.sydelor.app.mar.domain.Medication
import net.sydelor.app.mar.domain.MedicationScheduledSlot
import net.sydelor.app.mar.domain.MedicationTimingQuantity
import net.sydelor.app.mar.ui.medication.details.MedicationTq
import net.sydelor.app.util.SpannableTextUtils
import net.sydelor.app.util.StringUtils
import net.sydelor.app.util.view.ThemeUtils

// Status 3 marks an approved MAR
fun Mar.isApprovedMar(): Boolean = status == 3

/**
 * Clamps today into the MAR's range: with start 10 and end 20, today 25 gives 20, today 5 gives 10
 * and today 15 stays 15.
 */
fun Mar.findMarDateInt(): Int = when {
    todayInt > marEndDateInt -> marEndDateInt
    todayInt < marStartDateInt -> marStartDateInt
    else -> todayInt
}

// Medication types 4 (PRN treatment), 3 (scheduled treatment) and 0 (other) count as treatments
fun Int?.isTreatment():Boolean{
// A null receiver matches none of the codes, so it returns false.
return this == 4
        || this == 3
        || this == 0
}

/**
 * A MAR with no action role cannot submit.
 */
fun Mar.hasSubmitRole(isTreatment: Boolean): Boolean = actionRole?.let {
    it.hasSubmitRole(isTreatment)
} ?: false

fun ActionRole?.hasSubmitRole(isTreatment: Boolean): Boolean {
    if (this == null)
        return false

    if (!canSubmit)
        return false

    // && binds tighter than ||, so this reads (canSubmitTarData && isTreatment) ||
    // canSubmitMarData, and a role with MAR rights may also submit treatments.
    return canSubmitTarData && isTreatment || canSubmitMarData
}

fun ActionRole?.hasUpdateRole(isTreatment: Boolean): Boolean {
    if(this == null)
        return false
    if(!canUpdate)
        return false
    // Same precedence as the submit check: MAR update rights alone are enough, even for
    // treatments.
    return canUpdateTarData && isTreatment || canUpdateMarData
}

fun ActionRole?.canFollowUp(locked: Boolean,readOnly: Boolean, medicationType: Int): Boolean {
    // A null role fails both role checks, so it can never follow up.
    return !locked && !readOnly && (hasSubmitRole(medicationType.isTreatment()) || hasUpdateRole(medicationType.isTreatment()))
}

/**
 * The lazy delegate of a top-level extension property is created once, so all records share a
 * single map.
 */
val MarRecord.recordTypeMap: Map<Int, String> by lazy {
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
 * UNDEFINED and SCHEDULED have no entry, so getRecordColorRes returns null for them and for
 * unknown codes.
 */
val MarRecord.recordColorMap: Map<Int, Int> by lazy {
    mapOf(
        MarRecordType.ADMINISTERED to R.color.record_type_administered,
        MarRecordType.MISSED to R.color.record_type_missed,
        MarRecordType.REFUSED to R.color.record_type_refused,
        MarRecordType.DELETED to R.color.record_type_deleted,
        MarRecordType.LOA to R.color.record_type_loa,
        MarRecordType.ON_HOLD to R.color.record_type_onhold
    )
}

fun MarRecord.getRecordColorRes(): Int? = recordColorMap[recordType]

/**
 * Missed, refused and on-hold records get white text. Administered, deleted, LOA and unknown codes
 * get black.
 */
fun MarRecord.getRecordTextColorAttr(context: Context): Int = when (recordType) {
    MarRecordType.UNDEFINED, MarRecordType.SCHEDULED -> ThemeUtils.getThemeAttrColor(
        context,
        R.attr.colorOnSurface
    )

    MarRecordType.MISSED, MarRecordType.REFUSED, MarRecordType.ON_HOLD -> Color.WHITE

    else -> Color.BLACK
}

fun MarRecord.isMedicationDue(): Boolean {
    return recordType == MarRecordType.SCHEDULED
}

fun MarRecord.getRecordTypeName(): String? = recordTypeMap[recordType]

fun MarRecord.getRecordTypeWithUserInitialSpanned(context: Context): SpannableString {
    // When an initial is present, the string resource formats the type name together with the
    // initial.
    val recordType = if (userInitial.isNullOrEmpty()) getRecordTypeName()
    else context.getString(R.string.record_type_by_user_initial, getRecordTypeName(), userInitial)

    // Types without a color resource get no background. An unknown type gives empty strings.
    return SpannableTextUtils.highlightText(
        getRecordColorRes()?.let { ContextCompat.getColor(context, it) } ?: Color.TRANSPARENT,
        recordType ?: "",
        getRecordTypeName() ?: "",
        getRecordTextColorAttr(context)
    )
}

val Medication.medicationTypeMap: Map<Int, String> by lazy {
    mapOf(
        0 to "Other",
        1 to "Scheduled (Medication)",
        2 to "PRN (Medication)",
        3 to "Scheduled (Treatment)",
        4 to "PRN (Treatment)"
    )
}

fun Medication.getMedicationTypeName(): String? = medicationTypeMap[medicationType]

fun Medication.getMedicationDetails(tq: MedicationTimingQuantity?): String {
    // Strength and its unit are joined with an empty delimiter. The give amount is only added when
    // it is not empty.
    val strengthDetails = StringUtils.joinWithDelimiter("", strength, strengthUnit)
    val tqAmount = tq?.let {
        if (StringUtils.isNotEmpty(it.giveAmount)) {
            StringUtils.joinWithDelimiter(" ", it.giveAmount, it.measurementUnit)
        } else ""
    } ?: ""

    return StringUtils.join(
        strengthDetails,
        tqAmount,
        formOfDosage,
        route
    )
}

fun Medication.findTq(tqNumber: Int?): MedicationTimingQuantity? {
    // Gives null when tqs is null or when no entry has a matching number.
    return tqs?.find { tqNumber == it.tqNumber }
}

fun Medication.getMedicationStatus(): String {
    return when (status) {
        // Only status 3 counts as approved, the same code isApprovedMar checks. Every other value
        // is shown as discontinued.
        3 -> "Approved"
        else -> "Discontinued"
    }
}

fun Medication.getTimingQuantityAndInstructions(): List<MedicationTq> {
    return buildList {
        // A null tqs list gives an empty result. Otherwise the entries keep their order.
        tqs?.forEach { tq ->
            add(MedicationTq(tq.getTimingQuantity(), tq.instruction))
        }
    }
}

fun MedicationTimingQuantity.getTimingQuantity(): String {
    // Each part falls back to an empty string when its source field is null or empty.
    val giveAmountDetails = giveAmount.takeIf { it.isNullOrEmpty().not() }?.let {
        StringUtils.joinWithDelimiter(" ", giveAmount, measurementUnit)
    } ?: ""

    val startDetails =
        startDate.takeIf { it.isNullOrEmpty().not() }?.let {
            StringUtils.joinWithDelimiter(
                " ",
                "From",
                startDate,
                startTime.formattedTime()
            )
        } ?: ""

    val endDetails =
        endDate.takeIf { it.isNullOrEmpty().not() }?.let {
            StringUtils.joinWithDelimiter(
                " ",
                "to",
                endDate,
                endTime.formattedTime()
            )
        } ?: ""

    return StringUtils.joinWithDelimiter(
        " ",
        StringUtils.join(
            giveAmountDetails,
            frequency
        ),
        startDetails,
        endDetails
    )
}

/**
 * Times are uppercased with the default locale. A null time stays null.
 */
private fun String?.formattedTime(): String? = this?.uppercase(Locale.getDefault())

fun MedicationScheduledSlot.getIndicatorColor(context: Context): Int = when (done) {
    // done equal to total is complete, even when both are 0. Values from 1 to total minus 1 are
    // incomplete. 0 with a non-zero total, or done above total, gets the theme color.
    total -> ContextCompat.getColor(context, R.color.schedule_complete_indicator)
    in 1..<total -> ContextCompat.getColor(context, R.color.schedule_incomplete_indicator)

    else -> ThemeUtils.getThemeAttrColor(context, R.attr.colorOnSurface)
}
