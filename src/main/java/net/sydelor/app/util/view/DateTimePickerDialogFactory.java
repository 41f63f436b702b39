package net.sydelor.app.util.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Calendar;

import net.sydelor.app.R;
import net.sydelor.app.util.DateTimeUtils;

/**
 * Factory for creating date/time picker dialogs.
 *
 */
public class DateTimePickerDialogFactory {

   /**
    * Marks an hour or minute that hourMinutePicker should fill in. monthYearPicker checks the same
    * value as a literal -1.
    */
   public static final int NOT_SET = -1;

   /**
    * Creates a 24-hour time picker.
    *
    * @param h        initial hour.
    * @param m        initial minute.
    * @param listener listener for time set event.
    * @return a time picker dialog.
    */
   public static Dialog timePicker(Context context, int h, int m,
                                   MaterialDateTimePickerFactory.OnTimeSetListener listener) {

      return timePicker(context, h, m, null, true, listener);
   }

   /**
    * Creates a time picker.
    *
    * @param h        initial hour.
    * @param m        initial minute.
    * @param is24h    <code>true</code> for 24-hour view, <code>false</code> otherwise.
    * @param listener listener for time set event.
    * @return a time picker dialog.
    */
   public static Dialog timePicker(Context context, int h, int m, String title, boolean is24h,
                                   MaterialDateTimePickerFactory.OnTimeSetListener listener) {

      DialogFragment picker = MaterialDateTimePickerFactory.buildTimePicker(h, m, title, !is24h, listener);
      return createDialog(context, picker, title);
   }

   /**
    * Creates a date picker.
    *
    * @param year     initial year.
    * @param month    initial month.
    * @param day      initial day of month.
    * @param minDate  earliest selectable timestamp, in milliseconds.
    * @param maxDate  latest selectable timestamp, in milliseconds.
    * @param listener listener for date set event.
    * @return a date picker dialog.
    *
    * @see Calendar#getTimeInMillis()
    */
   public static Dialog datePicker(Context context, int year, int month, int day,
                                   long minDate, long maxDate, MaterialDateTimePickerFactory.OnDateSetListener listener) {

      return datePicker(context, year, month, day, minDate, maxDate, null, listener);

   }

   /**
    * Creates a date picker.
    *
    * @param year     initial year.
    * @param month    initial month.
    * @param day      initial day of month.
    * @param minDate  earliest selectable timestamp, in milliseconds.
    * @param maxDate  latest selectable timestamp, in milliseconds.
    * @param title    title of the date picker dialog.
    * @param listener listener for date set event.
    * @return a date picker dialog.
    *
    * @see Calendar#getTimeInMillis()
    */
   public static Dialog datePicker(Context context, int year, int month, int day,
                                   long minDate, long maxDate, String title, MaterialDateTimePickerFactory.OnDateSetListener listener) {

      DialogFragment picker = MaterialDateTimePickerFactory.buildDatePicker(year, month, day,
         minDate, maxDate, title, listener);

      return createDialog(context, picker, title);
   }

   /**
    * Shows the picker fragment and returns its dialog.
    *
    * @param context an <code>AppCompatActivity</code>.
    * @param picker  a dialog fragment.
    * @return the dialog of the shown fragment.
    */
   private static Dialog createDialog(Context context, DialogFragment picker, String name) {
      // The context must be an AppCompatActivity, or this cast throws.
      AppCompatActivity activity = ((AppCompatActivity) context);
      // The dialog title is also used as the fragment tag. The shorter time picker overload passes
      // null.
      picker.show(activity
         .getSupportFragmentManager(), name);
      // show only schedules the fragment transaction. Running it now lets the fragment create its
      // dialog, so getDialog below returns it instead of null.
      activity
         .getSupportFragmentManager().executePendingTransactions();
      return picker.getDialog();
   }

   public static Dialog monthYearPicker(Context context, int year, int month, String title, int description,
                                        int buttonText, boolean cancelable, DatePickerDialog.OnDateSetListener onDateSetListener) {

      DatePicker datePicker = (DatePicker) LayoutInflater.from(context).inflate(R.layout.date_picker, null, false);
      Calendar calendar = DateTimeUtils.getCalenderInstance();

      // A value of -1 selects the current year or month. Months are zero-based as in
      // Calendar.MONTH, so 0 is January.
      if (year == -1) {
         year = calendar.get(Calendar.YEAR);
      }

      if (month == -1) {
         month = calendar.get(Calendar.MONTH);
      }

      // The day is pinned to 1 and its field is hidden, so the listener receives day 1 unless the
      // day field stays visible.
      datePicker.init(year, month, 1, null);
      findAndHideDayField(datePicker);

      return new MaterialAlertDialogBuilder(context, R.style.DialogControlTheme)
         .setView(datePicker)
         .setTitle(title)
         .setMessage(description)
         .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               onDateSetListener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
         })
         .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
         .setCancelable(cancelable)
         .create();
   }

   private static void findAndHideDayField(DatePicker mDatePicker) {

      // Looks up the framework id named "day" in system resources. getIdentifier returns 0 when it
      // does not exist. A picker without that view keeps its day field.
      Resources resources = Resources.getSystem();
      int resourceId = resources.getIdentifier("day", "id", "android");

      if (resourceId != 0) {
         View dayPicker = mDatePicker.findViewById(resourceId);

         if (dayPicker != null) {
            dayPicker.setVisibility(View.GONE);
         }
      }
   }

   public static Dialog hourMinutePicker(Context context, int title, int hour, int minute, boolean cancelable,
                                         boolean readyToUseCurrentTime, MaterialDateTimePickerFactory.OnTimeSetListener listener) {

      ThTimePicker timePicker = (ThTimePicker) LayoutInflater.from(context).inflate(R.layout.th_time_picker, null);
      Calendar calendar = DateTimeUtils.getCalenderInstance();

      // An unset hour or minute takes the current clock time when readyToUseCurrentTime is true,
      // and 0 otherwise. With the flag off and both unset, the picker opens at 00:00.
      if (hour == NOT_SET) {

         if (readyToUseCurrentTime) {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
         } else {
            hour = 0;
         }
      }

      if (minute == NOT_SET) {

         if (readyToUseCurrentTime) {
            minute = calendar.get(Calendar.MINUTE);
         } else {
            minute = 0;
         }
      }

      timePicker.init(hour, minute, false);

      return new AlertDialog.Builder(context)
         .setTitle(title)
         .setView(timePicker)
         .setPositiveButton(R.string.set, (dialog, which) -> {
            listener.onTimeSet(timePicker.getHour(), timePicker.getMinute());
         })
         .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
         .setCancelable(cancelable)
         .create();
   }
}
