/*
 * Holds a nullable LocalDateTime together with a nullable tz string.
 */
package net.sydelor.core.model.data.domain.common

import java.time.LocalDateTime

data class UserTime(
    val currentTime: LocalDateTime?,
    val tz: String?
)
