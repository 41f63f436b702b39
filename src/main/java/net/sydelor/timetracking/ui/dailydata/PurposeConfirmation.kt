/*
 * Names the action a confirmation is for: exit, or go to the previous or next date.
 */
package net.sydelor.timetracking.ui.dailydata

enum class PurposeConfirmation {
    EXIT, PREVIOUS_DATE, NEXT_DATE
}
