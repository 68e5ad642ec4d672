/*
 * Fills DailyAwardClaimDialogFragment's appSessionManager field. injectMembers takes one
 * AppSessionManager from the provider and hands it to the static setter, which assigns the
 * package-private field directly.
 */
package com.lordavex.who.fragments.dailyaward;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DailyAwardClaimDialogFragment_MembersInjector implements MembersInjector<DailyAwardClaimDialogFragment> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  @Override
  public void injectMembers(DailyAwardClaimDialogFragment instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  public static void injectAppSessionManager(DailyAwardClaimDialogFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
