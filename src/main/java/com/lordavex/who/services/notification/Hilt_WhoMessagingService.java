/*
 * Base class that injects the messaging service through a Hilt service component before
 * FirebaseMessagingService starts up. onCreate calls inject. inject asks the lazily built
 * component manager for the component, casts it to the service's injector entry point, and fills
 * the service's fields once.
 */
package com.lordavex.who.services.notification;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WhoMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * volatile, so a manager written inside the lock is visible to threads that read it on the
   * unlocked fast path.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public final ServiceComponentManager componentManager() {
    // Double-checked creation. The second null test inside the lock stops two threads that both
    // saw null from each building a manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag turns later calls into no-ops, so fields are filled at most once per instance.
    if (!injected) {
      injected = true;
      ((WhoMessagingService_GeneratedInjector) generatedComponent()).injectWhoMessagingService(UnsafeCasts.<WhoMessagingService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the service's fields are already set when the
    // superclass's start-up code runs.
    inject();
    super.onCreate();
  }
}
