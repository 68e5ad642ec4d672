/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * SubscriptionDealTimeoutFragment gets its injected appSessionManager field.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubscriptionDealTimeoutFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubscriptionDealTimeoutFragment_GeneratedInjector {
  void injectSubscriptionDealTimeoutFragment(
      SubscriptionDealTimeoutFragment subscriptionDealTimeoutFragment);
}
