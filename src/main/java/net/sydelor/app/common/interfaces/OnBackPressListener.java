package net.sydelor.app.common.interfaces;

/**
 * An interface for registering back press functionality for an activity/fragment,
 * and handle pending save data before exiting current screen.
 *
 * <p/>
 * Recommended usage: Call onBackPress on 'onBackPress' related override/event.
 * onHold will be called, while the handling process for back press is running.
 * onComplete will be called, when handling of pending data save incident is complete.
 * So implement onComplete to successfully navigate to the previous screen.
 *
 */
public interface OnBackPressListener {

    void onBackPressed(OnListener onListener);

    /**
     * Callback handed to onBackPressed. onHold signals that saving is still in progress, and
     * onComplete signals that leaving the screen may proceed.
     */
    interface OnListener {
        void onHold();

        void onComplete();
    }
}
