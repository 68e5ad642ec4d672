/*
 * Dagger members injector that fills the receiver's two @Inject fields from the providers given to
 * create.
 */
package com.lordavex.who.services;

import com.lordavex.who.api.API;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PrivateCallHeadsUpNotificationActionReceiver_MembersInjector implements MembersInjector<PrivateCallHeadsUpNotificationActionReceiver> {
  private final Provider<PrivateCallManager> privateCallManagerLazyProvider;

  private final Provider<API> apiProvider;

  private PrivateCallHeadsUpNotificationActionReceiver_MembersInjector(Provider<PrivateCallManager> privateCallManagerLazyProvider, Provider<API> apiProvider) {
    this.privateCallManagerLazyProvider = privateCallManagerLazyProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PrivateCallHeadsUpNotificationActionReceiver> create(Provider<PrivateCallManager> privateCallManagerLazyProvider, Provider<API> apiProvider) {
    return new PrivateCallHeadsUpNotificationActionReceiver_MembersInjector(privateCallManagerLazyProvider, apiProvider);
  }

  @Override
  public void injectMembers(PrivateCallHeadsUpNotificationActionReceiver instance) {
    // DoubleCheck.lazy obtains PrivateCallManager only on the first get() and returns that same
    // instance afterwards; API, by contrast, is fetched right away at injection.
    injectPrivateCallManagerLazy(instance, DoubleCheck.lazy(privateCallManagerLazyProvider));
    injectApi(instance, apiProvider.get());
  }

  /**
   * The static setters assign fields directly, so the fields must stay non-private and be visible
   * from this package.
   */
  public static void injectPrivateCallManagerLazy(PrivateCallHeadsUpNotificationActionReceiver  receiver, Lazy<PrivateCallManager> privateCallManagerLazy) {
    receiver.privateCallManagerLazy = privateCallManagerLazy;
  }

  public static void injectApi(PrivateCallHeadsUpNotificationActionReceiver  receiver, API api) {
    receiver.api = api;
  }
}
