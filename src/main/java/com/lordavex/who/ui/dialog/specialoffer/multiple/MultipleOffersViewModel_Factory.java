/*
 * Builds a MultipleOffersViewModel from ten dependencies. get() takes one value from each of the
 * ten providers and hands them, in constructor order, to newInstance, which calls the view model's
 * constructor. newInstance can also be called directly with values already in hand. Every get()
 * call constructs a new view model, and the factory keeps no state besides its providers.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple;

import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase;
import com.lordavex.who.domain.usecase.purchase.PurchaseConsumeUseCase;
import com.lordavex.who.domain.usecase.subscription.UpdateSubscriptionUseCase;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.PurchaseDataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MultipleOffersViewModel_Factory implements Factory<MultipleOffersViewModel> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get() runs.
   */
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<PurchaseDataManager> purchaseDataManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private Provider<UpdateSubscriptionUseCase> updateSubscriptionUseCaseProvider;

  private Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider;

  private Provider<PurchaseConsumeUseCase> purchaseConsumeUseCaseProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<API> apiProvider;

  private Provider<DiagnosticManager> diagnosticManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  @Override
  public MultipleOffersViewModel get() {
    // Each provider is asked once per view model, and the calls run left to right in the order of
    // the newInstance parameters.
    return newInstance(appSessionManagerProvider.get(), purchaseDataManagerProvider.get(), coinLimitInfoManagerProvider.get(), updateSubscriptionUseCaseProvider.get(), getOwnUserProfileUseCaseProvider.get(), purchaseConsumeUseCaseProvider.get(), analyticsManagerProvider.get(), apiProvider.get(), diagnosticManagerProvider.get(), keyValueStorageProvider.get());
  }

  /**
   * The parameter order must match the MultipleOffersViewModel constructor exactly, so adding or
   * reordering a constructor argument means changing this signature, the call in get() and a
   * provider field together.
   */
  public static MultipleOffersViewModel newInstance(AppSessionManager appSessionManager,
      PurchaseDataManager purchaseDataManager, CoinLimitInfoManager coinLimitInfoManager,
      UpdateSubscriptionUseCase updateSubscriptionUseCase,
      GetOwnUserProfileUseCase getOwnUserProfileUseCase,
      PurchaseConsumeUseCase purchaseConsumeUseCase, AnalyticsManager analyticsManager, API api,
      DiagnosticManager diagnosticManager, KeyValueStorage keyValueStorage) {
    return new MultipleOffersViewModel(appSessionManager, purchaseDataManager, coinLimitInfoManager, updateSubscriptionUseCase, getOwnUserProfileUseCase, purchaseConsumeUseCase, analyticsManager, api, diagnosticManager, keyValueStorage);
  }
}
