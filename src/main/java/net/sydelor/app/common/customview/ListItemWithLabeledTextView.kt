/*
 * A vertical container that stacks LabeledTextView rows. The three constructors set the same
 * full-width layout params, a surface-colored background, fixed padding and vertical orientation.
 * labelOrientation, labelStyleRes, textStyleRes and separator act as defaults that addItem reads
 * when it builds each row. Changing them affects only rows added afterwards. The resource-based
 * overloads turn a string resource into text and delegate to the main addItem.
 */
package net.sydelor.app.common.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import net.sydelor.app.R
import net.sydelor.app.common.customview.LabeledTextView.LabelOrientation
import net.sydelor.app.util.view.ThemeUtils

class ListItemWithLabeledTextView : LinearLayout {

    enum class Separator {
        TOP, BOTTOM, NONE
    }

    var labelOrientation: LabelOrientation = LabelOrientation.HORIZONTAL

    @StyleRes
    var labelStyleRes: Int? = null

    @StyleRes
    var textStyleRes: Int? = null

    var separator: Separator = Separator.NONE

    constructor(context: Context) : super(context) {

        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // setMargins and setPadding take pixels, so these numbers are not scaled by screen
        // density.
        layoutParams.setMargins(0, 4, 0, 60)

        setBackgroundColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorSurface))
        setPadding(64, 32, 64, 32)
        setLayoutParams(layoutParams)
        this.orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 4, 0, 60)

        setBackgroundColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorSurface))
        setPadding(64, 32, 64, 32)
        setLayoutParams(layoutParams)
        this.orientation = VERTICAL
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {

        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 4, 0, 60)

        setBackgroundColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorSurface))
        setPadding(64, 32, 64, 32)
        setLayoutParams(layoutParams)
        this.orientation = VERTICAL
    }

    fun addItem(
        label: String = "",
        text: String = "",
        labelOrientation: LabelOrientation? = null,
        expandable: Boolean = false,
    ): LabeledTextView {
        val labeledTextView =
            LabeledTextView(context, labelOrientation ?: this.labelOrientation, expandable)
        labeledTextView.setLabel(label)
        labeledTextView.setText(text)

        // NONE adds no separator.
        if (separator == Separator.BOTTOM) labeledTextView.showSeparatorBottom()
        else if (separator == Separator.TOP) labeledTextView.showSeparatorTop()

        // A null style leaves that view's own text appearance in place.
        textStyleRes?.let { TextViewCompat.setTextAppearance(labeledTextView.textView, it) }
        labelStyleRes?.let { TextViewCompat.setTextAppearance(labeledTextView.labelView, it) }

        addView(labeledTextView)
        return labeledTextView
    }


    fun addItem(
        @StringRes labelRs: Int? = null,
        text: String = "",
        labelOrientation: LabelOrientation? = null,
    ): LabeledTextView {
        // A null resource gives an empty label. This overload never passes expandable, so the row
        // is not expandable.
        return addItem(getString(labelRs), text, labelOrientation)
    }

    fun addExpandableItem(
        @StringRes labelRs: Int,
        text: String = "",
        labelOrientation: LabelOrientation = LabelOrientation.VERTICAL,
    ): LabeledTextView {
        // Unlike the overload above, this one marks the row expandable and stacks the label
        // vertically by default.
        return addItem(getString(labelRs), text, labelOrientation, true)

    }

    private fun getString(labelRs: Int?): String {
        return labelRs?.let { context.getString(it) } ?: ""
    }

}
