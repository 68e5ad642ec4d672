/*
 * Dagger factory for PopularUserPrivateCallViewModel: get asks the held provider for a
 * CounterCallFunctionService each time and hands it to newInstance, so every get returns a new
 * view model.
 */
package com.lordavex.who.fragments.popularuserprivatecallpopup;

import com.lordavex.who.function.countercall.CounterCallFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PopularUserPrivateCallViewModel_Factory implements Factory<PopularUserPrivateCallViewModel> {
  /**
   * Raw provider; get casts what it returns to CounterCallFunctionService.
   */
  private Provider provider;

  public PopularUserPrivateCallViewModel_Factory(Provider provider) {
    this.provider = provider;
  }

  public static PopularUserPrivateCallViewModel_Factory create(Provider provider) {
    return new PopularUserPrivateCallViewModel_Factory(provider);
  }

  @Override
  public PopularUserPrivateCallViewModel get() {
    return newInstance((CounterCallFunctionService)provider.get());
  }

  /**
   * Builds the view model directly from a service already in hand, without going through a
   * provider.
   */
  public static PopularUserPrivateCallViewModel newInstance(CounterCallFunctionService counterCallFunctionService) {
    return new PopularUserPrivateCallViewModel(counterCallFunctionService);
  }
}
