/*
 * Dagger adapter that fills StartCallOrLiveStreamDialogFragment's appSessionManager field.
 * injectMembers takes an AppSessionManager from the provider and passes it to the static
 * injectAppSessionManager, which writes the package-private field. onCreateView reads that field,
 * so this injection must happen before the view is created.
 */
package com.lordavex.who.fragments;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StartCallOrLiveStreamDialogFragment_MembersInjector implements MembersInjector<StartCallOrLiveStreamDialogFragment> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  public StartCallOrLiveStreamDialogFragment_MembersInjector(
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static MembersInjector<StartCallOrLiveStreamDialogFragment> create(
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new StartCallOrLiveStreamDialogFragment_MembersInjector(appSessionManagerProvider);
  }

  @Override
  public void injectMembers(StartCallOrLiveStreamDialogFragment instance) {
    // Calls get once per injection; the binding's scope decides whether the instance is shared.
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  public static void injectAppSessionManager(StartCallOrLiveStreamDialogFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
