/*
 * Builds a speed-dial style floating action menu in Compose: a main button toggles an `expanded`
 * flag, and the items stack above it in a right-aligned column. One Boolean `Transition` driven by
 * that flag animates the main icon's rotation and each item's fade. Each item shows its text and
 * optional icon, collapses the menu when tapped and reports its list index through `onItemClick`.
 */
package net.sydelor.core.ui.components

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.theme.SydelorTheme

@Composable
fun ThFabMenu(
    items: List<ThFabMenuItem> = emptyList(),
    fabText: String? = null,
    onItemClick: (index: Int) -> Unit
) {
    // This flag is the single source for the transition, the main button's shape and its colour;
    // `remember` keeps it across recompositions but not across configuration changes.
    var expanded by remember { mutableStateOf(false) }
    val transition = updateTransition(expanded, label = "FabMenuTransition")

    // Opening uses an underdamped spring (damping 0.5), so the plus icon overshoots past 45°
    // before settling. Closing uses a plain 200 ms tween with no overshoot.
    val rotation by transition.animateFloat(
        label = "FabIconRotation",
        transitionSpec = { if (targetState) spring(dampingRatio = 0.5f, stiffness = 200f) else tween(200) }
    ) { if (it) 45f else 0f }

    Column(
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items.forEachIndexed { index, item ->
            AnimatedFabMenuItem(
                transition = transition,
                icon = { item.icon?.let { Icon(it, null) } },
                text = { Text(item.text) },
                animationDelay = index * 50,
                onClick = {
                    expanded = false
                    onItemClick(index)
                }
            )
        }

        ThFloatingActionButton(
            onClick = { expanded = !expanded },
            shape = if (expanded) CircleShape else FloatingActionButtonDefaults.shape,
            containerColor = if (expanded) {
                MaterialTheme.colorScheme.tertiaryContainer
            } else {
                MaterialTheme.colorScheme.secondary
            }
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier.rotate(rotation),
                    imageVector = Icons.Default.Add,
                    contentDescription = "Toggle Menu"
                )
                // With no `fabText`, the main button shows only the rotating icon.
                fabText?.let { str ->
                    Text(str, modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}

@Composable
private fun AnimatedFabMenuItem(
    transition: Transition<Boolean>,
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    animationDelay: Int,
    onClick: () -> Unit,
) {
    val alpha by transition.animateFloat(
        label = "ItemAlpha",
        transitionSpec = {
            tween(
                durationMillis = 250,
                delayMillis = animationDelay
            )
        }
    ) { if (it) 1f else 0f }

    // Once an item's alpha reaches exactly 0, it leaves composition, so a collapsed menu takes no
    // space in the column and cannot be clicked. While it is fading out, it stays visible and
    // clickable.
    if (alpha > 0f) {
        ExtendedFloatingActionButton(
            modifier = Modifier.alpha(alpha),
            containerColor = MaterialTheme.colorScheme.secondary,
            text = text,
            icon = icon,
            onClick = onClick,
        )
    }
}

@Preview
@Composable
private fun ThFabMenuPreview() {
    val list = listOf(
        ThFabMenuItem(text = "Edit", icon = Icons.Default.Edit),
        ThFabMenuItem(text = "Delete", icon = Icons.Default.Delete)
    )

    SydelorTheme {
        Box(
            contentAlignment = Alignment.BottomEnd,
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            // Two sample items are anchored bottom-end, the usual position for a floating action
            // button; the click handler does nothing.
            ThFabMenu(items = list, onItemClick = { })
        }
    }
}
