/*
 * Shows a label beside or above a value text, inflating one of two layouts and choosing one of two
 * value views, then styles both from XML attributes. Orientation and the expandable choice come
 * from the programmatic constructor when given and from attributes otherwise, because init reads
 * an attribute only for a field still null. After init, textView points at whichever value view is
 * visible, so the text setters and getText all act on it. Separators start from attributes and can
 * be toggled later.
 */
package net.sydelor.app.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import net.sydelor.app.R;
import net.sydelor.app.util.view.Utils;

public class LabeledTextView extends RelativeLayout {
    private AttributeSet attrs;
    /**
     * Null until set; a value passed to the programmatic constructor takes precedence over the XML
     * attribute.
     */
    private LabelOrientation labelOrientation;
    /**
     * Boxed so that null can mean "not given"; only the three-argument constructor sets it before
     * init runs.
     */
    private Boolean expandableText;

    public TextView labelView;
    public TextView textView;
    public View separatorTop;
    public View separatorBottom;

    public LabeledTextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * No AttributeSet is stored here, so every other attribute read in init falls back to its
     * default.
     */
    public LabeledTextView(Context context, LabelOrientation labelOrientation, boolean expandableText) {
        super(context);
        this.labelOrientation = labelOrientation;
        this.expandableText = expandableText;
        init(context);
    }

    public LabeledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init(context);
    }

    public LabeledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        init(context);
    }

    public LabeledTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.attrs = attrs;
        init(context);
    }

    private void init(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabeledTextView);

        // An attribute value of 1 picks VERTICAL; anything else, including the unset default 0,
        // picks HORIZONTAL.
        if (labelOrientation == null) {
            labelOrientation = typedArray.getInt(R.styleable.LabeledTextView_labelOrientation, 0) == 1
                    ? LabelOrientation.VERTICAL : LabelOrientation.HORIZONTAL;
        }

        // Orientation is never null here, so exactly one layout is inflated, and both layouts must
        // supply the ids looked up below.
        if (labelOrientation == LabelOrientation.HORIZONTAL) {
            inflate(context, R.layout.labeled_horizontal_textview, this);
        } else if (labelOrientation == LabelOrientation.VERTICAL) {
            inflate(context, R.layout.labeled_vertical_textview, this);
        }

        labelView = findViewById(R.id.label);
        TextView simpleTextView = findViewById(R.id.text);
        TextView expandableText_View = findViewById(R.id.expandable_text);

        if (expandableText == null) {
            expandableText = typedArray.getBoolean(R.styleable.LabeledTextView_expandableText, false);
        }

        // The unused value view is set GONE so that only the chosen one takes space.
        if (expandableText) {
            simpleTextView.setVisibility(View.GONE);
            expandableText_View.setVisibility(View.VISIBLE);
            textView = expandableText_View;
        } else {
            simpleTextView.setVisibility(View.VISIBLE);
            expandableText_View.setVisibility(View.GONE);
            textView = simpleTextView;
        }

        separatorTop = findViewById(R.id.separator_top);
        separatorBottom = findViewById(R.id.separator_bottom);

        // An unset color attribute is skipped by the checks further down, so the layout's own
        // color stays.
        int textColorResId = typedArray.getColor(R.styleable.LabeledTextView_textColor, -1);
        int labelColorRedId = typedArray.getColor(R.styleable.LabeledTextView_labelColor, -1);

        labelView.setText(typedArray.getText(R.styleable.LabeledTextView_textLabel));
        labelView.setAllCaps(typedArray.getBoolean(R.styleable.LabeledTextView_labelAllCaps, false));

        // An unset attribute gives 0, a fully transparent color, which still replaces any
        // background the layout gave the label; the value view below works the same way.
        labelView.setBackgroundColor(typedArray.getColor(R.styleable.LabeledTextView_labelBackgroundColor, 0));
        // getDimension returns pixels as a float and the cast truncates, so 10.7 becomes 10; an
        // unset side gets 0 and overrides the layout's padding.
        labelView.setPadding(
                (int) typedArray.getDimension(R.styleable.LabeledTextView_labelPaddingStart, 0),
                (int) typedArray.getDimension(R.styleable.LabeledTextView_labelPaddingTop, 0),
                (int) typedArray.getDimension(R.styleable.LabeledTextView_labelPaddingEnd, 0),
                (int) typedArray.getDimension(R.styleable.LabeledTextView_labelPaddingBottom, 0));

        textView.setText(typedArray.getText(R.styleable.LabeledTextView_textValue));

        textView.setBackgroundColor(typedArray.getColor(R.styleable.LabeledTextView_textBackgroundColor, 0));
        textView.setPadding(
                (int) typedArray.getDimension(R.styleable.LabeledTextView_textPaddingStart, 0),
                (int) typedArray.getDimension(R.styleable.LabeledTextView_textPaddingTop, 0),
                (int) typedArray.getDimension(R.styleable.LabeledTextView_textPaddingEnd, 0),
                (int) typedArray.getDimension(R.styleable.LabeledTextView_textPaddingBottom, 0));

        // Pixel units apply the already resolved size without scaling it a second time; 0, the
        // unset value, leaves both views at the layout's sizes.
        int textSize = typedArray.getDimensionPixelSize(R.styleable.LabeledTextView_android_textSize, 0);
        if (textSize > 0) {
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        if (typedArray.hasValue(R.styleable.LabeledTextView_textColor)) {
            textView.setTextColor(textColorResId);
        }
        if (typedArray.hasValue(R.styleable.LabeledTextView_labelColor)) {
            labelView.setTextColor(labelColorRedId);
        }

        // Both separators are hidden when their attribute is missing.
        boolean isSeparatorTopVisible = typedArray.getBoolean(R.styleable.LabeledTextView_separatorTop, false);
        boolean isSeparatorBottomVisible = typedArray.getBoolean(R.styleable.LabeledTextView_separatorBottom, false);

        separatorTop.setVisibility(isSeparatorTopVisible ? VISIBLE : GONE);
        separatorBottom.setVisibility(isSeparatorBottomVisible ? VISIBLE : GONE);

        Utils.setContentDescription(labelView, typedArray.getText(R.styleable.LabeledTextView_textContentDescription));

        typedArray.recycle();
    }

    /**
     * Like the other text setters, this acts on whichever value view init chose.
     */
    public void setText(@StringRes int textResId) {
        textView.setText(textResId);
    }

    public void setText(String string) {
        textView.setText(string);
    }

    /**
     * Reads the text of the value view chosen in init, converted to a String.
     */
    public String getText() {
        return textView.getText().toString();
    }

    public void setTextColor(int textColorResId) {
        textView.setTextColor(textColorResId);
    }

    public void setLabel(@StringRes int labelResId) {
        labelView.setText(labelResId);
    }

    public void setLabel(String string) {
        labelView.setText(string);
    }

    public void showSeparatorTop() {
        separatorTop.setVisibility(VISIBLE);
    }

    public void showSeparatorBottom() {
        separatorBottom.setVisibility(VISIBLE);
    }

    public void hideSeparatorTop() {
        separatorTop.setVisibility(GONE);
    }

    public void hideSeparatorBottom() {
        separatorBottom.setVisibility(GONE);
    }

    /**
     * The error is shown on the label view, not on the value text.
     */
    public void setError(String error) {
        labelView.setError(error);
    }

    /**
     * Passed to the programmatic constructor to pick which layout init inflates.
     */
    public enum LabelOrientation {
        VERTICAL,
        HORIZONTAL
    }
}
