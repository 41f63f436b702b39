package net.sydelor.app.main.login

import net.sydelor.app.main.dashboard.DashboardActivity
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 5, job 1: the login from the app's start to the dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class LoginJobsTest {

    @Test
    fun loginThroughSignOnOpensTheDashboard() {
        val screen = SignIn.login()
        assertTrue("ended on ${screen.javaClass.simpleName}", screen is DashboardActivity)
    }
}
