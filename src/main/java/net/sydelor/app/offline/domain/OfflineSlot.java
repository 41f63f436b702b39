/*
 * Holds one offline slot as a Realm object: the slot id, the owning offline user, two requirement
 * flags, a creation timestamp, and start and end date-time strings. Check-in and check-out events
 * and a highlight flag sit on the object only in memory and are not stored. compareTo puts slots
 * with a parseable start time first, latest start first, and breaks ties by creation order.
 */
package net.sydelor.app.offline.domain;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.Serializable;
import java.util.Calendar;

import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.app.util.StringUtils;

public class OfflineSlot extends RealmObject implements Comparable<OfflineSlot>, Serializable {
    private static final long serialVersionUID = 1;

    private String slotId;
    private String offlineUserId;
    private Boolean residingCaregiverRequired;
    private Boolean secondaryStaffIdentificationRequired;
    /**
     * Tie-breaker in compareTo, so slots with equal or missing start times keep ascending creation
     * order.
     */
    private long createdAtTimeStamp;
    /**
     * Read by parseDate with the pattern "MM/dd/yyyy hh:mm a", so slots are compared by time, not
     * by string order.
     */
    private String startDateTime;
    private String endDateTime;

    @Ignore
    private OfflineSlotEvent checkIn;
    @Ignore
    private OfflineSlotEvent checkOut;
    @Ignore
    private boolean highlight;

    public OfflineSlot() {
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public OfflineSlotEvent getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(OfflineSlotEvent checkIn) {
        this.checkIn = checkIn;
    }

    public OfflineSlotEvent getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(OfflineSlotEvent checkOut) {
        this.checkOut = checkOut;
    }

    public long getCreatedAtTimeStamp() {
        return createdAtTimeStamp;
    }

    public void setCreatedAtTimeStamp(long createdAtTimeStamp) {
        this.createdAtTimeStamp = createdAtTimeStamp;
    }

    public String getOfflineUserId() {
        return offlineUserId;
    }

    public void setOfflineUserId(String offlineUserId) {
        this.offlineUserId = offlineUserId;
    }

    public Boolean getResidingCaregiverRequired() {
        return residingCaregiverRequired;
    }

    public void setResidingCaregiverRequired(Boolean residingCaregiverRequired) {
        this.residingCaregiverRequired = residingCaregiverRequired;
    }

    public Boolean getSecondaryStaffIdentificationRequired() {
        return secondaryStaffIdentificationRequired;
    }

    public void setSecondaryStaffIdentificationRequired(Boolean secondaryStaffIdentificationRequired) {
        this.secondaryStaffIdentificationRequired = secondaryStaffIdentificationRequired;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * Sort order: when both slots have a start string, the later start sorts first. Equal starts
     * fall back to creation time. A slot with a start sorts before one without. When neither has a
     * start, creation time decides.
     */
    @Override
    public int compareTo(OfflineSlot o) {
        if (StringUtils.isEachStringNotEmpty(startDateTime, o.getStartDateTime())) {
            long startTimeMs1 = parseDate(startDateTime);
            long startTimeMs2 = parseDate(o.getStartDateTime());

            // Example: a start of 7,200,000 ms against 3,600,000 gives Long.compare(3,600,000,
            // 7,200,000) = -1, so the later slot sorts first. Two unparseable starts both become 0
            // and fall through to creation time.
            if (startTimeMs1 != startTimeMs2) {
                return Long.compare(startTimeMs2, startTimeMs1); // reverse
            }

            return Long.compare(createdAtTimeStamp, o.getCreatedAtTimeStamp());
        } else if (StringUtils.isNotEmpty(startDateTime)) {
            return -1;
        } else if (StringUtils.isNotEmpty(o.startDateTime)) {
            return 1;
        }

        return Long.compare(createdAtTimeStamp, o.getCreatedAtTimeStamp());
    }

    /**
     * A null result from DateTimeUtils.parse becomes 0, so an unparseable start sorts after any
     * parseable start with a positive millisecond value.
     */
    private long parseDate(String strTime) {
        Calendar time = DateTimeUtils.parse(strTime, "MM/dd/yyyy hh:mm a");

        return time == null ? 0 : time.getTimeInMillis();
    }

    @Override
    public String toString() {
        // The "entryTimeStamp" label shows createdAtTimeStamp. The requirement flags and the start
        // and end strings are not printed.
        return "OfflineSlot{" +
                "slotId='" + slotId + '\'' +
                ", offlineUserId='" + offlineUserId + '\'' +
                ", checkIn=" + checkIn +
                ", checkout=" + checkOut +
                ", entryTimeStamp=" + createdAtTimeStamp +
                ", highlight=" + highlight +
                '}';
    }
}
