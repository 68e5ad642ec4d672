/*
 * Sets the two deferred updater fields on an ApplicationUpdater that already exists. injectMembers
 * wraps each stored provider with DoubleCheck.lazy, and the static setters assign the wrappers
 * directly.
 */
package com.lordavex.who.domain.appupdate;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ApplicationUpdater_MembersInjector implements MembersInjector<ApplicationUpdater> {
  private Provider<PlayCoreAppUpdater> playCoreAppUpdaterProvider;

  private Provider<ManagedAppUpdater> managedAppUpdaterProvider;

  @Override
  public void injectMembers(ApplicationUpdater instance) {
    // Because of the wrapping, neither updater is built here. Each one is created only when the
    // ApplicationUpdater first calls get on that field.
    injectPlayCoreAppUpdater(instance, DoubleCheck.lazy(playCoreAppUpdaterProvider));
    injectManagedAppUpdater(instance, DoubleCheck.lazy(managedAppUpdaterProvider));
  }

  public static void injectPlayCoreAppUpdater(ApplicationUpdater instance,
      Lazy<PlayCoreAppUpdater> playCoreAppUpdater) {
    instance.playCoreAppUpdater = playCoreAppUpdater;
  }

  public static void injectManagedAppUpdater(ApplicationUpdater instance,
      Lazy<ManagedAppUpdater> managedAppUpdater) {
    instance.managedAppUpdater = managedAppUpdater;
  }
}
