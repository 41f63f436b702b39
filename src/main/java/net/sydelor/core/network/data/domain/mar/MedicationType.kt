/*
 * Annotation kept only in source, grouping Int codes for scheduled and PRN medications and
 * treatments; NONE is -1.
 */
package net.sydelor.core.network.data.domain.mar

@Retention(AnnotationRetention.SOURCE)
annotation class MedicationType {
    companion object {
        const val NONE = -1
        const val OTHER = 0
        const val SCHEDULED_MEDICATION = 1
        const val PRN_MEDICATION = 2
        const val SCHEDULED_TREATMENT = 3
        const val PRN_TREATMENT = 4
    }
}
