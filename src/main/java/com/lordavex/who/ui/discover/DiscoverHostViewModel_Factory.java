/*
 * Dagger factory that builds a discover host view model from a session manager and an age-filter
 * service. The providers are stored at construction. get resolves both on every call and hands
 * them to newInstance, which calls the view model constructor with the session manager first.
 * Nothing is cached here, so each get yields a new view model.
 */
package com.lordavex.who.ui.discover;

import com.lordavex.who.function.agefilter.AgeFilterFunctionService;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverHostViewModel_Factory implements Factory<DiscoverHostViewModel> {
  /**
   * Both providers are assigned by the constructor.
   */
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<AgeFilterFunctionService> ageFilterFunctionServiceProvider;

  public DiscoverHostViewModel_Factory(Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AgeFilterFunctionService> ageFilterFunctionServiceProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.ageFilterFunctionServiceProvider = ageFilterFunctionServiceProvider;
  }

  public static DiscoverHostViewModel_Factory create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AgeFilterFunctionService> ageFilterFunctionServiceProvider) {
    return new DiscoverHostViewModel_Factory(appSessionManagerProvider, ageFilterFunctionServiceProvider);
  }

  @Override
  public DiscoverHostViewModel get() {
    return newInstance(appSessionManagerProvider.get(), ageFilterFunctionServiceProvider.get());
  }

  /**
   * Static, so callers that hold the two dependencies can build the view model directly; the
   * arguments are passed through unchecked.
   */
  public static DiscoverHostViewModel newInstance(AppSessionManager appSessionManager,
      AgeFilterFunctionService ageFilterFunctionService) {
    return new DiscoverHostViewModel(appSessionManager, ageFilterFunctionService);
  }
}
