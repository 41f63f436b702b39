/*
 * Lists the four kinds of entry a dashboard item can be.
 */
package net.sydelor.app.main.dashboard.model

enum class DashboardItemType {
    TITLE,
    MODULE,
    LOCAL_MODULE,
    LINK;
}
