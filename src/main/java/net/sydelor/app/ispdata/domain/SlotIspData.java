/*
 * Carries the recorded data for one slot: slot and form ids, and start, end, check-in and
 * check-out times both as Long values and as preformatted strings. It also holds the duration in
 * minutes, a signature image id, an EVV flag, and check-in and check-out locations and addresses.
 * Location getters are marked Nullable. Address getters return only the formatted address text, or
 * null when no address object is stored.
 */
package net.sydelor.app.ispdata.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.annotation.Nullable;

import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.domain.GeoLocation;

public class SlotIspData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer slotId;
    private String formId;
    /**
     * Each time is kept as a boxed Long beside a separate string, and nothing here keeps the two
     * in step, so either can be null on its own.
     */
    private Long startDate;
    private Long endDate;
    private Long checkInTime;
    private Long checkOutTime;
    private String startDateStr;
    private String endDateStr;
    private String checkInTimeStr;
    private String checkOutTimeStr;
    private Integer durationInMinutes;
    private Integer signatureImageId;
    private Boolean evvService;

    @SerializedName("checkInLocation")
    private GeoLocation checkInLocation;

    @SerializedName("checkOutLocation")
    private GeoLocation checkOutLocation;

    @SerializedName("checkInAddress")
    private GeoAddress checkInAddress;

    @SerializedName("checkOutAddress")
    private GeoAddress checkOutAddress;

    public Integer getSlotId() {
        return slotId;
    }

    public String getFormId() {
        return formId;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public Long getCheckInTime() {
        return checkInTime;
    }

    public Long getCheckOutTime() {
        return checkOutTime;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public String getCheckInTimeStr() {
        return checkInTimeStr;
    }

    public String getCheckOutTimeStr() {
        return checkOutTimeStr;
    }

    @Nullable
    public GeoLocation getCheckInLocation() {
        return checkInLocation;
    }

    @Nullable
    public GeoLocation getCheckOutLocation() {
        return checkOutLocation;
    }

    /**
     * Returns null instead of throwing when there is no check-in address; otherwise returns
     * GeoAddress.getFormattedAddress.
     */
    public String getFormattedCheckInAddress() {
        if (checkInAddress != null) {
            return checkInAddress.getFormattedAddress();
        }

        return null;
    }

    /**
     * Same null guard as the check-in address, applied to checkOutAddress.
     */
    public String getFormattedCheckOutAddress() {
        if (checkOutAddress != null) {
            return checkOutAddress.getFormattedAddress();
        }

        return null;
    }

    public Integer getSignatureImageId() {
        return signatureImageId;
    }

    public Integer getDurationInMinutes() {
        return durationInMinutes;
    }

    /**
     * Boxed Boolean that may be null, so callers must check before unboxing.
     */
    public Boolean isEvvService() {
        return evvService;
    }
}
