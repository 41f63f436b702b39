/*
 * A callback that receives the radio group whose selection changed, together with its
 * RadioGroupState.
 */
package net.sydelor.app.common.customview

import android.widget.RadioGroup
import net.sydelor.app.common.customview.ThLabeledYesNoRadioGroup.RadioGroupState

interface OnCheckedChangeListener {
    fun onCheckedChanged(radioGroup: RadioGroup, radioGroupState: RadioGroupState)
}
