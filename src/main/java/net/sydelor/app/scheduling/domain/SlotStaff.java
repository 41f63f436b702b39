/*
 * Holds one staff member's part in a slot: check-in and check-out times, places, comments,
 * verification and recording references, filled by Gson with @SerializedName mapping server keys
 * (several ending in "Str" or "Label") onto these fields. Besides plain accessors, it builds
 * several name strings from first name, last name and title through StringUtils. It exposes
 * check-in and check-out coordinates by reading them from the stored GeoLocation objects. Some
 * display fields have no setter, so their values come from JSON.
 */
package net.sydelor.app.scheduling.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.domain.GeoLocation;
import net.sydelor.app.util.StringUtils;

/**
 * Class representing slot staff.
 */
public class SlotStaff implements Serializable {

    /**
     * Fixed version for Java serialization; changing it makes previously serialized instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Two separate integer identifiers, each with its own getter and setter; nothing here relates
     * one to the other.
     */
    private int id;
    private int slotStaffId;

    /**
     * Times are kept as the server's formatted strings; nothing in this class parses them, unlike
     * Slot, which parses its start time for sorting.
     */
    @SerializedName(value = "checkInTimeStr")
    private String checkInTime;

    @SerializedName(value = "checkOutTimeStr")
    private String checkOutTime;

    /**
     * Has a getter but no setter, so its value comes from the "staffCheckOutTimeStr" key on
     * deserialization.
     */
    @SerializedName(value = "staffCheckOutTimeStr")
    private String staffCheckoutTime;

    /**
     * Name parts used by the name-building getters; lastName and firstName have setters but no
     * plain getters.
     */
    private String title;
    private String lastName;
    private String firstName;
    /**
     * Prebuilt display names from the server; they are returned as stored and never recomputed
     * from the name parts.
     */
    private String displayNameWithTitle;
    private String listDisplayNameWithTitle;
    private String travelInfo;
    private String comment;
    /**
     * Local marker with getter and setter; nothing here sets it automatically when another field
     * changes.
     */
    private boolean edited;
    private GeoAddress checkInAddress;
    private GeoAddress checkOutAddress;
    private String checkInComment;
    private String checkOutComment;

    @SerializedName(value = "rdRateLabel")
    private String rdRateLabel;

    /**
     * Boxed Boolean, so an absent key leaves null, which callers can tell apart from an explicit
     * false.
     */
    @SerializedName(value = "residingCaregiver")
    private Boolean residingCaregiver;

    @SerializedName(value = "secondaryStaff")
    private Boolean secondaryStaff;

    /**
     * Location types and data collection methods arrive as labels; the fields drop the "Label"
     * suffix of their keys.
     */
    @SerializedName(value = "checkInLocationTypeLabel")
    private String checkInLocationType;

    @SerializedName(value = "checkOutLocationTypeLabel")
    private String checkOutLocationType;

    /**
     * Coordinates for check-in and check-out; the latitude and longitude getters dereference
     * these, so they must be non-null before those calls.
     */
    private GeoLocation checkInLocation;
    private GeoLocation checkOutLocation;

    /**
     * Identifiers of a voice recording and a signature image, held only as strings.
     */
    private String voiceRecordingFileId;
    private String signatureImageId;

    @SerializedName(value = "checkInDataCollectionMethodLabel")
    private String checkInDataCollectionMethod;

    @SerializedName(value = "checkOutDataCollectionMethodLabel")
    private String checkOutDataCollectionMethod;

    /**
     * verifiedBy and verifiedByLabel come from separate keys; setting one does not update the
     * other.
     */
    @SerializedName(value = "verifiedBy")
    private String verifiedBy;

    @SerializedName(value = "verifiedByLabel")
    private String verifiedByLabel;

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getStaffCheckoutTime() {
        return staffCheckoutTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSlotStaffId() {
        return slotStaffId;
    }

    public void setSlotStaffId(int slotStaffId) {
        this.slotStaffId = slotStaffId;
    }

    /**
     * Last name first, combined by StringUtils.join, whereas getFormattedNameForForm puts the
     * first name first.
     */
    public String getName() {
        return StringUtils.join(lastName, firstName);
    }

    /**
     * First and last name with a single space as delimiter; this is the base for both title
     * variants.
     */
    public String getFormattedNameForForm() {
        return StringUtils.joinWithDelimiter(" ", firstName, lastName);
    }

    /**
     * Adds the title to the space-separated name through StringUtils.join, unlike
     * getNameWithTitle, which uses a slash as delimiter.
     */
    public String getFormattedNameWithTitleForForm() {
        return StringUtils.join(getFormattedNameForForm(), title);
    }

    public String getListDisplayNameWithTitle() {
        return listDisplayNameWithTitle;
    }

    public String getDisplayNameWithTitle() {
        return displayNameWithTitle;
    }

    public String getTravelInfo() {
        return travelInfo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public GeoAddress getCheckInAddress() {
        return checkInAddress;
    }

    public void setCheckInAddress(GeoAddress checkInAddress) {
        this.checkInAddress = checkInAddress;
    }

    public GeoAddress getCheckOutAddress() {
        return checkOutAddress;
    }

    public void setCheckOutAddress(GeoAddress checkOutAddress) {
        this.checkOutAddress = checkOutAddress;
    }

    /**
     * Reads through checkInLocation; a null location throws NullPointerException here and in
     * getCheckInLongitude.
     */
    public Double getCheckInLatitude() {
        return checkInLocation.getLatitude();
    }

    public Double getCheckInLongitude() {
        return checkInLocation.getLongitude();
    }

    /**
     * Same pattern for check-out: a null checkOutLocation throws NullPointerException here and in
     * getCheckOutLongitude.
     */
    public Double getCheckOutLatitude() {
        return checkOutLocation.getLatitude();
    }

    public Double getCheckOutLongitude() {
        return checkOutLocation.getLongitude();
    }

    public String getRdRateLabel() {
        return rdRateLabel;
    }

    public Boolean getResidingCaregiver() {
        return residingCaregiver;
    }

    public Boolean getSecondaryStaff() {
        return secondaryStaff;
    }

    public String getCheckInComment() {
        return checkInComment;
    }

    public void setCheckInComment(String checkInComment) {
        this.checkInComment = checkInComment;
    }

    public String getCheckOutComment() {
        return checkOutComment;
    }

    public void setCheckOutComment(String checkOutComment) {
        this.checkOutComment = checkOutComment;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * With first name "A", last name "B" and title "T", the space-joined "A B" is passed with "T"
     * to joinWithDelimiter using "/" as the delimiter.
     */
    public String getNameWithTitle() {
        return StringUtils.joinWithDelimiter("/", getFormattedNameForForm(), title);
    }

    public GeoLocation getCheckInLocation() {
        return checkInLocation;
    }

    public void setCheckInLocation(GeoLocation checkInLocation) {
        this.checkInLocation = checkInLocation;
    }

    public GeoLocation getCheckOutLocation() {
        return checkOutLocation;
    }

    public void setCheckOutLocation(GeoLocation checkOutLocation) {
        this.checkOutLocation = checkOutLocation;
    }

    public String getCheckInLocationType() {
        return checkInLocationType;
    }

    public String getCheckOutLocationType() {
        return checkOutLocationType;
    }

    public String getVoiceRecordingFileId() {
        return voiceRecordingFileId;
    }

    public void setVoiceRecordingFileId(String voiceRecordingFileId) {
        this.voiceRecordingFileId = voiceRecordingFileId;
    }

    public String getSignatureImageId() {
        return signatureImageId;
    }

    public void setSignatureImageId(String signatureImageId) {
        this.signatureImageId = signatureImageId;
    }

    public String getCheckInDataCollectionMethod() {
        return checkInDataCollectionMethod;
    }

    public void setCheckInDataCollectionMethod(String checkInDataCollectionMethod) {
        this.checkInDataCollectionMethod = checkInDataCollectionMethod;
    }

    public String getCheckOutDataCollectionMethod() {
        return checkOutDataCollectionMethod;
    }

    public void setCheckOutDataCollectionMethod(String checkOutDataCollectionMethod) {
        this.checkOutDataCollectionMethod = checkOutDataCollectionMethod;
    }

    public String getVerifiedByLabel() {
        return verifiedByLabel;
    }

    public void setVerifiedByLabel(String verifiedByLabel) {
        this.verifiedByLabel = verifiedByLabel;
    }

    public String getVerifiedBy() {
        return verifiedBy;
    }

    public void setVerifiedBy(String verifiedBy) {
        this.verifiedBy = verifiedBy;
    }
}
