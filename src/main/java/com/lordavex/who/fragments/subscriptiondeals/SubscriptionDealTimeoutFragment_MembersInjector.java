/*
 * Fills SubscriptionDealTimeoutFragment's injected field. injectMembers takes one
 * AppSessionManager from the stored provider and passes it to injectAppSessionManager, which
 * assigns it straight to the fragment.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SubscriptionDealTimeoutFragment_MembersInjector implements MembersInjector<SubscriptionDealTimeoutFragment> {
  @Override
  public void injectMembers(SubscriptionDealTimeoutFragment instance) {
    injectAppSessionManager(instance, seedProvider.get());
  }

  public static MembersInjector<SubscriptionDealTimeoutFragment> create(
      Provider<AppSessionManager> seedProvider) {
    return new SubscriptionDealTimeoutFragment_MembersInjector(seedProvider);
  }

  private final Provider<AppSessionManager> seedProvider;

  private SubscriptionDealTimeoutFragment_MembersInjector(
      Provider<AppSessionManager> seedProvider) {
    this.seedProvider = seedProvider;
  }

  public static void injectAppSessionManager(SubscriptionDealTimeoutFragment instance,
      AppSessionManager appSessionManager) {
    // A direct write works only because the field is package-visible and this class is in the same
    // package.
    instance.appSessionManager = appSessionManager;
  }
}
