package net.sydelor.app.util.media.voice.interfaces;

/**
 * Listener to return value when back arrow is pressed.
 */
public interface OnBackPressListener {
    /**
     * Called on each back arrow press; the result goes back to the caller.
     */
    boolean onBackPressed();
}
