/*
 * Supplies the value true for AppRulesViewModel's entry in the view model key set. get() returns
 * the static provide(), which defers to KeyModule.provide(), so each get() yields true.
 */
package com.lordavex.who.ui.dialog.apprules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppRulesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // The primitive result is autoboxed into a Boolean on every call.
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return AppRulesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AppRulesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppRulesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
