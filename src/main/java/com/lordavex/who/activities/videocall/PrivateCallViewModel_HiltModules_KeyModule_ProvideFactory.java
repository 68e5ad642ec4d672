/*
 * Produces the boxed value for PrivateCallViewModel's key-set entry. get() wraps provide(), which
 * delegates to KeyModule.provide() and therefore always returns true.
 */
package com.lordavex.who.activities.videocall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateCallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return PrivateCallViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom: the shared instance is built only when InstanceHolder is first initialized.
   */
  private static final class InstanceHolder {
    static final PrivateCallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivateCallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
