/*
 * Defines Int codes for medication kinds: scheduled or PRN, medication or treatment, plus OTHER
 * and NONE. SOURCE retention keeps the annotation in source code only.
 */
package net.sydelor.app.mar.domain

import kotlin.annotation.AnnotationRetention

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
