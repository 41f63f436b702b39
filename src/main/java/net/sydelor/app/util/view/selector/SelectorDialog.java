/*
 * Builds a dialog in code: a vertical layout with an optional title and message, followed by one
 * tappable text row per added item, each preceded by a separator line. Items may be added at any
 * time before show, which sets that layout as the content. Tapping a row calls its listener and
 * then dismisses the dialog. Colors come from theme attributes of the dialog's context.
 */
package net.sydelor.app.util.view.selector;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.sydelor.app.R;
import net.sydelor.app.util.media.ImageUtils;
import net.sydelor.app.util.view.ThemeUtils;

public class SelectorDialog extends Dialog {
    private LinearLayout dialogContainer;
    private TextView tvTitle;
    private TextView tvMessage;


    public SelectorDialog(Context context) {
        super(context);
        // Each constructor builds the container, title and message first, so later addItem and
        // setTitle calls have views to fill.
        initializeView();
    }

    public SelectorDialog(Context context, int themeResId) {
        super(context, themeResId);
        initializeView();
    }

    protected SelectorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initializeView();
    }

    @Override
    public void show() {
        // Setting the content here rather than at construction includes items added after the
        // constructor. The same container is set again on each call.
        setContentView(dialogContainer);
        super.show();
    }

    public void addItem(int titleRes, final ItemListener onItemSelectedListener) {
        this.addItem(getContext().getString(titleRes), onItemSelectedListener);
    }

    public void addItem(String title, final ItemListener onItemSelectedListener) {
        TextView tvItem = new TextView(getContext());

        tvItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The tag holds the title, so a listener can tell rows apart through v.getTag().
        tvItem.setTag(title);
        tvItem.setText(title);
        tvItem.setTextSize(16);
        tvItem.setClickable(true);
        tvItem.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tvItem.setGravity(Gravity.CENTER_HORIZONTAL);
        tvItem.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_selector_dialog_button));
        tvItem.setTextColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorSecondary));
        tvItem.setMinHeight(ImageUtils.dp2px(48, getContext()));

        // The listener may be null and the dialog still dismisses on tap. The isShowing check
        // skips dismissing a dialog that is not shown.
        tvItem.setOnClickListener(v -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.itemSelected(v);
            }
            if (isShowing()) {
                dismiss();
            }
        });

        View sep = new View(getContext());
        // The separator is two pixels tall and comes before its row, so the first item is also set
        // apart from the title or message.
        sep.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        sep.setBackgroundColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorSeparator));
        dialogContainer.addView(sep);
        dialogContainer.addView(tvItem);
    }

    public void setTitle(String title) {
        // Null or empty text leaves the title as it was, which stays hidden if no title was ever
        // set.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getString(messageId));
    }


    private void initializeView() {
        dialogContainer = new LinearLayout(getContext());

        dialogContainer.setOrientation(LinearLayout.VERTICAL);
        dialogContainer.setBackgroundColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorPrimary));

        //View _Title
        tvTitle = new TextView(getContext());

        tvTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvTitle.setTextSize(19);
        // setPadding takes pixels, not density-independent units.
        tvTitle.setPadding(48, 48, 48, 24);
        tvTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tvTitle.setTextColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorOnSurface));
        // The title and message stay hidden until given non-empty text, so a dialog without them
        // shows only the items.
        tvTitle.setVisibility(View.GONE);
        tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);

        //View _Message
        tvMessage = new TextView(getContext());
        tvMessage.setPadding(48, 0, 48, 48);
        tvMessage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tvMessage.setTextSize(14);
        tvMessage.setVisibility(View.GONE);
        tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);

        dialogContainer.addView(tvTitle);
        dialogContainer.addView(tvMessage);
    }

    //Listener interface to get selected item of SelectorDialog.
    public interface ItemListener {

        void itemSelected(View v);
    }
}
