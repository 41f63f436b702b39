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

/**
 * Issue 5, job 6: the SComm tile opens the SComm page in the browser through a web-login token;
 * SCommWebModuleActivity, when started, loads the page its config names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class SCommJobsTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun scommTileOpensThePageWithAWebLoginToken() {
        val dashboard = SignIn.toDashboard()
        tile(dashboard, "SComm").performClick()
        AppStart.settle(1500)
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString, Regex(".*/web/scomm\\?token=[0-9a-f-]{36}").matches(browser.dataString!!))

        val scomm = Robolectric.buildActivity(SCommWebModuleActivity::class.java).setup().get()
        AppStart.settle(1500)
        val web = findWebView(scomm.window.decorView)
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("scomm/inbox"))
    }

    private fun findWebView(view: View): WebView = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findWebView(view.getChildAt(it)) }.getOrNull() }
        else -> error("no web view")
    }

    private fun tile(dashboard: DashboardActivity, label: String): View {
        val list = dashboard.findViewById<RecyclerView>(R.id.recycler_view)
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            val view = list.findViewHolderForAdapterPosition(position)!!.itemView
            if (view.findViewById<TextView>(R.id.text1)?.text.toString() == label) return view
        }
        error("no tile $label")
    }
}
