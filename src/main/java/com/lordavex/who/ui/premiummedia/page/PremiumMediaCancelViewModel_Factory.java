/*
 * Dagger factory for PremiumMediaCancelViewModel, which needs no dependencies, so get delegates to
 * newInstance and each call constructs a new view model with the no-argument constructor.
 */
package com.lordavex.who.ui.premiummedia.page;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumMediaCancelViewModel_Factory implements Factory<PremiumMediaCancelViewModel> {
  @Override
  public PremiumMediaCancelViewModel get() {
    return newInstance();
  }

  /**
   * Lets callers build the view model directly, without holding a factory instance.
   */
  public static PremiumMediaCancelViewModel newInstance() {
    return new PremiumMediaCancelViewModel();
  }

  private static final class InstanceHolder {
    static final PremiumMediaCancelViewModel_Factory INSTANCE = new PremiumMediaCancelViewModel_Factory();
  }
}
