/*
 * The constructor sets up the collapsed state, and every tap flips the expanded flag through
 * setExpanded, which keeps the flag and the line limit in step.
 */
package net.sydelor.app.util.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows at most a few lines and toggles to the whole text when tapped.
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * This is the line limit while collapsed; with END ellipsizing, text longer than this ends its
     * third line in an ellipsis.
     */
    private static final int COLLAPSED_MAX_LINES = 3;

    /**
     * It starts false, which matches the collapsed limit that the constructor applies.
     */
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(COLLAPSED_MAX_LINES);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        // The listener reads the field at tap time, so each tap inverts whatever state is current,
        // including one set by a caller.
        setOnClickListener(v -> setExpanded(!expanded));
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Integer.MAX_VALUE lifts the limit entirely, so the whole text shows however long it is.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_MAX_LINES);
    }
}
