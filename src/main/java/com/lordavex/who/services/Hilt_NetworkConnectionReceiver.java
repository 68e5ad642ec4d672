/*
 * Injects NetworkConnectionReceiver's fields when the first broadcast arrives, using the component
 * reached through the Context that delivered it. A subclass must call super.onReceive before
 * reading any injected field.
 */
package com.lordavex.who.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NetworkConnectionReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectLock = new Object();

  public Hilt_NetworkConnectionReceiver() {
    injectionDisabled = false;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // The flag is set only after inject returns, so if injection throws, the next broadcast tries
    // again. The lock keeps two broadcasts arriving together from both injecting.
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          NetworkConnectionReceiver_GeneratedInjector injector = ((NetworkConnectionReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context));
          NetworkConnectionReceiver networkConnectionReceiver = (NetworkConnectionReceiver) UnsafeCasts.unsafeCast(this);
          injector.inject(networkConnectionReceiver);
          injected = true;
        }
      }
    }
  }

  private final boolean injectionDisabled;
}
