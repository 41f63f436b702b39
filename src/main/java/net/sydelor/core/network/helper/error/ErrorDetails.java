/*
 * Carries one error, whether parsed by Gson from a server JSON body or built on the client, and
 * identifies it by an int code: server codes are small numbers and client codes start at 1000.
 * Field errors can arrive either as one message per field or as a list per field, and
 * getFieldErrors gives callers a single field-to-message view of whichever was sent.
 * ExceptionResolver fills originalErrorMsg with the server's text before it replaces errorMsg with
 * a localized message. The class is Serializable so instances can be stored or passed as
 * serialized values.
 */
package net.sydelor.core.network.helper.error;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class will act as a model class to store both the server/client
 * side error data.
 */
public class ErrorDetails implements Serializable {

    //Server Errors
    public static final int UNAUTHORIZED = 1;
    public static final int INVALID_CREDENTIAL = 2;
    public static final int FORBIDDEN = 3;
    public static final int INSUFFICIENT_PRIVILEGE = 4;
    public static final int INVALID_ARGUMENT = 5;
    public static final int VALIDATION_ERROR = 6;
    public static final int INTERNAL_SERVER_ERROR = 7;
    public static final int RESOURCE_NOT_FOUND = 8;
    public static final int CONCURRENCY_ERROR = 9;
    public static final int PRECONDITION_FAILED = 14;
    public static final int BIOMETRIC_LOGIN_DISABLED = 16;

    /**
     * OTP failure codes sit in the server range but have no helper predicate here.
     */
    public static final int INVALID_OTP = 11;
    public static final int RETRY_OTP = 12;

    //Client Errors
    public static final int UNKNOWN_ERROR = 1000;
    /**
     * Client-side codes are assigned by ExceptionResolver for connection, parse and
     * unexpected-response failures, never by the server.
     */
    public static final int PARSE_ERROR = 1001;
    public static final int UNKNOWN_HOST_ERROR = 1002;
    public static final int CONNECTION_TIMEOUT_ERROR = 1003;
    public static final int CONNECTION_ERROR = 1004;
    public static final int UNEXPECTED_RESPONSE_ERROR = 1005;

    private static final long serialVersionUID = 1L;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("error_msg")
    private String errorMsg;

    /**
     * The single-message form, which is also what the three-argument constructor fills and what
     * getFieldErrors caches its flattened result in.
     */
    @SerializedName("fields_error_details")
    private Map<String, String> fieldErrorDetails;

    /**
     * The list form, where each field can carry several messages; getFieldErrors flattens it.
     */
    @SerializedName("field_errors")
    private Map<String, List<String>> fieldErrors;

    @SerializedName("general_error_details")
    private Map<String, String> generalErrors;

    @SerializedName("global_errors")
    private ArrayList<String> globalErrors;

    /**
     * Keeps the server's message after errorMsg has been overwritten with a localized one.
     */
    private String originalErrorMsg;

    public ErrorDetails() {
    }

    public ErrorDetails(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public ErrorDetails(int errorCode, String errorMsg, Map<String, String> fieldErrors) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.fieldErrorDetails = fieldErrors;
    }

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
     * Returns the single-message map when one is present and otherwise flattens the list map.
     * Flattening stores its result in fieldErrorDetails, so later calls return the cached map.
     * When the list map is null or empty, the first call returns an immutable empty map and later
     * calls return the stored empty HashMap.
     */
    public Map<String, String> getFieldErrors() {
        if(fieldErrorDetails != null)
            return fieldErrorDetails;
        return getFieldErrorsDetails(this.fieldErrors);
    }

    /**
     * Keeps only the first message of each field and omits fields whose list is empty, e.g.
     * {"email":["required","invalid"],"name":[]} becomes {"email":"required"}.
     */
    private Map<String, String> getFieldErrorsDetails(Map<String, List<String>> fieldErrors) {
        fieldErrorDetails = new HashMap<>();
        if(fieldErrors == null || fieldErrors.isEmpty()){
            return Collections.emptyMap();
        }
        for(String key: fieldErrors.keySet()){
            if(fieldErrors.get(key).size() > 0)
                fieldErrorDetails.put(key, fieldErrors.get(key).get(0));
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

    public boolean isResourceNotFound() {
        return this.errorCode == RESOURCE_NOT_FOUND;
    }

    public boolean isConcurrencyError() {
        return this.errorCode == CONCURRENCY_ERROR;
    }

    /**
     * A session counts as expired when the server sent code 1 (UNAUTHORIZED).
     */
    public boolean isSessionExpiredError() {
        return this.errorCode == UNAUTHORIZED;
    }

    /**
     * Calling getFieldErrors here can fill the field-error cache as a side effect.
     */
    @Override
    public String toString() {
        return "ErrorDetails{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", fieldErrors=" + getFieldErrors() +
                ", generalErrors=" + generalErrors +
                ", globalErrors=" + globalErrors +
                '}';
    }
}
