package com.lordavex.who.ui.dialog.drawoverpermission;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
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
public final class DrawOverPermissionViewModel_Factory implements Factory<DrawOverPermissionViewModel> {
  // Not assigned anywhere in this class, so get() depends on it being set before use.
  private Provider<AppSessionManager> appSessionManagerProvider;

  @Override
  public DrawOverPermissionViewModel get() {
    // Each call builds a new view model with whatever the provider returns at that moment.
    return newInstance(appSessionManagerProvider.get());
  }

  public static DrawOverPermissionViewModel newInstance(AppSessionManager appSessionManager) {
    return new DrawOverPermissionViewModel(appSessionManager);
  }
}
