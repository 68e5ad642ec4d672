/*
 * Fills the appSessionManager field of a PremiumMediaEventInfoDialogFragment. injectMembers reads
 * one value from the provider and passes it to the static injectAppSessionManager, which assigns
 * the field directly.
 */
package com.lordavex.who.ui.premiummedia;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PremiumMediaEventInfoDialogFragment_MembersInjector implements MembersInjector<PremiumMediaEventInfoDialogFragment> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  @Override
  public void injectMembers(PremiumMediaEventInfoDialogFragment instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  public static void injectAppSessionManager(PremiumMediaEventInfoDialogFragment instance,
      AppSessionManager appSessionManager) {
    // A direct field write, so the field must be visible within this package. Each call replaces
    // whatever value the fragment held before.
    instance.appSessionManager = appSessionManager;
  }
}
