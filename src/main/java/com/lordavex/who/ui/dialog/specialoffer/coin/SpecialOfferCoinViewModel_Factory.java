/*
 * Builds SpecialOfferCoinViewModel around a SpecialOfferPromotionHelper taken from its provider.
 * Each get() makes a new view model; because the helper is singleton-scoped, every coin view model
 * receives the same helper instance.
 */
package com.lordavex.who.ui.dialog.specialoffer.coin;

import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper;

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
    "KotlinInternalInJava",
    "cast"
})
public final class SpecialOfferCoinViewModel_Factory implements Factory<SpecialOfferCoinViewModel> {
  private Provider<SpecialOfferPromotionHelper> helperProvider;

  public SpecialOfferCoinViewModel_Factory(Provider<SpecialOfferPromotionHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public SpecialOfferCoinViewModel get() {
    // The helper is pulled at call time, not at construction, so the provider is not consulted
    // until a view model is actually requested.
    return newInstance(helperProvider.get());
  }

  public static SpecialOfferCoinViewModel newInstance(SpecialOfferPromotionHelper helper) {
    return new SpecialOfferCoinViewModel(helper);
  }
}
