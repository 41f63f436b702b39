package net.sydelor.core.ui.widget.layout

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Width from which two panes are placed side by side (the start of the medium width class).
 */
private const val SIDE_BY_SIDE_MIN_WIDTH_DP = 600

/**
 * True when the screen is wide enough for two panes: landscape, or at least 600dp wide.
 */
@Composable
fun isSideBySideLayout(): Boolean {
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
        configuration.screenWidthDp >= SIDE_BY_SIDE_MIN_WIDTH_DP
}

/**
 * Two slots placed side by side on a wide screen and one under the other on a narrow one. The
 * slot modifiers (typically weights) apply in the side-by-side form only; stacked, each slot
 * takes the full width.
 */
@Composable
fun DynamicLayout(
    firstSlotModifier: Modifier = Modifier,
    secondSlotModifier: Modifier = Modifier,
    slot1: @Composable () -> Unit,
    slot2: @Composable () -> Unit,
) {
    if (isSideBySideLayout()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Box(modifier = firstSlotModifier) { slot1() }
            Box(modifier = secondSlotModifier) { slot2() }
        }
    } else {
        Column(modifier = Modifier.fillMaxWidth()) {
            slot1()
            slot2()
        }
    }
}

/**
 * Shows [responsiveLayout] on a wide screen and [linearLayout] otherwise.
 */
@Composable
fun DynamicLayoutContent(
    linearLayout: @Composable () -> Unit,
    responsiveLayout: @Composable () -> Unit,
) {
    if (isSideBySideLayout()) responsiveLayout() else linearLayout()
}

/**
 * A list pane and a detail pane side by side; the list takes [listWeight] of the width
 * (0 < listWeight < 1) and the detail pane the rest.
 */
@Composable
fun DualPaneLayout(
    modifier: Modifier = Modifier,
    listWeight: Float = 0.4f,
    list: @Composable () -> Unit,
    rightPane: @Composable () -> Unit,
) {
    Row(modifier = modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(listWeight).fillMaxHeight()) { list() }
        VerticalDivider()
        Box(modifier = Modifier.weight(1f - listWeight).fillMaxHeight()) { rightPane() }
    }
}
