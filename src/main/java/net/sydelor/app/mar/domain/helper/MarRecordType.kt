/*
 * Integer codes for MAR record types, plus a source-retained IntDef annotation so lint can check
 * Int values against them.
 */
package net.sydelor.app.mar.domain.helper

import androidx.annotation.IntDef

import kotlin.annotation.AnnotationRetention

/**
* An annotation listing the valid [Int] type values for [MarRecord.recordType].
*/
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    MarRecordType.UNDEFINED,
    MarRecordType.ADMINISTERED,
    MarRecordType.MISSED,
    MarRecordType.REFUSED,
    MarRecordType.DELETED,
    MarRecordType.LOA,
    MarRecordType.ON_HOLD,
    MarRecordType.SCHEDULED
)
annotation class MarRecordType {
    companion object {
        /**
         * The codes 0 to 7 are the keys the record label and color maps use.
         */
        const val UNDEFINED = 0
        const val ADMINISTERED = 1
        const val MISSED = 2
        const val REFUSED = 3
        const val DELETED = 4
        const val LOA = 5
        const val ON_HOLD = 6
        const val SCHEDULED = 7
    }
}
