/*
 * Builds WelcomeMessageGiftViewModel instances, each from the one AppSessionManager taken from its
 * provider. Each get() resolves the provider again and returns a new ViewModel, and the static
 * newInstance builds one from a manager the caller already holds.
 */
package com.lordavex.who.ui.welcomemessage.gift;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeMessageGiftViewModel_Factory implements Factory<WelcomeMessageGiftViewModel> {
  private final Provider<AppSessionManager> appSessionManagerProvider;

  public WelcomeMessageGiftViewModel_Factory(
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  @Override
  public WelcomeMessageGiftViewModel get() {
    // The provider is asked on each call, so whether instances share a session manager depends on
    // that provider's binding.
    return newInstance(appSessionManagerProvider.get());
  }

  public static WelcomeMessageGiftViewModel newInstance(AppSessionManager appSessionManager) {
    return new WelcomeMessageGiftViewModel(appSessionManager);
  }
}
