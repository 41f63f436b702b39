package net.sydelor.core.common.utils

/**
 * Returning false leaves the back press to the caller's default handling.
 */
interface OnBackPressListener {
    /**
     * @return true if it handled the back press event else false
     */
    fun onBackPress(): Boolean
}
