/*
 * Application entry point that starts process-wide services in a fixed order and also serves as
 * the app's navigator and image-loader factory. onCreate sets the base URL before calling
 * super.onCreate, stores the static instance and injects fields through the Dagger component. It
 * then sets up the locale, theme, crash reporting, the SQLCipher native library, exception
 * resolution, a locale-change receiver, one-time cookie and biometric cleanups, and image loading
 * for Picasso and Coil. provideNavigator maps navigation requests to logout helpers or to explicit
 * intents with extras, and newImageLoader builds the Coil loader on the injected HttpClient.
 */
package net.sydelor.app.application;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import coil.Coil;
import coil.ImageLoader;
import coil.ImageLoaderFactory;
import coil.disk.DiskCache;
import coil.memory.MemoryCache;

import com.getkeepsafe.relinker.ReLinker;

import dagger.hilt.android.HiltAndroidApp;

import javax.inject.Inject;

import net.sydelor.app.BuildConfig;
import net.sydelor.app.common.di.AppComponent;
import net.sydelor.app.common.di.DaggerAppComponent;
import net.sydelor.app.common.di.StaticInjectionHelper;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.receiver.OnLocaleChangeBroadcastReceiver;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.main.biometric.BiometricAuthentication;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.app.main.login.activity.EntryActionIntermediateRedirectionActivity;
import net.sydelor.app.mar.ui.alertlink.MarAlertLinkActivity;
import net.sydelor.app.scheduling.activity.AgendaRecordActivity;
import net.sydelor.app.settings.util.ThemeMigration;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.LocaleUtils;
import net.sydelor.app.util.media.PicassoManager;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.core.analytics.CrashReportUtils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.common.navigator.AppNavigator;
import net.sydelor.core.common.navigator.NavigatorProvider;
import net.sydelor.core.common.utils.MediaHelper;
import net.sydelor.core.model.Login;
import net.sydelor.core.network.helper.UrlResolver;
import net.sydelor.core.network.helper.error.ExceptionResolver;
import net.sydelor.core.preferences.SettingsPrefUtils;
import net.sydelor.core.preferences.SharedPrefsUtils;
import net.sydelor.core.preferences.UserContext;

/**
 * Provides context to application globally.
 * <p>
 * To use this, give the class name in the application part of AndroidManifest.xml.
 *
 */
@HiltAndroidApp
public class MainApplication extends Hilt_MainApplication implements NavigatorProvider, ImageLoaderFactory {

    private static final Logger log = Logger.getLogger(MainApplication.class);

    /**
     * Set in onCreate; getContext returns null if it is called before that.
     */
    private static MainApplication application;

    /**
     * Built on first use by getAppComponent and reused after that.
     */
    private AppComponent appComponent;

    @Inject
    HttpClient httpClient;

    @Inject
    SharedPrefsUtils sharedPrefsUtils;

    @Inject
    StaticInjectionHelper staticInjectionHelper;

    @Override
    public void onCreate() {
        // This runs ahead of super.onCreate, so it comes before Hilt's injection and before every
        // later step here.
        UrlResolver.setInitialBaseUrlAndAppContext(this);

        super.onCreate();

        log.verbose("onCreate");
        application = this;

        Logger.setDebugEnable(BuildConfig.ENABLE_DEBUG);
        // This injection fills httpClient, sharedPrefsUtils and staticInjectionHelper, and every
        // later step that uses those fields relies on it having run first.
        getAppComponent().inject(this);

        staticInjectionHelper.init();
        LocaleUtils.setDefaultAppLocale(this);

        ThemeMigration.removeOldThemePreference(sharedPrefsUtils);
        ThemeUtils.setDefaultAppTheme(sharedPrefsUtils);
        // The build flag decides only whether crash reporting is switched on; analytics setup and
        // build-environment logging run either way.
        if (BuildConfig.ENABLE_CRASH_REPORT) {
            log.info("Crash Reporting Enabled");
            CrashReportUtils.enableCrashReport(true);
        }
        CrashReportUtils.initAnalytics(this);
        CrashReportUtils.logAppBuildEnvironment();
        loadSqlCipher();
        ExceptionResolver.init(this);
        registerOnLocaleChangeBroadcastReceiver();
        restoreAuthIdFromCookie();
        removePreferencesForOldBiometrics();
        PicassoManager.init(this, httpClient);

        Coil.setImageLoader(newImageLoader());
    }

    /**
     * Any exception from loading the native library is only logged, so startup carries on without
     * it.
     */
    private void loadSqlCipher() {
        try {
            ReLinker.loadLibrary(this, "sqlcipher");
        } catch (Exception e) {
            CrashReportUtils.logException(e);
        }
    }

    public static MainApplication getContext() {
        return application;
    }

    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.factory().create(this);
        }
        return appComponent;
    }

    private void restoreAuthIdFromCookie() {
        // Cookies are cleaned before the auth id is generated, so on a first launch the id comes
        // from an emptied cookie store.
        cleanCookieStoreForFirstModularInstall();
        CrashReportUtils.generateFormattedAuthId(HttpClient.getCookieManager(this));
    }

    private void cleanCookieStoreForFirstModularInstall() {
        // Clear stored cookies once, on the first launch of this install
        boolean installedModularFirstTime = sharedPrefsUtils.getBoolean("installedModularFirstTime", true);

        // The flag defaults to true, so only the first launch clears the store. It is set to false
        // after removeAll, so if the app is interrupted between the two calls, the clearing
        // repeats on the next launch.
        if (installedModularFirstTime) {
            HttpClient.getCookieManager(this).getCookieStore().removeAll();
            sharedPrefsUtils.setBoolean("installedModularFirstTime", false);
        }
    }

    /**
     * Uses the same once-only pattern with a separate flag: the first launch deletes all stored
     * biometric credentials, and then the flag is set to false.
     */
    private void removePreferencesForOldBiometrics() {
        boolean installedSsoFirstTime = sharedPrefsUtils.getBoolean("installedSsoFirstTime", true);

        if (installedSsoFirstTime) {
            SettingsPrefUtils settingsPrefUtils = new SettingsPrefUtils(this);
            BiometricAuthentication.INSTANCE.deleteAllBiometricCredentials(settingsPrefUtils);
            sharedPrefsUtils.setBoolean("installedSsoFirstTime", false);
        }
    }

    private void registerOnLocaleChangeBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);

        registerReceiver(new OnLocaleChangeBroadcastReceiver(), intentFilter, 268435456);
    }

    @Override
    public AppNavigator provideNavigator() {
        // Each callback either hands the given activity to a logout helper or uses it as the
        // launch context for an explicit intent started through ActivityUtils.
        return new AppNavigator() {
            @Override
            public void onManualLogout(Activity activity) {
                LogoutHelper.logoutAndStartLoginActivity(activity);
            }

            @Override
            public void onSessionLogout(Activity activity) {
                LogoutHelper.sessionLogoutAndStartLoginActivity(activity);
            }

            @Override
            public void onNavigateToDashboard(Activity activity) {
                Intent intent = new Intent(activity, DashboardActivity.class);
                // With CLEAR_TOP, if the dashboard is already in the task, the activities above it
                // are closed instead of a second dashboard being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                ActivityUtils.startActivity(activity, intent);
            }

            @Override
            public void navigateToMar(Activity activity, String formId, int clientId, String firstName, String lastName, String date, String tz) {
                Intent intent = new Intent(activity, MarAlertLinkActivity.class);

                intent.putExtra("BundleKey_form_id", formId);
                intent.putExtra("BundleKey_date", date);
                intent.putExtra("BundleKey_tz", tz);
                intent.putExtra("BundleKey_client_id", clientId);
                intent.putExtra("BundleKey_client_first_name", firstName);
                intent.putExtra("BundleKey_client_last_name", lastName);
                // MarAlertLinkActivity opens the MAR only for the user the alert is addressed to: the one signed in here.
                Login user = new UserContext(sharedPrefsUtils, new ObjectMapper()).getLoggedInUser();
                // For example, login name "nurse1" with provider code "P1" is sent as "nurse1@P1";
                // if no user is logged in, the extra is left out.
                if (user != null) intent.putExtra("BundleKey_redirect_notification_logged_in_user", user.getLoginName() + "@" + user.getProviderCode());

                ActivityUtils.startActivity(activity, intent);
            }

            @Override
            public void continueToAuthEntryAction(Activity activity) {
                Intent intent = new Intent(activity, EntryActionIntermediateRedirectionActivity.class);

                ActivityUtils.startActivity(activity, intent);
            }

            @Override
            public void navigateToAgendaRecord(Activity activity, int evvSlotId, int date) {
                Intent intent = new Intent(activity, AgendaRecordActivity.class);
                intent.putExtra("BundleKey_redirect_evv_slot_id", evvSlotId);
                // The slot id and the date are both ints, and the date uses the plain key "date"
                // instead of the BundleKey_ prefix used by the other extras.
                intent.putExtra("date", date);
                ActivityUtils.startActivity(activity, intent);
            }
        };
    }

    @Override
    public ImageLoader newImageLoader() {
        // The memory cache is capped at 0.2 of the memory share Coil computes for the app.
        MemoryCache memoryCache = new MemoryCache.Builder(this)
                .maxSizePercent(0.2)
                .build();

        DiskCache diskCache = new DiskCache.Builder()
                .directory(MediaHelper.getInternalImageCacheDirectory(this))
                .maxSizeBytes(25 * 1024 * 1024)
                .build();

        return new ImageLoader.Builder(this)
                .memoryCache(memoryCache)
                .diskCache(diskCache)
                .respectCacheHeaders(false)
                .okHttpClient(httpClient.getOkHttpClient(this))
                .build();
    }
}
