/*
 * Wraps LoginApi so that callers can start login-related requests and get the results through a
 * Handler. Each method builds its parameters, resolves the endpoint from a string resource with
 * UrlResolver, and enqueues the Call with a DefaultAsyncHttpResponseHandler that passes the
 * outcome to the handler. getLoginNotice is the exception: it uses its argument as the URL. The
 * Retrofit service is created once in the constructor from the given HttpClient. The Context is
 * kept for cookie handling.
 */
package net.sydelor.app.main.login.Service;

import android.content.Context;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.LoginResponse;
import net.sydelor.app.common.domain.ResponseSignUpAgreement;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.network.RequestParams;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultAsyncHttpResponseHandler;
import net.sydelor.app.common.util.handler.Handler;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.util.DeviceUtils;
import net.sydelor.core.analytics.CrashReportUtils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.network.helper.UrlResolver;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LoginService {

    private final static Logger log = Logger.getLogger(ScheduleService.class);
    private LoginApi commonApi;
    private Context context;

    public LoginService(Context context, HttpClient httpClient) {
        this.context = context;
        // Creates the Retrofit implementation once; every later request reuses it.
        commonApi = httpClient.createService(LoginApi.class);
    }

    /**
     * login
     *
     * @param deviceUUID     uuid of the device.
     * @param loginName      loginName of user
     * @param password       of user.
     * @param providerCode   code of the provider.
     * @param biometricLogin boolean value of allow biometric.
     * @param messageHandler message handler
     */
    @Deprecated
    public void login(String deviceUUID, String loginName, String password, String providerCode,
                      boolean biometricLogin, Handler messageHandler) {
        // These entries are sent as the @QueryMap of the login call. maxInactiveMinutes is fixed
        // at 30 for every login.
        RequestParams postBody = new RequestParams();
        postBody.put("deviceUUID", deviceUUID);
        postBody.put("loginName", loginName);
        postBody.put("password", password);
        postBody.put("providerCode", providerCode);
        postBody.put("maxInactiveMinutes", Integer.valueOf(30));
        postBody.put("biometricLogin", Boolean.valueOf(biometricLogin));

        // The cookie store is cleared before the request, so the new login does not carry cookies
        // from an earlier session.
        DeviceUtils.clearCookieStore(context);

        Call<LoginResponse> loginResponseCall = commonApi.login(UrlResolver.resolve(R.string.url_login), postBody);
        loginResponseCall.enqueue(new DefaultAsyncHttpResponseHandler<>(messageHandler));
    }

    public void getLoginNotice(String noticeType, Handler messageHandler) {
        // noticeType is passed unchanged as the @Url, so the caller must supply a value that
        // Retrofit can use as a URL.
        Call<ResponseBody> loginNotice = commonApi.getLoginNotice(noticeType);
        loginNotice.enqueue(new DefaultAsyncHttpResponseHandler<>(messageHandler));
    }

    public void checkEntryActions(Handler messageHandler) {
        // The crash-report auth id is built from the current cookies before the request is sent.
        // It runs whether or not the request later succeeds.
        CrashReportUtils.generateFormattedAuthId(HttpClient.getCookieManager(context));

        Call<ErrorDetails> checkEntryActions = commonApi.checkEntryActions(
                UrlResolver.resolve(R.string.url_check_entry_actions));
        checkEntryActions.enqueue(new DefaultAsyncHttpResponseHandler<>(messageHandler));
    }

    public void getFirstSignUpAgreement(Handler messageHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("format", "json");
        // The first and the next agreement share the url_signup_agreement endpoint. The first is
        // fetched with GET and only the format parameter.
        Call<ResponseSignUpAgreement> getFirstSignUpAgreement = commonApi.getFirstSignUpAgreement(
                UrlResolver.resolve(R.string.url_signup_agreement), requestParams);
        getFirstSignUpAgreement.enqueue(new DefaultAsyncHttpResponseHandler<>(messageHandler));
    }

    public void getNextSignUpAgreement(boolean agreed, Handler messageHandler) {
        RequestParams params = new RequestParams();
        params.put("format", "json");
        // The agree flag goes with a POST to the same endpoint, and the server's reply is the next
        // agreement as a ResponseSignUpAgreement.
        params.put("agree", Boolean.valueOf(agreed));

        Call<ResponseSignUpAgreement> getNextSignUpAgreement = commonApi.getNextSignUpAgreement(
                UrlResolver.resolve(R.string.url_signup_agreement), params);
        getNextSignUpAgreement.enqueue(new DefaultAsyncHttpResponseHandler<>(messageHandler));
    }

}
