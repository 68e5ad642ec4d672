/*
 * Supplies the constant true from KeyModule.provide, which marks ApplyStreamerInReviewViewModel as
 * a member of Hilt's view model key set. get and provide both delegate to that module method, and
 * the factory keeps no state of its own.
 */
package com.lordavex.who.ui.applystreamer.applyresult.inreview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplyStreamerInReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ApplyStreamerInReviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the single instance until first use and relies on class
   * initialization for thread safety.
   */
  private static final class InstanceHolder {
    static final ApplyStreamerInReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApplyStreamerInReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
