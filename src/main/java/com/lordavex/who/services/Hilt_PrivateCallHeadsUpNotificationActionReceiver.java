package com.lordavex.who.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PrivateCallHeadsUpNotificationActionReceiver: injects the receiver's fields on its
 * first broadcast, through the component reached from the delivering Context. The subclass calls
 * super.onReceive first.
 */
public abstract class Hilt_PrivateCallHeadsUpNotificationActionReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // The flag is set only after injection, so a failure is retried on the next broadcast; the
    // lock keeps two broadcasts arriving together from both injecting.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((PrivateCallHeadsUpNotificationActionReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectPrivateCallHeadsUpNotificationActionReceiver(UnsafeCasts.<PrivateCallHeadsUpNotificationActionReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
