/*
 * Forwards to AppModule.providesFirebaseInstallations, which returns
 * FirebaseInstallations.getInstance(), and rejects a null result. Any singleton caching is applied
 * by the component, not here.
 */
package net.sydelor.app.common.di;

import com.google.firebase.installations.FirebaseInstallations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesFirebaseInstallationsFactory implements Factory<FirebaseInstallations> {
  @Override
  public FirebaseInstallations get() {
    return providesFirebaseInstallations();
  }

  public static AppModule_ProvidesFirebaseInstallationsFactory create() {
    // There are no inputs and so no per-call state, which lets one instance from InstanceHolder be
    // reused.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseInstallations providesFirebaseInstallations() {
    return Preconditions.checkNotNullFromProvides(AppModule.providesFirebaseInstallations());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvidesFirebaseInstallationsFactory INSTANCE = new AppModule_ProvidesFirebaseInstallationsFactory();
  }
}
