/*
 * Supplies a PermissionHandler built by AppModule.providesPermissionHandler and checks the result
 * for null. With no inputs, the factory is a single shared instance.
 */
package net.sydelor.app.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.sydelor.app.util.PermissionHandler;

public final class AppModule_ProvidesPermissionHandlerFactory implements Factory<PermissionHandler> {
  @Override
  public PermissionHandler get() {
    // Each call here constructs a new handler; creating it only once per component relies on the
    // binding's @Singleton scope.
    return providesPermissionHandler();
  }

  public static AppModule_ProvidesPermissionHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionHandler providesPermissionHandler() {
    return Preconditions.checkNotNullFromProvides(AppModule.providesPermissionHandler());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvidesPermissionHandlerFactory INSTANCE = new AppModule_ProvidesPermissionHandlerFactory();
  }
}
