/*
 * Writes a SecondaryAppHelper taken from secondaryAppHelperProvider into a
 * PhoneLoginConnectActivity's secondaryAppHelper field. The static setter can also be called
 * directly with an instance the caller already holds.
 */
package com.lordavex.who.ui.login.phone;

import com.lordavex.who.api.SecondaryAppHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PhoneLoginConnectActivity_MembersInjector implements MembersInjector<PhoneLoginConnectActivity> {
  private Provider<SecondaryAppHelper> secondaryAppHelperProvider;

  @Override
  public void injectMembers(PhoneLoginConnectActivity instance) {
    // Asks the provider once for each activity that is injected.
    injectSecondaryAppHelper(instance, secondaryAppHelperProvider.get());
  }

  public static void injectSecondaryAppHelper(PhoneLoginConnectActivity instance,
      SecondaryAppHelper secondaryAppHelper) {
    instance.secondaryAppHelper = secondaryAppHelper;
  }
}
