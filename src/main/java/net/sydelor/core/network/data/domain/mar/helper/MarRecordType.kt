/*
 * Integer codes for MAR record kinds, kept as constants in a source-only annotation; recordTypeMap
 * labels each one.
 */
package net.sydelor.core.network.data.domain.mar.helper

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class MarRecordType {
    companion object {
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
