package com.lordavex.who.services;

import com.lordavex.who.domain.call.privatecall.PrivateCallManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger field injector for the service.
 */
@QualifierMetadata
@DaggerGenerated
public final class PrivateCallHeadsUpNotificationService_MembersInjector implements MembersInjector<PrivateCallHeadsUpNotificationService> {
  public static void injectPrivateCallManagerLazy(PrivateCallHeadsUpNotificationService  service, Lazy<PrivateCallManager> privateCallManagerLazy) {
    service.privateCallManagerLazy = privateCallManagerLazy;
  }
}
