/*
 * Holds one ISP data record as a mutable bean filled by Gson through field names, with getters for
 * every field and setters only for the fields that the client edits. The record is Serializable,
 * so Java serialization also writes its nested objects and lists, and their classes must be
 * Serializable too.
 */
package net.sydelor.app.ispdata.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One ISP data record (a data collection entry of an ISP program). The same object is read from
 * the server (list, record, new initialized record), edited on the data collection screen and sent
 * back as the "ispData" JSON part when saved. Gson fills the fields by name.
 */
public class IspData implements Serializable {

    /**
     * Fixed at 1, so serialized forms still read back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * formId and status have getters but no setters, so their values only come from
     * deserialization.
     */
    private String formId;
    private int ispProgramId;
    /**
     * A primitive int, so a missing status in the JSON reads as 0.
     */
    private int status;
    /**
     * Dates and times are kept as strings exactly as exchanged; this class does no parsing or
     * validation of them.
     */
    private String dataCollectionDate;
    private String beginTimeStr;
    private String endTimeStr;
    /**
     * Boxed numbers and Booleans stay null when the JSON leaves them out, so that "not set" can be
     * told apart from 0 or false.
     */
    private Integer durationInMinute;
    private String shift;
    private Integer groupCount;
    private Boolean billable;
    private Boolean billed;
    private Boolean telehealth;
    private String comments;
    private String updateComment;
    private String overrideComment;
    /**
     * geoLocation, latitude and longitude are set independently; nothing here keeps them
     * consistent with each other.
     */
    private String geoLocation;
    private Double latitude;
    private Double longitude;
    private IspLocation locationData;
    private String otherLocation;
    private Integer serviceProviderId;
    private String serviceProviderName;
    private String inputByNameWithTitle;
    /**
     * These four flags have no setters: they only carry server values and default to false when
     * absent.
     */
    private boolean imageAttached;
    private boolean signatureAttached;
    private boolean dateCrossBillingRestrictionDayLimit;
    private boolean deletable;
    /**
     * Each TaskScore refers to a task by taskId; the list may be null if the server sent none.
     */
    private List<TaskScore> taskScores;
    /**
     * slotIspData, externalDataFeedRef, attendanceTimeTrackerList and the slot and service ids
     * below are read-only here.
     */
    private SlotIspData slotIspData;
    private ExternalDataFeedInfo externalDataFeedInfo;
    private ExternalDataFeedRef externalDataFeedRef;
    private List<AttendanceTimeTracker> attendanceTimeTrackerList;
    private Integer slotStaffId;
    private Integer slotId;
    private Integer serviceId;

    public String getFormId() {
        return formId;
    }

    public int getIspProgramId() {
        return ispProgramId;
    }

    /**
     * One of the few setters on otherwise server-filled data, so the program id can be assigned to
     * a record before it is saved.
     */
    public void setIspProgramId(int ispProgramId) {
        this.ispProgramId = ispProgramId;
    }

    public int getStatus() {
        return status;
    }

    public String getDataCollectionDate() {
        return dataCollectionDate;
    }

    public void setDataCollectionDate(String dataCollectionDate) {
        this.dataCollectionDate = dataCollectionDate;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public Integer getDurationInMinute() {
        return durationInMinute;
    }

    public void setDurationInMinute(Integer durationInMinute) {
        this.durationInMinute = durationInMinute;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public Integer getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(Integer groupCount) {
        this.groupCount = groupCount;
    }

    /**
     * Returns a boxed Boolean that can be null; using it directly in an if or with ! would throw
     * NullPointerException on unboxing.
     */
    public Boolean isBillable() {
        return billable;
    }

    public void setBillable(Boolean billable) {
        this.billable = billable;
    }

    public Boolean getBilled() {
        return billed;
    }

    /**
     * Nullable in the same way as isBillable, and for the same reason.
     */
    public Boolean isTelehealth() {
        return telehealth;
    }

    public void setTelehealth(Boolean telehealth) {
        this.telehealth = telehealth;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getUpdateComment() {
        return updateComment;
    }

    public String getOverrideComment() {
        return overrideComment;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public IspLocation getLocationData() {
        return locationData;
    }

    public void setLocationData(IspLocation locationData) {
        this.locationData = locationData;
    }

    public String getOtherLocation() {
        return otherLocation;
    }

    public void setOtherLocation(String otherLocation) {
        this.otherLocation = otherLocation;
    }

    public Integer getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(Integer serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public String getInputByNameWithTitle() {
        return inputByNameWithTitle;
    }

    public boolean isImageAttached() {
        return imageAttached;
    }

    public boolean isSignatureAttached() {
        return signatureAttached;
    }

    public boolean isDateCrossBillingRestrictionDayLimit() {
        return dateCrossBillingRestrictionDayLimit;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public List<TaskScore> getTaskScores() {
        return taskScores;
    }

    public void setTaskScores(List<TaskScore> taskScores) {
        this.taskScores = taskScores;
    }

    public SlotIspData getSlotIspData() {
        return slotIspData;
    }

    public ExternalDataFeedInfo getExternalDataFeedInfo() {
        return externalDataFeedInfo;
    }

    public void setExternalDataFeedInfo(ExternalDataFeedInfo externalDataFeedInfo) {
        this.externalDataFeedInfo = externalDataFeedInfo;
    }

    public ExternalDataFeedRef getExternalDataFeedRef() {
        return externalDataFeedRef;
    }

    public List<AttendanceTimeTracker> getAttendanceTimeTrackerList() {
        return attendanceTimeTrackerList;
    }

    public Integer getSlotStaffId() {
        return slotStaffId;
    }

    public Integer getSlotId() {
        return slotId;
    }

    public Integer getServiceId() {
        return serviceId;
    }

}
