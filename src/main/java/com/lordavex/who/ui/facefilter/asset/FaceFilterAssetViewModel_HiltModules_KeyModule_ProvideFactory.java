/*
 * Supplies FaceFilterAssetViewModel's key string to Dagger. get() calls the static provideKey(),
 * which reads KeyModule.getViewModelName() and passes it through a non-null check, so a null name
 * fails at provision time.
 */
package com.lordavex.who.ui.facefilter.asset;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FaceFilterAssetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(FaceFilterAssetViewModel_HiltModules.KeyModule.getViewModelName());
  }

  /**
   * The single stateless instance is created when this holder class is first accessed, per
   * standard Java class initialization.
   */
  private static final class InstanceHolder {
    private static final FaceFilterAssetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaceFilterAssetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
