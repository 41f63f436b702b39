package net.sydelor.app.mar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class MarDashboardJobsTest {

    @Test
    fun explore() {
        val dashboard = SignIn.toDashboard()
        println(AppStart.describe(dashboard.window.decorView))
        clickText(dashboard, "MAR")
        AppStart.settle()
        val clients = AppStart.next()
        println("=== " + clients.javaClass.name)
        layout(clients.window.decorView)
        println(AppStart.describe(clients.window.decorView))
        clickText(clients, "Baker, Tom")
        AppStart.settle()
        val meds = AppStart.next()
        println("=== " + meds.javaClass.name)
        println(AppStart.describe(meds.window.decorView))
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickText(activity: Activity, text: String) {
        val root = activity.window.decorView
        layout(root)
        var v: View? = find(root, text) ?: error("no '$text'")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }
}
