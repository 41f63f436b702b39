/*
 * Fills the sessionManager and timeTrackingStateManager fields of an existing
 * TimeTrackingActivity. injectMembers takes one value from each provider and assigns it through
 * the two static helpers, session manager first. The helpers write the fields directly, so those
 * fields must stay accessible from this package.
 */
package net.sydelor.timetracking.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.core.network.session.SessionManager;
import net.sydelor.timetracking.common.TimeTrackingStateManager;

public final class TimeTrackingActivity_MembersInjector implements MembersInjector<TimeTrackingActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TimeTrackingStateManager> timeTrackingStateManagerProvider;

  private TimeTrackingActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<TimeTrackingStateManager> timeTrackingStateManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.timeTrackingStateManagerProvider = timeTrackingStateManagerProvider;
  }

  @Override
  public void injectMembers(TimeTrackingActivity instance) {
    // The fields are set only after the activity object exists, so they hold no value until this
    // method has run, and activity code must not read them earlier.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectTimeTrackingStateManager(instance, timeTrackingStateManagerProvider.get());
  }

  public static MembersInjector<TimeTrackingActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<TimeTrackingStateManager> timeTrackingStateManagerProvider) {
    return new TimeTrackingActivity_MembersInjector(sessionManagerProvider, timeTrackingStateManagerProvider);
  }

  public static void injectSessionManager(TimeTrackingActivity instance,
      SessionManager sessionManager) {
    // Plain field write with no check: whatever value is passed, including null, is stored.
    instance.sessionManager = sessionManager;
  }

  public static void injectTimeTrackingStateManager(TimeTrackingActivity instance,
      TimeTrackingStateManager timeTrackingStateManager) {
    // Overwrites any earlier value, so calling injection twice replaces the manager.
    instance.timeTrackingStateManager = timeTrackingStateManager;
  }
}
