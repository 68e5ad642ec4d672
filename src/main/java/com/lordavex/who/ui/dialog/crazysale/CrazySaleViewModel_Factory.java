/*
 * Builds CrazySaleViewModel instances for the dependency graph. create wraps a
 * SpecialOfferPromotionHelper provider. Each get call takes a helper from that provider and passes
 * it to newInstance, which calls the view model's constructor.
 */
package com.lordavex.who.ui.dialog.crazysale;

import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CrazySaleViewModel_Factory implements Factory<CrazySaleViewModel> {
  private Provider<SpecialOfferPromotionHelper> helperProvider;

  public CrazySaleViewModel_Factory(Provider<SpecialOfferPromotionHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static CrazySaleViewModel_Factory create(
      Provider<SpecialOfferPromotionHelper> helperProvider) {
    return new CrazySaleViewModel_Factory(helperProvider);
  }

  @Override
  public CrazySaleViewModel get() {
    // A helper is requested on every call, so whether view models share one helper depends on the
    // provider's scope.
    return newInstance(helperProvider.get());
  }

  public static CrazySaleViewModel newInstance(SpecialOfferPromotionHelper helper) {
    return new CrazySaleViewModel(helper);
  }
}
