/*
 * Same flow as the generic response handler, but for raw downloads. On a 2xx reply the whole body
 * is read into a byte array and sent to the Handler with SUCCESS; every other outcome goes out as
 * FAILURE with an ErrorDetails from ExceptionResolver. Unlike the generic handler, it has no
 * onFinish hook.
 */
package net.sydelor.app.common.util.handler;

import java.io.IOException;

import net.sydelor.app.common.util.error.ExceptionResolver;
import net.sydelor.app.util.StringUtils;
import net.sydelor.core.analytics.CrashReportUtils;
import net.sydelor.core.analytics.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Class to handle success and failure of network request.
 */
public class DefaultBinaryHttpResponseHandler implements Callback<ResponseBody> {
    private static final Logger log = Logger.getLogger(DefaultBinaryHttpResponseHandler.class);

    private Handler handler;

    public DefaultBinaryHttpResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        CrashReportUtils.log(StringUtils.joinWithDelimiter(" ", call.request().method(), response.code()));

        if (response.isSuccessful()) {
            log.debug("onSuccess for {}, requestType={}, statusCode={}, response={}", call.request().url(), call.request().method(), response.code(), response.body());
            try {
                // bytes() loads the whole body into memory; a missing body gives an empty array,
                // so SUCCESS always carries a non-null byte array.
                sendMessageToTarget(RequestStatus.SUCCESS, response.body() != null ? response.body().bytes() : new byte[]{});
            } catch (IOException e) {
                CrashReportUtils.logException(e);
                // A read failure such as a SocketTimeoutException maps through the connection
                // table. A plain IOException is not an HttpException, so it ends as UNKNOWN_ERROR
                // and the body string is not parsed.
                sendMessageToTarget(RequestStatus.FAILURE, ExceptionResolver.getErrorDetails(e, String.valueOf(response.body())));
            }
        } else {
            log.debug("onFailure for {}, requestType={}, statusCode={}", call.request().url(), call.request().method(), response.code());

            HttpException e = new HttpException(response);
            sendMessageToTarget(RequestStatus.FAILURE, ExceptionResolver.getErrorDetails(e, ResponseUtil.getErrorContent(response)));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        log.debug("onFailure for {}, requestType={}, errorClass={}, cause={}", call.request().url(), call.request().method(), t.getClass().getCanonicalName(), t.getCause());
        String message = t.getMessage();
        // The message is passed as error content but is parsed only when t or its cause is an
        // HttpException; connection exceptions use the table code instead.
        sendMessageToTarget(RequestStatus.FAILURE, ExceptionResolver.getErrorDetails(t, message));
    }

    private void sendMessageToTarget(RequestStatus status, Object o) {
        handler.handleMessage(status, o);
    }
}
