package net.sydelor.pfin

import net.sydelor.core.analytics.CrashReportUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Until the app start (MainApplication) is in the build with Firebase set up, CrashReportUtils can't
 * load in a test (its static initializer asks Firebase for Crashlytics). This shadow only skips that
 * initializer and keeps the reports in the test log; use with `instrumentedPackages = ["net.sydelor.core.analytics"]`.
 */
@Implements(CrashReportUtils::class)
class ShadowCrashReportUtils {
    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() = Unit

        @JvmStatic
        @Implementation
        fun log(message: String?) {
            android.util.Log.d("CrashReportUtils", message ?: "")
        }

        @JvmStatic
        @Implementation
        fun logException(throwable: Throwable?) {
            android.util.Log.w("CrashReportUtils", throwable)
        }
    }
}
