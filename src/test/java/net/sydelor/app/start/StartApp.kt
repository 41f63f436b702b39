package net.sydelor.app.start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import net.sydelor.standin.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (see README, "Starting the app"): runs the app under Robolectric the way a
 * device starts it and prints what the first screen shows.
 *
 *     mvn -o -q -B test -Dtest=StartApp [-Dstart.screenshot=target/start-screen.png]
 *
 * The stand-in server is started first (stubs/server); Robolectric builds the application named in
 * the manifest (MainApplication.onCreate runs), then the activity that the manifest registers for
 * MAIN/LAUNCHER is started with the launcher's intent. The screen is printed as a view tree (texts,
 * hints, buttons, check states) and drawn into a PNG in Robolectric's native graphics mode.
 *
 * Its name doesn't end in Test, so the normal `mvn test` run leaves it out; AppStartTest checks the
 * same start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class StartApp {

    @Test
    fun start() {
        val screen = AppStart.launch()
        println()
        println("=== application: ${screen.application.javaClass.name}")
        println("=== launcher activity: ${screen.activity.javaClass.name} (title: ${screen.activity.title})")
        println(AppStart.describe(screen.activity.window.decorView))
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("=== dialog on top:")
            println(AppStart.describe(dialog.window!!.decorView))
        }
        val file = File(System.getProperty("start.screenshot", "target/start-screen.png"))
        AppStart.screenshot(screen.activity, file)
        println("=== screenshot: ${file.absolutePath}")
    }
}

/** Starting the app as the launcher does; shared by the start command and its test. */
object AppStart {

    class Screen(val application: Application, val activity: Activity)

    /** How long background work of the first screen (e.g. its first requests) may take. */
    private const val SETTLE_MILLIS = 3000L

    fun launch(): Screen {
        StandInServer.start()
        val application = ApplicationProvider.getApplicationContext<Application>()
        val launcherIntent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(application.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val info = application.packageManager.queryIntentActivities(launcherIntent, 0).firstOrNull()
            ?: error("the manifest names no MAIN/LAUNCHER activity")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(info.activityInfo.name) as Class<out Activity>
        launcherIntent.setClassName(application, info.activityInfo.name)
        val activity = Robolectric.buildActivity(activityClass, launcherIntent).setup().get()
        settle()
        return Screen(application, activity)
    }

    /** Runs the main looper until the screen's background work has had time to answer. */
    fun settle(millis: Long = SETTLE_MILLIS) {
        val end = System.currentTimeMillis() + millis
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            // The app's clock moves with the wall clock, so its delayed steps run too.
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        looper.idle()
    }

    /**
     * Opens the activity that the app started last, as the system would (Robolectric only records a
     * started intent), and lets its first requests answer.
     */
    fun next(): Activity {
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            ?: error("no activity was started")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
    }

    /** Runs the main looper until [condition] holds (10 s at most), the stand-in answering meanwhile. */
    fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met in time")
    }

    /** The message of the dialog on top, if one shows. */
    fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Taps the view that shows [text] (or the nearest clickable parent), as a finger would. */
    fun tap(activity: Activity, text: String) {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var view: View? = find(activity.window.decorView) ?: error("no view shows \"$text\"")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle(500)
    }

    /** The visible views, one a line, indented by depth: type, id, text or hint, check state. */
    fun describe(root: View): String {
        val out = StringBuilder()
        fun walk(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            val parts = mutableListOf(view.javaClass.simpleName)
            if (view.id != View.NO_ID) {
                runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()?.let { parts += "#$it" }
            }
            if (view is TextView) {
                view.text?.takeIf { it.isNotEmpty() }?.let { parts += "\"$it\"" }
                if (view is EditText || view.text.isNullOrEmpty()) view.hint?.let { parts += "hint=\"$it\"" }
            }
            if (view is CompoundButton) parts += if (view.isChecked) "[x]" else "[ ]"
            view.contentDescription?.let { parts += "desc=\"$it\"" }
            if (!view.isEnabled) parts += "(disabled)"
            out.append("  ".repeat(depth)).append(parts.joinToString(" ")).append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(root, 0)
        return out.toString()
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView?.let { it.draw(Canvas(bitmap)) }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
