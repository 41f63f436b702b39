/*
 * Builds a bottom sheet of selectable text rows from views created in code. The constructor
 * assembles a scroll view holding a vertical layout, whose first child is a rounded panel carrying
 * a hidden title and message. Each normal item adds a divider and a row to that panel, while
 * cancel items go straight into the outer layout below it. Tapping any row runs its listener and
 * then dismisses the dialog, and show() sizes the sheet to its content.
 */
package net.sydelor.app.util.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.sydelor.app.R;
import net.sydelor.app.util.media.ImageUtils;

/**
 * {@link SelectorBottomSheetDialog} represents list of options to choose from
 * Items can added dynamically as and when required.
 *
 */
public class SelectorBottomSheetDialog extends BottomSheetDialog {

    private LinearLayout content;

    private LinearLayout dialogContainer;

    private ScrollView scrollContainer;

    private TextView tvTitle;

    private TextView tvMessage;

    /**
     * Uses the app's bottom sheet theme; the two-argument constructor accepts any other theme.
     */
    public SelectorBottomSheetDialog(@NonNull Context context) {
        this(context, R.style.Theme_Sydelor_BottomSheetDialog);
    }

    public SelectorBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initializeView();
    }

    @Override
    public void show() {
        // The content view is set here rather than in the constructor, so rows added before show()
        // are already in place; getParent() below is only the sheet's frame after this call.
        setContentView(scrollContainer);

        View bottomSheet = (View) scrollContainer.getParent();

        bottomSheet.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));

        // Height is read in the show listener because the container has not been laid out before
        // the dialog shows and would report 0. Setting the peek height to it opens the sheet at
        // full content height. This replaces any show listener a caller set earlier.
        this.setOnShowListener(dialogInterface ->
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(scrollContainer.getHeight())
        );

        super.show();
    }

    public void addItem(int textId, ItemListener itemListener) {
        addItem(getContext().getString(textId), itemListener);
    }

    public void addItem(String text, ItemListener itemListener) {
        addItem(text, false, false, itemListener);
    }

    public void addItem(String text, boolean isBold, ItemListener itemListener) {
        addItem(text, false,  isBold, itemListener);
    }

    public void setCancel(int textId, ItemListener itemListener) {
        addItem(getContext().getString(textId), true, false, itemListener);
    }

    /**
     * Add item to bottom sheet.
     *
     * @param text text of the item
     * @param isCancel  true if the text item is for canceling
     * @param itemListener the {@link ItemListener} listener for Items
     */
    public void addItem(String text, boolean isCancel, boolean isBold, ItemListener itemListener) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The tag holds the item text, so a listener that receives only the view can tell rows
        // apart with getTag(); two items with the same text carry equal tags.
        textView.setTag(text);
        textView.setText(text);
        textView.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        textView.setCompoundDrawablePadding(4);
        textView.setClickable(true);
        // Converts 48 dp to pixels; the other sizes in this class are raw pixels passed straight
        // to the views.
        textView.setMinHeight(ImageUtils.dp2px(48.0F, getContext()));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_selector_dialog_button));
        textView.setTextColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorSecondary));
        // The listener runs before dismissal, so it can still read the dialog's state. A null
        // listener leaves the row only dismissing the sheet.
        textView.setOnClickListener((view -> {
            if (itemListener != null) {
                itemListener.itemSelected(view);
            }

            if (isShowing()) {
                dismiss();
            }
        }));

        View divider = new View(getContext());
        divider.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 2));

        divider.setBackgroundColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorSeparator));

        // Cancel rows go into the outer layout after the panel, so they sit below it in their own
        // rounded shape. Each other row is preceded by a 2 px divider, which also separates the
        // first row from the title and message.
        if (isCancel) {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bottom_sheet_item_shape));
            content.addView(textView);
        } else {
            dialogContainer.addView(divider);
            dialogContainer.addView(textView);
        }
    }

    public void setTitle(String title) {
        // An empty or null title leaves the view as it was, so a title already shown stays
        // visible.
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
        // Same rule as setTitle: empty text neither hides nor clears an earlier message.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getString(messageId));
    }

    /**
     * Builds only the view tree; the scroll container is attached to the dialog later in show().
     * The title and message start hidden and become visible only when given text.
     */
    private void initializeView() {
        int mediumPadding = 32;

        scrollContainer = new ScrollView(getContext());

        content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(mediumPadding, 24, mediumPadding, 32);

        dialogContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams wrapping = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 24 px bottom margin spaces the panel from any cancel rows added beneath it.
        wrapping.setMargins(0, 0, 0, 24);

        dialogContainer.setOrientation(LinearLayout.VERTICAL);
        dialogContainer.setLayoutParams(wrapping);
        dialogContainer.setPadding(24, 24, 24, 0);
        dialogContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bottom_sheet_item_shape));

        tvTitle = new TextView(getContext());
        tvTitle.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        tvTitle.setTextSize(16);
        // Horizontal padding is 32 + 16 = 48 px, wider than the panel rows, so the text sits
        // further in than the items.
        tvTitle.setPadding(mediumPadding + 16, 16, mediumPadding + 16, mediumPadding + 16);
        tvTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tvTitle.setVisibility(View.GONE);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorOnSurfaceSecondary));

        tvMessage = new TextView(getContext());
        tvMessage.setPadding(mediumPadding + 16, 0, mediumPadding + 16, mediumPadding + 16);
        tvMessage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tvMessage.setTextSize(16);
        tvMessage.setVisibility(View.GONE);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorOnSurfaceSecondary));

        dialogContainer.addView(tvTitle);
        dialogContainer.addView(tvMessage);
        content.addView(dialogContainer);
        scrollContainer.addView(content);
    }

    //Click listener for Items
    public interface ItemListener {
        void itemSelected(View view);
    }
}
