/*
 * Sealed base type for dashboard entries; each subclass supplies an identifying code.
 */
package net.sydelor.app.main.dashboard.model

sealed class DashboardItem(val itemCode: String)
