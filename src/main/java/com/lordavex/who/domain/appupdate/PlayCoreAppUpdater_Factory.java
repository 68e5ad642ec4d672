/*
 * Builds PlayCoreAppUpdater objects from the application context, the session manager and one
 * dependency handed over as a Lazy. create and the constructor only store the three providers. get
 * reads the first two right away and wraps the third with DoubleCheck.lazy, so that dependency is
 * resolved only when the updater first asks for it.
 */
package com.lordavex.who.domain.appupdate;

import android.content.Context;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PlayCoreAppUpdater_Factory implements Factory<PlayCoreAppUpdater> {
  private Provider<Context> contextProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider lazyDependencyProvider;

  public PlayCoreAppUpdater_Factory(Provider<Context> contextProvider,
      Provider<AppSessionManager> appSessionManagerProvider, Provider lazyDependencyProvider) {
    this.contextProvider = contextProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.lazyDependencyProvider = lazyDependencyProvider;
  }

  @Override
  public PlayCoreAppUpdater get() {
    // Arguments are evaluated left to right, so the context and the session manager are resolved
    // before the Lazy wrapper is made. The wrapper itself does not call its provider yet.
    return newInstance(contextProvider.get(), appSessionManagerProvider.get(), DoubleCheck.lazy(lazyDependencyProvider));
  }

  public static PlayCoreAppUpdater_Factory create(Provider<Context> contextProvider,
      Provider<AppSessionManager> appSessionManagerProvider, Provider lazyDependencyProvider) {
    return new PlayCoreAppUpdater_Factory(contextProvider, appSessionManagerProvider, lazyDependencyProvider);
  }

  /**
   * Accepts a Lazy that already exists. No provider is involved here, and PlayCoreAppUpdater
   * decides when, if ever, to call get on it.
   */
  public static PlayCoreAppUpdater newInstance(Context context, AppSessionManager appSessionManager,
      Lazy lazyDependency) {
    return new PlayCoreAppUpdater(context, appSessionManager, lazyDependency);
  }
}
