/*
 * Holds the program fields shared by IspProgram and IspProgramDetails: identity, client, approval,
 * objective, scheduling, group-count and scoring settings, tasks and external feed configuration.
 * The class is Serializable, and Gson SerializedName annotations fix the JSON keys of three
 * fields. Most members are plain accessors. Two derive values: getFrequency reports a "0"
 * frequency as empty, and shouldShowShift tests the shift text. Only id, formId, name and clientId
 * have setters.
 */
package net.sydelor.app.ispdata.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IspProgramBase implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so an unset id or clientId reads as 0 rather than null.
     */
    private int id;
    private String formId;
    private String name;
    private String createDate;
    private String endDate;
    private String tz;
    private String providerProgramName;
    private String clientName;
    private int clientId;
    private String approvedBy;
    private String approvedDate;
    private String longTermObjective;
    private String goalOrService;
    /**
     * Integer limits here may be null, unlike the primitive flags that default to false.
     */
    private Integer maxNumberOfTimes;
    private String schedule;
    private String frequency;
    private String scheduleFrequencyComment;
    private String targetCompletionDate;
    private boolean enableGroupCount;
    private Integer maxGroupCount;
    private boolean acknowledged;
    private boolean scoringMethodCustomCount;
    /**
     * Maps integer keys to baseline label text; it may be null if never filled.
     */
    private Map<Integer, String> baselineLabels;

    private List<Task> tasks;
    private boolean showScoringComments;
    private boolean showLocationOption;

    /**
     * The annotation names equal the field names, so the JSON keys stay fixed even if a field is
     * renamed.
     */
    @SerializedName("externalDataFeedConfig")
    private ExternalDataFeedConfig externalDataFeedConfig;

    @SerializedName("shiftFormatSupported")
    private boolean shiftFormatSupported;

    @SerializedName("shift")
    private String shift;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTz() {
        return tz;
    }

    public String getProviderProgramName() {
        return providerProgramName;
    }

    public String getClientName() {
        return clientName;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public String getLongTermObjective() {
        return longTermObjective;
    }

    public String getGoalOrService() {
        return goalOrService;
    }

    public Integer getMaxNumberOfTimes() {
        return maxNumberOfTimes;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getFrequency() {
        // Only the exact text "0" is hidden: "0" becomes "", while "2" or null come back
        // unchanged.
        if ("0".equals(frequency)) {
            return "";
        }
        return frequency;
    }

    public String getScheduleFrequencyComment() {
        return scheduleFrequencyComment;
    }

    public String getTargetCompletionDate() {
        return targetCompletionDate;
    }

    public boolean isEnableGroupCount() {
        return enableGroupCount;
    }

    public Integer getMaxGroupCount() {
        return maxGroupCount;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isScoringMethodCustomCount() {
        return scoringMethodCustomCount;
    }

    public Map<Integer, String> getBaselineLabels() {
        return baselineLabels;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public boolean isShowScoringComments() {
        return showScoringComments;
    }

    public boolean isShowLocationOption() {
        return showLocationOption;
    }

    public ExternalDataFeedConfig getExternalDataFeedConfig() {
        return externalDataFeedConfig;
    }

    public boolean isShiftFormatSupported() {
        return shiftFormatSupported;
    }

    public String getShift() {
        return shift;
    }

    /**
     * True only for "Optional" in any letter case, e.g. "optional" or "OPTIONAL". A null shift or
     * any other text, such as "Required", gives false.
     */
    public boolean shouldShowShift() {
        return "Optional".equalsIgnoreCase(shift);
    }
}
