/*
 * Checks SComm in two halves. First, a signed-in dashboard's SComm tile must start a browser
 * ACTION_VIEW intent whose URL ends in /web/scomm with a token of exactly 36 hex digits and
 * dashes. Second, SCommWebModuleActivity, built directly with Robolectric, must load a URL ending
 * in scomm/inbox into a WebView found in its view tree.
 */
package net.sydelor.app.scomm

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import net.sydelor.app.R
import net.sydelor.app.main.dashboard.DashboardActivity
import net.sydelor.app.scomm.activity.SCommWebModuleActivity
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import net.sydelor.app.start.Tiles

/**
 * The SComm tile opens the SComm page in the browser through a web-login token;
 * SCommWebModuleActivity, when started, loads the page its config names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class SCommJobsTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun scommTileOpensThePageWithAWebLoginToken() {
        val dashboard = SignIn.toDashboard()
        Tiles.tile(dashboard, "SComm").performClick()
        AppStart.settle(1500)
        // Takes the oldest start intent that Robolectric recorded and removes it from the queue.
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString, Regex(".*/web/scomm\\?token=[0-9a-f-]{36}").matches(browser.dataString!!))

        val scomm = Robolectric.buildActivity(SCommWebModuleActivity::class.java).setup().get()
        AppStart.settle(1500)
        val web = findWebView(scomm.window.decorView)
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("scomm/inbox"))
    }

    /**
     * Depth-first search for the first WebView. A branch without one throws, runCatching turns
     * that into null, and the search moves on to the next child. firstNotNullOf throws when no
     * child yields a WebView, and a leaf that is not a WebView throws "no web view".
     */
    private fun findWebView(view: View): WebView = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findWebView(view.getChildAt(it)) }.getOrNull() }
        else -> error("no web view")
    }
}
