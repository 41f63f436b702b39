/*
 * Checks two paths of SydelorBaseActivity through AskingActivity, a subclass that counts
 * onBackPress calls, leaves only when allowLeave is set and records every legacy result. A back
 * press from the dispatcher must reach onBackPress and finish the activity only when it calls
 * super. A result for a launcher made with createActivityLauncher must reach onActivityResult with
 * that launcher's request code.
 */
package net.sydelor.app.common.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs under a plain Application instead of the app's own application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SydelorBaseActivityTest {

    /** A screen that asks before leaving, like the form screens do. */
    class AskingActivity : SydelorBaseActivity() {
        var asked = 0
        var allowLeave = false
        /**
         * Each entry is the request code, the result code and the picked extra, which is null when
         * no data came back.
         */
        val results = mutableListOf<Triple<Int, Int, String?>>()
        lateinit var launcher: ActivityResultLauncher<Intent>

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            launcher = createActivityLauncher(REQUEST_CODE)
        }

        override fun onBackPress() {
            // Counted before the check, so refused and allowed presses both show in asked.
            asked++
            if (allowLeave) super.onBackPress()
        }

        @Deprecated("legacy result path the base class forwards to")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            results += Triple(requestCode, resultCode, data?.getStringExtra("picked"))
        }
    }

    @Test
    fun systemBackGoesThroughOnBackPressAndFinishesOnlyWhenTheScreenLetsIt() {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(AskingActivity::class.java).setup().get()

        // With allowLeave false the press is counted but the activity stays.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, activity.asked)
        assertFalse(activity.isFinishing)

        activity.allowLeave = true
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(2, activity.asked)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun launcherResultArrivesInOnActivityResultWithItsRequestCode() {
        val activity = Robolectric.buildActivity(AskingActivity::class.java).setup().get()
        val request = Intent(Intent.ACTION_PICK)

        activity.launcher.launch(request)
        // Robolectric records the launch, and receiveResult sends the OK result with a picked
        // extra back to it.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("picked", "Maple Street"))

        // (The framework also passes the registry's own request code through onActivityResult; screens
        // only act on theirs.)
        assertEquals(
            listOf(Triple(REQUEST_CODE, Activity.RESULT_OK, "Maple Street")),
            activity.results.filter { it.first == REQUEST_CODE }
        )
    }

    companion object {
        /**
         * Any code works as long as it is the one the launcher is created with and the one the
         * assertion filters on.
         */
        const val REQUEST_CODE = 2356
    }
}
