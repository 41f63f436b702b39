/*
 * Turns HTTP bodies into strings and maps read failures to a fallback value rather than throwing.
 * A missing or unreadable Retrofit error body gives an empty string, while an OkHttp body that
 * fails to read gives null after the exception is sent to crash reporting.
 */
package net.sydelor.core.network.helper.utils;

import java.io.IOException;

import net.sydelor.core.analytics.CrashReportUtils;
import net.sydelor.core.analytics.Logger;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ResponseUtil {

    private static Logger log = Logger.getLogger(ResponseUtil.class);

    public static String getErrorContent(Response response) {
        try {
            if (response.errorBody() != null) {
                // OkHttp bodies are one-shot, so a second read of the same error body will not
                // return this content again.
                return response.errorBody().string();
            }
            return "";
        } catch (IOException e) {
            log.error(e.getMessage());
            return "";
        }
    }

    public static String getResponse(ResponseBody responseBody) {
        String content;
        try {
            content = responseBody.string();
            return content;
        } catch (IOException e) {
            CrashReportUtils.logException(e);
            // Callers must check for null here, unlike getErrorContent, which never returns null.
            return null;
        }
    }
}
