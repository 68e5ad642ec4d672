/*
 * Supplies the constant true that marks StoryDisplayUserViewModel as present in Hilt's view-model
 * key set. get() boxes the value from provide(), which delegates to the module's static method.
 * The nested holder creates one shared factory instance the first time the holder class is
 * accessed.
 */
package com.lordavex.who.ui.story.display.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoryDisplayUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return StoryDisplayUserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StoryDisplayUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoryDisplayUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
