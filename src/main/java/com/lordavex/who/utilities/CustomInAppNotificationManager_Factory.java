/*
 * Dagger factory for CustomInAppNotificationManager. It holds a provider of AppSessionManager, and
 * get resolves that provider and passes the result to newInstance, which calls the @Inject
 * constructor. The Singleton scope is recorded only as metadata, and this class caches no
 * instance.
 */
package com.lordavex.who.utilities;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomInAppNotificationManager_Factory implements Factory<CustomInAppNotificationManager> {
  // Set once by the constructor and read on every get.
  private Provider<AppSessionManager> appSessionManagerProvider;

  public CustomInAppNotificationManager_Factory(
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static CustomInAppNotificationManager_Factory create(
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new CustomInAppNotificationManager_Factory(appSessionManagerProvider);
  }

  @Override
  public CustomInAppNotificationManager get() {
    // The provider field is assigned by the constructor; each call builds a new manager.
    return newInstance(appSessionManagerProvider.get());
  }

  // Builds the manager straight from an AppSessionManager already in hand, with no provider
  // lookup.
  public static CustomInAppNotificationManager newInstance(AppSessionManager appSessionManager) {
    return new CustomInAppNotificationManager(appSessionManager);
  }
}
