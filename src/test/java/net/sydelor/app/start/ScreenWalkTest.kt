package net.sydelor.app.start

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import net.sydelor.app.R
import net.sydelor.app.main.dashboard.DashboardActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: the login form, the dashboard, each
 * dashboard tile and what it opens, and a slot of the agenda with its staff details. Each screen on the
 * way must show its controls and texts at a size above 0 px and on the screen (or inside something that
 * scrolls to them), and each touch must reach the view that it is aimed at (it starts what that view
 * starts). Native graphics, so that texts have their real sizes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"], qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun everyScreenFromTheStartIsUsableByTouch() {
        val dashboard = SignIn.login(press = { login ->
            assertUsable(login.rootView, "login")
            touch(login)
        }) as DashboardActivity
        assertUsable(dashboard.window.decorView, "dashboard")

        val list = dashboard.findViewById<RecyclerView>(R.id.recycler_view)
        val labels = (0 until list.adapter!!.itemCount).mapNotNull { position ->
            list.scrollToPosition(position)
            AppStart.settle(100)
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.text1)?.text?.toString()
        }
        assertTrue(labels.toString(), labels.containsAll(listOf("Scheduling/EVV", "MAR", "ISP Data", "Settings")))
        for (label in labels) {
            list.scrollToPosition(0)
            AppStart.settle(200)
            val tile = scrollIntoView(dashboard, list, label)
            shadowOf(app).clearNextStartedActivities()
            val before = ShadowDialog.getLatestDialog()
            touch(tile)
            AppStart.waitFor {
                shadowOf(app).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog().let { it != before && it.isShowing }
            }
            val started = shadowOf(app).peekNextStartedActivity()
            if (started == null) {
                // A dialog on the dashboard (e.g. an app to install first).
                val dialog = ShadowDialog.getLatestDialog()
                assertUsable(dialog.window!!.decorView, "$label dialog")
                dialog.dismiss()
                continue
            }
            if (started.component?.packageName != app.packageName) {
                // A page in the browser or another app: it leaves this app.
                shadowOf(app).clearNextStartedActivities()
                continue
            }
            val screen = AppStart.next()
            assertUsable(screen.window.decorView, label)
            screen.finish()
        }

        // Two touches further: a program slot of the agenda, then its staff details.
        list.scrollToPosition(0)
        touch(scrollIntoView(dashboard, list, "Scheduling/EVV"))
        val agenda = AppStart.next()
        val record = open(agenda.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(2), "agenda slot")
        open(record.findViewById(R.id.iv_info_staff_list), "staff details")
    }

    /** Touches [view], opens the activity that it starts and checks its screen. */
    private fun open(view: View, screen: String): Activity {
        shadowOf(app).clearNextStartedActivities()
        touch(view)
        AppStart.settle(300)
        assertTrue("the touch on ${name(view)} started nothing", shadowOf(app).peekNextStartedActivity() != null)
        return AppStart.next().also { assertUsable(it.window.decorView, screen) }
    }

    /** Swipes the dashboard's list up, as a finger does, until the tile [label] lies wholly on the screen. */
    private fun scrollIntoView(dashboard: Activity, list: RecyclerView, label: String): View {
        val window = dashboard.window.decorView
        repeat(10) {
            val tile = (0 until list.childCount).map(list::getChildAt)
                .firstOrNull { it.findViewById<TextView>(R.id.text1)?.text?.toString() == label }
            if (tile != null && onScreen(tile, window)) return tile
            swipe(window, from = window.height * 3 / 4, to = window.height / 4)
        }
        error("the tile $label can't be scrolled onto the screen")
    }

    private fun onScreen(view: View, window: View): Boolean {
        val r = rect(view)
        return r.top >= 0 && r.bottom <= window.height && r.left >= 0 && r.right <= window.width
    }

    private fun rect(view: View): Rect {
        val at = IntArray(2).also(view::getLocationInWindow)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** A tap at the middle of [view], dispatched to its window as the touch screen does; the caller checks what it did. */
    private fun touch(view: View) {
        val r = rect(view)
        val window = view.rootView
        assertTrue("${name(view)} $r is not on the screen", onScreen(view, window))
        val down = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun swipe(window: View, from: Int, to: Int) {
        val x = window.width / 2f
        val down = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from.toFloat(), 0))
        for (step in 1..10) {
            val y = from + (to - from) * step / 10f
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, to.toFloat(), 0))
        AppStart.settle(300)
    }

    /**
     * Fails on a control or text that shows on [root] with 0 px, or that lies off the screen where nothing
     * scrolls to it.
     */
    private fun assertUsable(root: View, screen: String) {
        AppStart.settle(300)
        val faults = mutableListOf<String>()
        fun scrolls(view: View): Boolean {
            var p = view.parent
            while (p is View) {
                if (p is ScrollView || p is NestedScrollView || p is HorizontalScrollView || p is RecyclerView ||
                    p is AbsListView || p.javaClass.simpleName.startsWith("ViewPager")) return true
                if ((p.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior != null) return true
                p = p.parent
            }
            return false
        }
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            val shows = (view is TextView && !(view.text.isNullOrEmpty() && view.hint.isNullOrEmpty())) ||
                (view is ImageView && view.drawable != null) || view is CompoundButton || view.hasOnClickListeners()
            if (shows) {
                val r = rect(view)
                if (view.width == 0 || view.height == 0) faults += "${name(view)} is 0 px ($r)"
                else if (r.left < 0 || r.right > root.width || (!scrolls(view) && (r.top < 0 || r.bottom > root.height)))
                    faults += "${name(view)} $r is off the screen ${root.width}x${root.height}"
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        assertTrue("$screen: ${faults.joinToString("; ")}", faults.isEmpty())
    }

    private fun name(view: View): String {
        val id = if (view.id == View.NO_ID) "" else runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        return view.javaClass.simpleName + id + text
    }
}
