/*
 * Hands Dagger the FirebaseMessaging object from AppModule.providesFirebaseMessaging, with a null
 * check on the result.
 */
package net.sydelor.app.common.di;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  @Override
  public FirebaseMessaging get() {
    return providesFirebaseMessaging();
  }

  public static AppModule_ProvidesFirebaseMessagingFactory create() {
    // Takes no arguments and returns the same stateless factory, which is created the first time
    // InstanceHolder is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseMessaging providesFirebaseMessaging() {
    return Preconditions.checkNotNullFromProvides(AppModule.providesFirebaseMessaging());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvidesFirebaseMessagingFactory INSTANCE = new AppModule_ProvidesFirebaseMessagingFactory();
  }
}
