package net.sydelor.core.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.CookieManager;
import java.net.HttpCookie;

/**
 * Utility APIs to report crashes, log messages and catch exceptions.
 */

public class CrashReportUtils {

    /**
     * Resolved when the class loads, so the default Firebase app must already exist by the first
     * call into this class.
     */
    private static final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    private static FirebaseAnalytics analytics;

    /**
     * Enables/ Disables crash report across the application.
     *
     * @param enable true, to enable crash report
     */
    public static void enableCrashReport(boolean enable) {
        crashlytics.setCrashlyticsCollectionEnabled(enable);
    }

    public static void initAnalytics(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Responsible for logging the current {@link BuildConfig#BUILD_TYPE}.
     */
    public static void logAppBuildEnvironment() {
        crashlytics.log("Environment: RELEASE");
    }

    /**
     * Responsible for generating a well-formatted userId using <cite>AUTH</cite> cookie.
     *
     * @param cookieManager an active {@link CookieManager} instance which includes <cite>AUTH</cite> cookie
     */
    public static void generateFormattedAuthId(CookieManager cookieManager) {
        for (HttpCookie cookie : cookieManager.getCookieStore().getCookies()) {
            if (cookie.getName().equals("AUTH")) {
                String authCookieValue = cookie.getValue();
                // Expects a value of at least 8 characters, or substring throws. A 20-character
                // value gives its first 8, then "...", then its last 8, 19 characters in all.
                // Values of 8 to 16 characters repeat overlapping characters.
                String formattedAuthId = authCookieValue.substring(0, 8)
                        + "..."
                        + authCookieValue.substring(authCookieValue.length() - 8);

                logFormattedAuthId(formattedAuthId);
                // Only the first cookie named exactly AUTH is used; if none matches, no user id is
                // set.
                break;
            }
        }
    }

    /**
     * Logs a formatted <i>authId</i>.
     *
     * @param formattedAuthId formatted AUTH cookie value
     */
    private static void logFormattedAuthId(String formattedAuthId) {
        crashlytics.setUserId(formattedAuthId);
    }

    /**
     * Logs a <i>message</i> to the crash report.
     *
     * @param message crash message
     */
    public static void log(String message) {
        // Checks only the build flag, not the runtime switch set by enableCrashReport.
        if (isCrashReportEnabled()) {
            crashlytics.log(message);
        }
    }

    /**
     * Records a non-fatal <b>{@link Throwable}</b> in the crash report.
     *
     * @param throwable non-fatal {@link Throwable}
     */
    public static void logException(Throwable throwable) {
        if (isCrashReportEnabled()) {
            crashlytics.recordException(throwable);
        }
    }

    public static void logEvent(String event, Bundle bundle) {
        // Events are dropped until initAnalytics has been called.
        if (isAnalyticsEnabled()) {
            analytics.logEvent(event, bundle);
        }
    }

    private static boolean isAnalyticsEnabled() {
        return analytics != null;
    }

    private static boolean isCrashReportEnabled() {
        return BuildConfig.ENABLE_CRASH_REPORT;
    }
}
