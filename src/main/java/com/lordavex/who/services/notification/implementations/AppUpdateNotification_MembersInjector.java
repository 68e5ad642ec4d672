/*
 * Member injector for AppUpdateNotification whose injectMembers does nothing. The notification's
 * shared fields are set by its factory's calls to the base class setters instead.
 */
package com.lordavex.who.services.notification.implementations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppUpdateNotification_MembersInjector implements MembersInjector<AppUpdateNotification> {
  @Override
  public void injectMembers(AppUpdateNotification instance) {
  }
}
