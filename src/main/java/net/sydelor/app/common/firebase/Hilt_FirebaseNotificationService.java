/*
 * Injects the dependencies of FirebaseNotificationService from a Hilt service component before the
 * messaging service's own onCreate runs. The component manager is created lazily on first use and
 * shared by generatedComponent() and inject().
 */
package net.sydelor.app.common.firebase;

import androidx.annotation.CallSuper;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link FirebaseNotificationService}, written the way the Hilt processor writes it:
 * the service is injected from the service component in onCreate, before the messaging service
 * starts.
 */
public abstract class Hilt_FirebaseNotificationService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the fast path read without taking the lock,
    // and the second check inside the lock keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag makes any later call a no-op, so the service is injected at most once.
    if (!injected) {
      injected = true;
      ((FirebaseNotificationService_GeneratedInjector) this.generatedComponent()).injectFirebaseNotificationService(UnsafeCasts.<FirebaseNotificationService>unsafeCast(this));
    }
  }
}
