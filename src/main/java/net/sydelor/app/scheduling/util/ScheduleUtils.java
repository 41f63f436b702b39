/*
 * Static helpers for the scheduling screens, with no shared state. They format staff names, times
 * and dates, pick labels and error dialogs from numeric codes, and bind text, color and visibility
 * onto views. They also test whether a slot falls inside a 24-hour window, find the logged-in
 * staff member in a slot, and launch the map and ISP data screens.
 */
package net.sydelor.app.scheduling.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;
import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.domain.GeoLocation;
import net.sydelor.app.common.domain.Program;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.ispdata.activity.IspDataDetailsActivity;
import net.sydelor.app.ispdata.domain.IspData;
import net.sydelor.app.scheduling.domain.ScheduleConfig;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.scheduling.domain.SlotStaff;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.core.model.Login;

public class ScheduleUtils {

    /**
     * When isEdited is true, returns the name with its title, then a newline, then the
     * edited-by-scheduler text; otherwise returns only the name with its title.
     */
    public static String getStaffNameWithTitleAndEditStatus(SlotStaff staff, Context context) {
        String editedString = context.getString(R.string.edited_by_scheduler);
        String nameWithTitle = staff.getNameWithTitle();

        String nameWithEditedBy = StringUtils.joinWithDelimiter("\n", nameWithTitle, editedString);

        return staff.isEdited() ? nameWithEditedBy : nameWithTitle;
    }

    /**
     * Request 1 maps to the check-in label, 11 to self check-in and 2 to check-out; any other code
     * yields an empty string.
     */
    public static String getActionValue(Context context, int request) {

        String action;
        switch (request) {
            case 1:
                action = context.getString(R.string.label_check_in);
                break;
            case 11:
                action = context.getString(R.string.label_self_check_in);
                break;
            case 2:
                action = context.getString(R.string.label_check_out);
                break;
            default:
                action = "";
        }

        return action;
    }

    public static void openLocationOnGoogleMap(Context context, double latitude, double longitude,
                                               String formattedAddress) {
        // The URI comes from a string resource formatted with latitude, longitude and address, and
        // is sent as an ACTION_VIEW intent together with the error_map_not_found resource id.
        String uri = context.getString(R.string.uri_google_map_location, latitude, longitude, formattedAddress);

        ActivityUtils.startActivityForImplicitIntent(context,
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
                R.string.error_map_not_found);
    }

    /**
     * Joins start and end as "start - end" in hh:mm a form. The end is replaced by the
     * not-checked-out text only when the slot is self-checked-in and the current staff exists with
     * no check-out time; a null staff keeps the scheduled end.
     */
    public static String getServiceTime(Slot slot, SlotStaff currentSlotStaff, Context context) {
        String endTime = getFormattedTimeString(slot.getEndDateTime());

        if (slot.isSelfCheckedIn()
                && currentSlotStaff != null
                && StringUtils.isEmpty(currentSlotStaff.getCheckOutTime())) {
            endTime = context.getString(R.string.not_checked_out);
        }

        return StringUtils.joinWithDelimiter(" - ", getFormattedTimeString(slot.getStartDateTime()), endTime);
    }

    /**
     * Reads "MM/dd/yyyy hh:mm a" and keeps only the time part, such as 09:05 PM; null or empty
     * input returns "" without parsing.
     */
    public static String getFormattedTimeString(String dateTime) {

        if (StringUtils.isEmpty(dateTime)) {
            return "";
        }

        return DateTimeUtils.convertDateFormat(dateTime, "MM/dd/yyyy hh:mm a", "hh:mm a");
    }

    public static String getFormattedDateMonthString(String dateTime) {

        if (StringUtils.isEmpty(dateTime)) {
            return "";
        }

        return DateTimeUtils.convertDateFormat(dateTime, "MM/dd", "MM/dd");
    }

    /**
     * Unlike the two helpers above, there is no empty-input guard: the value goes straight to
     * convertDateFormat.
     */
    public static String getFormattedDateString(String dateTime) {
        return DateTimeUtils.convertDateFormat(dateTime, "MM/dd/yyyy", "MM/dd/yyyy");
    }

    public static void handleVerificationError(Activity activity, ErrorDetails errorDetails) {

        // Code 9 shows the concurrency message. Code 6 shows the joined field errors when there
        // are any, otherwise only the first global error. Any other code, or code 6 with neither
        // list filled, shows nothing.
        if (errorDetails.getErrorCode() == 9) {
            DialogBuilder.buildOkDialog(activity, R.string.msg_scheduling_concurrency_error).show();
        } else if (errorDetails.getErrorCode() == 6 && CollectionUtils.isNotEmpty(errorDetails.getFieldErrors())) {
            DialogBuilder.buildOkDialog(activity, gerErrorMessage(errorDetails.getFieldErrors())).show();
        } else if (errorDetails.getErrorCode() == 6 && CollectionUtils.isNotEmpty(errorDetails.getGlobalErrors())) {
            DialogBuilder.buildOkDialog(activity, errorDetails.getGlobalErrors().get(0)).show();
        }
    }

    /**
     * Appends each error value in the map's iteration order with no separator, so "X." and "Y."
     * become "X.Y.".
     */
    public static String gerErrorMessage(Map<String, String> fieldErrors) {
        StringBuilder sb = new StringBuilder();

        for (String fieldName : fieldErrors.keySet()) {
            String errorMsg = fieldErrors.get(fieldName);
            sb.append(errorMsg);
        }

        return sb.toString();
    }

    public static String getFormattedProgramWithSiteName(Program program) {
        // A program named Day at site North becomes "Day (North)".
        return program.getName() + " (" + program.getSiteName() + ")";
    }

    public static Spannable colorizedText(Context context, String text, String coloredText) {
        Spannable spannable = new SpannableString(text);

        // Colors the first coloredText.length() characters, so coloredText is expected to be a
        // prefix of text; a longer coloredText makes setSpan throw IndexOutOfBoundsException.
        spannable.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeAttrColor(context, R.attr.colorOnSurface)),
                0, coloredText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * The address text is shown whenever geoAddress exists, and the map link is enabled whenever
     * geoLocation exists, giving four combinations.
     */
    public static void bindCheckInCheckOutLocationData(Context context, GeoAddress geoAddress, GeoLocation geoLocation,
                                                       TextView lctTvView) {

        if (geoAddress != null && geoLocation != null) {
            bindLocationData(context, lctTvView, geoAddress.getFormattedAddress(), true);
        } else if (geoAddress != null) {
            bindLocationData(context, lctTvView, geoAddress.getFormattedAddress(), false);
        } else if (geoLocation != null) {
            bindLocationData(context, lctTvView, "", true);
        } else {
            bindLocationData(context, lctTvView, "", false);
        }
    }

    /**
     * Hides the surrounding view, not the TextView, when the text is null or empty.
     */
    public static void bindText(View view, TextView textView, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    public static void bindText(View view, TextView textView, int resId) {
        bindText(view, textView, view.getContext().getString(resId));
    }


    public static void bindLabeledText(LabeledTextView textView, String text) {
        textView.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
        textView.setTextColor(ThemeUtils.getThemeAttrColor(textView.getContext(), R.attr.colorOnSurface));
    }

    /**
     * Hides the TextView itself when the text is null or empty.
     */
    public static void bindText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void colorizeLabel(TextView textView, String label, String labelValue) {
        // A label "Time" and value "9 AM" become "Time: 9 AM", with "Time:" colored through
        // colorizedText.
        label = StringUtils.joinWithDelimiter("", label, ":");
        String prefixedLabel = StringUtils.joinWithDelimiter(" ", label, labelValue);
        textView.setText(colorizedText(textView.getContext(), prefixedLabel, label));
    }

    /**
     * True when currentDateTime is earlier than startDateTime; the start uses DateTimeUtils'
     * default parse while the current time is parsed with "MM/dd/yyyy hh:mm a".
     */
    public static Boolean isSlotFromYesterday(String currentDateTime, String startDateTime) {
        Calendar calendar = DateTimeUtils.parse(startDateTime);
        return DateTimeUtils.parse(currentDateTime, "MM/dd/yyyy hh:mm a").before(calendar);
    }

    /**
     * True if the slot's start or its adjusted end falls within [firstDateTime, firstDateTime +
     * 24h], with both bounds inclusive. A slot that starts before the window and ends after it
     * returns false.
     */
    public static boolean isSlotInRange(Slot slot, String firstDateTime) {
        Calendar firstDate = DateTimeUtils.parse(firstDateTime);
        Calendar startCalender = DateTimeUtils.parse(slot.getStartDateTime(), "MM/dd/yyyy hh:mm a");
        Calendar endCalender = DateTimeUtils.parse(slot.getEndDateTime(), "MM/dd/yyyy hh:mm a");

        // The end is moved back one minute, so a slot ending exactly at the window start is not
        // counted. With a window from 08:00, a 06:00–08:00 slot gets an end of 07:59 and falls
        // outside.
        endCalender.add(Calendar.MINUTE, -1);

        Date currentDate = firstDate.getTime();
        firstDate.add(Calendar.HOUR, 24);
        Date currentDatePlus24 = firstDate.getTime();

        return inRange(startCalender.getTimeInMillis(), currentDate.getTime(), currentDatePlus24.getTime()) ||
                inRange(endCalender.getTimeInMillis(), currentDate.getTime(), currentDatePlus24.getTime());
    }

    private static boolean inRange(long distance, long startRange, long endRange) {
        return (startRange <= distance) && (distance <= endRange);
    }

    /**
     * Returns the first staff member whose id matches the login id, or null when none matches.
     */
    public static SlotStaff getCurrentSlotStaff(Slot slot, Login loginInfo) {

        for (SlotStaff currentSlotStaff : slot.getSlotStaffs()) {
            if (loginInfo.getId() == currentSlotStaff.getId()) {
                return currentSlotStaff;
            }
        }

        return null;
    }

    public static List<SlotStaff> getOtherSlotStaffs(Slot slot, SlotStaff currentSlotStaff) {
        // Works on a copy so the slot's own list is left unchanged; remove drops only the first
        // element equal to currentSlotStaff.
        List<SlotStaff> otherSlotStaffs = new ArrayList<>(slot.getSlotStaffs());
        otherSlotStaffs.remove(currentSlotStaff);

        return otherSlotStaffs;
    }

    public static void showEvvIspData(Context context, int ispProgramId, IspData ispData, boolean allowDelete) {
        Intent intent = new Intent(context, IspDataDetailsActivity.class);
        intent.putExtra("intent_from_scheduling", true);
        intent.putExtra("isp_program_id", ispProgramId);
        intent.putExtra("extra_evv_isp_data", ispData);

        // The delete extra is added only when allowed, so otherwise the receiving screen finds no
        // such key.
        if (allowDelete) {
            intent.putExtra("extra_evv_isp_data_allow-delete", true);
        }

        ActivityUtils.startActivity(context, intent);
    }

    /**
     * A slot counts as single-service only when multi-service is disabled and it has no second
     * service.
     */
    public static boolean hasSingleService(Slot slot, ScheduleConfig scheduleConfig) {
        return !scheduleConfig.isMultiServiceEnabled() && slot.getService2() == null;
    }

    private static void bindLocationData(Context context, TextView lctTvView, String address, boolean enableOnMap) {
        lctTvView.setText(address);
        lctTvView.setEnabled(enableOnMap);
        lctTvView.setTextColor(enableOnMap ?
                ContextCompat.getColor(context, R.color.linked_text) :
                ThemeUtils.getThemeAttrColor(context, R.attr.colorOnSurface));

        // Only the disabled path clears the compound drawables and sets an 8dp right padding; the
        // enabled path leaves both as they already are on the view.
        if (!enableOnMap) {
            lctTvView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            lctTvView.setPadding(0, 0, getPixelFromDp(context, 8), 0);
        }
    }

    private static int getPixelFromDp(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 rounds to the nearest pixel: 8dp at density 2.75 gives 22 + 0.5 = 22.5, which
        // becomes 23.
        return (int) (dp * scale + 0.5f);
    }
}
