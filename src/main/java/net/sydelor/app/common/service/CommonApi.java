/*
 * Declares the Retrofit endpoints used by CommonService. Every method takes its full address
 * through @Url, so the path comes from the caller rather than from an annotation. Retrofit falls
 * back to the base URL only when that address is relative. Each method returns a Call that the
 * caller enqueues, and @QueryMap parameters are appended as a query string.
 */
package net.sydelor.app.common.service;

import java.util.List;
import java.util.Map;

import net.sydelor.app.common.domain.AppCompatibilityInfo;
import net.sydelor.app.common.domain.Client;
import net.sydelor.app.common.domain.Country;
import net.sydelor.app.common.domain.Profile;
import net.sydelor.app.common.domain.Program;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.network.RequestParams;
import net.sydelor.app.main.dashboard.model.DashboardNotification;
import net.sydelor.app.main.dashboard.model.EnabledSydelorModules;
import net.sydelor.core.model.Login;
import net.sydelor.core.model.password.PasswordResetLogin;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

interface CommonApi {

    @POST
    Call<Void> registerDeviceToken(@Url String url, @QueryMap RequestParams params);

    @POST
    Call<Void> unregisterDeviceToken(@Url String url);

    @GET
    Call<EnabledSydelorModules> retrieveEnabledModules(@Url String url);

    @GET
    Call<Void> checkModuleAccess(@Url String url);

    @GET
    Call<Login> retrieveLoggedInUser(@Url String url);

    @GET
    Call<List<Login>> retrieveUserList(@Url String url);

    @GET
    Call<List<PasswordResetLogin>> retrieveUserListForPasswordResetLogin(@Url String url);

    @GET
    Call<List<Profile>> retrieveProfileList(@Url String url);

    @POST
    Call<Void> switchToProfile(@Url String url);

    @GET
    Call<DashboardNotification> retrieveDashboardNotifications(@Url String url);

    @GET
    Call<List<Program>> retrieveProgramList(@Url String url);

    @GET
    Call<List<Client>> retrieveClientList(@Url String url);

    /**
     * The header constant makes HttpClient's interceptor raise the timeouts to four minutes.
     * ResponseBody leaves the raw image bytes undecoded.
     */
    @GET
    @Headers(HttpClient.ENABLE_EXTENDED_TIMEOUT)
    Call<ResponseBody> retrieveImage(@Url String url, @QueryMap RequestParams params);

    @GET
    @Headers(HttpClient.ENABLE_EXTENDED_TIMEOUT)
    Call<ResponseBody> retrieveSignature(@Url String url, @QueryMap RequestParams params);

    /**
     * A raw Map: Gson decodes the JSON object into a map without a typed model.
     */
    @GET
    Call<Map> refreshSession(@Url String url);

    @GET
    Call<AppCompatibilityInfo> checkAppVersionCompatibility(@Url String url);

    @GET
    Call<List<Country>> getCountryList(@Url String url);

    @GET
    Call<Map> getCurrentTimeInUserTz(@Url String url);
}
