/*
 * Builds SpecialOfferGiftViewModel around a SpecialOfferPromotionHelper from its provider. Each
 * get() makes a new view model; since the helper is singleton-scoped, gift and coin view models
 * share the same helper.
 */
package com.lordavex.who.ui.dialog.specialoffer.gift;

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
public final class SpecialOfferGiftViewModel_Factory implements Factory<SpecialOfferGiftViewModel> {
  private Provider<SpecialOfferPromotionHelper> helperProvider;

  public SpecialOfferGiftViewModel_Factory(Provider<SpecialOfferPromotionHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public SpecialOfferGiftViewModel get() {
    // Reading the provider here, not in the constructor, defers creating the helper until a view
    // model is requested.
    return newInstance(helperProvider.get());
  }

  public static SpecialOfferGiftViewModel newInstance(SpecialOfferPromotionHelper helper) {
    return new SpecialOfferGiftViewModel(helper);
  }
}
