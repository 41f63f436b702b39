/*
 * Marks int values as medication-kind codes; the annotation exists only in source.
 */
package net.sydelor.core.network.data.domain.mar

@Retention(AnnotationRetention.SOURCE)
annotation class BaseMedicationType {
    companion object {
        const val NONE = -1
        const val SCHEDULE = 0
        const val PRN = 1
        const val OTHER = 2
    }
}
