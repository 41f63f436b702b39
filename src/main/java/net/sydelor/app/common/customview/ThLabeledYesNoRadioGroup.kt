/*
 * Wraps a text label, a two-button yes/no radio group and an optional bottom separator into one
 * LinearLayout, and tracks which button is chosen as a RadioGroupState. The XML constructors read
 * styled attributes into private fields first, and initView then inflates the layout and applies
 * them, so that order must hold. A listener on the radio group turns each checked id into a state,
 * clears any label error and passes the group and state to checkedChangeListener. hide() detaches
 * that listener and show() attaches it again, so selectYes, selectNo and clearCheck also write
 * radioGroupState directly.
 */
package net.sydelor.app.common.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes

import net.sydelor.app.R
import net.sydelor.app.databinding.LayoutLabeledYesNoRadioGroupBinding

class ThLabeledYesNoRadioGroup : LinearLayout {

    /**
     * NONE means neither button is checked.
     */
    enum class RadioGroupState {
        NONE, YES, NO;
    }

    private lateinit var binding: LayoutLabeledYesNoRadioGroupBinding
    private var label: String? = null
    private var labelSize: Int = 0
    private var yesRadioLabel: String? = null
    private var noRadioLabel: String? = null
    private var showBottomSeparator: Boolean = false

    var radioGroupState: RadioGroupState = RadioGroupState.NONE
        private set

    var checkedChangeListener: OnCheckedChangeListener? = null

    /**
     * With no AttributeSet, the fields keep their defaults: the label and button texts come from
     * the layout, the state is NONE and the separator is hidden.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setAttributes(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setAttributes(context, attrs)
        initView()
    }

    private fun setAttributes(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ThLabeledYesNoRadioGroup, 0, 0)

        label = array.getString(R.styleable.ThLabeledYesNoRadioGroup_android_text)
        labelSize = array.getDimensionPixelSize(R.styleable.ThLabeledYesNoRadioGroup_android_textSize, 0)
        yesRadioLabel = array.getString(R.styleable.ThLabeledYesNoRadioGroup_yesRadioLabel)
        noRadioLabel = array.getString(R.styleable.ThLabeledYesNoRadioGroup_noRadioLabel)
        // The integer maps 1 to YES and 2 to NO. The default 0, or any other value such as 3,
        // gives NONE.
        radioGroupState = when (array.getInt(R.styleable.ThLabeledYesNoRadioGroup_currentRadioState, 0)) {
            1 -> RadioGroupState.YES
            2 -> RadioGroupState.NO
            else -> RadioGroupState.NONE
        }
        showBottomSeparator = array.getBoolean(R.styleable.ThLabeledYesNoRadioGroup_showBottomSeparator, false)

        // The TypedArray must be recycled once every value has been read from it.
        array.recycle()
    }

    private fun initView() {
        // Passing true attaches the inflated layout as a child of this LinearLayout.
        binding = LayoutLabeledYesNoRadioGroupBinding.inflate(LayoutInflater.from(context), this, true)

        // Set attributes
        label?.let { binding.label.text = it }
        yesRadioLabel?.let { binding.yesRadioButton.text = it }
        noRadioLabel?.let { binding.noRadioButton.text = it }
        // A labelSize of 0 means the attribute was absent, so the layout's own text size is kept.
        if (labelSize > 0) {
            // getDimensionPixelSize has already converted the value to pixels, so the unit is PX.
            // Using SP here would scale it a second time.
            binding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize.toFloat())
        }
        if (radioGroupState == RadioGroupState.YES) {
            binding.yesRadioButton.isChecked = true
        } else if (radioGroupState == RadioGroupState.NO) {
            binding.noRadioButton.isChecked = true
        }
        binding.separator.visibility = if (showBottomSeparator) View.VISIBLE else View.GONE

        // The initial check is set before the listener is attached, so building the view never
        // calls checkedChangeListener.
        attachGroupListener()
    }

    private fun attachGroupListener() {
        binding.yesNoRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            clearError()

            // RadioGroup.clearCheck reports an id of -1, which matches neither button and gives
            // NONE.
            radioGroupState = when (checkedId) {
                binding.yesRadioButton.id -> RadioGroupState.YES
                binding.noRadioButton.id -> RadioGroupState.NO
                else -> RadioGroupState.NONE
            }

            checkedChangeListener?.onCheckedChanged(group, radioGroupState)
        }
    }

    fun isCheckedNone(): Boolean = radioGroupState == RadioGroupState.NONE

    fun isFirstItemChecked(): Boolean = radioGroupState == RadioGroupState.YES

    fun isSecondItemChecked(): Boolean = radioGroupState == RadioGroupState.NO

    @Deprecated(
            message = "Use radioGroupState.getBoolean() instead for kotlin",
            replaceWith = ReplaceWith("radioGroupState.getBoolean()")
    )
    fun getRadioGroupStateAsBoolean(): Boolean? = radioGroupState.getBoolean()

    /**
     * While the listener is detached by hide(), clearCheck cannot update the state, so it is reset
     * here explicitly.
     */
    fun clearCheck() {
        binding.yesNoRadioGroup.clearCheck()
        radioGroupState = RadioGroupState.NONE
    }

    /**
     * yesLabel and noLabel are string resource ids.
     */
    fun changeRadioLabels(yesLabel: Int, noLabel: Int) {
        binding.yesRadioButton.setText(yesLabel)
        binding.noRadioButton.setText(noLabel)
    }

    fun changeRadioLabels(yesLabel: String, noLabel: String) {
        binding.yesRadioButton.text = yesLabel
        binding.noRadioButton.text = noLabel
    }

    fun selectYes() = setSelection(RadioGroupState.YES)

    fun selectNo() = setSelection(RadioGroupState.NO)

    private fun setSelection(radioGroupState: RadioGroupState) {
        // The state is written first so it stays correct while hidden. When the listener is
        // attached, checking the button makes it recompute the same state and notify
        // checkedChangeListener.
        this.radioGroupState = radioGroupState

        when (radioGroupState) {
            RadioGroupState.YES -> binding.yesRadioButton.isChecked = true
            RadioGroupState.NO -> binding.noRadioButton.isChecked = true
            RadioGroupState.NONE -> binding.yesNoRadioGroup.clearCheck()
        }
    }

    fun setError(@StringRes errorId: Int, focusable: Boolean = false) {
        setError(context.getString(errorId), focusable)
    }

    /**
     * A null errorText removes the error. focusable only ever sets focusability on and never turns
     * it back off.
     */
    fun setError(errorText: String?, focusable: Boolean = false) {
        binding.label.error = errorText

        if (focusable) {
            binding.label.isFocusableInTouchMode = true
        }
    }

    /**
     * The error is written only when one is present.
     */
    fun clearError() {
        if (!binding.label.error.isNullOrEmpty()) {
            binding.label.error = null
        }
    }

    /**
     * setOnCheckedChangeListener replaces any earlier listener, so calling show() repeatedly does
     * not stack callbacks.
     */
    fun show() {
        visibility = View.VISIBLE
        attachGroupListener()
    }

    fun hide() {
        visibility = View.GONE
        // show() reattaches this listener. Until then, taps no longer update
        // radioGroupState or call checkedChangeListener.
        binding.yesNoRadioGroup.setOnCheckedChangeListener(null)
    }
}
