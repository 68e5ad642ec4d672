/*
 * Supplies the value for this ViewModel's key-set map entry. get() boxes the result of provide(),
 * which forwards to KeyModule.provide() and so always yields true.
 */
package com.lordavex.who.activities.videocall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonVideoCallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return CommonVideoCallViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom: the shared instance is created only when InstanceHolder is first
   * initialized.
   */
  private static final class InstanceHolder {
    static final CommonVideoCallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonVideoCallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
