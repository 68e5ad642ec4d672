/*
 * Supplies the Boolean that registers CommonMediaCompressAndUploadViewModel as a Hilt view-model
 * key. get() boxes whatever the KeyModule's static provide() returns.
 */
package com.lordavex.who.ui.premiummedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonMediaCompressAndUploadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return CommonMediaCompressAndUploadViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is created only when this nested class is first loaded. This gives one
   * shared, stateless factory without explicit locking.
   */
  private static final class InstanceHolder {
    static final CommonMediaCompressAndUploadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonMediaCompressAndUploadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
