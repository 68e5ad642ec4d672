/*
 * Writes SubscriptionDealCoinFragment's two injected fields through static helpers that assign the
 * package-visible fields directly. injectMembers assigns nothing itself, so fields are filled only
 * when the helpers are called.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SubscriptionDealCoinFragment_MembersInjector implements MembersInjector<SubscriptionDealCoinFragment> {
  @Override
  public void injectMembers(SubscriptionDealCoinFragment instance) {
    // Fields are set through the static inject helpers below.
  }

  /**
   * Works because the field has package access and this class sits in the same package.
   */
  public static void injectApiAbManager(SubscriptionDealCoinFragment instance,
                                        APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectAppSessionManager(SubscriptionDealCoinFragment instance,
                                             AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
