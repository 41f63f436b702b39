/*
 * Builds absolute request URLs by joining a shared static base URL, an optional version or auth
 * segment, and a path read from an Android string resource, and it also chooses and persists that
 * base URL. setInitialBaseUrlAndAppContext must run before anything else, because every method
 * reads the stored Application or the static baseUrl it restores from private SharedPreferences.
 * isBaseUrlResolved picks the base URL from a fixed provider code, from build flags, or else from
 * the length of the provider code's suffix, and saveBaseUrl both updates the field and persists it
 * for the next launch. Most resource-based resolvers log the resource text to crash reporting
 * before building the URL, and the login notice URL is derived by matching the current base URL
 * against the three regional URLs.
 */
package net.sydelor.core.network.helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Locale;

import net.sydelor.core.analytics.CrashReportUtils;
import net.sydelor.core.common.navigator.BuildConfigLoader;
import net.sydelor.core.common.utils.StringUtils;

/**
 * Helper class to resolve different urls
 */
public class UrlResolver {

    public static final String CONTEXT_URL_KEY_USA = "sydelor_base_url_usa";
    public static final String CONTEXT_URL_KEY_CANADA = "sydelor_base_url_canada";
    public static final String CONTEXT_URL_KEY_GLOBAL = "sydelor_base_url_global";
    public static final String CONTEXT_URL_KEY_LOGIN_NOTICE = "sydelor_login_notice_url";

    private static final String URL_GOOGLE_APIS = "https://maps.googleapis.com/";

    private static final int LENGTH_SUFFIX_PROVIDER_CODE_NON_USA = 3;
    private static final int LENGTH_SUFFIX_PROVIDER_CODE_USA = 2;
    private static final String PROVIDER_CODE_SEPARATOR = "-";
    public static final String SUFFIX_PROVIDER_CODE_CANADA = "CAN";
    private static final String PROVIDER_CODE_MOBILE = "MOBILE-TH";

    private static Application mApplication;
    private static String baseUrl;
    private static final String AUTH_API_BASE_URL_PREFIX = "auth/api/v1/";
    private static final String AUTH_CONFIG_API_BASE_URL_PREFIX = "auth/config/api/v1/";

    private static final String BASE_URL = "base_url";
    public static final String PREFERENCES_KEY = "sydelor_development_preferences";

    /**
     * Appends the resource text under "api/v1/", e.g. a base ending in "/" plus "api/v1/" plus
     * "users" gives ".../api/v1/users".
     */
    public static String resolve(int key) {
        logApi(key);
        return resolve(mApplication.getString(key));
    }

    public static String resolve(int key, boolean isVersionV1) {
        logApi(key);
        return resolve(mApplication.getString(key), isVersionV1);
    }

    /**
     * Formats the resource with the arguments in the US locale and appends it straight to the base
     * URL with no version segment.
     */
    public static String resolveWithoutApiUrl(int key, Object... args) {
        logApi(key);
        return resolve(String.format(Locale.US, mApplication.getString(key), args), false);
    }

    public static String resolve(int key, Object... args) {
        logApi(key);
        return resolve(String.format(Locale.US, mApplication.getString(key), args));
    }

    /**
     * Formats through the given Context's getString rather than String.format with Locale.US, and
     * skips API logging.
     */
    public static String resolveImageUrl(Context context, int key, Object... args) {
        return baseUrl + "api/v1/" + context.getString(key, args);
    }

    /**
     * Places the formatted path under "api/v2/" instead of "api/v1/".
     */
    public static String resolveApiV2(int key, Object... args) {
        logApi(key);
        String versionedApi = mApplication.getString(key);
        return baseUrl + "api/v2/" + String.format(Locale.US, versionedApi, args);
    }

    /**
     * Uses the Google Maps APIs host instead of the resolved base URL, so the region choice does
     * not affect these URLs.
     */
    public static String resolveGoogleApis(int apiKey, Object... formatArgs) {
        logApi(apiKey);
        return URL_GOOGLE_APIS + String.format(Locale.US, mApplication.getString(apiKey), formatArgs);
    }

    /**
     * Order decides the winner: the mobile code first, then the USA, Canada and global secure
     * release flags, and only then the code's own suffix. A code with no hyphen and no matching
     * flag returns false and leaves baseUrl unchanged. A null code that gets past the flags throws
     * at the contains call.
     */
    public static boolean isBaseUrlResolved(String providerCode) {
        if (PROVIDER_CODE_MOBILE.equals(providerCode)) {
            saveBaseUrl("https://mobile.usa-services.example/");
            return true;
        } else if (BuildConfigLoader.INSTANCE.isSecureRelease("release")) {
            saveBaseUrl("https://secure.usa-services.example/");
            return true;
        } else if (BuildConfigLoader.INSTANCE.isSecureCanadaRelease("release")) {
            saveBaseUrl("https://secure.canada-services.example/");
            return true;
        } else if (BuildConfigLoader.INSTANCE.isSecureGlobalRelease("release")) {
            saveBaseUrl("https://secure.global-services.example/");
            return true;
        } else if (providerCode.contains(PROVIDER_CODE_SEPARATOR)) {
            String providerCodeSuffix = parseProviderCodeSuffix(providerCode);
            return setBaseUrlBasedOnProviderCodeSuffixLength(providerCodeSuffix);
        } else {
            return false;
        }
    }

    /**
     * parseBaseUrl assigns baseUrl only when it succeeds, so a failed parse leaves the previous
     * value. The development parse, when enabled, replaces both the result and baseUrl. The value
     * is persisted only on success.
     */
    public static boolean setBaseUrlBasedOnProviderCodeSuffixLength(String providerCodeSuffix) {
        boolean isBaseUrlResolved = parseBaseUrl(providerCodeSuffix);
        if (isDebugAndDevelopmentModeOn()) {
            isBaseUrlResolved = parseBaseUrlForDevelopmentPurpose(providerCodeSuffix);
        }

        if (isBaseUrlResolved) {
            saveBaseUrl(baseUrl);
        }

        return isBaseUrlResolved;
    }

    /**
     * Restores the last saved base URL and falls back to the USA secure URL when none has been
     * saved.
     */
    public static void setInitialBaseUrlAndAppContext(Application application) {
        mApplication = application;
        baseUrl = getSharedPreference().getString(BASE_URL, "https://secure.usa-services.example/");
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Reads a regional override from the same preferences file and defaults to that region's
     * secure URL; the development parse and the login notice matching both rely on these values.
     */
    public static String getBaseUrlUsa() {
        return getSharedPreference().getString(CONTEXT_URL_KEY_USA, "https://secure.usa-services.example/");
    }

    public static String getBaseUrlCanada() {
        return getSharedPreference().getString(CONTEXT_URL_KEY_CANADA, "https://secure.canada-services.example/");
    }

    public static String getBaseUrlGlobal() {
        return getSharedPreference().getString(CONTEXT_URL_KEY_GLOBAL, "https://secure.global-services.example/");
    }

    public static SharedPreferences getSharedPreference() {
        return mApplication.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    private static String resolve(String path) {
        return resolve(path, true);
    }

    /**
     * apply writes asynchronously, but the static field changes at once, so resolvers called
     * afterwards already see the new URL.
     */
    private static void saveBaseUrl(String url) {
        baseUrl = url;
        getSharedPreference().edit().putString(BASE_URL, baseUrl).apply();
    }

    /**
     * With isVersionV1 false the path is appended directly, e.g. base plus "orders" rather than
     * base plus "api/v1/orders".
     */
    private static String resolve(String path, boolean isVersionV1) {
        return baseUrl + (isVersionV1 ? "api/v1/" : "") + path;
    }

    /**
     * Auth URLs use their own prefix instead of "api/v1/", and unlike the plain resolvers these do
     * not log the API.
     */
    public static String resolveAuthApi(int key) {
        return baseUrl + AUTH_API_BASE_URL_PREFIX + mApplication.getString(key);
    }

    public static String resolveAuthConfigApiV1(int key) {
        return baseUrl + AUTH_CONFIG_API_BASE_URL_PREFIX + mApplication.getString(key);
    }

    public static String resolveAuthConfigApiV1(int key, Object... args) {
        return baseUrl + AUTH_CONFIG_API_BASE_URL_PREFIX + mApplication.getString(key, args);
    }

    /**
     * Takes the trimmed text after the last hyphen, e.g. "A-B- CAN " gives "CAN".
     */
    private static String parseProviderCodeSuffix(String providerCode) {
        return providerCode.substring(providerCode.lastIndexOf(PROVIDER_CODE_SEPARATOR) + 1).trim();
    }

    /**
     * A two-letter suffix selects USA. A three-letter suffix selects Canada only when it equals
     * "CAN" ignoring case and global otherwise, so "can" gives Canada while "USA" and "MEX" give
     * global. Any other length returns false without touching baseUrl.
     */
    private static boolean parseBaseUrl(String providerCodeSuffix) {
        boolean isBaseUrlResolved = false;
        int length = providerCodeSuffix.length();

        if (length == LENGTH_SUFFIX_PROVIDER_CODE_USA) {
            baseUrl = "https://secure.usa-services.example/";
            isBaseUrlResolved = true;
        } else if (length == LENGTH_SUFFIX_PROVIDER_CODE_NON_USA) {
            baseUrl = SUFFIX_PROVIDER_CODE_CANADA.equalsIgnoreCase(providerCodeSuffix)
                    ? "https://secure.canada-services.example/"
                    : "https://secure.global-services.example/";
            isBaseUrlResolved = true;
        }
        return isBaseUrlResolved;
    }

    /**
     * In development mode a stored override URL takes precedence over the one derived from the
     * base URL.
     */
    public static String parseAndGetUrlForLoginNotice() {
        return isDebugAndDevelopmentModeOn()
                ? getUrlForLoginNoticeFromPrefs()
                : getUrlForLoginNotice();
    }

    /**
     * Falls back to the derived URL when no override has been stored.
     */
    public static String getUrlForLoginNoticeFromPrefs() {
        return getSharedPreference()
                .getString(CONTEXT_URL_KEY_LOGIN_NOTICE, getUrlForLoginNotice());
    }

    /**
     * Matching is exact string equality, trailing slash included. A base URL that matches none of
     * the three regional values, such as the mobile URL, returns null, so callers must handle
     * null.
     */
    public static String getUrlForLoginNotice() {
        if (baseUrl.equals(getBaseUrlUsa())) {
            return "https://www.usa-services.example/androidmobilelogininfo/";
        } else if (baseUrl.equals(getBaseUrlCanada())) {
            return "https://www.canada-services.example/androidmobilelogininfo/";
        } else if (baseUrl.equals(getBaseUrlGlobal())) {
            return "https://www.global-services.example/androidmobilelogininfo/";
        }
        return null;
    }

    /**
     * Uses the same length rules as parseBaseUrl, but takes the regional URLs from preferences and
     * shows the chosen context in a toast.
     */
    private static boolean parseBaseUrlForDevelopmentPurpose(String providerCodeSuffix) {
        boolean isBaseUrlResolved = false;
        int length = providerCodeSuffix.length();

        if (length == LENGTH_SUFFIX_PROVIDER_CODE_USA) {
            baseUrl = getBaseUrlUsa();
            showContextForDevelopmentPurposeOnly();
            isBaseUrlResolved = true;
        } else if (length == LENGTH_SUFFIX_PROVIDER_CODE_NON_USA) {
            baseUrl = SUFFIX_PROVIDER_CODE_CANADA.equalsIgnoreCase(providerCodeSuffix)
                    ? getBaseUrlCanada()
                    : getBaseUrlGlobal();
            showContextForDevelopmentPurposeOnly();
            isBaseUrlResolved = true;
        }
        return isBaseUrlResolved;
    }

    private static void showContextForDevelopmentPurposeOnly() {
        if (isDebugAndDevelopmentModeOn()) {
            Toast.makeText(mApplication, "Context: " + baseUrl, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resolves the resource a second time just to log it, joining "API: " and the resource text
     * with a space.
     */
    private static void logApi(int key) {
        CrashReportUtils.log(StringUtils.joinWithDelimiter(" ", "API: ", mApplication.getString(key)));
    }

    /**
     * Returns false, so the preference-based development parse, the login notice override and the
     * toast are not taken.
     */
    private static boolean isDebugAndDevelopmentModeOn() {
        return false;
    }

}
