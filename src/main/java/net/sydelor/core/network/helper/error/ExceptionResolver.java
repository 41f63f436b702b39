/*
 * Converts a Throwable from a network call, together with an optional error response body, into an
 * ErrorDetails object that carries a code and a user-facing message. init must be called first,
 * because it loads the localized messages and builds the table that maps connection exception
 * classes to client error codes. getErrorDetails checks connection failures first, then HTTP
 * exceptions whose JSON body is parsed and whose known server codes get localized messages, and
 * falls back to an unknown error. A body that cannot be parsed is mapped by HTTP status, with 410
 * treated as a resource that no longer exists. The public factories build the client parse and
 * unexpected-response errors with the same formatted unknown-error message.
 */
package net.sydelor.core.network.helper.error;

import android.app.Application;

import com.google.gson.JsonParseException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.network.R;

import okhttp3.internal.http2.ConnectionShutdownException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

/**
 * Helper class to cast generic exceptions to corresponding errors.
 *
 */
public class ExceptionResolver {

    private static final Logger log = Logger.getLogger(ExceptionResolver.class);

    /**
     * Sentinel meaning "not a connection exception"; -1 does not collide with any ErrorDetails
     * code.
     */
    private static final int ERROR_CODE_NOT_INTERNET_CONNECTION_EXCEPTION = -1;

    private static String validationErrorMsg;
    private static String sessionExpiredMsg;
    private static String incorrectCredentialMsg;
    private static String insufficientPrivilegeErrorMsg;
    private static String resourceNoLongerAvailableMsg;
    private static String internetConnectionErrorMsg;
    private static String unknownErrorMsg;
    private static String internalServerErrorMsg;
    private static String serverConnectionErrorMsg;

    private static ObjectMapper objectMapper;
    /**
     * Keys are matched with isInstance, so subclasses match too. If the throwable and its cause
     * match different keys, the unordered HashMap iteration decides which code is returned.
     */
    private static Map<Class<? extends Throwable>, Integer> internetConnectionExceptionCodeMap;

    public static void init(Application application) {
        objectMapper = new ObjectMapper();
        internetConnectionExceptionCodeMap = new HashMap<>();

        internetConnectionErrorMsg = application.getString(R.string.error_internet_connection);
        sessionExpiredMsg = application.getString(R.string.error_session_expired);
        validationErrorMsg = application.getString(R.string.error_validation);
        insufficientPrivilegeErrorMsg = application.getString(R.string.error_insufficient_privilege);
        incorrectCredentialMsg = application.getString(R.string.error_incorrect_credential);
        resourceNoLongerAvailableMsg = application.getString(R.string.error_resource_no_longer_available);
        internalServerErrorMsg = application.getString(R.string.error_internal_server_error);
        unknownErrorMsg = application.getString(R.string.error_unknown);
        serverConnectionErrorMsg = application.getString(R.string.error_server_connection);

        // Timeout classes map to CONNECTION_TIMEOUT_ERROR, while socket and TLS handshake failures
        // map to CONNECTION_ERROR. All of them share the internet connection message.
        internetConnectionExceptionCodeMap.put(UnknownHostException.class, ErrorDetails.UNKNOWN_HOST_ERROR);
        internetConnectionExceptionCodeMap.put(SocketException.class, ErrorDetails.CONNECTION_ERROR);
        internetConnectionExceptionCodeMap.put(SocketTimeoutException.class, ErrorDetails.CONNECTION_TIMEOUT_ERROR);
        internetConnectionExceptionCodeMap.put(ConnectTimeoutException.class, ErrorDetails.CONNECTION_TIMEOUT_ERROR);
        internetConnectionExceptionCodeMap.put(ConnectionShutdownException.class, ErrorDetails.CONNECTION_TIMEOUT_ERROR);
        internetConnectionExceptionCodeMap.put(SSLHandshakeException.class, ErrorDetails.CONNECTION_ERROR);
    }

    public static ErrorDetails getErrorDetails(Throwable t, String errorJson) {
        int internetConnectionError = getErrorCode(t);
        // For example, an UnknownHostException, alone or as the cause, returns code 1002 with the
        // internet connection message.
        if (internetConnectionError != ERROR_CODE_NOT_INTERNET_CONNECTION_EXCEPTION) {
            return internetConnectionError(internetConnectionError);
        } else if (isExceptionType(HttpException.class, t)) {
            try {
                return errorDetailsFromErrorCode(errorJson);
            } catch (JsonParseException e) {
                // the HttpException may be the throwable itself or its cause
                HttpException httpException = t instanceof HttpException
                        ? (HttpException) t
                        : (HttpException) t.getCause();
                int errorCode = httpException.code();
                // When the body cannot be parsed, HTTP 410 becomes RESOURCE_NOT_FOUND with the "no
                // longer available" message, and any other status is logged and reported as
                // CONNECTION_ERROR.
                if (errorCode != 410) {
                    log.error("Unhandled HttpResponseException", e);
                    return new ErrorDetails(ErrorDetails.CONNECTION_ERROR, serverConnectionErrorMsg);
                }
                return new ErrorDetails(ErrorDetails.RESOURCE_NOT_FOUND, resourceNoLongerAvailableMsg);
            }
        }
        // Reached by any throwable that is neither a mapped connection exception nor an
        // HttpException, and its message includes code 1000.
        return new ErrorDetails(ErrorDetails.UNKNOWN_ERROR, getUnknownErrorMsg(ErrorDetails.UNKNOWN_ERROR));
    }

    private static int getErrorCode(Throwable t) {
        for (Class<? extends Throwable> exception : internetConnectionExceptionCodeMap.keySet()) {
            if (isExceptionType(exception, t) && internetConnectionExceptionCodeMap.containsKey(exception)) {
                return internetConnectionExceptionCodeMap.get(exception);
            }
        }
        return ERROR_CODE_NOT_INTERNET_CONNECTION_EXCEPTION;
    }

    /**
     * Looks only one level down the cause chain, so a deeper wrapped exception is not recognized.
     */
    private static boolean isExceptionType(Class exceptionType, Throwable t) {
        return exceptionType.isInstance(t) || exceptionType.isInstance(t.getCause());
    }

    private static ErrorDetails internetConnectionError(int errorCode) {
        return new ErrorDetails(errorCode, internetConnectionErrorMsg);
    }

    /**
     * A null result from the mapper is treated as a parse failure, with an empty or null body
     * reported separately, so getErrorDetails falls through to its status-based handling.
     */
    private static ErrorDetails errorDetailsFromErrorCode(String errorJson) throws JsonParseException {
        ErrorDetails details = objectMapper.readValue(errorJson, ErrorDetails.class);
        if (details == null) {
            if (errorJson != null && !errorJson.isEmpty()) {
                throw new JsonParseException("Failed to parse: " + errorJson);
            } else {
                throw new JsonParseException("Failed to parse empty content");
            }
        }

        // Saved before the switch, because the switch may overwrite errorMsg.
        details.setOriginalErrorMsg(details.getErrorMsg());

        // Only these five codes get localized messages; others, such as RESOURCE_NOT_FOUND (8) or
        // CONCURRENCY_ERROR (9), keep the server's text.
        switch (details.getErrorCode()) {
            case ErrorDetails.UNAUTHORIZED: {
                details.setErrorMsg(sessionExpiredMsg);
                break;
            }
            case ErrorDetails.INSUFFICIENT_PRIVILEGE: {
                details.setErrorMsg(insufficientPrivilegeErrorMsg);
                break;
            }
            case ErrorDetails.INTERNAL_SERVER_ERROR: {
                details.setErrorMsg(internalServerErrorMsg);
                break;
            }
            case ErrorDetails.VALIDATION_ERROR: {
                details.setErrorMsg(validationErrorMsg);
                break;
            }
            case ErrorDetails.INVALID_CREDENTIAL: {
                details.setErrorMsg(incorrectCredentialMsg);
                break;
            }
        }

        return details;
    }

    public static ErrorDetails jsonParseError() {
        return new ErrorDetails(ErrorDetails.PARSE_ERROR, getUnknownErrorMsg(ErrorDetails.PARSE_ERROR));
    }

    public static ErrorDetails unexpectedResponseError() {
        return new ErrorDetails(ErrorDetails.UNEXPECTED_RESPONSE_ERROR, getUnknownErrorMsg(ErrorDetails.UNEXPECTED_RESPONSE_ERROR));
    }

    /**
     * unknownErrorMsg is used as a format string that takes the code, so PARSE_ERROR shows 1001 in
     * its message.
     */
    private static String getUnknownErrorMsg(int errorCode) {
        return String.format(unknownErrorMsg, errorCode);
    }

}
