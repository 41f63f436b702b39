/*
 * Enumerates dashboard entry slots; declaration order fixes each constant's ordinal, from T_LOG to
 * HELP.
 */
package net.sydelor.app.main.dashboard.model

enum class DashboardItemPosition {
    T_LOG,
    ISP_DATA,
    MAR,
    SCHEDULING_EVV,
    TIMESHEET,
    S_COMM,
    TIME_TRACKING,
    VIDEO_LIBRARY,
    P_FIN,
    PASSWORD_RESET,
    SETTINGS,
    LINK_TITLE,
    WEB_LOGIN,
    CONNECT,
    HELP;
}
