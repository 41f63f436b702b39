/*
 * Describes one individual service with its cost, codes, timezone and display strings, on top of
 * Service's id and location flag. Most numeric and text fields have getter/setter pairs, while the
 * combined description strings, ispProgramId and displayName are only read here. Instances sort by
 * description without regard to case.
 */
package net.sydelor.app.scheduling.domain;

/**
 * Binding T to IndividualService makes compareTo take another IndividualService, so lists can be
 * sorted with Collections.sort without a separate comparator.
 */
public class IndividualService extends Service<IndividualService> {

    private static final long serialVersionUID = 1L;

    @SuppressWarnings("WeakerAccess")
    private String description;

    private String code;

    private int descCodeId;

    private int unitCost;

    private int unitMeasureForCalculation;

    /**
     * Declared as Integer rather than int, so unlike the other ids here it can hold null.
     */
    private Integer ispProgramId;

    private int provId;

    private String tz;

    private boolean taskRequired;

    private String serviceDescriptionCodeWithUnitCount;

    private String descriptionWithCode;

    private String descriptionWithCodeAndDate;

    private String displayName;

    public int getProvId() {
        return provId;
    }

    public void setProvId(int provId) {
        this.provId = provId;
    }

    public int getDescCodeId() {
        return descCodeId;
    }

    public void setDescCodeId(int descCodeId) {
        this.descCodeId = descCodeId;
    }

    public int getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(int unitCost) {
        this.unitCost = unitCost;
    }

    public int getUnitMeasureForCalculation() {
        return unitMeasureForCalculation;
    }

    public Integer getIspProgramId() {
        return ispProgramId;
    }

    public void setUnitMeasureForCalculation(int unitMeasureForCalculation) {
        this.unitMeasureForCalculation = unitMeasureForCalculation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public String getServiceDescriptionCodeWithUnitCount() {
        return serviceDescriptionCodeWithUnitCount;
    }

    public String getDescriptionWithCode() {
        return descriptionWithCode;
    }

    public void setServiceDescriptionCodeWithUnitCount(String serviceDescriptionCodeWithUnitCount) {
        this.serviceDescriptionCodeWithUnitCount = serviceDescriptionCodeWithUnitCount;
    }

    public String getDescriptionWithCodeAndDate() {
        return descriptionWithCodeAndDate;
    }

    public boolean isTaskRequired() {
        return taskRequired;
    }

    public void setTaskRequired(boolean taskRequired) {
        this.taskRequired = taskRequired;
    }

    /**
     * Orders by description ignoring case. For "alpha" versus "Beta" the result is negative, so
     * alpha sorts first. A case-sensitive comparison would put Beta first, because uppercase
     * letters come before lowercase.
     */
    @Override
    public int compareTo(IndividualService other) {
        return getDescription().compareToIgnoreCase(other.getDescription());
    }

    /**
     * Meets Service's abstract contract by returning the stored displayName string as is.
     */
    @Override
    public String getDisplayName() {
        return displayName;
    }
}
