/*
 * Adapts a Retrofit Callback to the app's Handler: a call result becomes a handleMessage call with
 * SUCCESS and the response body, or with FAILURE and an ErrorDetails from ExceptionResolver.
 * Non-2xx responses are failures too; they are wrapped in an HttpException so that
 * ExceptionResolver parses the error body. onFinish runs after the result has been passed on and
 * does nothing here, so subclasses can override it as a completion hook.
 */
package net.sydelor.app.common.util.handler;

import net.sydelor.app.common.util.error.ExceptionResolver;
import net.sydelor.app.util.StringUtils;
import net.sydelor.core.analytics.CrashReportUtils;
import net.sydelor.core.analytics.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Class to handle success and failure of network requests.
 */
public class DefaultAsyncHttpResponseHandler<T> implements Callback<T> {
    private static final Logger log = Logger.getLogger(DefaultAsyncHttpResponseHandler.class);

    private Handler handler;

    public DefaultAsyncHttpResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Records the method and status code in the crash report log for every response,
        // successful or not.
        CrashReportUtils.log(StringUtils.joinWithDelimiter(" ", call.request().method(), response.code()));

        if (response.isSuccessful()) {
            log.debug("onSuccess for {}, requestType={}, statusCode={}", call.request().url(), call.request().method(), response.code());
            // An exception from the target's success handling also lands here. It is logged and
            // reported as it is, and the target gets no second callback after SUCCESS.
            try {
                // The body can be null, e.g. for a 204 reply, and is passed on as it is.
                sendMessageToTarget(RequestStatus.SUCCESS, response.body());
            } catch (Exception e) {
                CrashReportUtils.logException(e);
                log.warn("Exception in success handling.", e);
            }
        } else {
            log.debug("onFailure for {}, requestType={}, statusCode={}", call.request().url(), call.request().method(), response.code());

            HttpException e = new HttpException(response);
            sendMessageToTarget(RequestStatus.FAILURE, ExceptionResolver.getErrorDetails(e, ResponseUtil.getErrorContent(response)));
        }

        onFinish();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        log.debug("onFailure for {}, requestType={}, errorClass={}, cause={}", call.request().url(), call.request().method(), t.getClass().getCanonicalName(), t.getMessage());
        // A transport failure has no response body, so empty error content is passed; the code
        // comes from the connection table or is UNKNOWN_ERROR.
        sendMessageToTarget(RequestStatus.FAILURE, ExceptionResolver.getErrorDetails(t, ""));

        onFinish();
    }

    private void sendMessageToTarget(RequestStatus status, Object o) {
        handler.handleMessage(status, o);
    }

    public void onFinish() {
    }
}
