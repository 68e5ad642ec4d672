/*
 * Fills ProfileSelectionActivity's injected field. injectMembers wraps the session manager
 * provider in a lazy handle and assigns that handle, so the manager is only fetched on first use.
 */
package com.lordavex.who.ui.profileselection;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ProfileSelectionActivity_MembersInjector implements MembersInjector<ProfileSelectionActivity> {
  private final Provider<AppSessionManager> appSessionManagerProvider;

  public ProfileSelectionActivity_MembersInjector(Provider<AppSessionManager> appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  @Override
  public void injectMembers(ProfileSelectionActivity instance) {
    // DoubleCheck.lazy caches the first value it gets, so every later get on the field returns
    // that same instance.
    injectAppSessionManager(instance, DoubleCheck.lazy(appSessionManagerProvider));
  }

  public static void injectAppSessionManager(ProfileSelectionActivity instance,
      Lazy<AppSessionManager> appSessionManager) {
    // Assigns the field directly from another class, so the field cannot be private.
    instance.appSessionManager = appSessionManager;
  }
}
