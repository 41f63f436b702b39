/*
 * Keeps the logged-in Login in memory, backed by a JSON string stored under one preferences key.
 * setLoggedInUser caches the user and saves it, clearLoggedInUser drops both copies, and the
 * readers load and cache it from storage on first use. When nothing is stored, the Activity reader
 * reports the problem, asks the application's navigator to log the session out and finishes the
 * activity. The plain reader only reports the problem.
 */
package net.sydelor.core.preferences;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.core.analytics.CrashReportUtils;
import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.common.navigator.NavigatorProvider;
import net.sydelor.core.common.utils.StringUtils;
import net.sydelor.core.model.Login;

@Singleton
public class UserContext {
    private static final String KEY_LOGGED_USER = "login_user";
    private Login loggedInUser;
    private final SharedPrefsUtils sharedPreferencesUtils;
    private final ObjectMapper objectMapper;

    @Inject
    public UserContext(SharedPrefsUtils sharedPreferencesUtils, ObjectMapper objectMapper) {
        this.sharedPreferencesUtils = sharedPreferencesUtils;
        this.objectMapper = objectMapper;
    }

    public Login getLoggedInUser(Activity activity) {
        if (loggedInUser == null) {
            String loggedInUserStr = sharedPreferencesUtils.getString(KEY_LOGGED_USER);
            // Parsing runs before the emptiness check, so readValue also receives the null that
            // getString returns when the key is absent.
            loggedInUser = objectMapper.readValue(loggedInUserStr, Login.class);

            if (StringUtils.isEmpty(loggedInUserStr) || loggedInUser == null) {
                // The application context must implement NavigatorProvider, otherwise the cast
                // after this report throws.
                CrashReportUtils.logException(new RuntimeException(
                        "Logged in user is not found in " + activity.getLocalClassName()));
                ((NavigatorProvider) activity.getApplicationContext()).provideNavigator().onSessionLogout(activity);
                // Finishing the activity does not stop this method, so the caller still receives
                // null and must handle it.
                activity.finish();
            }
        }
        return loggedInUser;
    }

    public boolean isUserLoggedIn() {
        if (loggedInUser == null) {
            String loggedInUserStr = sharedPreferencesUtils.getString(KEY_LOGGED_USER);
            loggedInUser = objectMapper.readValue(loggedInUserStr, Login.class);

            // A failed lookup leaves the cache null, so the next call tries storage again.
            return !StringUtils.isEmpty(loggedInUserStr) && loggedInUser != null;
        }
        // Once a user is cached, this only tests the key constant and the store handle; it does
        // not check that the value is still saved.
        return sharedPreferencesUtils.isNotEmptySharedPrefKey(KEY_LOGGED_USER);
    }

    public Login getLoggedInUser() {
        if (loggedInUser == null) {
            String loggedInUserStr = sharedPreferencesUtils.getString(KEY_LOGGED_USER);
            loggedInUser = objectMapper.readValue(loggedInUserStr, Login.class);

            if (StringUtils.isEmpty(loggedInUserStr) || loggedInUser == null) {
                CrashReportUtils.logException(new RuntimeException(
                        "Logged in user is not found in preference"));
            }
        }
        // This may return null, and unlike the Activity variant it triggers no logout.
        return loggedInUser;
    }

    public void setLoggedInUser(Login loggedInUser) {
        this.loggedInUser = loggedInUser;
        // The cache is set before the save and the setString result is ignored, so memory holds
        // the user even if the write fails.
        String loggedInUserStr = objectMapper.writeValueAsString(loggedInUser);
        sharedPreferencesUtils.setString(KEY_LOGGED_USER, loggedInUserStr);
    }

    public void clearLoggedInUser() {
        this.loggedInUser = null;
        // With the key gone, the next reader finds nothing stored and treats the user as logged
        // out.
        sharedPreferencesUtils.remove(KEY_LOGGED_USER);
    }
}
