/*
 * Provides a Boolean by delegating to StreamViewModel_HiltModules.KeyModule.provide(). get() boxes
 * the primitive result of provide(). One shared factory instance lives in InstanceHolder and is
 * created on first use.
 */
package com.lordavex.who.stream.broadcaster;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    // Has no inputs, so each call simply returns whatever the module method returns.
    return StreamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
