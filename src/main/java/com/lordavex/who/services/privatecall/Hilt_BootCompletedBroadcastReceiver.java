/*
 * Injects BootCompletedBroadcastReceiver's fields, including api, on its first broadcast, using
 * the component reached through the delivering Context. BootCompletedBroadcastReceiver calls
 * super.onReceive before anything else, which is why api is set by the time it checks login.
 */
package com.lordavex.who.services.privatecall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_BootCompletedBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectLock = new Object();

  Hilt_BootCompletedBroadcastReceiver() {
    injectionDisabled = false;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // The injected flag is set only after injection succeeds, so a failure is retried on the next
    // broadcast. The lock keeps two concurrent broadcasts from both injecting.
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          BootCompletedBroadcastReceiver_GeneratedInjector injector = ((BootCompletedBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context));
          BootCompletedBroadcastReceiver bootCompletedBroadcastReceiver = (BootCompletedBroadcastReceiver) UnsafeCasts.unsafeCast(this);
          injector.inject(bootCompletedBroadcastReceiver);
          injected = true;
        }
      }
    }
  }

  private final boolean injectionDisabled;
}
