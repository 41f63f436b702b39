/*
 * Maps YES to true, NO to false, and NONE to null.
 */
@file:JvmName("ThLabeledYesNoRadioGroupKt")

package net.sydelor.app.common.customview

import net.sydelor.app.common.customview.ThLabeledYesNoRadioGroup.RadioGroupState

fun RadioGroupState.getBoolean(): Boolean? = when (this) {
    RadioGroupState.YES -> true
    RadioGroupState.NO -> false
    else -> null
}
