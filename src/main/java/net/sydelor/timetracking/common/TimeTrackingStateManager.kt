/*
 * Holds one nullable criteria command id, shared through singleton injection.
 */
package net.sydelor.timetracking.common

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimeTrackingStateManager @Inject constructor() {
    var criteriaCommandId: String? = null
}
