package net.sydelor.app.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.R
import net.sydelor.app.main.dashboard.DashboardActivity

/** The dashboard's module tiles, for the job tests that start from the dashboard. */
object Tiles {

    /** Logs [loginName] in, taps the dashboard tile named [name] and returns the activity it opens. */
    fun open(name: String, loginName: String = "jdoe"): Activity {
        val dashboard = SignIn.toDashboard(loginName)
        val grid = recycler(dashboard.window.decorView) ?: error(AppStart.describe(dashboard.window.decorView))
        // Laid out tall enough for every tile, as a user scrolls to one below the screen.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, 4000)
        val tile = (0 until grid.childCount).map(grid::getChildAt).firstOrNull { name in texts(it) }
            ?: error("no tile $name: " + texts(grid))
        tile.performClick()
        AppStart.settle(500)
        return AppStart.next()
    }

    /** The tile labelled [label] on a dashboard that is already open, scrolled into view. */
    fun tile(dashboard: DashboardActivity, label: String): View {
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

    private fun recycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
