/*
 * Supplies the Boolean entry that marks BuyCoinViewModel in the view-model key set. Both get and
 * provide return KeyModule.provide, which returns true.
 */
package com.lordavex.who.ui.dialog.buycoin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class BuyCoinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed to Boolean here so the method satisfies Factory<Boolean>.
    return provide();
  }

  public static boolean provide() {
    return BuyCoinViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BuyCoinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyCoinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
