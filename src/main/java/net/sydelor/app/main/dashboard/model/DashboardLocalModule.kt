/*
 * Dashboard entry holding an Intent; its title is reused as the item code.
 */
package net.sydelor.app.main.dashboard.model

import android.content.Intent

data class DashboardLocalModule(val title: String, val iconResourceId: Int, val intent: Intent) : DashboardItem(title)
