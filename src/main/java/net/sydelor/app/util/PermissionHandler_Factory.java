/*
 * Supplies PermissionHandler objects for Dagger. The factory needs no inputs, so create hands back
 * one shared factory.
 */
package net.sydelor.app.util;

import dagger.internal.Factory;

public final class PermissionHandler_Factory implements Factory<PermissionHandler> {
  @Override
  public PermissionHandler get() {
    return newInstance();
  }

  public static PermissionHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionHandler newInstance() {
    return new PermissionHandler();
  }

  /**
   * The nested class is loaded on first use, which builds INSTANCE once without locking.
   */
  private static final class InstanceHolder {
    static final PermissionHandler_Factory INSTANCE = new PermissionHandler_Factory();
  }
}
