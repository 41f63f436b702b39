/*
 * Sends a user's password change or password cancel request through PasswordApi. Both methods post
 * to the same URL, resolved from the url_update_password resource and the user id, and only the
 * "action" body field tells the server which operation is meant. Each call is queued
 * asynchronously, and its outcome reaches the caller's Handler through
 * DefaultAsyncHttpResponseHandler.
 */
package net.sydelor.app.password.service;

import net.sydelor.app.R;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.network.RequestParams;
import net.sydelor.app.common.util.handler.DefaultAsyncHttpResponseHandler;
import net.sydelor.app.common.util.handler.Handler;
import net.sydelor.core.network.helper.UrlResolver;

public class PasswordResetService {

    private PasswordApi passwordApi;

    public PasswordResetService(HttpClient httpClient) {
        // The PasswordApi implementation is obtained once here from httpClient and reused by every
        // later call.
        passwordApi = httpClient.createService(PasswordApi.class);
    }

    public void changePassword(int userId, String currentPassword, String newPassword, Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("currentPassword", currentPassword);
        requestParams.put("newPassword", newPassword);
        requestParams.put("action", "update");

        passwordApi.changePassword(UrlResolver
                .resolve(R.string.url_update_password, userId), requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void cancelPassword(int userId, Handler handler) {
        RequestParams requestParams = new RequestParams();
        // Cancel sends no passwords, so the action value alone sets it apart from an update on the
        // shared URL.
        requestParams.put("action", "cancel");

        passwordApi.cancelPassword(UrlResolver
                .resolve(R.string.url_update_password, userId), requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }
}
