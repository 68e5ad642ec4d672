package com.lordavex.who.services;

import com.lordavex.who.api.API;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger field injector that assigns the receiver's injected fields directly.
 */
@QualifierMetadata
@DaggerGenerated
public final class PrivateCallHeadsUpNotificationActionReceiver_MembersInjector implements MembersInjector<PrivateCallHeadsUpNotificationActionReceiver> {
  /**
   * Keeps the Lazy wrapper, so the manager is created only on first get().
   */
  public static void injectPrivateCallManagerLazy(PrivateCallHeadsUpNotificationActionReceiver  receiver, Lazy<PrivateCallManager> privateCallManagerLazy) {
    receiver.privateCallManagerLazy = privateCallManagerLazy;
  }

  public static void injectApi(PrivateCallHeadsUpNotificationActionReceiver  receiver, API api) {
    receiver.api = api;
  }
}
