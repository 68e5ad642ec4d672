/*
 * Dagger factory for PremiumMediaDisplayViewModel, which needs no dependencies. Both get() and
 * newInstance build a fresh view model on every call.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumMediaDisplayViewModel_Factory implements Factory<PremiumMediaDisplayViewModel> {
  @Override
  public PremiumMediaDisplayViewModel get() {
    return newInstance();
  }

  public static PremiumMediaDisplayViewModel newInstance() {
    return new PremiumMediaDisplayViewModel();
  }

  /**
   * Lazy holder for a single shared factory, created when this nested class is first loaded. The
   * factory holds no state, so one instance serves all callers.
   */
  private static final class InstanceHolder {
    static final PremiumMediaDisplayViewModel_Factory INSTANCE = new PremiumMediaDisplayViewModel_Factory();
  }
}
