/*
 * Dagger factory for ManagedAppUpdater. create wraps an AppSessionManager provider in a factory,
 * and each get passes the provider's current value to the updater's constructor.
 */
package com.lordavex.who.domain.appupdate;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManagedAppUpdater_Factory implements Factory<ManagedAppUpdater> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  public ManagedAppUpdater_Factory(Provider<AppSessionManager> appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static ManagedAppUpdater_Factory create(
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new ManagedAppUpdater_Factory(appSessionManagerProvider);
  }

  @Override
  public ManagedAppUpdater get() {
    // Every call constructs a new updater. Whether those updaters share one session manager
    // depends only on what the provider returns.
    return newInstance(appSessionManagerProvider.get());
  }

  public static ManagedAppUpdater newInstance(AppSessionManager appSessionManager) {
    return new ManagedAppUpdater(appSessionManager);
  }
}
