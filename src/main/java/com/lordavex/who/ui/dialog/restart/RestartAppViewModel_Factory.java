/*
 * Builds RestartAppViewModel with no dependencies. get() just delegates to the static
 * newInstance(), so every call yields a new, unshared view model.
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
public final class RestartAppViewModel_Factory implements Factory<RestartAppViewModel> {
  @Override
  public RestartAppViewModel get() {
    return newInstance();
  }

  public static RestartAppViewModel newInstance() {
    return new RestartAppViewModel();
  }

  // Lazily holds the one factory object; the JVM creates it on first access to this nested class.
  private static final class InstanceHolder {
    static final RestartAppViewModel_Factory INSTANCE = new RestartAppViewModel_Factory();
  }
}
