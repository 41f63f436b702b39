/*
 * Location subtype that adds a timezone and a status, read from the JSON keys "tz" and
 * "statusString". ScheduleConfig filters these devices per recipient in the same way as other
 * locations.
 */
package net.sydelor.app.scheduling.domain;

import com.google.gson.annotations.SerializedName;

public class FvvDevice extends EvvLocation {

    private static final long serialVersionUID = 1L;

    @SerializedName("tz")
    private String timezone;

    @SerializedName("statusString")
    private String status;

    public String getTimezone() {
        return timezone;
    }

    public String getStatus() {
        return status;
    }
}
