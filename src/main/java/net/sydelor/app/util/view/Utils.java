package net.sydelor.app.util.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import net.sydelor.app.R;
import net.sydelor.app.util.view.adapter.ViewHolder;
import net.sydelor.core.analytics.Logger;

/**
 * View related utility methods.
 *
 */

public class Utils {

    /**
     * Delay before a disabled menu item or view is enabled again.
     */
    private static final int MAX_DISABLE_THRESHOLD_TIME_IN_MILLISECOND = 1000;

    private static final Logger log = Logger.getLogger(Utils.class);

    /**
     * Shared process-wide and thread-safe. Values start at 1 and wrap to negative after
     * Integer.MAX_VALUE.
     */
    private static final AtomicInteger atomicInteger = new AtomicInteger();

    /**
     * Utility to set title text and subtitle text.
     * Use it when only title and subtitle are required.
     * In case more views are inserted in {@link ViewStub},
     * should inflate and reference them using {@link ViewHolder#get(View, int)}
     *
     */
    public static void setItemWithSeparatorValues(Activity activity, int viewStubId, int titleStringId, String subtitle) {
        ViewStub viewStub = activity.findViewById(viewStubId);
        setItemWithSeparatorValues(viewStub, activity.getString(titleStringId), subtitle);
    }

    /**
     * Same utility used for {@link Activity}, this is for {@link View}
     *
     */
    public static void setItemWithSeparatorValues(View parentView, int viewStubId, int titleStringId, String subtitle) {
        ViewStub viewStub = parentView.findViewById(viewStubId);
        setItemWithSeparatorValues(viewStub, parentView.getContext().getString(titleStringId), subtitle);
    }

    /**
     * A missing stub is only logged. After inflation the stub leaves the hierarchy, so a repeated
     * call with the same id normally takes this branch instead of inflating twice.
     */
    private static void setItemWithSeparatorValues(ViewStub viewStub, String title, String subtitle) {
        if (null == viewStub) {
            Logger.getLogger(Utils.class.getCanonicalName()).debug("viewStub is null");
            return;
        }

        View view = viewStub.inflate();

        TextView titleTextView = (TextView) ViewHolder.get(view, R.id.title_text_view);
        titleTextView.setText(title);

        TextView subtitleTextView = (TextView) ViewHolder.get(view, R.id.subtitle_text_view);
        subtitleTextView.setText(subtitle);
        // The subtitle also serves as its accessibility description.
        setContentDescription(subtitleTextView, subtitle);
    }

    /**
     * Sets contentDescription of the view from {@link StringRes}
     *
     */
    public static void setContentDescription(View view, @StringRes int stringId) {
        view.setContentDescription(view.getContext().getString(stringId));
    }

    /**
     * Sets contentDescription of the view from {@link CharSequence}
     *
     */
    public static void setContentDescription(View view, CharSequence charSequence) {
        view.setContentDescription(charSequence);
    }

    /**
     * Utility to clear focus from the {@param activity} and hide keyboard, if keyboard open.
     *
     */
    public static void clearFocusAndHideKeyboard(Activity activity) {
        clearFocusAndHideKeyboard(activity, activity.getCurrentFocus());
    }

    /**
     * Utility to clear focus and hide keyboard, if keyboard open.
     *
     */
    public static void clearFocusAndHideKeyboard(Activity activity, View currentFocus) {
        // Any failure is logged at debug level and swallowed.
        try {
            if (currentFocus != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                // The window token is taken while the view is still focused and attached. Focus is
                // cleared only afterwards.
                IBinder iBinder = currentFocus.getWindowToken();
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                inputMethodManager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);

                currentFocus.clearFocus();
            }
        } catch (Exception e) {
            log.debug("Cannot hide keyboard", e);
        }
    }

    /**
     * Hides the keyboard when the search action key of the keyboard is clicked
     *
     */
    public static void hideKeyboardSearchOnDoneButtonClick(final Activity activity, SearchView searchView) {
        try {
            AutoCompleteTextView searchText = searchView.findViewById(R.id.search_src_text);

            // Returning true marks every editor action as handled, not only search, so the view's
            // default action handling does not run.
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        clearFocusAndHideKeyboard(activity);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            // Also reached when the search text view is absent, since the listener call then fails
            // on null.
            log.error("AutoCompleteTextView not found");
        }
    }

    /**
     * Enables {@link MenuItem} after {@link Utils#MAX_DISABLE_THRESHOLD_TIME_IN_MILLISECOND}
     * milliseconds, if the {@param context} is not in finishing state.
     *
     */
    public static void enableMenuItemAfterThresholdTime(final Context context, final MenuItem menuItem) {
        // This only re-enables the item; disabling it is left to the caller. The context must be
        // an Activity or the cast throws.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && !((Activity) context).isFinishing()) {
                    menuItem.setEnabled(true);
                }
            }
        }, MAX_DISABLE_THRESHOLD_TIME_IN_MILLISECOND);
    }

    /**
     * Disables {@link View} and enables after {@link Utils#MAX_DISABLE_THRESHOLD_TIME_IN_MILLISECOND}
     * milliseconds, if the {@param context} is not in finishing state.
     *
     */
    public static void enableViewAfterThresholdTime(Context context, View view) {
        view.setEnabled(false);

        // If the activity is finishing when the delay ends, the view stays disabled.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (context != null && !((Activity) context).isFinishing()) {
                view.setEnabled(true);
            }
        }, MAX_DISABLE_THRESHOLD_TIME_IN_MILLISECOND);
    }

    public static boolean isContextNotInFinishingState(WeakReference<Context> context) {
        return !isContextInFinishingState(context);
    }

    public static boolean isContextInFinishingState(WeakReference<Context> context) {
        // A cleared reference counts as finishing. A live referent that is not an Activity throws
        // ClassCastException.
        return context.get() == null || ((Activity) context.get()).isFinishing() || ((Activity) context.get()).isDestroyed();
    }

    public static Toast createBottomToast(Context context, int resourceId, int duration) {
        return createBottomToast(context, context.getString(resourceId), duration);
    }

    public static Toast createBottomToast(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // Bottom-aligned, raised 100 px from the edge.
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        return toast;
    }

    public static int getUniqueInteger() {
        return atomicInteger.incrementAndGet();
    }
}
