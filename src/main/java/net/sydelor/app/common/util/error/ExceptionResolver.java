/*
 * Turns a failed network call into an ErrorDetails with a message the user can read.
 * getErrorDetails first checks the throwable and its direct cause against a fixed table of
 * connection exception classes. Next it handles an HttpException by parsing the error body as
 * ErrorDetails JSON and swapping in local text for some server codes; anything else becomes
 * UNKNOWN_ERROR. All message texts are read from string resources once, in the static initializer,
 * through MainApplication.getContext(). That context must therefore exist before this class is
 * first used, and later locale changes are not picked up.
 */
package net.sydelor.app.common.util.error;

import com.google.gson.JsonParseException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import net.sydelor.app.R;
import net.sydelor.app.application.MainApplication;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.ObjectMapper;

import okhttp3.internal.http2.ConnectionShutdownException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

/**
 * Class to parse errors encountered during network request.
 *
 * @see net.sydelor.app.common.util.handler.DefaultAsyncHttpResponseHandler#onFailure
 */
public class ExceptionResolver {
    private static final Logger log = Logger.getLogger(ExceptionResolver.class);

    /**
     * Shared by every call; reads server error bodies into ErrorDetails.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Maps connection exception classes to client codes of ErrorDetails; it is filled once below
     * and only read afterwards.
     */
    private static final Map<Class<? extends Throwable>, Integer> internetConnectionExceptionCodeMap;

    private static String internetConnectionErrorMsg;
    private static String sessionExpiredMsg;
    private static String validationErrorMsg;
    private static String insufficientPrivilegeErrorMsg;
    private static String incorrectCredentialMsg;
    private static String resourceNoLongerAvailableMsg;
    private static String internalServerErrorMsg;
    private static String unknownErrorMsg;
    private static String serverConnectionErrorMsg;

    /**
     * Sentinel from getErrorCode meaning no table entry matched; getErrorDetails never puts it
     * into an ErrorDetails.
     */
    private static final int ERROR_CODE_NOT_INTERNET_CONNECTION_EXCEPTION = -1;

    static {
        internetConnectionExceptionCodeMap = new HashMap<Class<? extends Throwable>, Integer>();
        // Several classes share a code: socket and TLS handshake failures give CONNECTION_ERROR
        // (1004), and the three timeout or shutdown classes give CONNECTION_TIMEOUT_ERROR (1003).
        internetConnectionExceptionCodeMap.put(UnknownHostException.class, ErrorDetails.UNKNOWN_HOST_ERROR);
        internetConnectionExceptionCodeMap.put(SocketException.class, ErrorDetails.CONNECTION_ERROR);
        internetConnectionExceptionCodeMap.put(SocketTimeoutException.class, ErrorDetails.CONNECTION_TIMEOUT_ERROR);
        internetConnectionExceptionCodeMap.put(ConnectTimeoutException.class, ErrorDetails.CONNECTION_TIMEOUT_ERROR);
        internetConnectionExceptionCodeMap.put(ConnectionShutdownException.class, ErrorDetails.CONNECTION_TIMEOUT_ERROR);
        internetConnectionExceptionCodeMap.put(SSLHandshakeException.class, ErrorDetails.CONNECTION_ERROR);

        internetConnectionErrorMsg = MainApplication.getContext().getString(R.string.error_internet_connection);
        sessionExpiredMsg = MainApplication.getContext().getString(R.string.error_session_expired);
        validationErrorMsg = MainApplication.getContext().getString(R.string.error_validation);
        insufficientPrivilegeErrorMsg = MainApplication.getContext().getString(R.string.error_insufficient_privilege);
        incorrectCredentialMsg = MainApplication.getContext().getString(R.string.error_incorrect_credential);
        resourceNoLongerAvailableMsg = MainApplication.getContext().getString(R.string.error_resource_no_longer_available);
        internalServerErrorMsg = MainApplication.getContext().getString(R.string.error_internal_server_error);
        unknownErrorMsg = MainApplication.getContext().getString(R.string.error_unknown);
        serverConnectionErrorMsg = MainApplication.getContext().getString(R.string.error_server_connection);
    }

    /**
     * Example: a SocketTimeoutException, or an exception whose cause is one, returns code 1003
     * with the internet connection text. An HttpException with body {"error_code": 7} returns code
     * 7 with the local internal server error text. An HttpException whose body fails to parse
     * returns 8 for status 410 and 1004 otherwise. errorContent is read only in the HttpException
     * branch.
     */
    public static ErrorDetails getErrorDetails(Throwable exceptionCause, String errorContent) {
        int exceptionCode = getErrorCode(exceptionCause);
        if (exceptionCode != ERROR_CODE_NOT_INTERNET_CONNECTION_EXCEPTION) {
            return internetConnectionError(exceptionCode);
        } else if (isExceptionType(HttpException.class, exceptionCause)) {
            try {
                return errorDetailsFromErrorCode(errorContent);
            } catch (JsonParseException e) {
                HttpException httpResponseException = (HttpException) exceptionCause;
                // Status 410 means the resource is gone, so it gets a specific message even
                // without a readable body.
                if (httpResponseException.code() != 410) {
                    log.error("Unhandled HttpResponseException", e);
                    return new ErrorDetails(ErrorDetails.CONNECTION_ERROR, serverConnectionErrorMsg);
                } else {
                    return new ErrorDetails(ErrorDetails.RESOURCE_NOT_FOUND, resourceNoLongerAvailableMsg);
                }
            }
        }

        // Reached for throwables that match neither the table nor HttpException, such as a plain
        // IOException; the code 1000 is written into the message.
        return new ErrorDetails(ErrorDetails.UNKNOWN_ERROR, getUnknownErrorMsg(ErrorDetails.UNKNOWN_ERROR));
    }

    /**
     * Returns the code of the first table entry whose class matches the throwable or its cause.
     * HashMap iteration order is not fixed, so if the throwable and its cause match different
     * entries, either code may be returned.
     */
    private static int getErrorCode(Throwable exceptionCause) {
        for (Class exceptionClass : internetConnectionExceptionCodeMap.keySet()) {
            if (isExceptionType(exceptionClass, exceptionCause) && internetConnectionExceptionCodeMap
                    .containsKey(exceptionClass)) {
                return internetConnectionExceptionCodeMap.get(exceptionClass);
            }
        }

        return ERROR_CODE_NOT_INTERNET_CONNECTION_EXCEPTION;
    }

    /**
     * Looks only one level down the cause chain, so an exception wrapped twice is not recognised.
     * A null cause simply fails the isInstance test.
     */
    private static boolean isExceptionType(Class exceptionClass, Throwable exceptionCause) {
        return exceptionClass.isInstance(exceptionCause) || exceptionClass.isInstance(exceptionCause.getCause());
    }

    private static ErrorDetails internetConnectionError(int exceptionCode) {
        return new ErrorDetails(exceptionCode, internetConnectionErrorMsg);
    }

    /**
     * A JsonParseException from reading the body goes to the caller, which catches it. The server
     * message is saved in originalErrorMsg before codes 1, 2, 4, 6 and 7 get local texts; other
     * codes, such as 8 or 9, keep the server's message.
     */
    private static ErrorDetails errorDetailsFromErrorCode(final String errorContent) throws JsonParseException {
        ErrorDetails errorDetails = objectMapper.readValue(errorContent, ErrorDetails.class);
        errorDetails.setOriginalErrorMsg(errorDetails.getErrorMsg());
        switch (errorDetails.getErrorCode()) {
            case ErrorDetails.UNAUTHORIZED:
                errorDetails.setErrorMsg(sessionExpiredMsg);
                break;
            case ErrorDetails.INVALID_CREDENTIAL:
                errorDetails.setErrorMsg(incorrectCredentialMsg);
                break;
            case ErrorDetails.INTERNAL_SERVER_ERROR:
                errorDetails.setErrorMsg(internalServerErrorMsg);
                break;
            case ErrorDetails.VALIDATION_ERROR:
                errorDetails.setErrorMsg(validationErrorMsg);
                break;
            case ErrorDetails.INSUFFICIENT_PRIVILEGE:
                errorDetails.setErrorMsg(insufficientPrivilegeErrorMsg);
                break;
        }
        return errorDetails;
    }

    /**
     * For callers that find problems outside getErrorDetails; this method and
     * unexpectedResponseError write their code into the unknown-error text.
     */
    public static ErrorDetails jsonParseError() {
        return new ErrorDetails(ErrorDetails.PARSE_ERROR, getUnknownErrorMsg(ErrorDetails.PARSE_ERROR));
    }

    public static ErrorDetails unexpectedResponseError() {
        return new ErrorDetails(ErrorDetails.UNEXPECTED_RESPONSE_ERROR, getUnknownErrorMsg(ErrorDetails.UNEXPECTED_RESPONSE_ERROR));
    }

    /**
     * Uses the HTTP status 502 itself as the error code, outside both ranges of ErrorDetails
     * constants.
     */
    public static ErrorDetails badGatewayResponseError() {
        return new ErrorDetails(502, serverConnectionErrorMsg);
    }

    /**
     * unknownErrorMsg is used as a format string, so the code goes where its format specifier
     * sits, e.g. 1001 for parse errors.
     */
    private static String getUnknownErrorMsg(int errorCode) {
        return String.format(unknownErrorMsg, errorCode);
    }
}
