/*
 * Builds DrawOverPermissionViewModel instances from a provider of AppSessionManager. create() or
 * the constructor keeps the provider. get() resolves it and passes the result to newInstance(),
 * which runs the view model constructor. newInstance() can also be called directly with a manager
 * that is already resolved.
 */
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
  // Assigned by the constructor from the provider passed in by the component.
  private Provider<AppSessionManager> appSessionManagerProvider;

  public DrawOverPermissionViewModel_Factory(
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  @Override
  public DrawOverPermissionViewModel get() {
    // The provider is asked again on every call, so each get() returns a new view model.
    return newInstance(appSessionManagerProvider.get());
  }

  public static DrawOverPermissionViewModel_Factory create(
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new DrawOverPermissionViewModel_Factory(appSessionManagerProvider);
  }

  public static DrawOverPermissionViewModel newInstance(AppSessionManager appSessionManager) {
    return new DrawOverPermissionViewModel(appSessionManager);
  }
}
