/*
 * Fills a TimesheetActivity's sessionManager field: injectMembers resolves a SessionManager from
 * the stored provider and passes it to injectSessionManager, which assigns it.
 */
package net.sydelor.timesheet.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.core.network.session.SessionManager;

public final class TimesheetActivity_MembersInjector implements MembersInjector<TimesheetActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private TimesheetActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(TimesheetActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static MembersInjector<TimesheetActivity> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new TimesheetActivity_MembersInjector(sessionManagerProvider);
  }

  /**
   * Static so a caller already holding a SessionManager can set the field without a provider; the
   * direct write works because the field is reachable from this package.
   */
  public static void injectSessionManager(TimesheetActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
