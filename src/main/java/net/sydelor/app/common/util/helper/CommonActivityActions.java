/*
 * Throttles session refreshes to at most one per minute of device uptime, using a timestamp stored
 * in shared preferences. refreshSession subtracts the stored elapsedRealtime value from the
 * current one and asks CommonService to refresh only when that gap is out of range.
 * clearLastSessionRefreshTime removes the timestamp, so the next check measures from zero, that
 * is, from boot.
 */
package net.sydelor.app.common.util.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.core.analytics.Logger;

@Singleton
public class CommonActivityActions {
    private static final Logger log = Logger.getLogger(CommonActivityActions.class);

    private static final String PREF_LAST_SESSION_REFRESH_TIME = "last_session_refresh_time";
    /**
     * 60,000 ms, one minute. A gap exactly equal to this does not refresh, because the check uses
     * a strict greater-than.
     */
    private static final long SESSION_REFRESH_INTERVAL = 1000 * 60;

    private SharedPreferences sharedPreferences;
    private CommonService commonService;

    @Inject
    public CommonActivityActions(SharedPreferences sharedPreferences, CommonService commonService) {
        this.sharedPreferences = sharedPreferences;
        this.commonService = commonService;
    }

    public void refreshSession(Context context) {
        long elapsedTimeAfterLastRefresh = SystemClock.elapsedRealtime() -
                sharedPreferences.getLong(PREF_LAST_SESSION_REFRESH_TIME, 0);
        log.debug("elapsedTimeAfterLastRefresh={} sec", elapsedTimeAfterLastRefresh / 1000);

        // A negative gap means the stored value was written before a reboot, since elapsedRealtime
        // restarts at boot. With no stored value, the default 0 makes the gap equal the time since
        // boot.
        if (elapsedTimeAfterLastRefresh < 0 || elapsedTimeAfterLastRefresh > SESSION_REFRESH_INTERVAL) {
            commonService.refreshSession(new DefaultMessageHandler(context, false, true) {
                @Override
                public void onFailure(ErrorDetails errorDetails) {
                    // only error code 1 is passed on to the default handling
                    if (errorDetails.getErrorCode() == 1) {
                        super.onFailure(errorDetails);
                    }
                }
            });

            // The timestamp is written as soon as the request is issued, not when it returns, so a
            // failed refresh still holds off further attempts for a minute.
            sharedPreferences.edit().putLong(PREF_LAST_SESSION_REFRESH_TIME, SystemClock.elapsedRealtime()).commit();
        }
    }

    public void clearLastSessionRefreshTime() {
        sharedPreferences.edit().remove(PREF_LAST_SESSION_REFRESH_TIME).commit();
    }
}
