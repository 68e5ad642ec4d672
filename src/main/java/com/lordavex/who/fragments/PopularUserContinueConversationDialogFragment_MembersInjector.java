/*
 * Dagger members injector that fills PopularUserContinueConversationDialogFragment's
 * coinInfoManager and appSessionManager fields. Each value is pulled from its provider at
 * injection time, not lazily.
 */
package com.lordavex.who.fragments;

import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PopularUserContinueConversationDialogFragment_MembersInjector implements MembersInjector<PopularUserContinueConversationDialogFragment> {
  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  public PopularUserContinueConversationDialogFragment_MembersInjector(
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  @Override
  public void injectMembers(PopularUserContinueConversationDialogFragment instance) {
    // The coin manager is set before the session manager. Whether get() returns a shared or a new
    // instance depends on how each binding is scoped.
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  /**
   * The field is assigned directly, so coinInfoManager must stay non-private and in this package;
   * appSessionManager below has the same requirement.
   */
  public static void injectCoinInfoManager(PopularUserContinueConversationDialogFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectAppSessionManager(PopularUserContinueConversationDialogFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
