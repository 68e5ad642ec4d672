/*
 * Builds ProfileSelectionViewModel from four dependencies that are held as providers. get draws
 * one value from each provider and passes them, in constructor order, to newInstance, which calls
 * the constructor directly. Each get call yields a new view model.
 */
package com.lordavex.who.ui.profileselection;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.usecase.main.GetWelcomeSettingsUseCase;
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata record that the view model is unscoped and that none of its
 * four dependencies is requested through a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileSelectionViewModel_Factory implements Factory<ProfileSelectionViewModel> {
  // Providers are stored rather than values, so each get call draws dependencies according to each
  // binding's own scope, which may mean a shared or a fresh instance.
  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider;

  private final Provider<GetWelcomeSettingsUseCase> getWelcomeSettingsUseCaseProvider;

  private final Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  public ProfileSelectionViewModel_Factory(Provider<AppSessionManager> appSessionManagerProvider,
      Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider,
      Provider<GetWelcomeSettingsUseCase> getWelcomeSettingsUseCaseProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.updateOwnUserProfileUseCaseProvider = updateOwnUserProfileUseCaseProvider;
    this.getWelcomeSettingsUseCaseProvider = getWelcomeSettingsUseCaseProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  @Override
  public ProfileSelectionViewModel get() {
    // Arguments are drawn in the order the constructor declares them; reordering the constructor
    // parameters requires matching this call and newInstance.
    return newInstance(appSessionManagerProvider.get(), updateOwnUserProfileUseCaseProvider.get(), getWelcomeSettingsUseCaseProvider.get(), analyticsEventManagerProvider.get());
  }

  // Static, so code that already holds the four values can build the view model without any
  // providers.
  public static ProfileSelectionViewModel newInstance(AppSessionManager appSessionManager,
      UpdateOwnUserProfileUseCase updateOwnUserProfileUseCase,
      GetWelcomeSettingsUseCase getWelcomeSettingsUseCase,
      AnalyticsEventManager analyticsEventManager) {
    return new ProfileSelectionViewModel(appSessionManager, updateOwnUserProfileUseCase, getWelcomeSettingsUseCase, analyticsEventManager);
  }
}
