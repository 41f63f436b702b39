package net.sydelor.app.util.view;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.util.Calendar;

import net.sydelor.app.util.DateTimeUtils;

/**
 * {@link MaterialDateTimePickerFactory} factory class for creating material dialog.
 *
 */
public final class MaterialDateTimePickerFactory {

    /**
     * Creates and returns time picker dialog.
     *
     * @param hour   initial hour
     * @param minute initial minute
     * @param title  time picker dialog title
     * @param is12HourFormat {@code true} for AM/PM time format
     * @param onTimeSetListener interface for setting time
     */
    public static DialogFragment buildTimePicker(
            int hour,
            int minute,
            String title,
            boolean is12HourFormat,
            OnTimeSetListener onTimeSetListener) {

        // A value of -1 for hour or minute means "use the current local time" for that field only,
        // so passing only hour = -1 keeps the given minute.
        Calendar calendar = DateTimeUtils.getCalenderInstance();

        // The hour is in 0–23 form, as read from HOUR_OF_DAY, even when the dialog shows AM/PM.
        int hourSet = hour == -1 ? calendar.get(Calendar.HOUR_OF_DAY) : hour;
        int minuteSet = minute == -1 ? calendar.get(Calendar.MINUTE) : minute;

        MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                .setTimeFormat(is12HourFormat ? TimeFormat.CLOCK_12H : TimeFormat.CLOCK_24H)
                .setHour(hourSet)
                .setMinute(minuteSet)
                .setTitleText(title)
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .build();

        timePicker.addOnPositiveButtonClickListener(view -> {
            onTimeSetListener.onTimeSet(timePicker.getHour(), timePicker.getMinute());
        });

        return timePicker;
    }

    /**
     * Creates and returns date picker dialog.
     *
     * @param year   initial year
     * @param month  initial month
     * @param day    initial day
     * @param minDate  minimum selectable date
     * @param maxDate  maximum selectable date
     * @param title  date picker dialog title
     * @param onDateSetListener interface for setting date
     */
    public static DialogFragment buildDatePicker(
            int year,
            int month,
            int day,
            long minDate,
            long maxDate,
            String title,
            OnDateSetListener onDateSetListener) {

        // The date picker selects and reports UTC midnight millis, so the initial date is built
        // and the result is read in UTC. A local calendar could shift the day by the zone offset.
        Calendar calendarUTC = DateTimeUtils.getCalenderInstanceUTC();
        // Defaults for -1 fields come from the local date, which is what the user sees as today.
        Calendar calendarLocal = DateTimeUtils.getCalenderInstance();

        int yearSet = year == -1 ? calendarLocal.get(Calendar.YEAR) : year;
        // Months are zero-based as in Calendar, so January is 0. Here -1 is the "current" marker,
        // not December.
        int monthSet = month == -1 ? calendarLocal.get(Calendar.MONTH) : month;
        int daySet = day == -1 ? calendarLocal.get(Calendar.DAY_OF_MONTH) : day;

        // Only the date fields are replaced. The time of day stays as "now", which the picker
        // ignores.
        calendarUTC.set(yearSet, monthSet, daySet);

        CalendarConstraints constraints = null;

        // -1 for either bound means unbounded on that side. When both are -1, no constraints are
        // passed at all.
        if (minDate != -1 || maxDate != -1) {
            CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();

            if (minDate != -1) {
                constraintBuilder.setStart(minDate);
            }

            // The end is set only when it is not before the start; for example min = 2000, max =
            // 1000 leaves the range open-ended. The validator below still receives both raw
            // values, including any -1.
            if (maxDate != -1 && maxDate >= minDate) {
                constraintBuilder.setEnd(maxDate);
            }

            constraintBuilder.setValidator(new DateRangeValidator(minDate, maxDate));

            constraints = constraintBuilder.build();
        }

        MaterialDatePicker datePicker = MaterialDatePicker.Builder.datePicker()
                .setSelection(calendarUTC.getTimeInMillis())
                .setCalendarConstraints(constraints)
                .setTitleText(title)
                .build();

        datePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selectedDate -> {
            // The same UTC calendar is reused, so the reported day matches the day tapped.
            calendarUTC.setTimeInMillis(selectedDate);
            onDateSetListener.onDateSet(
                    calendarUTC.get(Calendar.YEAR),
                    calendarUTC.get(Calendar.MONTH),
                    calendarUTC.get(Calendar.DAY_OF_MONTH)
            );
        });

        return datePicker;
    }

    //Callback interface for date picker dialog
    public interface OnDateSetListener {

        /**
         * Sets date after selection in the dialog.
         *
         * @param newYear  selected year
         * @param newMonth selected month
         * @param newDay   selected day
         */
        void onDateSet(int newYear, int newMonth, int newDay);

    }

    //Callback interface for time picker dialog
    public interface OnTimeSetListener {

        /**
         * Sets time after selection in the dialog.
         *
         * @param newHour  selected hour
         * @param newMinute selected minute
         */
        void onTimeSet(int newHour, int newMinute);

    }

}
