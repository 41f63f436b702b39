/*
 * Builds AlertDialogs for common prompts: an OK message, yes/no choices with default or custom
 * labels, single and multi choice lists, a number picker and a bare text view. Most overloads only
 * resolve a string resource through the context and fill in defaults, such as cancelable true and
 * a null listener, before delegating to the String-based builder of their family. Dialogs are
 * created but not shown. The one exception is showOkDialogForFinishingActivity, which shows its
 * dialog and finishes the Activity when OK is pressed.
 */
package net.sydelor.app.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import net.sydelor.app.R;

public class DialogBuilder {

    public static Dialog buildOkDialog(Context context, int msgId) {

        // Resolves the resource before delegating, so an unknown id fails here with
        // Resources.NotFoundException before any dialog exists.
        return buildOkDialog(context, context.getString(msgId));
    }

    public static Dialog buildOkDialog(Context context, String msg) {

        // Passes a null listener, so OK only dismisses; the next overload then makes the dialog
        // cancelable.
        return buildOkDialog(context, msg, null);
    }

    public static Dialog buildOkDialog(Context context, int msgId, DialogInterface.OnClickListener listener) {

        return buildOkDialog(context, context.getString(msgId), true, listener);
    }

    public static Dialog buildOkDialog(Context context, String msg, DialogInterface.OnClickListener listener) {

        return buildOkDialog(context, msg, true, listener);
    }

    public static Dialog buildOkDialog(Context context, int msgId, boolean cancelable) {

        return buildOkDialog(context, context.getString(msgId), cancelable, null);
    }

    public static Dialog buildOkDialog(Context context, String msg, boolean cancelable) {

        return buildOkDialog(context, msg, cancelable, null);
    }

    public static Dialog buildOkDialog(Context context, int msgId, boolean cancelable, DialogInterface.OnClickListener listener) {

        return buildOkDialog(context, context.getString(msgId), cancelable, listener);
    }

    /**
     * Every OK overload ends here. The listener, if given, runs when OK is tapped, and the dialog
     * then closes on its own.
     */
    public static Dialog buildOkDialog(Context context, String msg, boolean cancellable, DialogInterface.OnClickListener listener) {

        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, listener)
                .setCancelable(cancellable)
                .create();
    }

    public static Dialog buildYesNoDialog(Context context, int msgId, DialogInterface.OnClickListener listener) {

        // Defaults to cancelable and to a null No listener, so No only dismisses.
        return buildYesNoDialog(context, context.getString(msgId), true, listener, null);
    }

    public static Dialog buildYesNoDialog(Context context, String msg, DialogInterface.OnClickListener listener) {

        return buildYesNoDialog(context, msg, true, listener, null);
    }

    public static Dialog buildYesNoDialog(Context context, int msgId, boolean cancelable, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {

        return buildYesNoDialog(context, context.getString(msgId), cancelable, positiveListener, negativeListener);
    }

    /**
     * Either listener may be null: its button still appears and just closes the dialog.
     */
    public static Dialog buildYesNoDialog(Context context, String msg, boolean cancelable, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {

        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.yes, positiveListener)
                .setNegativeButton(R.string.no, negativeListener)
                .setCancelable(cancelable)
                .create();
    }

    public static Dialog buildYesNoDialogWithCustomLabels(Context context, String msg, String positiveLabel,
                                                          String negativeLabel, DialogInterface.OnClickListener listener) {

        return buildYesNoDialogWithCustomLabels(context, msg, positiveLabel, negativeLabel, listener, null);
    }

    public static Dialog buildYesNoDialogWithCustomLabels(Context context, String msg, String positiveLabel,
                                                          String negativeLabel, DialogInterface.OnClickListener positiveListener,
                                                          DialogInterface.OnClickListener negativeListener) {

        // A null title leaves the dialog without a title.
        return buildYesNoDialogWithCustomLabels(context, null, msg, positiveLabel,
                negativeLabel, positiveListener, negativeListener);
    }

    public static Dialog buildYesNoDialogWithCustomLabels(Context context, String title, String msg, String positiveLabel,
                                                          String negativeLabel, DialogInterface.OnClickListener positiveListener,
                                                          DialogInterface.OnClickListener negativeListener) {

        return buildYesNoDialogWithCustomLabels(context, title, msg, positiveLabel, negativeLabel, true, positiveListener, negativeListener);
    }

    public static Dialog buildYesNoDialogWithCustomLabels(Context context, String title, String msg, String positiveLabel,
                                                          String negativeLabel, boolean cancelable, DialogInterface.OnClickListener positiveListener,
                                                          DialogInterface.OnClickListener negativeListener) {
        // Every custom-label overload ends here. The shorter forms always pass cancelable true.
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(positiveLabel, positiveListener)
                .setNegativeButton(negativeLabel, negativeListener)
                .setTitle(title)
                .setCancelable(cancelable)
                .create();
    }

    public static void showOkDialogForFinishingActivity(Context context, int msgId) {

        showOkDialogForFinishingActivity(context, context.getString(msgId));
    }

    public static void showOkDialogForFinishingActivity(Context context, String msg) {

        // Not cancelable, so back or an outside tap cannot close it and OK is the only exit. OK
        // finishes the context, which must be an Activity or the cast throws when OK is tapped.
        buildOkDialog(context, msg, false,
                (dialog, which) -> ((Activity) context).finish())
                .show();
    }

    public static Dialog buildSingleChoiceListDialog(Context context, int titleId, CharSequence[] items,
                                                     int initialSelection, DialogInterface.OnClickListener listener) {
        // Has no buttons. The listener gets each tapped index as which, and the dialog stays open
        // until the listener dismisses it or the user cancels.
        return new AlertDialog.Builder(context, R.style.DialogControlTheme)
                .setTitle(titleId)
                .setSingleChoiceItems(items, initialSelection, listener)
                .create();
    }

    public static Dialog buildSingleChoiceListDialog(Context context, int titleId, CharSequence[] items,
                                                     int initialSelection, DialogInterface.OnClickListener listener,
                                                     DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Unlike the form above, this one uses the default theme and adds OK and Cancel buttons.
        return new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setSingleChoiceItems(items, initialSelection, listener)
                .setPositiveButton(R.string.ok, positiveListener)
                .setNegativeButton(R.string.cancel, negativeListener)
                .create();
    }

    public static Dialog buildMultiChoiceListDialog(Context context, int titleId, CharSequence[] items,
                                                    boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener,
                                                    DialogInterface.OnClickListener positiveListener) {

        // Not cancelable, so the dialog closes only through OK; each tick or untick is reported to
        // listener as it happens.
        return new AlertDialog.Builder(context, R.style.DialogControlTheme)
                .setTitle(titleId)
                .setCancelable(false)
                .setMultiChoiceItems(items, checkedItems, listener)
                .setPositiveButton(R.string.ok, positiveListener)
                .create();
    }

    public static Dialog buildNumberPickerDialog(Context context, int maxVal, int minVal, int titleId,
                                                 boolean cancelable, NumberPicker.OnValueChangeListener listener) {

        // Note the parameter order: maxVal comes before minVal.
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(minVal);
        picker.setMaxValue(maxVal);
        return new AlertDialog.Builder(context)
                .setView(picker)
                .setTitle(titleId)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Fires only on OK and always passes 0 as oldVal, so only the new value
                    // carries information.
                    listener.onValueChange(picker, 0, picker.getValue());
                })
                .setNegativeButton(R.string.cancel, ((dialog, which) -> {
                    dialog.dismiss();
                }))
                .setCancelable(cancelable)
                .create();
    }

    public static Dialog buildOkDialogWithTitle(Context context, int titleId, String msg, boolean cancelable) {
        return new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(cancelable)
                .create();
    }

    public static Dialog buildTextDialog(Context context, String text) {
        // Inflated with a null parent, so the root's layout params from list_item_4 are not
        // applied; the text goes into its android.R.id.text1 view.
        View item = LayoutInflater.from(context).inflate(R.layout.list_item_4, null, false);
        TextView textView = item.findViewById(android.R.id.text1);
        textView.setText(text);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(item)
                .setCancelable(true)
                .create();
        // Dialog creation already builds the window, so getWindow is non-null here. The
        // transparent background leaves only the inflated item's own look visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;

    }

    public static int getDialogMaxHeight(Activity context) {

        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Uses the shorter screen side, so the result is the same in either orientation: for
        // 1080x2340 it gives (int) (1080 / 2.25) = 480.
        return (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / 2.25);
    }
}
