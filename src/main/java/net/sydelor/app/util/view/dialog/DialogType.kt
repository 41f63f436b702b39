package net.sydelor.app.util.view.dialog

import androidx.annotation.IntDef

/**
 * OK is the only allowed type; SydelorDialogFragment throws for any other.
 */
@Retention
@IntDef(DialogType.OK)
annotation class DialogType {
    companion object {
        const val OK = 0
    }
}
