package net.sydelor.app.main.dashboard.model

/**
 * A section header of the dashboard list; the header text is also its itemCode.
 */
data class DashboardTitle(val header: String) : DashboardItem(header)
