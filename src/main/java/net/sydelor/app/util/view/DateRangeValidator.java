/*
 * Accepts or rejects dates for a Material date picker using inclusive bounds, where -1 leaves that
 * side open. The public constructor shifts each set bound by the default time zone's current
 * offset; the parcel constructors read the shifted values back unchanged, so a round trip through
 * a Parcel keeps the same bounds.
 */
package net.sydelor.app.util.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Date;
import java.util.TimeZone;

class DateRangeValidator implements CalendarConstraints.DateValidator {

   private final long minDate;
   private final long maxDate;

   public DateRangeValidator(long minDate, long maxDate) {

      // Example: at UTC+2 the offset is 7200000 ms, so a minDate of 1000 becomes 7201000, while a
      // bound of -1 stays -1.
      long offset = TimeZone.getDefault().getOffset(new Date().getTime());

      this.minDate = minDate + (minDate == -1 ? 0 : offset);
      this.maxDate = maxDate + (maxDate == -1 ? 0 : offset);
   }

   // Takes bounds that already hold the zone offset, as written by writeToParcel.
   private DateRangeValidator(long minDate, long maxDate, boolean shifted) {
      this.minDate = minDate;
      this.maxDate = maxDate;
   }

   public DateRangeValidator(Parcel parcel) {
      this(parcel.readLong(), parcel.readLong(), true);
   }

   @Override
   public boolean isValid(long date) {
      long _minDate = this.minDate;
      long _maxDate = this.maxDate;

      // With both bounds at -1 every date passes; otherwise each set bound is checked with <= or
      // >=, so the bound itself is valid.
      if (_minDate == -1) {
         return _maxDate == -1 || _maxDate >= date;
      } else if (_maxDate == -1) {
         return _minDate <= date;
      }
      return _minDate <= date && _maxDate >= date;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {
      parcel.writeLong(minDate);
      parcel.writeLong(maxDate);
   }

   public static final Parcelable.Creator<DateRangeValidator> CREATOR
      = new Parcelable.Creator<DateRangeValidator>() {

      @Override
      public DateRangeValidator createFromParcel(Parcel parcel) {
         long minDate = parcel.readLong();
         long maxDate = parcel.readLong();
         return new DateRangeValidator(minDate, maxDate, true);
      }

      @Override
      public DateRangeValidator[] newArray(int i) {
         return new DateRangeValidator[i];
      }
   };
}
