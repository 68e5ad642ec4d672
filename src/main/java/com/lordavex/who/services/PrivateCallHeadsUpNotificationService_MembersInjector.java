/*
 * Dagger members injector that fills the service's single @Inject field from the provider given to
 * create.
 */
package com.lordavex.who.services;

import com.lordavex.who.domain.call.privatecall.PrivateCallManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PrivateCallHeadsUpNotificationService_MembersInjector implements MembersInjector<PrivateCallHeadsUpNotificationService> {
  private final Provider<PrivateCallManager> privateCallManagerLazyProvider;

  private PrivateCallHeadsUpNotificationService_MembersInjector(Provider<PrivateCallManager> privateCallManagerLazyProvider) {
    this.privateCallManagerLazyProvider = privateCallManagerLazyProvider;
  }

  public static MembersInjector<PrivateCallHeadsUpNotificationService> create(Provider<PrivateCallManager> privateCallManagerLazyProvider) {
    return new PrivateCallHeadsUpNotificationService_MembersInjector(privateCallManagerLazyProvider);
  }

  @Override
  public void injectMembers(PrivateCallHeadsUpNotificationService instance) {
    // DoubleCheck.lazy obtains PrivateCallManager only on the first get() and returns that same
    // instance afterwards.
    injectPrivateCallManagerLazy(instance, DoubleCheck.lazy(privateCallManagerLazyProvider));
  }

  public static void injectPrivateCallManagerLazy(PrivateCallHeadsUpNotificationService  service, Lazy<PrivateCallManager> privateCallManagerLazy) {
    service.privateCallManagerLazy = privateCallManagerLazy;
  }
}
