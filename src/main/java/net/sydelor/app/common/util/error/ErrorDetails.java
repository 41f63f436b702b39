/*
 * Holds one error for display: a numeric code, a message, and optional per-field, general and
 * global error collections. It is read from server JSON through the SerializedName keys, or built
 * directly by ExceptionResolver. Codes from 1000 upward mark failures found on the device, such as
 * no connection or a parse failure, while the small codes mirror the error_code the server sends.
 * getFieldErrors turns the server's field_errors lists into one message per field and keeps the
 * result in fieldErrorDetails, so that conversion runs at most once per instance.
 */
package net.sydelor.app.common.util.error;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sydelor.app.util.CollectionUtils;

/**
 * Class containing error details.
 */
public class ErrorDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Client-side codes, kept at 1000 and above so they stay apart from the server codes below;
     * ExceptionResolver writes some of them into the unknown-error text.
     */
    public static final int UNKNOWN_ERROR = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int UNKNOWN_HOST_ERROR = 1002;
    public static final int CONNECTION_TIMEOUT_ERROR = 1003;
    public static final int CONNECTION_ERROR = 1004;
    public static final int UNEXPECTED_RESPONSE_ERROR = 1005;

    /**
     * Codes the server sends in error_code. ExceptionResolver replaces the message with local text
     * for 1, 2, 4, 6 and 7, and also uses 8 locally for an HTTP 410 whose body cannot be parsed.
     */
    public static final int LOGIN_DISABLED = -1;
    public static final int UNAUTHORIZED = 1;
    public static final int INVALID_CREDENTIAL = 2;
    public static final int FORBIDDEN = 3;
    public static final int INSUFFICIENT_PRIVILEGE = 4;
    public static final int INVALID_ARGUMENT = 5;
    public static final int VALIDATION_ERROR = 6;
    public static final int INTERNAL_SERVER_ERROR = 7;
    public static final int RESOURCE_NOT_FOUND = 8;
    public static final int CONCURRENCY_ERROR = 9;
    public static final int INVALID_OTP = 11;
    public static final int RETRY_OTP = 12;
    public static final int PRECONDITION_FAILED = 14;
    public static final int BIOMETRIC_TOKEN_EXPIRED = 17;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("error_msg")
    private String errorMsg;

    @SerializedName("field_errors")
    private Map<String, List<String>> fieldErrors;

    /**
     * Set by ExceptionResolver to the server's error_msg before errorMsg is replaced with local
     * text.
     */
    private String originalErrorMsg;

    @SerializedName("fields_error_details")
    private Map<String, String> fieldErrorDetails;

    @SerializedName("general_error_details")
    private Map<String, String> generalErrors;

    @SerializedName("global_errors")
    private ArrayList<String> globalErrors;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Prefers a map already filled from fields_error_details or from an earlier call; otherwise it
     * converts field_errors.
     */
    public Map<String, String> getFieldErrors() {
        return fieldErrorDetails != null ? fieldErrorDetails : getFieldErrorsDetails(fieldErrors);
    }

    /**
     * Keeps only the first message of each field, e.g. {"email": ["required", "too long"], "name":
     * []} becomes {"email": "required"}, and a field with an empty list is left out. Returns null
     * when CollectionUtils reports field_errors as empty.
     */
    private Map<String, String> getFieldErrorsDetails(final Map<String, List<String>> fieldErrors) {
        fieldErrorDetails = new HashMap<>();
        if (CollectionUtils.isEmpty(fieldErrors)) {
            return null;
        }

        for (final String fieldName : fieldErrors.keySet()) {
            if (fieldErrors.get(fieldName).size() > 0) {
                fieldErrorDetails.put(fieldName, fieldErrors.get(fieldName).get(0));
            }
        }

        return fieldErrorDetails;
    }

    public Map<String, String> getGeneralErrors() {
        return generalErrors;
    }

    public void setGeneralErrors(Map<String, String> generalErrors) {
        this.generalErrors = generalErrors;
    }

    public ArrayList<String> getGlobalErrors() {
        return globalErrors;
    }

    public void setGlobalErrors(ArrayList<String> globalErrors) {
        this.globalErrors = globalErrors;
    }

    public String getOriginalErrorMsg() {
        return originalErrorMsg;
    }

    public void setOriginalErrorMsg(String originalErrorMsg) {
        this.originalErrorMsg = originalErrorMsg;
    }

    /**
     * Also true for an HTTP 410 with an unreadable body, which ExceptionResolver maps to
     * RESOURCE_NOT_FOUND.
     */
    public boolean isResourceNotFound() {
        return getErrorCode() == RESOURCE_NOT_FOUND;
    }

    public boolean isConcurrencyError() {
        return getErrorCode() == CONCURRENCY_ERROR;
    }

    public ErrorDetails() {
    }

    /**
     * Used for locally built errors; the map and list fields stay null.
     */
    public ErrorDetails(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // Calls getFieldErrors, so printing an instance can build and store the field error map.
        return "ErrorDetails{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", fieldErrors=" + getFieldErrors() +
                ", generalErrors=" + generalErrors +
                ", globalErrors=" + globalErrors +
                '}';
    }
}
