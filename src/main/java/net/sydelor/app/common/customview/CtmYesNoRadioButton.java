/*
 * Builds a compound view from an inflated layout that holds a label and two radio buttons, then
 * applies the initial checked states and label text read from XML attributes. The public fields
 * expose the child views, and the four accessors only forward to the buttons' checked state. Each
 * attribute-taking constructor stores attrs before calling init, because init reads them.
 */
package net.sydelor.app.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sydelor.app.R;

public class CtmYesNoRadioButton extends RelativeLayout {
    /**
     * Stays null for the context-only constructor, so the attribute reads in init fall back to
     * their defaults: both buttons unchecked.
     */
    private AttributeSet attrs;

    public TextView label;
    public RadioButton yes;
    public RadioButton no;

    public CtmYesNoRadioButton(Context context) {
        super(context);
        init(context);
    }

    public CtmYesNoRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init(context);
    }

    public CtmYesNoRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        init(context);
    }

    public CtmYesNoRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.attrs = attrs;
        init(context);
    }

    private void init(Context context) {
        // Inflates into this view itself, so the lookups below find the children only after this
        // call.
        inflate(context, R.layout.ctm_yes_no_radio_button, this);

        label = findViewById(R.id.label);
        yes = findViewById(R.id.yes_radio);
        no = findViewById(R.id.no_radio);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CtmYesNoRadioButton);

        // Each button is set from its own attribute, so these two lines by themselves do not keep
        // the buttons exclusive.
        yes.setChecked(typedArray.getBoolean(R.styleable.CtmYesNoRadioButton_yesChecked, false));
        no.setChecked(typedArray.getBoolean(R.styleable.CtmYesNoRadioButton_noChecked, false));
        label.setText(typedArray.getText(R.styleable.CtmYesNoRadioButton_label));

        typedArray.recycle();
    }

    public boolean isYesChecked() {
        return yes.isChecked();
    }

    public void setYesChecked(boolean yesChecked) {
        yes.setChecked(yesChecked);
    }

    public boolean isNoChecked() {
        return no.isChecked();
    }

    public void setNoChecked(boolean noChecked) {
        no.setChecked(noChecked);
    }
}
