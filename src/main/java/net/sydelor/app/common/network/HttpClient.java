/*
 * Supplies the app's HTTP stack: one OkHttpClient with a Retrofit instance built over it, from
 * which createService makes typed API services. Both are built lazily on first use and then reused
 * by this instance. The cookie manager is held statically and backed by PersistentCookieStore.
 * Requests that carry the Extended-Timeout header get longer timeouts, and callers can put an AUTH
 * or other cookie into the store for the base URL.
 */
package net.sydelor.app.common.network;

import android.content.Context;

import androidx.annotation.NonNull;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.app.util.DeviceUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.network.core.PersistentCookieStore;
import net.sydelor.core.network.helper.UrlResolver;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Singleton
public class HttpClient {

    private static final Logger log = Logger.getLogger(HttpClient.class);
    private static final int DEFAULT_TIMEOUT_IN_MIN = 1;
    private static final int EXTENDED_TIMEOUT_IN_MIN = 4;
    /**
     * Marker header name; only its presence matters, since the interceptors test for a non-empty
     * value.
     */
    private static final String EXTENDED_TIMEOUT_KEY = "Extended-Timeout";
    public static final String ENABLE_EXTENDED_TIMEOUT = "Extended-Timeout: " + EXTENDED_TIMEOUT_IN_MIN;
    //fields
    public String biometricAuthId;
    private final Context context;
    private Retrofit retrofitInstance = null;
    /**
     * Static, so one cookie manager serves every HttpClient instance and every OkHttpClient built
     * from them.
     */
    private static volatile CookieManager cookieManager = null;
    private OkHttpClient okHttpClient;

    @Inject
    public HttpClient(Context context) {
        this.context = context;
    }

    /*Methods*/
    public <T> T createService(Class<T> serviceClass) {
        // The Retrofit instance, and with it the OkHttpClient, is built on the first call and
        // reused for every later service.
        return getInstance(context)
                .create(serviceClass);
    }

    public static CookieManager getCookieManager(@NonNull Context context) {
        if (cookieManager == null) {
            // ACCEPT_ALL stores cookies from any host.
            cookieManager = new CookieManager(PersistentCookieStore.getInstance(context),
                    CookiePolicy.ACCEPT_ALL);
        }
        return cookieManager;
    }

    public OkHttpClient getOkHttpClient(@NonNull Context context) {
        if (okHttpClient == null) {
            okHttpClient = getOkHttpClientBuilder(context).build();
        }
        return okHttpClient;
    }

    /**
     * Always throws SecurityException and never returns a client.
     */
    private OkHttpClient getUnsafeOkHttpClient(@NonNull Context context) throws SecurityException {
        throw new SecurityException("Unsafe OkHttp Client for Release Build is forbidden");
    }

    private OkHttpClient.Builder getOkHttpClientBuilder(@NonNull Context context) {
        return new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(getCookieManager(context)))
                .connectTimeout(DEFAULT_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
                .readTimeout(DEFAULT_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
                .writeTimeout(DEFAULT_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
                .addInterceptor(chain -> {
                    // Application interceptor: runs once per call, before the network interceptor
                    // strips the marker header, so it can still see it.
                    Request request = chain.request();
                    if (StringUtils.isNotEmpty(request.header(EXTENDED_TIMEOUT_KEY))) {
                        // Replaces the 1-minute connect, read and write timeouts with 4 minutes
                        // for this call only.
                        return chain.withConnectTimeout(EXTENDED_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
                                .withReadTimeout(EXTENDED_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
                                .withWriteTimeout(EXTENDED_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
                                .proceed(request);
                    }
                    return chain.proceed(request);
                })
                .addNetworkInterceptor(chain -> {
                    Request originalRequest = chain.request();
                    // Network interceptor: stamps every outgoing request with the device name as
                    // User-Agent and a fixed RequestSource of ANDROID.
                    Request.Builder builder = originalRequest.newBuilder()
                            .header("User-Agent", DeviceUtils.getDeviceName())
                            .header("RequestSource", "ANDROID");
                    if (StringUtils.isNotEmpty(originalRequest.header(EXTENDED_TIMEOUT_KEY))) {
                        // The marker is removed here, so it never reaches the server.
                        builder.removeHeader(EXTENDED_TIMEOUT_KEY);
                    }
                    return chain.proceed(builder.build());
                });
    }

    /**
     * Synchronized so that concurrent createService calls build only one Retrofit instance.
     */
    private synchronized Retrofit getInstance(@NonNull Context context) {
        if (retrofitInstance == null) {
            // Scalars is registered before Gson because Retrofit asks converter factories in
            // order, so String and primitive bodies are handled by Scalars and everything else
            // falls through to Gson.
            retrofitInstance = new Retrofit.Builder()
                    .baseUrl(UrlResolver.getBaseUrl())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(context))
                    .build();
        }
        return retrofitInstance;
    }

    public void addAuthIdToCookieStore(@NonNull Context context, @NonNull String authId) {
        HttpCookie authCookie = new HttpCookie("AUTH", authId);
        addHttpCookieToCookieStore(context, authCookie);
    }

    public void addHttpCookieToCookieStore(@NonNull Context context, @NonNull HttpCookie httpCookie) {
        // The cookie is keyed by the base URL's URI, the same address Retrofit resolves relative
        // service URLs against.
        URI uri = URI.create(UrlResolver.getBaseUrl());
        PersistentCookieStore.getInstance(context)
                .add(uri, httpCookie);
    }
}
