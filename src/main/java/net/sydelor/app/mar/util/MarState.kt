/*
 * Outcomes of the MAR permission checks; showRoleBasedAlert shows a dialog for each except
 * ValidatedMar.
 */
package net.sydelor.app.mar.util

sealed class MarState {

    data object ReadOnlyMar : MarState()

    data object LockedMar : MarState()

    data object ValidatedMar : MarState()

    data object OutsideAdministrationWindowMar : MarState()

    data object InsufficientPrivilegeMar : MarState()

}
