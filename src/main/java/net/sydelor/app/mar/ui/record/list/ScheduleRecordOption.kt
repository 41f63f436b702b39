/*
 * Lists the allowed Int values for a schedule record option, checked by the IntDef lint rule.
 */
package net.sydelor.app.mar.ui.record.list

import androidx.annotation.IntDef

@IntDef(
    value = [
            ScheduleRecordOption.PRN_RECORD,
            ScheduleRecordOption.FOLLOWUP
    ]
)

@Retention(AnnotationRetention.RUNTIME)
annotation class ScheduleRecordOption {
    companion object {
        const val PRN_RECORD = 0
        const val FOLLOWUP = 1
    }
}
