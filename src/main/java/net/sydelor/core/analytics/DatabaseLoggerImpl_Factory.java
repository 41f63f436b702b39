/*
 * Creates DatabaseLoggerImpl objects, which need no dependencies. create always returns the one
 * shared factory.
 */
package net.sydelor.core.analytics;

import dagger.internal.Factory;

public final class DatabaseLoggerImpl_Factory implements Factory<DatabaseLoggerImpl> {
  @Override
  public DatabaseLoggerImpl get() {
    // Each call builds a new logger; the factory keeps no instance between calls.
    return newInstance();
  }

  public static DatabaseLoggerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DatabaseLoggerImpl newInstance() {
    return new DatabaseLoggerImpl();
  }

  private static final class InstanceHolder {
    static final DatabaseLoggerImpl_Factory INSTANCE = new DatabaseLoggerImpl_Factory();
  }
}
