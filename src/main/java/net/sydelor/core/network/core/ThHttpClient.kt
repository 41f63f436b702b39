/*
 * Builds the OkHttp client setup and Coil image requests around one shared cookie store.
 * getOkHttpClientBuilder wires the companion's lazily created CookieManager into the cookie jar,
 * so cookies set by API responses are later read by buildImageRequest and sent as a Cookie header
 * on image loads. A request opts into longer timeouts through the Extended-Timeout marker header:
 * the application interceptor stretches all three timeouts, then the network interceptor strips
 * the marker and adds User-Agent and RequestSource.
 */
package net.sydelor.core.network.core

import android.content.Context
import android.os.Build
import android.text.TextUtils
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import java.io.IOException
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import net.sydelor.core.analytics.Logger
import net.sydelor.core.common.navigator.BuildConfigLoader
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Singleton
class ThHttpClient @Inject constructor() {

    /**
     * Every call throws SecurityException, so no builder is ever returned from here.
     */
    @Throws(SecurityException::class)
    fun getUnsafeOkHttpClient(context: Context): OkHttpClient.Builder {
        throw SecurityException("Unsafe OkHttp Client for Release Build is forbidden")
    }

    /**
     * The builder is returned unbuilt, so callers can still add settings; connect, read and write
     * timeouts start at one minute each.
     */
    fun getOkHttpClientBuilder(context: Context): OkHttpClient.Builder {
        HttpLoggingInterceptor()

        return OkHttpClient.Builder()
            .cookieJar(JavaNetCookieJar(getCookieManager(context)))
            .connectTimeout(DEFAULT_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
            .readTimeout(DEFAULT_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
            .writeTimeout(DEFAULT_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    // Any non-empty value turns on the extension, and the value itself is never
                    // read. This runs as an application interceptor, before the network
                    // interceptor below removes the header.
                    if (!request.header(EXTENDED_TIMEOUT_KEY).isNullOrEmpty()) {
                        // Chain timeouts apply to this call only, raising connect, read and write
                        // from 1 to 4 minutes; these overloads take an Int, which is why
                        // EXTENDED_TIMEOUT_IN_MIN is an Int while DEFAULT_TIMEOUT_IN_MIN is a Long
                        // for the builder.
                        return chain
                            .withConnectTimeout(EXTENDED_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
                            .withReadTimeout(EXTENDED_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
                            .withWriteTimeout(EXTENDED_TIMEOUT_IN_MIN, TimeUnit.MINUTES)
                            .proceed(request)
                    }

                    return chain.proceed(request)
                }
            })
            .addNetworkInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()

                    val requestBuilder = request.newBuilder()

                    // header() replaces any User-Agent already set instead of adding a second one.
                    requestBuilder.header("User-Agent", getDeviceName())
                        .header("RequestSource", "ANDROID")

                    // The marker only steers the interceptor above, so it is dropped here and does
                    // not reach the server.
                    if (!request.header(EXTENDED_TIMEOUT_KEY).isNullOrEmpty()) {
                        requestBuilder.removeHeader(EXTENDED_TIMEOUT_KEY)
                    }

                    return chain.proceed(requestBuilder.build())
                }
            })
    }

    fun <T> createService(retrofit: Retrofit, service: Class<T>): T {
        return retrofit.create(service)
    }

    companion object {
        private const val DEFAULT_TIMEOUT_IN_MIN = 1L
        private const val EXTENDED_TIMEOUT_IN_MIN = 4
        private const val COOKIE_HEADER = "Cookie"
        private val logger = Logger.getLogger(ThHttpClient::class.java)

        private const val EXTENDED_TIMEOUT_KEY = "Extended-Timeout"

        /**
         * Evaluates to "Extended-Timeout: 4", a whole header line in Name: value form that a
         * request can carry to get the longer timeouts.
         */
        const val ENABLE_EXTENDED_TIMEOUT = "$EXTENDED_TIMEOUT_KEY: $EXTENDED_TIMEOUT_IN_MIN"

        /**
         * One instance is shared by every client builder and every image request, so cookies saved
         * from API responses are the ones later sent with images.
         */
        @Volatile
        private lateinit var cookieManager: CookieManager

        /**
         * Returns the instance of the cookie manager, creating it if not already created
         */
        fun getCookieManager(context: Context): CookieManager {
            if (!::cookieManager.isInitialized) {
                // Created on the first call and reused afterward; ACCEPT_ALL stores cookies from
                // any host into PersistentCookieStore's instance.
                cookieManager =
                    CookieManager(PersistentCookieStore.getInstance(context), CookiePolicy.ACCEPT_ALL)
            }

            return cookieManager
        }

        /**
         * Return the authentication token, and the other cookies stored for the host of [url], as
         * cookie string
         *
         * For something to be stored as a cookie by the cookie jar, it needs to have the key "Set-Cookie"
         * to be returned by the API response
         */
        private fun loadCookies(context: Context, url: String): String {
            // Joins with ";" only the stored cookies whose domain matches the URL's host, so another
            // host gets none; yields an empty string when none match or the URL can't be parsed.
            val uri = url.toHttpUrlOrNull()?.toUri() ?: return ""
            return TextUtils.join(";", getCookieManager(context).cookieStore.get(uri))
        }

        /**
         * Returns authentication token as cookie
         */
        private fun loadCookiesWithoutAuthStringQuotes(context: Context, url: String): String {
            val tempCookieString = loadCookies(context, url)

            val cookieString = StringBuilder()

            // java.net.HttpCookie renders version 1 cookies with a quoted value, so every double
            // quote is dropped: token="abc" becomes token=abc. Quotes inside a value are removed
            // as well.
            for (i in 0 until tempCookieString.length) {
                if (tempCookieString[i] != '"') {
                    cookieString.append(tempCookieString[i])
                }
            }

            return cookieString.toString()
        }

        /**
         * Loads image using Coil
         *
         * @param imageLoader extensions function in fragment
         * @param url URL of the image
         * @param listener A listener to track the loading state of a memoryCacheKey
         */
        fun loadImage(
            imageLoader: ImageLoader,
            context: Context,
            url: String,
            listener: ImageRequest.Listener
        ) {
            // enqueue runs the request asynchronously; its outcome reaches only the listener.
            imageLoader.enqueue(buildImageRequest(context, url, listener))
        }

        /**
         * The default listener only calls the interface's default methods, so it reacts to
         * nothing.
         */
        fun buildImageRequest(
            context: Context,
            url: String,
            listener: ImageRequest.Listener
                = object : ImageRequest.Listener {
                    override fun onCancel(request: ImageRequest) {
                        super.onCancel(request)
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        super.onError(request, result)
                    }

                    override fun onStart(request: ImageRequest) {
                        super.onStart(request)
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        super.onSuccess(request, result)
                    }
                },
            params: RequestParams = RequestParams()
        ): ImageRequest {
            // Cookies are read once, when the request is built, so cookies stored later are not
            // seen by this request.
            val cookies = loadCookiesWithoutAuthStringQuotes(context, url)
            val requestBuilder = ImageRequest.Builder(context)
                .data(url)
                .memoryCacheKey(url)
                .diskCacheKey(url)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .size(Size.ORIGINAL)
                .addHeader(COOKIE_HEADER, cookies)
                .addHeader("RequestSource", "ANDROID")
                .tag(String::class.java, url)
                .crossfade(true)
                .listener(listener)

            // Each entry is appended as a header through toString(); addHeader does not replace,
            // so a key such as Cookie adds a second value. Nulls are checked again because only
            // put filters them, and HashMap inserts such as putAll go around that override.
            for ((key, value) in params) {
                if (key != null && value != null) {
                    requestBuilder.addHeader(key, value.toString())
                }
            }

            return requestBuilder.build()
        }

        fun getDeviceName(): String {
            // Yields "Sydelor Android/<versionName> (<manufacturer> <model>; Android/<release>
            // <codename>)".
            return String.format("Sydelor Android/%s (%s %s; Android/%s %s)"
                    , BuildConfigLoader.versionName, Build.MANUFACTURER
                    , Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.CODENAME)
        }

    }
}
