package com.lordavex.who.services.privatecall;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PrivateCallReceiverService: gives the service a lazily created component and
 * injects its fields once, before the subclass's onCreate code runs.
 */
public abstract class Hilt_PrivateCallReceiverService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injected before super.onCreate, so the fields are set when the subclass's onCreate runs.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PrivateCallReceiverService_GeneratedInjector) this.generatedComponent()).injectPrivateCallReceiverService(UnsafeCasts.<PrivateCallReceiverService>unsafeCast(this));
    }
  }
}
