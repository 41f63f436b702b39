package net.sydelor.app.scheduling.domain

import java.io.Serializable

/**
 * A task that can be performed during a slot's service: the allowed tasks of a service and the
 * tasks a staff marked as performed. Equality is by value, so a task from the allowed list equals
 * the same task from the performed list.
 */
data class ScheduleTask(
    val id: Int = 0,
    val code: String? = null,
    val displayName: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
