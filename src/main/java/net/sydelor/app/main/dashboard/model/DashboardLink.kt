/*
 * Dashboard entry holding a link string; its title is reused as the item code.
 */
package net.sydelor.app.main.dashboard.model

data class DashboardLink(val title: String, val iconResourceId: Int, val link: String) : DashboardItem(title)
