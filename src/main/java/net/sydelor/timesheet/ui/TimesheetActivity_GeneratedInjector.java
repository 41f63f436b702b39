/*
 * Declares the single entry point that injects fields into a TimesheetActivity.
 */
package net.sydelor.timesheet.ui;

public interface TimesheetActivity_GeneratedInjector {
  void injectTimesheetActivity(TimesheetActivity timesheetActivity);
}
