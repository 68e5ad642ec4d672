/*
 * Supplies the constant true for the key-set map entry of FavoriteUsersViewModel by delegating to
 * KeyModule.provide. get only boxes that result into a Boolean.
 */
package com.lordavex.who.ui.main.favorites;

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
    "KotlinInternalInJava"
})
public final class FavoriteUsersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FavoriteUsersViewModel_HiltModules.KeyModule.provide();
  }

  // A lazy holder that gives one shared factory instance, created when the holder class is first
  // initialized.
  private static final class InstanceHolder {
    static final FavoriteUsersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteUsersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
