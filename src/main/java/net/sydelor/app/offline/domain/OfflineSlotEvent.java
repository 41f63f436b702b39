/*
 * Records one check-in or check-out for a slot as a Realm object: slot id, user, action string,
 * timestamp, id, coordinates, location type and two staff flags. Gson annotations set the JSON
 * shape: slotId is written as "slotIdStr", eventType as "action" and eventId as "offlineId".
 * compareTo orders events by ascending timestamp.
 */
package net.sydelor.app.offline.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

import net.sydelor.core.db.model.EventType;

/**
 * Offline Slot Event to be used in offline features
 *
 */
public class OfflineSlotEvent extends RealmObject implements Comparable<OfflineSlotEvent>, Serializable {
    private static final long serialVersionUID = 1;

    @SerializedName("slotIdStr")
    @Expose
    private String slotId;

    private String offlineUserId;

    @SerializedName("action")
    @Expose
    private String eventType;

    @Expose
    private long eventTimestamp;

    @SerializedName("offlineId")
    @Expose
    private long eventId;

    @Expose
    private double latitude;

    @Expose
    private double longitude;

    @Expose
    private String locationType;

    @Expose
    private Boolean residingCaregiver;

    @Expose
    private Boolean secondaryStaff;

    public OfflineSlotEvent() {
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getOfflineUserId() {
        return offlineUserId;
    }

    public void setOfflineUserId(String offlineUserId) {
        this.offlineUserId = offlineUserId;
    }

    /**
     * eventType must be set before this call, because equals is called on it. Only an exact match
     * with CHECK_IN's event string gives CHECK_IN. Every other value, including a different letter
     * case, gives CHECK_OUT.
     */
    public EventType getEventType() {
        if (eventType.equals(EventType.CHECK_IN.getEvent())) {
            return EventType.CHECK_IN;
        }

        return EventType.CHECK_OUT;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public long getEventTimestamp() {
        return eventTimestamp;
    }

    public void setEventTimestamp(long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public Boolean getResidingCaregiver() {
        return residingCaregiver;
    }

    public void setResidingCaregiver(Boolean residingCaregiver) {
        this.residingCaregiver = residingCaregiver;
    }

    public Boolean getSecondaryStaff() {
        return secondaryStaff;
    }

    public void setSecondaryStaff(Boolean secondaryStaff) {
        this.secondaryStaff = secondaryStaff;
    }

    /**
     * Ascending order: timestamp 1000 sorts before 2000, and equal timestamps compare as 0.
     * OfflineSlot's start-time order runs the other way.
     */
    @Override
    public int compareTo(OfflineSlotEvent offlineSlotEvent) {
        return Long.compare(getEventTimestamp(), offlineSlotEvent.getEventTimestamp());
    }
}
