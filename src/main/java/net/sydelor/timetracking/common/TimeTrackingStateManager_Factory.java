/*
 * Produces TimeTrackingStateManager objects through its no-argument constructor. Each get() builds
 * a new manager, while create() always returns the same factory, which is held in a lazily
 * initialized nested class.
 */
package net.sydelor.timetracking.common;

import dagger.internal.Factory;

public final class TimeTrackingStateManager_Factory implements Factory<TimeTrackingStateManager> {
  @Override
  public TimeTrackingStateManager get() {
    return newInstance();
  }

  public static TimeTrackingStateManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeTrackingStateManager newInstance() {
    return new TimeTrackingStateManager();
  }

  private static final class InstanceHolder {
    static final TimeTrackingStateManager_Factory INSTANCE = new TimeTrackingStateManager_Factory();
  }
}
