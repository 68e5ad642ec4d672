/*
 * Builds AgeFilterBottomSheetViewModel instances for Dagger. On each call, get() pulls an
 * AgeFilterFunctionService from the stored provider and passes it to newInstance. newInstance runs
 * the view model constructor, so each call returns a new view model.
 */
package com.lordavex.who.ui.discover.agefilter;

import com.lordavex.who.function.agefilter.AgeFilterFunctionService;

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
    "rawtypes"
})
public final class AgeFilterBottomSheetViewModel_Factory implements Factory<AgeFilterBottomSheetViewModel> {
  // Read again on every get(), so whether view models share one service depends on how this
  // provider is scoped.
  private Provider<AgeFilterFunctionService> serviceProvider;

  public AgeFilterBottomSheetViewModel_Factory(Provider<AgeFilterFunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AgeFilterBottomSheetViewModel get() {
    return newInstance(serviceProvider.get());
  }

  public static AgeFilterBottomSheetViewModel newInstance(AgeFilterFunctionService service) {
    return new AgeFilterBottomSheetViewModel(service);
  }
}
