package net.sydelor.core.ui.theme

/**
 * Represents opacity values for _Material_ components.
 */
object ContentAlpha {
    /**
     * Multipliers for a colour's alpha, ranging from transparent 0 to opaque 1.
     */
    const val DISABLED: Float = 0.37F
    const val MEDIUM: Float = 0.67F
    const val HIGH: Float = 1F
}
