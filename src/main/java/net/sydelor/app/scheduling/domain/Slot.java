/*
 * Holds one scheduling slot as filled by Gson from JSON, where @SerializedName maps server keys
 * such as "startDateStr" or "clientDto" onto these fields. Slots sort by time by parsing their
 * start date-time strings. The schedule type string decides which of four slot kinds (program,
 * client, staff, calendar) a slot is. Staff assignments arrive as a list of SlotStaff, while
 * services, durations, addresses and locations come in numbered pairs. Many flags have getters
 * only, so their values come from deserialization.
 */
package net.sydelor.app.scheduling.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.sydelor.app.common.domain.Client;
import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.domain.GeoLocation;
import net.sydelor.app.common.domain.Program;
import net.sydelor.app.util.DateTimeUtils;

/**
 * Class representing scheduling slot.
 */
public class Slot implements Serializable, Comparable<Slot> {

    /**
     * Schedule type values matched by isCalendarSlot and isProgramBasedSlot; the client and staff
     * checks compare against inline literals instead, and every check is exact and case-sensitive.
     */
    private static final String KEY_CALENDAR = "CALENDAR";
    private static final String TYPE_PROGRAM = "PROGRAM";
    /**
     * Fixed version for Java serialization; changing it makes slots serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String formId;

    /**
     * Staff attached to the slot, read from the "slotStaffDtoList" key; nothing here initialises
     * it, so it stays null when the key is absent.
     */
    @SerializedName(value = "slotStaffDtoList")
    private List<SlotStaff> slotStaffs;

    @SerializedName(value = "calendarLocation")
    private CalendarLocation calendarLocation;

    /**
     * The second service and its duration may be unset; isMultiService reports the server's
     * "multiService" flag rather than deriving it from service2.
     */
    private IndividualService service1;
    private IndividualService service2;

    /**
     * Durations stay raw strings; nothing here parses or validates them.
     */
    private String durationForService1;
    private String durationForService2;

    @SerializedName(value = "address1")
    private GeoAddress geoAddress1;

    @SerializedName(value = "address2")
    private GeoAddress geoAddress2;

    /**
     * Status text from the "statusString" key; setStatus replaces it locally with no check on
     * allowed values.
     */
    @SerializedName(value = "statusString")
    private String status;

    @SerializedName(value = "note")
    private String agendaNote;

    private String ivrPhone;
    private boolean billable;

    /**
     * Start and end are kept as text; compareTo parses the start with the pattern MM/dd/yyyy hh:mm
     * a, so start values must follow that layout for sorting to work.
     */
    @SerializedName(value = "startDateStr")
    private String startDateTime;

    @SerializedName(value = "endDateStr")
    private String endDateTime;

    @SerializedName(value = "programDto")
    private Program program;

    /**
     * No getter exists; the value is read only by the four is...Slot predicates, which call equals
     * on it and so throw NullPointerException if it was never set.
     */
    private String scheduleType;

    private GeoLocation location1;
    private GeoLocation location2;

    /**
     * Version number with getter and setter; this class never changes or compares it itself.
     */
    private int version;

    @SerializedName(value = "clientDto")
    private Client client;

    /**
     * Self check-in, travel and the staff service have getters only, so they are set through
     * deserialization.
     */
    private boolean selfCheckedIn;
    private boolean travel;
    private StaffService staffService;

    /**
     * Requirement flags from the server; as primitive booleans they are false when the JSON omits
     * them.
     */
    private boolean ispDataCollectionRequired;

    @SerializedName(value = "rdRateRequired")
    private boolean rdRateRequired;

    /**
     * Read from the "vendorLocationRequired" key but exposed as isLocationTypeRequired.
     */
    @SerializedName(value = "vendorLocationRequired")
    private boolean locationTypeRequired;

    @SerializedName(value = "residingCaregiverRequired")
    private boolean residingCaregiverRequired;

    @SerializedName(value = "secondaryStaffIdentificationRequired")
    private boolean secondaryStaffIdentificationRequired;

    @SerializedName(value = "verifiedByIdentificationRequired")
    private boolean verifiedByIdentificationRequired;

    @SerializedName(value = "multiService")
    private boolean multiService;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public IndividualService getService1() {
        return service1;
    }

    public IndividualService getService2() {
        return service2;
    }

    public String getDurationForService1() {
        return durationForService1;
    }

    public String getDurationForService2() {
        return durationForService2;
    }

    public boolean isMultiService() {
        return multiService;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public List<SlotStaff> getSlotStaffs() {
        return slotStaffs;
    }

    public void setSlotStaffs(List<SlotStaff> slotStaffs) {
        this.slotStaffs = slotStaffs;
    }

    public CalendarLocation getCalendarLocation() {
        return calendarLocation;
    }

    public Program getProgram() {
        return program;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    /**
     * Orders by start time: both start strings are parsed with the same 12-hour pattern including
     * the AM/PM marker, so 01:00 PM sorts after 11:00 AM on the same day even though "01" precedes
     * "11" as text. The end time plays no part.
     */
    @Override
    public int compareTo(Slot slot) {
        return DateTimeUtils.parse(getStartDateTime(), "MM/dd/yyyy hh:mm a")
                .compareTo(DateTimeUtils.parse(slot.getStartDateTime(), "MM/dd/yyyy hh:mm a"));
    }

    public GeoAddress getAddress1() {
        return geoAddress1;
    }

    public void setAddress1(GeoAddress geoAddress1) {
        this.geoAddress1 = geoAddress1;
    }

    public GeoAddress getAddress2() {
        return geoAddress2;
    }

    public void setAddress2(GeoAddress geoAddress2) {
        this.geoAddress2 = geoAddress2;
    }

    public GeoLocation getLocation1() {
        return location1;
    }

    public void setLocation1(GeoLocation location1) {
        this.location1 = location1;
    }

    public GeoLocation getLocation2() {
        return location2;
    }

    public void setLocation2(GeoLocation location2) {
        this.location2 = location2;
    }

    /**
     * True only for the exact value "PROGRAM"; a lower-case or padded value matches none of the
     * four predicates.
     */
    public boolean isProgramBasedSlot() {
        return scheduleType.equals(TYPE_PROGRAM);
    }

    public boolean isIndividualBasedSlot() {
        return scheduleType.equals("CLIENT");
    }

    public boolean isStaffServiceSlot() {
        return scheduleType.equals("STAFF");
    }

    public boolean isCalendarSlot() {
        return scheduleType.equals(KEY_CALENDAR);
    }

    public String getAgendaNote() {
        return agendaNote;
    }

    public void setAgendaNote(String agendaNote) {
        this.agendaNote = agendaNote;
    }

    public String getIvrPhone() {
        return ivrPhone;
    }

    public void setIvrPhone(String ivrPhone) {
        this.ivrPhone = ivrPhone;
    }

    public boolean isBillable() {
        return billable;
    }

    public void setBillable(boolean billable) {
        this.billable = billable;
    }

    public boolean isSelfCheckedIn() {
        return selfCheckedIn;
    }

    public StaffService getStaffService() {
        return staffService;
    }

    public boolean isTravel() {
        return travel;
    }

    public boolean isIspDataCollectionRequired() {
        return ispDataCollectionRequired;
    }

    public boolean isRdRateRequired() {
        return rdRateRequired;
    }

    public boolean isLocationTypeRequired() {
        return locationTypeRequired;
    }

    public boolean isResidingCaregiverRequired() {
        return residingCaregiverRequired;
    }

    public boolean isSecondaryStaffIdentificationRequired() {
        return secondaryStaffIdentificationRequired;
    }

    public boolean isVerifiedByIdentificationRequired() {
        return verifiedByIdentificationRequired;
    }
}
