package net.sydelor.app.start

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.R
import net.sydelor.app.main.dashboard.DashboardActivity

/** The dashboard's module tiles, for the job tests that start from the dashboard. */
object Tiles {

    /** Logs [loginName] in, taps the dashboard tile named [name] and returns the activity it opens. */
    fun open(name: String, loginName: String = "jdoe"): Activity {
        tile(SignIn.toDashboard(loginName), name).performClick()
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
}
