/*
 * Builds an AgeVerificationViewModel, which needs no dependencies; get() and the static
 * newInstance both call the no-argument constructor, making a new view model each call.
 */
package com.lordavex.who.ui.dialog.verification.age;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AgeVerificationViewModel_Factory implements Factory<AgeVerificationViewModel> {
  @Override
  public AgeVerificationViewModel get() {
    return newInstance();
  }

  public static AgeVerificationViewModel newInstance() {
    return new AgeVerificationViewModel();
  }

  /**
   * The JVM builds this single stateless instance only when the holder class is first used.
   */
  private static final class InstanceHolder {
    static final AgeVerificationViewModel_Factory INSTANCE = new AgeVerificationViewModel_Factory();
  }
}
