/*
 * Enum of four shimmer kinds, carrying nothing beyond its constant names and order.
 */
package net.sydelor.core.ui.widget

enum class ShimmerType {
    LIST_ITEM,
    LIST_ITEM_NO_LEADING_ICON,
    ROW,
    BOX
}
