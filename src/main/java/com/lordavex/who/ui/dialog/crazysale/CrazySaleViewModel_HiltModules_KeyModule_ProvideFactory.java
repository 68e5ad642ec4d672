/*
 * Supplies the Boolean entry that marks CrazySaleViewModel in the view-model key set. Both get and
 * provide return KeyModule.provide, which returns true.
 */
package com.lordavex.who.ui.dialog.crazysale;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CrazySaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result from provide is autoboxed to Boolean so the method satisfies
    // Factory<Boolean>.
    return provide();
  }

  public static boolean provide() {
    return CrazySaleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CrazySaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrazySaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
