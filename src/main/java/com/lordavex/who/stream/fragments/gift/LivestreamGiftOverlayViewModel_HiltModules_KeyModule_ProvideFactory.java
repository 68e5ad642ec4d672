/*
 * Supplies the gift overlay view model's key string to Dagger. get() delegates to the static
 * provideKey(), which reads KeyModule.getViewModelName() and passes it through a non-null check,
 * so a null name fails at provision time instead of propagating.
 */
package com.lordavex.who.stream.fragments.gift;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LivestreamGiftOverlayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(LivestreamGiftOverlayViewModel_HiltModules.KeyModule.getViewModelName());
  }

  /**
   * The single stateless instance is created when this holder class is first accessed, following
   * ordinary Java class initialization.
   */
  private static final class InstanceHolder {
    private static final LivestreamGiftOverlayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LivestreamGiftOverlayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
