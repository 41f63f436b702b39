/*
 * Extends the shared program fields with the full details of one program: descriptive text,
 * locations, teaching methods, signatures, image ids, attached files and video attachments. Most
 * settings are kept as strings rather than booleans, and their getters return the raw text.
 * isEvvSupportingDocument is the only getter here that turns text into a boolean. Three fields in
 * this class take JSON keys that differ from or pin their field names through SerializedName.
 * Several names repeat IspProgram fields with a different type, so moving values between the two
 * classes needs conversion.
 */
package net.sydelor.app.ispdata.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.sydelor.core.network.data.dto.videolibrary.VideoAttachmentDto;

public class IspProgramDetails extends IspProgramBase {

    private static final long serialVersionUID = 1L;

    private String programName;
    private String location;
    /**
     * Text here, whereas IspProgram holds showTelehealth as a Boolean.
     */
    private String showTelehealth;
    private String criteriaForCompletion;
    private String materialsRequired;
    private String customScoringMethodName;
    private String baselineDate;
    private List<String> teachingMethods;
    private String reasonForProgram;
    /**
     * Filled from the JSON key locationList even though the field is named locations.
     */
    @SerializedName("locationList")
    private List<IspLocation> locations;
    private String serviceProviderType;
    private String enteredBy;
    private String programAuthor;
    /**
     * Read from the JSON key timeDuration and kept as text, while IspProgram keeps an Integer
     * alongside its TIME_DURATION constants.
     */
    @SerializedName("timeDuration")
    private String timeDurationFormat;
    private String durationRequired;
    private String commentsRequired;
    private String locationOption;
    private String useScoringComments;
    private String defaultScore;
    /**
     * A string flag here, while IspProgram keeps changeableServiceProvider and
     * evvSupportingDocument as primitive booleans.
     */
    private String changeableServiceProvider;
    private String groupCount;
    private String billableIspProgram;
    private String allowMultipleScoreForATask;
    private String allowTimeOverlap;
    private String participateDdo;
    private String provId;
    private String status;
    private String enteredDate;
    private String updatedBy;
    private String updatedDate;
    private String evvSupportingDocument;
    private String enableSignature;
    private List<IspSignature> signatures;
    private List<String> imageIds;
    private List<String> imageIdSignatures;
    /**
     * The collections may be null if the data held none, so callers should check before iterating.
     */
    private List<AttachedFile> attachedFiles;
    private Boolean omrddProvider;
    private String ispInterfaceEnabled;
    private Boolean provPrefIspInterfaceEnabled;

    @SerializedName("videoFileAttachments")
    private List<VideoAttachmentDto> videoFileAttachments;

    public String getProgramName() {
        return programName;
    }

    public String getReasonForProgram() {
        return reasonForProgram;
    }

    public String getLocation() {
        return location;
    }

    public String getShowTelehealth() {
        return showTelehealth;
    }

    public String getCriteriaForCompletion() {
        return criteriaForCompletion;
    }

    public String getMaterialsRequired() {
        return materialsRequired;
    }

    public String getCustomScoringMethodName() {
        return customScoringMethodName;
    }

    public String getBaselineDate() {
        return baselineDate;
    }

    public List<String> getTeachingMethods() {
        return teachingMethods;
    }

    public List<IspLocation> getLocations() {
        return locations;
    }

    public String getServiceProviderType() {
        return serviceProviderType;
    }

    public String getEnteredBy() {
        return enteredBy;
    }

    public String getProgramAuthor() {
        return programAuthor;
    }

    public String getTimeDurationFormat() {
        return timeDurationFormat;
    }

    public String getDurationRequired() {
        return durationRequired;
    }

    public String getCommentsRequired() {
        return commentsRequired;
    }

    public String getLocationOption() {
        return locationOption;
    }

    public String getUseScoringComments() {
        return useScoringComments;
    }

    public String getDefaultScore() {
        return defaultScore;
    }

    public String getChangeableServiceProvider() {
        return changeableServiceProvider;
    }

    public String getGroupCount() {
        return groupCount;
    }

    public String getBillableIspProgram() {
        return billableIspProgram;
    }

    public String getAllowMultipleScoreForATask() {
        return allowMultipleScoreForATask;
    }

    public String getAllowTimeOverlap() {
        return allowTimeOverlap;
    }

    public String getParticipateDdo() {
        return participateDdo;
    }

    public String getProvId() {
        return provId;
    }

    public String getStatus() {
        return status;
    }

    public String getEnteredDate() {
        return enteredDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getEvvSupportingDocument() {
        return evvSupportingDocument;
    }

    /**
     * Only the exact, case-sensitive "Yes" gives true. "yes", "Y", empty or null all give false;
     * getEvvSupportingDocument still returns the raw text.
     */
    public boolean isEvvSupportingDocument() {
        return "Yes".equals(evvSupportingDocument);
    }

    public String getEnableSignature() {
        return enableSignature;
    }

    public List<IspSignature> getSignatures() {
        return signatures;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public List<String> getImageIdSignatures() {
        return imageIdSignatures;
    }

    public List<AttachedFile> getAttachedFiles() {
        return attachedFiles;
    }

    /**
     * Boxed Boolean that may be null; a direct unboxing test would throw NullPointerException.
     */
    public Boolean isOmrddProvider() {
        return omrddProvider;
    }

    public String getIspInterfaceEnabled() {
        return ispInterfaceEnabled;
    }

    /**
     * May be null like isOmrddProvider; it is a separate value from the string returned by
     * getIspInterfaceEnabled.
     */
    public Boolean isProvPrefIspInterfaceEnabled() {
        return provPrefIspInterfaceEnabled;
    }

    public List<VideoAttachmentDto> getVideoFileAttachments() {
        return videoFileAttachments;
    }
}
