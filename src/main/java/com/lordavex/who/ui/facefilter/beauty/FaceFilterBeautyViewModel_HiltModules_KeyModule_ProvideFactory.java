/*
 * Supplies the boolean from KeyModule's provide as a Dagger Factory: get delegates to the static
 * provide method, which passes the module's result through Preconditions.e and returns it as a
 * primitive.
 */
package com.lordavex.who.ui.facefilter.beauty;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FaceFilterBeautyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return (Boolean) Preconditions.e(FaceFilterBeautyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested class is initialized only when INSTANCE is first read, so the shared factory is
   * created on demand.
   */
  private static final class InstanceHolder {
    private static final FaceFilterBeautyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaceFilterBeautyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
