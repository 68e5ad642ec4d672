package com.lordavex.who.ui.discover;

import com.lordavex.who.function.agefilter.AgeFilterFunctionService;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the view model from two providers, fetched on each get.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverHostViewModel_Factory implements Factory<DiscoverHostViewModel> {
  /**
   * Neither provider is assigned here; get fails with a NullPointerException until both are set.
   */
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<AgeFilterFunctionService> ageFilterFunctionServiceProvider;

  @Override
  public DiscoverHostViewModel get() {
    // Order must follow the constructor: session manager first, then age filter service.
    return newInstance(appSessionManagerProvider.get(), ageFilterFunctionServiceProvider.get());
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static DiscoverHostViewModel newInstance(AppSessionManager appSessionManager,
      AgeFilterFunctionService ageFilterFunctionService) {
    return new DiscoverHostViewModel(appSessionManager, ageFilterFunctionService);
  }
}
