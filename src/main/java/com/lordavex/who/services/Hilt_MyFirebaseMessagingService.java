/*
 * Gives MyFirebaseMessagingService its dependencies before the Firebase service starts. The
 * component manager is built lazily on first use and then shared by generatedComponent and inject.
 * onCreate calls inject before super.onCreate, so subclass fields are set first. The injected flag
 * turns any later inject call into a no-op.
 */
package com.lordavex.who.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MyFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // With the field volatile, later calls can skip the lock once the manager exists. The lock
    // stops two threads from each building a manager.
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

  protected void inject() {
    if (!injected) {
      injected = true;
      MyFirebaseMessagingService_GeneratedInjector injector = ((MyFirebaseMessagingService_GeneratedInjector) generatedComponent());
      MyFirebaseMessagingService myFirebaseMessagingService = UnsafeCasts.unsafeCast(this);
      injector.inject(myFirebaseMessagingService);
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
