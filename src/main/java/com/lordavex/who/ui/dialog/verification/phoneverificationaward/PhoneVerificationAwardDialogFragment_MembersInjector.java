/*
 * Writes the AppSessionManager into a PhoneVerificationAwardDialogFragment: injectMembers takes
 * one value from the provider and passes it to the static setter, which assigns the fragment
 * field.
 */
package com.lordavex.who.ui.dialog.verification.phoneverificationaward;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PhoneVerificationAwardDialogFragment_MembersInjector implements MembersInjector<PhoneVerificationAwardDialogFragment> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  @Override
  public void injectMembers(PhoneVerificationAwardDialogFragment instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  /**
   * Because the field is assigned directly, it must be visible from this package; the setter can
   * also be called alone.
   */
  public static void injectAppSessionManager(PhoneVerificationAwardDialogFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
