/*
 * A compound view that inflates labeled_switch into itself and configures it from LabeledSwitch
 * styleable attributes. Every constructor stores attrs and then calls setupUI. setupUI binds the
 * child views, applies padding to the inner container, shows or hides the two separators, and sets
 * the label color and text. Callers read the state through isChecked or the public switch.
 */
package net.sydelor.app.common.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import net.sydelor.app.R

class LabeledSwitch : RelativeLayout {

    /**
     * attrs stays null here, so every attribute getter falls back to the default passed to it:
     * zero padding, both separators gone, and no color change.
     */
    constructor(context: Context?) : super(context) {
        setupUI()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // This must come before setupUI, which reads attrs. The property's null initializer has
        // already run by the time this body executes, so it does not undo this assignment.
        this.attrs = attrs
        setupUI()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.attrs = attrs
        setupUI()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        this.attrs = attrs
        setupUI()
    }

    private var attrs: AttributeSet? = null
    lateinit var label: TextView
    lateinit var switch: SwitchCompat
    private lateinit var container: RelativeLayout
    lateinit var separatorUpper: View
    lateinit var separatorLower: View

    private fun setupUI() {
        inflate(context, R.layout.labeled_switch, this)
        val attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.LabeledSwitch, 0, 0)

        label = findViewById(R.id.label)
        switch = findViewById(R.id.label_switch)
        container = findViewById(R.id.container)
        separatorUpper = findViewById(R.id.separator_upper)
        separatorLower = findViewById(R.id.separator_lower)

        // Padding goes to the inner container, not to this view, and any unset dimension becomes
        // 0.
        this.container.setPadding(
            attributeArray.getDimension(R.styleable.LabeledSwitch_paddingStart, 0f).toInt(),
            attributeArray.getDimension(R.styleable.LabeledSwitch_paddingTop, 0f).toInt(),
            attributeArray.getDimension(R.styleable.LabeledSwitch_paddingEnd, 0f).toInt(),
            attributeArray.getDimension(R.styleable.LabeledSwitch_paddingBottom, 0f).toInt()
        )

        val upper = attributeArray.getBoolean(R.styleable.LabeledSwitch_separatorUpper, false)
        val lower = attributeArray.getBoolean(R.styleable.LabeledSwitch_separatorLower, false)

        separatorUpper.visibility = if (upper) View.VISIBLE else View.GONE
        separatorLower.visibility = if (lower) View.VISIBLE else View.GONE

        // An unset color keeps the layout's text color.
        val labeledColor = attributeArray.getColor(R.styleable.LabeledSwitch_labeledColor, -1)

        if (attributeArray.hasValue(R.styleable.LabeledSwitch_labeledColor)) {
            label.setTextColor(labeledColor)
        }

        label.text = attributeArray.getText(R.styleable.LabeledSwitch_labeledText)
        // This comes after the last attribute read, since the array cannot be used once recycled.
        attributeArray.recycle()
    }

    fun isChecked(): Boolean {
        return switch.isChecked
    }
}
