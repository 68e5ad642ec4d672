/*
 * Builds ApplicationUpdater objects. The session manager goes into the constructor, then both
 * updater fields are set as Lazy wrappers through ApplicationUpdater_MembersInjector.
 */
package com.lordavex.who.domain.appupdate;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationUpdater_Factory implements Factory<ApplicationUpdater> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider firstLazyProvider;

  private Provider secondLazyProvider;

  @Override
  public ApplicationUpdater get() {
    ApplicationUpdater instance = newInstance(appSessionManagerProvider.get());
    // DoubleCheck.lazy does not call the wrapped provider until the updater first calls get on the
    // Lazy, and it keeps that result afterwards. Each updater gets its own wrapper, so two
    // updaters share an inner updater only if the provider itself returns a shared one.
    ApplicationUpdater_MembersInjector.injectPlayCoreAppUpdater(instance, DoubleCheck.lazy(firstLazyProvider));
    ApplicationUpdater_MembersInjector.injectManagedAppUpdater(instance, DoubleCheck.lazy(secondLazyProvider));
    return instance;
  }

  public static ApplicationUpdater newInstance(AppSessionManager appSessionManager) {
    return new ApplicationUpdater(appSessionManager);
  }
}
