/*
 * Builds MatchLimitationViewModel objects through its no-argument constructor, with no
 * dependencies to look up.
 */
package com.lordavex.who.ui.dialog.matchlimitation;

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
public final class MatchLimitationViewModel_Factory implements Factory<MatchLimitationViewModel> {
  @Override
  public MatchLimitationViewModel get() {
    // Returns a new view model on every call; nothing is cached here.
    return newInstance();
  }

  public static MatchLimitationViewModel newInstance() {
    return new MatchLimitationViewModel();
  }

  private static final class InstanceHolder {
    static final MatchLimitationViewModel_Factory INSTANCE = new MatchLimitationViewModel_Factory();
  }
}
