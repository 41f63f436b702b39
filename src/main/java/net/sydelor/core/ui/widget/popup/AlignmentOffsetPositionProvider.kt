/*
 * Positions a popup so that the same alignment point on the anchor and on the popup coincide, then
 * shifts the popup by a fixed offset.
 */
package net.sydelor.core.ui.widget.popup

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class AlignmentOffsetPositionProvider(
    val alignment: Alignment = Alignment.Center,
    private val offset: IntOffset = IntOffset.Zero
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Aligning within the anchor's size alone gives a point relative to the anchor's top-left;
        // adding anchorBounds.left and top below makes it window-relative.
        val anchorAlignedPoint = alignment.align(
            IntSize.Zero,
            IntSize(anchorBounds.width, anchorBounds.height),
            layoutDirection
        )

        // Subtracting this point puts that popup point on the anchor point: an anchor at (100,200)
        // sized 80x40 and a popup of 40x20, aligned Center, give (100+40-20, 200+20-10) =
        // (120,210).
        val popupAlignedPoint = alignment.align(IntSize.Zero, popupContentSize, layoutDirection)

        // Horizontal offset is mirrored for right-to-left layouts
        return IntOffset.Zero +
                IntOffset(anchorBounds.left, anchorBounds.top) +
                anchorAlignedPoint -
                IntOffset(popupAlignedPoint.x, popupAlignedPoint.y) +
                IntOffset(offset.x * (if (layoutDirection == LayoutDirection.Ltr) 1 else -1), offset.y)
    }
}
