/*
 * Describes each mode of the timesheet entry screen as a variant of a sealed, Parcelable type.
 * Each variant holds the data its screen needs, such as a current time or an existing
 * StaffTimesheet. From that data it supplies string resource IDs, the activity type, and two field
 * sets: the fields to show and the fields that accept taps. Callers ask isFieldVisible and
 * isFieldClickable instead of branching on the variant. The variants share no state, and no call
 * order is needed.
 */
package net.sydelor.timesheet.ui.common

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.StaffTimesheet
import net.sydelor.timesheet.R

sealed interface TimesheetScreenType : Parcelable {

    val screenTitleRes: Int

    val actionButtonTextRes: Int

    /**
     * Nullable because EVV and Detail read it from the sheet, and it is null when the sheet has no
     * staffActivity or that activity has no activityType.
     */
    val activityTypeTitleRes: Int?

    val visibleFields: Set<TimesheetEntryField>

    /**
     * In every variant below, this set is a subset of visibleFields, though nothing enforces that.
     */
    val clickableFields: Set<TimesheetEntryField>

    /**
     * Variants with nothing to submit return 0 here, and 0 is never a valid Android resource ID.
     */
    val submitSuccessMessageRes: Int

    val activityOption: EventActivityType

    /**
     * Only a membership test against the variant's set. For example, ClockIn with END_TIME returns
     * false because its set lacks END_TIME.
     */
    fun isFieldVisible(field: TimesheetEntryField): Boolean = field in visibleFields

    fun isFieldClickable(field: TimesheetEntryField): Boolean = field in clickableFields

    @Parcelize
    data class ClockIn(val currentDate: LocalDateTime) : TimesheetScreenType {
        override val screenTitleRes: Int
            get() = R.string.clock_in

        override val actionButtonTextRes: Int
            get() = R.string.clock_in

        override val activityTypeTitleRes: Int?
            get() = R.string.work

        /**
         * Not written to the parcel. Parcelize rebuilds the object through its constructor, so
         * this initializer runs again and the set is restored unchanged.
         */
        @IgnoredOnParcel
        override val visibleFields: Set<TimesheetEntryField> =
            setOf(
                TimesheetEntryField.START_TIME,
                TimesheetEntryField.ACTIVITY_TYPE,
                TimesheetEntryField.ACTIVITY_OPTION,
                TimesheetEntryField.LOCATION,
                TimesheetEntryField.ACTION_BUTTON,
            )

        @IgnoredOnParcel
        override val clickableFields: Set<TimesheetEntryField> =
            setOf(
                TimesheetEntryField.ACTIVITY_TYPE,
                TimesheetEntryField.ACTIVITY_OPTION,
                TimesheetEntryField.ACTION_BUTTON,
            )

        override val submitSuccessMessageRes: Int
            get() = R.string.clock_in_submit_successful

        override val activityOption: EventActivityType
            get() = EventActivityType.ATTENDANCE
    }

    @Parcelize
    data class ClockOut(val clockInSheet: StaffTimesheet, val currentDate: LocalDateTime) : TimesheetScreenType {
        override val screenTitleRes: Int
            get() = R.string.clock_out

        override val actionButtonTextRes: Int
            get() = R.string.clock_out

        override val activityTypeTitleRes: Int?
            get() = R.string.work

        @IgnoredOnParcel
        override val visibleFields: Set<TimesheetEntryField> =
            setOf(
                TimesheetEntryField.START_TIME,
                TimesheetEntryField.END_TIME,
                TimesheetEntryField.DURATION,
                TimesheetEntryField.NOTE,
                TimesheetEntryField.REJECTION_REASON,
                TimesheetEntryField.ACTIVITY_TYPE,
                TimesheetEntryField.ACTIVITY_OPTION,
                TimesheetEntryField.LOCATION,
                TimesheetEntryField.ACTION_BUTTON,
            )

        @IgnoredOnParcel
        override val clickableFields: Set<TimesheetEntryField> =
            setOf(
                TimesheetEntryField.ACTIVITY_TYPE,
                TimesheetEntryField.ACTION_BUTTON,
            )

        override val submitSuccessMessageRes: Int
            get() = R.string.clock_out_submit_successful

        override val activityOption: EventActivityType
            get() = EventActivityType.ATTENDANCE
    }

    @Parcelize
    data class EVV(val sheet: StaffTimesheet, val currentDateStr: String) : TimesheetScreenType {
        override val screenTitleRes: Int
            get() = R.string.evv_screen_title

        // This screen has no action button
        override val actionButtonTextRes: Int
            get() = 0

        /**
         * Takes its label from the sheet's activity type, so it is null when the sheet lacks an
         * activity or an activity type.
         */
        override val activityTypeTitleRes: Int?
            get() = sheet.staffActivity?.activityType?.labelResId

        /**
         * EVV_REDIRECT is shown here and ACTION_BUTTON is not, which matches actionButtonTextRes
         * being 0.
         */
        @IgnoredOnParcel
        override val visibleFields: Set<TimesheetEntryField> =
            setOf(
                TimesheetEntryField.START_TIME,
                TimesheetEntryField.END_TIME,
                TimesheetEntryField.DURATION,
                TimesheetEntryField.NOTE,
                TimesheetEntryField.REJECTION_REASON,
                TimesheetEntryField.ACTIVITY_TYPE,
                TimesheetEntryField.ACTIVITY_OPTION,
                TimesheetEntryField.EVV_REDIRECT,
            )

        @IgnoredOnParcel
        override val clickableFields: Set<TimesheetEntryField> =
            setOf(
                TimesheetEntryField.ACTIVITY_TYPE,
                TimesheetEntryField.EVV_REDIRECT,
            )

        override val submitSuccessMessageRes: Int
            get() = 0

        /**
         * Falls back to NONE when either staffActivity or its activityType is null.
         */
        override val activityOption: EventActivityType
            get() = sheet.staffActivity?.activityType ?: EventActivityType.NONE
    }

    @Parcelize
    data class Detail(val sheet: StaffTimesheet) : TimesheetScreenType {
        override val screenTitleRes: Int
            get() = R.string.detail_screen_title

        // This screen has no action button
        override val actionButtonTextRes: Int
            get() = 0

        override val activityTypeTitleRes: Int?
            get() = sheet.staffActivity?.activityType?.labelResId

        @IgnoredOnParcel
        override val visibleFields: Set<TimesheetEntryField> =
            setOf(
                TimesheetEntryField.START_TIME,
                TimesheetEntryField.END_TIME,
                TimesheetEntryField.DURATION,
                TimesheetEntryField.NOTE,
                TimesheetEntryField.REJECTION_REASON,
                TimesheetEntryField.ACTIVITY_TYPE,
                TimesheetEntryField.ACTIVITY_OPTION,
            )

        @IgnoredOnParcel
        override val clickableFields: Set<TimesheetEntryField> =
            setOf(
                TimesheetEntryField.ACTIVITY_TYPE,
            )

        override val submitSuccessMessageRes: Int
            get() = 0

        override val activityOption: EventActivityType
            get() = sheet.staffActivity?.activityType ?: EventActivityType.NONE
    }

    @Parcelize
    data class TimeOff(val startTime: LocalDateTime) : TimesheetScreenType {
        override val screenTitleRes: Int
            get() = R.string.time_off_screen_title

        override val actionButtonTextRes: Int
            get() = R.string.create

        override val activityTypeTitleRes: Int?
            get() = R.string.time_off

        @IgnoredOnParcel
        override val visibleFields: Set<TimesheetEntryField> =
            setOf(
                TimesheetEntryField.START_TIME,
                TimesheetEntryField.END_TIME,
                TimesheetEntryField.DURATION,
                TimesheetEntryField.NOTE,
                TimesheetEntryField.ACTIVITY_TYPE,
                TimesheetEntryField.ACTIVITY_OPTION,
                TimesheetEntryField.ACTION_BUTTON,
            )

        @IgnoredOnParcel
        override val clickableFields: Set<TimesheetEntryField> =
            setOf(
                TimesheetEntryField.START_TIME,
                TimesheetEntryField.END_TIME,
                TimesheetEntryField.ACTIVITY_TYPE,
                TimesheetEntryField.ACTIVITY_OPTION,
                TimesheetEntryField.ACTION_BUTTON,
            )

        override val submitSuccessMessageRes: Int
            get() = R.string.time_off_submit_successful

        /**
         * Fixed to PTO whatever startTime is, unlike EVV and Detail, which read the option from
         * the sheet.
         */
        override val activityOption: EventActivityType
            get() = EventActivityType.PTO
    }
}
