/*
 * Declares the entry point through which a TimeTrackingActivity receives its injected fields.
 */
package net.sydelor.timetracking.ui;

public interface TimeTrackingActivity_GeneratedInjector {
  void injectTimeTrackingActivity(TimeTrackingActivity timeTrackingActivity);
}
