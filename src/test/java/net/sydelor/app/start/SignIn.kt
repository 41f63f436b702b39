package net.sydelor.app.start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Binder
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import net.sydelor.app.R
import net.sydelor.app.main.dashboard.DashboardActivity
import net.sydelor.app.main.login.activity.IntermediateLoginActivity
import net.sydelor.login.StandInSignOn
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The user's way in, for the job tests: the start (AppStart.launch), the login form, the sign-on page
 * in the browser (the outside sign-on service: its stand-in answers with the app's callback link and
 * an auth id of the stand-in server), the callback link opening IntermediateLoginActivity, the
 * logged-in user and entry actions, then the dashboard. Tests run with
 * `@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])`.
 */
object SignIn {

    private const val BROWSER = "org.standin.browser"

    /** Logs [loginName] in at [provider], pressing the login button with [press], and returns the activity the login ends on. */
    fun login(
        loginName: String = "jdoe",
        provider: String = StandInSignOn.PROVIDER,
        press: (android.view.View) -> Unit = { it.performClick() },
    ): Activity {
        installBrowser()
        val login = AppStart.launch().activity
        login.findViewById<EditText>(R.id.edt_login_name).setText(loginName)
        login.findViewById<EditText>(R.id.edt_provider_code).setText(provider)
        press(login.findViewById(R.id.login))
        AppStart.settle()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val page = shadowOf(app).nextStartedActivity ?: error("the login opened no sign-on page")
        assertEquals(Intent.ACTION_VIEW, page.action)
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse(StandInSignOn.follow(page.data.toString())))
            .setClass(app, IntermediateLoginActivity::class.java)
        Robolectric.buildActivity(IntermediateLoginActivity::class.java, callback).setup()
        AppStart.settle()
        return AppStart.next()
    }

    /** Logs in and returns the dashboard. */
    fun toDashboard(loginName: String = "jdoe"): DashboardActivity = login(loginName) as DashboardActivity

    /** A browser that opens Custom Tabs, which a device has and Robolectric's package manager lacks. */
    private fun installBrowser() {
        val pm = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
        val activity = ComponentName(BROWSER, "$BROWSER.Main")
        pm.addActivityIfNotPresent(activity)
        pm.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
        val service = ComponentName(BROWSER, "$BROWSER.CustomTabs")
        pm.addServiceIfNotPresent(service)
        pm.addIntentFilterForService(service, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).setComponentNameAndServiceForBindService(service, Binder())
    }
}
