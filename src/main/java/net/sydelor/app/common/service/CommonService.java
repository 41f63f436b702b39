/*
 * Offers asynchronous wrappers over the CommonApi endpoints for device tokens, modules, users,
 * profiles, programs, clients, images, the session and app checks. Each method resolves a URL from
 * a string resource plus any arguments through UrlResolver and starts the call with enqueue. The
 * outcome goes to the caller's Handler through DefaultAsyncHttpResponseHandler, or through
 * DefaultBinaryHttpResponseHandler for image bytes. Methods return at once, and results arrive
 * later through the handler. One overload of retrieveImage instead loads straight into an
 * ImageView with Picasso.
 */
package net.sydelor.app.common.service;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.app.R;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.network.RequestParams;
import net.sydelor.app.common.util.handler.DefaultAsyncHttpResponseHandler;
import net.sydelor.app.common.util.handler.DefaultBinaryHttpResponseHandler;
import net.sydelor.app.common.util.handler.Handler;
import net.sydelor.core.model.Login;
import net.sydelor.core.model.password.PasswordResetLogin;
import net.sydelor.core.network.helper.UrlResolver;

@Singleton
public class CommonService {
    /**
     * Created once in the constructor from HttpClient's shared Retrofit instance.
     */
    private CommonApi commonApi;

    /**
     * This is the other half of the equation that allows us to actually make requests. Once we have our typed service interface
     * defined, we can begin to use the Retrofit to generate instances of that interface.
     */
    @Inject
    public CommonService(HttpClient httpClient) {
        commonApi = httpClient.createService(CommonApi.class);
    }

    public void registerDeviceToken(String token, String uuid, Handler handler) {
        RequestParams params = new RequestParams();
        // RequestParams drops null values, so a null token or fingerprint is simply left out of
        // the query.
        params.put("token", token);
        params.put("fingerprint", uuid);
        commonApi.registerDeviceToken(UrlResolver.resolve(R.string.url_register_device_token), params)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void unregisterDeviceToken(String uuid, Handler handler) {
        // The uuid is formatted into the URL itself rather than sent as a parameter.
        commonApi.unregisterDeviceToken(UrlResolver.resolve(R.string.url_unregister_device_token, uuid))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveEnabledModules(Handler handler) {
        commonApi.retrieveEnabledModules(UrlResolver.resolve(R.string.url_enabled_modules))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void checkModuleAccess(String moduleCode, Handler handler) {
        commonApi.checkModuleAccess(UrlResolver.resolve(R.string.url_module_access, moduleCode))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveLoggedInUser(Handler handler) {
        commonApi.retrieveLoggedInUser(UrlResolver.resolve(R.string.url_logged_in_user))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveUserList(Handler handler, @NonNull Class<? extends Login> clazz) {
        // Compares exact classes. Login and PasswordResetLogin hit the same URL but decode into
        // different models. Any other subclass sends no request and never reaches the handler.
        if (clazz == Login.class) {
            commonApi.retrieveUserList(UrlResolver.resolve(R.string.url_users))
                    .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
        } else if (clazz == PasswordResetLogin.class) {
            commonApi.retrieveUserListForPasswordResetLogin(UrlResolver.resolve(R.string.url_users))
                    .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
        }
    }

    public void retrieveProfileList(Handler handler) {
        commonApi.retrieveProfileList(UrlResolver.resolve(R.string.url_profiles))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void switchToProfile(int id, Handler handler) {
        commonApi.switchToProfile(UrlResolver.resolve(R.string.url_switch_profile, id))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveDashboardNotifications(Handler handler) {
        commonApi.retrieveDashboardNotifications(UrlResolver.resolve(R.string.url_dashboard_counts))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveProgramList(Handler handler) {
        commonApi.retrieveProgramList(UrlResolver.resolve(R.string.url_programs))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveClientList(Handler handler) {
        commonApi.retrieveClientList(UrlResolver.resolve(R.string.url_mar_clients))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveClientList(int programId, Handler handler) {
        commonApi.retrieveClientList(UrlResolver.resolve(R.string.url_clients_by_program, programId))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveImage(Activity activity, ImageView imageView, String imageUrl, Callback callback) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The screen width in pixels becomes the target width, and height 0 tells Picasso to keep
        // the aspect ratio. For example, a 2000x1000 image on a 1080-pixel-wide screen is scaled
        // to 1080x540.
        int width = displayMetrics.widthPixels;
        // NO_STORE keeps the downloaded image out of Picasso's disk cache. The placeholder shows
        // while the image loads, and noFade swaps the image in without animation.
        Picasso.get()
                .load(imageUrl)
                .networkPolicy(NetworkPolicy.NO_STORE)
                .resize(width, 0)
                .placeholder(R.drawable.progress_image)
                .noFade()
                .into(imageView, callback);
    }

    public void retrieveImage(String idValue, ImageType imageType, String hmacSignature, Handler netHandler) {
        RequestParams params = new RequestParams();
        // The enum goes into the query by its constant name, for example type=THUMB. A null
        // hmacSignature is dropped by RequestParams.
        params.put("type", imageType);
        params.put("hmacSignature", hmacSignature);
        commonApi.retrieveImage(UrlResolver.resolve(R.string.url_image, idValue), params)
                .enqueue(new DefaultBinaryHttpResponseHandler(netHandler));
    }

    public void retrieveSignature(String idValue, String hmacSignature, ImageType imageType, Handler netHandler) {
        RequestParams params = new RequestParams();
        params.put("type", imageType);
        // Unlike retrieveImage, the signature is formatted into the URL itself here, and only the
        // type is sent as a query parameter.
        commonApi.retrieveSignature(UrlResolver.resolve(R.string.url_signature_image, idValue, hmacSignature), params)
                .enqueue(new DefaultBinaryHttpResponseHandler(netHandler));
    }

    public void refreshSession(Handler handler) {
        commonApi.refreshSession(UrlResolver.resolve(R.string.url_session_refresh))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void checkAppVersionCompatibility(Handler handler) {
        // The fixed number 118 is formatted into the compatibility URL as its argument.
        commonApi.checkAppVersionCompatibility(UrlResolver.resolve(R.string.url_app_compatibility, 118))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void getCountryList(Handler handler) {
        commonApi.getCountryList(UrlResolver.resolve(R.string.url_country_list))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void getCurrentTimeInUserTz(Handler handler) {
        commonApi.getCurrentTimeInUserTz(UrlResolver.resolve(R.string.url_current_time_in_user_tz))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    /**
     * Image size variants; the name of the chosen constant is sent as the type query parameter.
     */
    public enum ImageType {
        ORIG, LARGE, THUMB, ICON
    }
}
