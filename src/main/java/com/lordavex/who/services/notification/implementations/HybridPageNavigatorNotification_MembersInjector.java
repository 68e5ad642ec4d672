/*
 * Member injector for HybridPageNavigatorNotification. injectMembers performs no writes, so the
 * base fields come from the factory's setter calls.
 */
package com.lordavex.who.services.notification.implementations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class HybridPageNavigatorNotification_MembersInjector implements MembersInjector<HybridPageNavigatorNotification> {
  @Override
  public void injectMembers(HybridPageNavigatorNotification instance) {
  }
}
