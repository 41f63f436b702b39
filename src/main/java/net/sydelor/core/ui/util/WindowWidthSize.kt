package net.sydelor.core.ui.util

/**
 * A width class of the available Window space that an app operates within.
 */
enum class WindowWidthSize {
    /** Narrower than 600dp. */
    Compact,

    /** From 600dp up to, but not including, 840dp. */
    Medium,

    /** 840dp and wider. */
    Extended,
}
