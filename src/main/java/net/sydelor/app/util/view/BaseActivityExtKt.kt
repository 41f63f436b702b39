/*
 * Draws a colored bar behind the status bar area of an activity. An insets listener on the content
 * view pads it by the system bar, cutout and keyboard insets, and sizes a tagged child view to the
 * top inset. getOrCreateStatusBar finds that child by tag, so repeated inset passes reuse one bar
 * instead of adding more.
 */
package net.sydelor.app.util.view

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import net.sydelor.app.R
import net.sydelor.app.common.activity.SydelorBaseActivity
import net.sydelor.core.analytics.Logger

private val log = Logger.getLogger(SydelorBaseActivity::class.java)

/**
 * Marks the bar view so later inset passes can find it again.
 */
private const val STATUS_BAR_TAG = "tag_fake_status_bar_for_views"

internal fun SydelorBaseActivity.applyFakeStatusBar(
    @ColorInt color: Int = this.getColor(R.color.legacyStatusBarColor)
) {
    supportActionBar?.elevation = 0f

    // Without a content view, no listener is installed and nothing changes.
    val rootView: View = findViewById<View>(android.R.id.content) ?: return

    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
        val rectInsets: Insets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.ime()
        )

        log.debug(
            "Left: " + rectInsets.left +
                    " Top: " + rectInsets.top +
                    " Right: " + rectInsets.right +
                    " Bottom: " + rectInsets.bottom
        )

        val statusBar: View = getOrCreateStatusBar(view, color)

        val layoutParams: ViewGroup.LayoutParams = statusBar.layoutParams

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a 63 px top inset gives a full-width bar 63 px tall.
        layoutParams.height = rectInsets.top

        // Each side is padded by its own inset. The bar is shifted up by the top inset into the padded
        // area, where it stays visible because clipToPadding is off.
        view.setPadding(rectInsets.left, rectInsets.top, rectInsets.right, rectInsets.bottom)
        statusBar.translationY = -rectInsets.top.toFloat()
        // Consuming the insets means children of the content view receive none.
        WindowInsetsCompat.CONSUMED
    }
}

private fun getOrCreateStatusBar(rootView: View, @ColorInt color: Int): View {
    val existing: View? = rootView.findViewWithTag(STATUS_BAR_TAG)
    if (existing != null) return existing
    val statusBar = View(rootView.context).apply {
        tag = STATUS_BAR_TAG
        setBackgroundColor(color)
    }
    if (rootView is ViewGroup) {
        rootView.addView(statusBar)
        // Turning off clipping lets the bar draw inside the top padding once shifted up.
        rootView.clipToPadding = false
    }
    return statusBar
}
