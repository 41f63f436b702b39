/*
 * Holds the scheduling settings in one object: feature flags, default slot length, location and
 * device lists, rates, verifier types, and label maps for self check-in and self scheduling.
 * Several fields take JSON names that differ from their Java names through @SerializedName. Two
 * kinds of helper reshape data for callers. The formatted map methods turn a key-to-label map into
 * a label-to-key map in a fixed order. The recipient overloads keep only the locations whose
 * client list holds the recipient id.
 */
package net.sydelor.app.scheduling.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sydelor.app.util.CollectionUtils;

public class ScheduleConfig implements Serializable {

    /**
     * The type maps are keyed by "CLIENT" and "STAFF", and the formatted methods read only these
     * two keys, ignoring any other key.
     */
    public static final String KEY_INDIVIDUAL = "CLIENT";

    public static final String KEY_STAFF = "STAFF";

    private static final long serialVersionUID = 1L;

    private int defaultSlotDurationInMinutes;

    /**
     * Read from the JSON key validateAddress.
     */
    @SerializedName("validateAddress")
    private boolean addressValidationRequired;

    private boolean multiServiceEnabled;

    private boolean staffSchedulingEnabled;

    private boolean disableIspDataCollectionBeforeCheckOut, editedSlotVerificationEnabled;

    private boolean travelSchedulingEnabled;

    private boolean travelDistanceEnabled;

    private boolean verificationDisabled;

    private List<EvvLocation> telehealthLocationList;

    private List<FvvDevice> fvvDeviceList;

    @SerializedName("rdRateList")
    private List<RdRate> rdRates;

    private boolean verificationBeforeCheckoutEnabled;

    @SerializedName("verifierTypeList")
    private List<ItemValueText> verifierTypeList;

    /**
     * The field name is spelled differently from its JSON key, so the annotation is the only thing
     * linking them.
     */
    @SerializedName("selfSchedulableScheduleTypes")
    private Map<String, String> selfScheduleAbleScheduleTypes;

    @SerializedName("selfSchedulingEnabled")
    private boolean selfSchedulingEnabled;

    @SerializedName("ivrEnabled")
    private boolean ivrEnabled;

    private Map<String, String> selfCheckInAbleScheduleTypes;

    private String attestationMessage;

    private List<EvvLocationType> evvLocationTypeList;

    public boolean isEditedSlotVerificationEnabled() {
        return editedSlotVerificationEnabled;
    }

    public void setEditedSlotVerificationEnabled(boolean editedSlotVerificationEnabled) {
        this.editedSlotVerificationEnabled = editedSlotVerificationEnabled;
    }

    public String getAttestationMessage() {
        return attestationMessage;
    }

    public void setAttestationMessage(String attestationMessage) {
        this.attestationMessage = attestationMessage;
    }

    public boolean isAddressValidationRequired() {
        return addressValidationRequired;
    }

    public void setAddressValidationRequired(boolean addressValidationRequired) {
        this.addressValidationRequired = addressValidationRequired;
    }

    public int getDefaultSlotDurationInMinutes() {
        return defaultSlotDurationInMinutes;
    }

    public void setDefaultSlotDurationInMinutes(int defaultSlotDurationInMinutes) {
        this.defaultSlotDurationInMinutes = defaultSlotDurationInMinutes;
    }

    public boolean isMultiServiceEnabled() {
        return multiServiceEnabled;
    }

    public boolean isStaffSchedulingEnabled() {
        return staffSchedulingEnabled;
    }

    public boolean isDisableIspDataCollectionBeforeCheckOut() {
        return disableIspDataCollectionBeforeCheckOut;
    }

    public boolean isTravelSchedulingEnabled() {
        return travelSchedulingEnabled;
    }

    public boolean isTravelDistanceEnabled() {
        return travelDistanceEnabled;
    }

    /**
     * Returns the whole list; the overload below filters it by recipient.
     */
    public List<EvvLocation> getTelehealthLocationList() {
        return telehealthLocationList;
    }

    /**
     * Returns null when CollectionUtils.isEmpty reports the stored list empty, but an empty list
     * when no entry matches the recipient, so callers must handle both results.
     */
    public List<EvvLocation> getTelehealthLocationList(int recipientId){
       return getFormattedLocationList(recipientId, telehealthLocationList);
    }

    /**
     * Uses the same filtering as the telehealth overload, which works because FvvDevice extends
     * EvvLocation.
     */
    public List<FvvDevice> getFvvDeviceList(int recipientId){
        return getFormattedLocationList(recipientId, fvvDeviceList);
    }

    public Map<String, String> getSelfCheckInAbleScheduleTypes() {
        return selfCheckInAbleScheduleTypes;
    }

    public Map<String, String> getSelfScheduleAbleScheduleTypes() {
        return selfScheduleAbleScheduleTypes;
    }

    public List<RdRate> getRdRates() {
        return rdRates;
    }

    public boolean isVerificationDisabled() {
        return verificationDisabled;
    }

    @SuppressWarnings("unused")
    public boolean isVerificationBeforeCheckoutEnabled() {
        return verificationBeforeCheckoutEnabled;
    }

    //maps each display label to its schedule type key, individual first, then staff
    public Map<String, String> getFormattedSelfCheckInAbleScheduleTypes() {
        // LinkedHashMap insertion order is what keeps that ordering. For example, {STAFF=Staff
        // visit, CLIENT=Client visit} becomes {Client visit=CLIENT, Staff visit=STAFF}. If both
        // labels are the same, say Visit, the STAFF put overwrites and one entry {Visit=STAFF}
        // remains. A null source map gives an empty map, never null.
        Map<String, String> formattedSelfCheckInAble = new LinkedHashMap<>();

        if (selfCheckInAbleScheduleTypes != null) {
            if (selfCheckInAbleScheduleTypes.containsKey(KEY_INDIVIDUAL)) {
                formattedSelfCheckInAble.put(selfCheckInAbleScheduleTypes.get(KEY_INDIVIDUAL), KEY_INDIVIDUAL);
            }

            if (selfCheckInAbleScheduleTypes.containsKey(KEY_STAFF)) {
                formattedSelfCheckInAble.put(selfCheckInAbleScheduleTypes.get(KEY_STAFF), KEY_STAFF);
            }
        }

        return formattedSelfCheckInAble;
    }

    /**
     * Applies the same inversion and ordering as the self check-in variant to the self-scheduling
     * map, and identical labels again collapse into the STAFF entry.
     */
    public Map<String, String> getFormattedSelfSchedulingTypes() {
        Map<String, String> formattedSelfSchedulingType = new LinkedHashMap<>();

        if (selfScheduleAbleScheduleTypes != null) {
            if (selfScheduleAbleScheduleTypes.containsKey(KEY_INDIVIDUAL)) {
                formattedSelfSchedulingType.put(selfScheduleAbleScheduleTypes.get(KEY_INDIVIDUAL), KEY_INDIVIDUAL);
            }

            if (selfScheduleAbleScheduleTypes.containsKey(KEY_STAFF)) {
                formattedSelfSchedulingType.put(selfScheduleAbleScheduleTypes.get(KEY_STAFF), KEY_STAFF);
            }
        }

        return formattedSelfSchedulingType;
    }

    public List<EvvLocationType> getEvvLocationTypeList() {
        return evvLocationTypeList;
    }

    public List<ItemValueText> getVerifierTypeList() {
        return verifierTypeList;
    }

    public boolean isSelfSchedulingEnabled() {
        return selfSchedulingEnabled;
    }

    public boolean isIvrEnabled() {
        return ivrEnabled;
    }

    public void setSelfSchedulingEnabled(boolean selfSchedulingEnabled) {
        this.selfSchedulingEnabled = selfSchedulingEnabled;
    }

    /**
     * Copies matching entries into a new list in source order, leaving the stored list untouched.
     * For example, recipient 7 with location A (clients [3, 7]) and location B (clients [5])
     * yields [A].
     */
    private <T extends EvvLocation> List<T> getFormattedLocationList(int recipientId, List<T> locationList){
        if (CollectionUtils.isEmpty(locationList)) {
            return null;
        }

        List<T> filteredList = new ArrayList<>();

        for (T item : locationList) {
            if (isExistClient(recipientId, item.getClientIdList())) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Linear scan that stops at the first equal id. Each Integer is unboxed for the == test, so
     * ids are compared by value.
     */
    private boolean isExistClient(int recipientIdToMatch, List<Integer> recipientIdList) {
        for (int recipientId : recipientIdList) {
            if (recipientIdToMatch == recipientId) {
                return true;
            }
        }
        return false;
    }
}
