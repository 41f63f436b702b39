/*
 * Static helpers for launching activities and external links. Implicit intents are checked against
 * the package manager and fall back to a toast when nothing handles them. Every startActivity
 * overload ends in the Activity version, which adds a no-animation flag when asked. The Play Store
 * helper first targets the store app, then retries the same URL without a package.
 */
package net.sydelor.core.navigation.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.net.toUri
import kotlin.jvm.JvmStatic
import net.sydelor.core.navigation.R

object ActivityUtils {

    @JvmStatic
    fun startActivityForImplicitIntent(
        context: Context,
        intent: Intent,
        errorMessage: Int,
    ) {
        intent.let {
            // resolveActivity returns null when no installed app handles the intent, so the toast
            // is shown instead of a launch that would throw ActivityNotFoundException.
            if (it.resolveActivity(context.packageManager) != null) {
                context.startActivity(it)
            } else {
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    @JvmStatic
    fun openLinkInBrowser(context: Context, link: String?) {
        startActivityForImplicitIntent(
            context, Intent(Intent.ACTION_VIEW, link?.toUri()), R.string.error_no_application_found
        )
    }

    @JvmStatic
    fun startActivity(context: Context, intent: Intent?) {
        startActivity(context, intent, true)
    }

    @JvmStatic
    fun startActivity(context: Context, intent: Intent?, showAnimation: Boolean) {
        // The cast throws ClassCastException for a context that is not an Activity, such as the
        // application context.
        startActivity(context as Activity, intent, showAnimation)
    }

    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent?) {
        startActivity(activity, intent, true)
    }

    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent?, showAnimation: Boolean) {
        when {
            showAnimation -> activity.startActivity(intent)
            else -> {
                // Only this branch changes the intent, adding the flag that suppresses the
                // transition. A null intent skips this step and is passed on unchanged.
                intent?.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                activity.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun startPlayStoreUrl(activity: Activity, appPackageName: String) {
        val playStoreIntent =
            Intent(
                Intent.ACTION_VIEW,
                ("$URL_PLAY_STORE$appPackageName").toUri()
            )
        try {
            // Try to open in Google Play Store app
            playStoreIntent.setPackage("com.android.vending")
            // This call goes through the animated overload, and an ActivityNotFoundException from
            // it means the store app is not installed.
            startActivity(activity, playStoreIntent)
        } catch (exception: ActivityNotFoundException) {
            // Open in browser
            playStoreIntent.setPackage(null)
            startActivityForImplicitIntent(
                activity, playStoreIntent, R.string.error_no_application_found
            )
        }
    }

    /**
     * Also true for a null activity, so callers can skip work without a separate null check.
     */
    fun Activity?.isInFinishingState() =
        this == null || isFinishing || isDestroyed

    private const val URL_PLAY_STORE = "http://play.google.com/store/apps/details?id="
}
