package net.sydelor.timesheet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.R
import net.sydelor.app.main.dashboard.DashboardActivity
import net.sydelor.app.start.AppStart

/** Taps the dashboard tile named [name] (the user's way into a module) and opens what it starts. */
fun DashboardActivity.openTile(name: String): Activity {
    val tiles = findViewById<RecyclerView>(R.id.recycler_view)
    tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    tiles.layout(0, 0, 1080, 4000)
    fun TextView.isTile() = text.toString() == name
    fun find(view: View): View? = when {
        view is TextView && view.isTile() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    val label = find(tiles) ?: error("no tile \"$name\" on:\n" + AppStart.describe(window.decorView))
    var row: View = label
    while (row.parent !== tiles) row = row.parent as View
    row.performClick()
    AppStart.settle()
    return AppStart.next()
}
