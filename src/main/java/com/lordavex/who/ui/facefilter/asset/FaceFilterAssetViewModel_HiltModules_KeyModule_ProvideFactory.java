/*
 * Supplies FaceFilterAssetViewModel's key-set entry to Dagger. get() delegates to the
 * static provide(), which returns KeyModule.provide() boxed.
 */
package com.lordavex.who.ui.facefilter.asset;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FaceFilterAssetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FaceFilterAssetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single stateless instance is created when this holder class is first accessed, per
   * standard Java class initialization.
   */
  private static final class InstanceHolder {
    private static final FaceFilterAssetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaceFilterAssetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
