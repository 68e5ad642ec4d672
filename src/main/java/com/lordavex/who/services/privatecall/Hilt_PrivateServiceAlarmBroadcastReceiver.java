/*
 * Injects PrivateServiceAlarmBroadcastReceiver's fields when the first broadcast, such as the
 * alarm armed by BootCompletedBroadcastReceiver, reaches this instance. It uses the component
 * reached through the delivering Context. A subclass must call super.onReceive before reading any
 * injected field.
 */
package com.lordavex.who.services.privatecall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_PrivateServiceAlarmBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectLock = new Object();

  Hilt_PrivateServiceAlarmBroadcastReceiver() {
    injectionDisabled = false;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // The volatile read lets later broadcasts skip the lock entirely. Setting the flag last means
    // an injection that throws is tried again on the next broadcast.
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          PrivateServiceAlarmBroadcastReceiver_GeneratedInjector injector = ((PrivateServiceAlarmBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context));
          PrivateServiceAlarmBroadcastReceiver privateServiceAlarmBroadcastReceiver = (PrivateServiceAlarmBroadcastReceiver) UnsafeCasts.unsafeCast(this);
          injector.inject(privateServiceAlarmBroadcastReceiver);
          injected = true;
        }
      }
    }
  }

  private final boolean injectionDisabled;
}
