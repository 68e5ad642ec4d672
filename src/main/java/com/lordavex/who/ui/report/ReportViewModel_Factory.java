/*
 * Builds ReportViewModel instances for Dagger. The factory holds a single AppSessionManager
 * provider, and each get asks it for a value and passes that value to the view model constructor.
 */
package com.lordavex.who.ui.report;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private Provider<AppSessionManager> rcProvider;

  public ReportViewModel_Factory(Provider<AppSessionManager> rcProvider) {
    this.rcProvider = rcProvider;
  }

  public static ReportViewModel_Factory create(Provider<AppSessionManager> rcProvider) {
    return new ReportViewModel_Factory(rcProvider);
  }

  @Override
  public ReportViewModel get() {
    // The provider is read on every call, so each get returns a new view model. Whether the
    // session manager is shared depends on the provider's binding.
    return newInstance(rcProvider.get());
  }

  // Builds the view model directly when the caller already holds the session manager.
  public static ReportViewModel newInstance(AppSessionManager rc) {
    return new ReportViewModel(rc);
  }
}
