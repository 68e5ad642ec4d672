/*
 * Fills the two @Inject fields of CallPopularUserFragment. create stores providers for the session
 * manager and the coin info manager. injectMembers reads each provider once and writes the value
 * into the fragment through static inject methods that assign its package-visible fields directly.
 */
package com.lordavex.who.fragments;

import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CallPopularUserFragment_MembersInjector implements MembersInjector<CallPopularUserFragment> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  public CallPopularUserFragment_MembersInjector(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
  }

  public static MembersInjector<CallPopularUserFragment> create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    return new CallPopularUserFragment_MembersInjector(appSessionManagerProvider, coinInfoManagerProvider);
  }

  // The session manager is set before the coin info manager. Both must be in place before
  // onCreateView, which reads coinInfoManager, and onViewCreated, which reads appSessionManager.
  @Override
  public void injectMembers(CallPopularUserFragment instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
  }

  // Static so a single field can be set with a value the caller already has; the direct assignment
  // works only because the field is package-private and this class is in the same package.
  public static void injectAppSessionManager(CallPopularUserFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectCoinInfoManager(CallPopularUserFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }
}
