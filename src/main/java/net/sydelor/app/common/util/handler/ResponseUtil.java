/*
 * Reads response bodies into strings for the response handlers without throwing. getErrorContent
 * returns the error body text, or an empty string when there is none or reading fails. getResponse
 * returns null on failure and reports the exception to crash reporting. An OkHttp body can be read
 * only once, so each body should go through here only once.
 */
package net.sydelor.app.common.util.handler;

import java.io.IOException;

import net.sydelor.core.analytics.CrashReportUtils;
import net.sydelor.core.analytics.Logger;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ResponseUtil {
    private static Logger log = Logger.getLogger(ResponseUtil.class);

    public static String getErrorContent(Response response) {
        try {
            return response.errorBody() != null ? response.errorBody().string() : "";
        } catch (IOException e) {
            log.error(e.getMessage());
            return "";
        }
    }

    public static String getResponse(ResponseBody responseBody) {
        try {
            return responseBody.string();
        } catch (IOException e) {
            CrashReportUtils.logException(e);
            return null;
        }
    }
}
