/*
 * Supplies the constant true that enters RestartAppViewModel into Hilt's view-model key set. get()
 * boxes provide(), which only forwards to the key module, so the value never varies.
 */
package com.lordavex.who.ui.dialog.restart;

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
public final class RestartAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return RestartAppViewModel_HiltModules.KeyModule.provide();
  }

  // Single shared factory, created by the JVM only when this holder class is first touched.
  private static final class InstanceHolder {
    static final RestartAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestartAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
