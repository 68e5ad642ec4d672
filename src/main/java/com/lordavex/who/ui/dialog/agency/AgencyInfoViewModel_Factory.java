/*
 * Creates AgencyInfoViewModel instances for Dagger through its no-argument constructor. get()
 * delegates to the static newInstance, so every call returns a new object.
 */
package com.lordavex.who.ui.dialog.agency;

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
public final class AgencyInfoViewModel_Factory implements Factory<AgencyInfoViewModel> {
  // No providers are held because the view model's constructor takes no dependencies.
  @Override
  public AgencyInfoViewModel get() {
    return newInstance();
  }

  public static AgencyInfoViewModel newInstance() {
    return new AgencyInfoViewModel();
  }

  private static final class InstanceHolder {
    static final AgencyInfoViewModel_Factory INSTANCE = new AgencyInfoViewModel_Factory();
  }
}
