/*
 * Writes a visit record into an activity's views: one label/value row each for form id, start and
 * end dates, check-in and check-out times and duration, then the two address text views.
 * bindEvvIspDataToView drives it and hands each address to setAddress, which makes the text a map
 * link only when a location exists. startActivity is a separate helper that opens an activity with
 * one int extra.
 */
package net.sydelor.app.ispdata.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import javax.annotation.Nullable;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.GeoLocation;
import net.sydelor.app.ispdata.domain.SlotIspData;
import net.sydelor.app.scheduling.util.ScheduleUtils;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.app.util.view.Utils;

public class IspViewUtils {

    public static void bindEvvIspDataToView(Activity activity, SlotIspData ispData) {
        // A null record becomes an empty one, so every row below is still written instead of the
        // getters throwing.
        if (ispData == null) {
            ispData = new SlotIspData();
        }

        Utils.setItemWithSeparatorValues(activity, R.id.evv_slot_form_id, R.string.evv_slot_form_id,
                ispData.getFormId());
        Utils.setItemWithSeparatorValues(activity, R.id.evv_start_date, R.string.evv_start_date,
                ispData.getStartDateStr());
        Utils.setItemWithSeparatorValues(activity, R.id.evv_end_date, R.string.evv_end_date,
                ispData.getEndDateStr());

        Utils.setItemWithSeparatorValues(activity, R.id.evv_checkin_time, R.string.evv_checkin_time,
                ispData.getCheckInTimeStr());

        Utils.setItemWithSeparatorValues(activity, R.id.evv_checkout_time, R.string.evv_checkout_time,
                ispData.getCheckOutTimeStr());
        // The duration row is written with the duration when one exists, otherwise with a blank value.
        if (ispData.getDurationInMinutes() != null) {
            Utils.setItemWithSeparatorValues(activity, R.id.evv_check_in_out_time_duration,
                    R.string.time_duration, activity.getString(R.string.x_minutes, ispData.getDurationInMinutes()));
        } else {
            Utils.setItemWithSeparatorValues(activity, R.id.evv_check_in_out_time_duration,
                    R.string.time_duration, (String) null);
        }

        // These casts and the setText in setAddress assume both ids exist as TextViews in the
        // current layout; a missing view gives null, and setText then throws.
        var checkInAddressTextView = (TextView) activity.findViewById(R.id.evv_checkin_address);
        var checkOutAddressTextView = (TextView) activity.findViewById(R.id.evv_checkout_address);

        setAddress(activity, checkInAddressTextView, ispData.getCheckInLocation(), ispData.getFormattedCheckInAddress());
        setAddress(activity, checkOutAddressTextView, ispData.getCheckOutLocation(), ispData.getFormattedCheckOutAddress());
    }

    /**
     * The id goes in as an int extra under key, so the target must read it back with that key, as
     * an int.
     */
    public static void startActivity(Context context, int id, String key, Class<? extends Activity> activity) {
        var intent = new Intent(context, activity);
        intent.putExtra(key, id);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Each branch resets what the other sets, so a view rebound from a record with a location to
     * one without loses its old listener and its link look.
     */
    private static void setAddress(Activity activity, TextView textView, @Nullable GeoLocation geoLocation, String address) {
        textView.setText(address);
        if (geoLocation != null) {
            textView.setOnClickListener(v -> ScheduleUtils.openLocationOnGoogleMap(activity,
                    geoLocation.getLatitude(), geoLocation.getLongitude(), address));
        } else {
            // Without a location the address is shown as plain, non-clickable text
            textView.setOnClickListener(null);
            textView.setClickable(false);
            textView.setTextColor(ThemeUtils.getThemeAttrColor(activity, R.attr.colorOnSurface));
            textView.setCompoundDrawables(null, null, null, null);
        }
    }
}
