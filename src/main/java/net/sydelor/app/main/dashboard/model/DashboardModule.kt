/*
 * Dashboard entry whose item code comes from the wrapped module's code.
 */
package net.sydelor.app.main.dashboard.model

import net.sydelor.app.application.AbstractSydelorModule

data class DashboardModule(
    val sydelorModule: AbstractSydelorModule,
    val iconResourceId: Int
) : DashboardItem(sydelorModule.code) {

    /**
     * Declared in the body, so equals and hashCode ignore it; starts at -1.
     */
    var notificationCount: Int = -1
}
