/*
 * Interim screen between login, single sign-on and logout: from the deep link and intent flags it
 * schedules an auth-config step, a 500 ms return via LogoutHelper.startLoginActivity, or a delayed
 * 3.5-second countdown before that return; back presses use the same delayed return.
 */
package net.sydelor.app.main.login.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Chronometer
import android.widget.LinearLayout
import androidx.activity.addCallback
import net.sydelor.app.R
import net.sydelor.app.common.util.helper.LogoutHelper
import net.sydelor.core.common.utils.hide
import net.sydelor.core.common.utils.show

class IntermediateLoginActivity : LoginActivity() {

    lateinit var countdownChronometerLayout: LinearLayout
    lateinit var countdownChronometer: Chronometer

    var manualLogout = false
    private var logoutFromSso = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate with zero resources so the screen opens without a
        // transition animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.intermediate_login)
        manualLogout = intent.getBooleanExtra("extra_opened_from_manual_logout", false)
        logoutFromSso = intent.getBooleanExtra("custom_tab_logout", false)

        // Back never finishes directly; it schedules the same 500 ms return.
        onBackPressedDispatcher.addCallback(this) {
            prepareForBackToLogin()
        }

        countdownChronometerLayout = findViewById(R.id.countdownChronometerLayout)
        countdownChronometer = findViewById(R.id.countdownChronometer)

        checkLoginAfterSingleSignOn()
        checkLogoutFromSingleSignOn()
    }

    override fun onResume() {
        // Set before super.onResume so the inherited resume logic already sees it as true.
        showingIntermediateLogin = true
        super.onResume()
    }

    private fun checkLoginAfterSingleSignOn() {
        intent.data?.let { deepLink ->
            var sentBackToLogin = false
            // No query parameters, or forceLogoutFromMobileApp=true, clears the stored id and
            // schedules the return.
            if (deepLink.queryParameterNames.isEmpty() ||
                deepLink.getQueryParameter("forceLogoutFromMobileApp") == "true"
            ) {
                cleanup()
                prepareForBackToLogin()
                sentBackToLogin = true
            }
            // After cleanup only an explicit authId parameter remains, so
            // ?forceLogoutFromMobileApp=true&authId=x schedules both steps.
            val id = deepLink.getQueryParameter("authId") ?: httpClient.biometricAuthId
            // With no id, the elvis yields Unit if already sent back, skipping the countdown, else
            // null, which reaches the run fallback below.
            id?.let {
                Handler(Looper.getMainLooper()).postDelayed({
                    prepareAuthConfigOnPostLogin(it)
                }, 500L)
            } ?: if (sentBackToLogin) Unit else null
        } ?: run {
            // No deep link or no auth id available: fall back to the countdown before returning to login
            prepareChronometerForLogoutDelay()
        }
    }

    private fun checkLogoutFromSingleSignOn() {
        if (logoutFromSso) {
            logout()
        }
    }

    private fun prepareForBackToLogin() {
        Handler(Looper.getMainLooper()).postDelayed({
            LogoutHelper.startLoginActivity(this, manualLogout)
        }, 500L)
    }

    /**
     * The countdown appears after 4 s, so this path takes about 7.5 s in total.
     */
    private fun prepareChronometerForLogoutDelay() {
        Handler(Looper.getMainLooper()).postDelayed({
            countdownChronometerLayout.show()
            loadChronometerIfDelayed {
                countdownChronometerLayout.hide()
                // Stopping ends the ticks so the callback fires only once.
                countdownChronometer.stop()
                LogoutHelper.startLoginActivity(this, manualLogout)
            }
        }, 4000L)
    }

    private fun loadChronometerIfDelayed(onMaxDurationLimit: () -> Unit) {
        countdownChronometer.apply {
            isCountDown = true
            // Integer division of the 3500 ms span shows 3, 2, 1; once under 1000 ms remain,
            // remaining is 0 and the callback fires.
            base = SystemClock.elapsedRealtime() + 3500L

            setOnChronometerTickListener {
                val remaining = (it.base - SystemClock.elapsedRealtime()) / 1000

                if (remaining > 0) {
                    countdownChronometer.text = getString(R.string.formatted_seconds, remaining)
                }

                if (remaining <= 0) {
                    onMaxDurationLimit()
                }
            }
            start()
        }
    }

    private fun cleanup() {
        httpClient.biometricAuthId = null
    }
}
