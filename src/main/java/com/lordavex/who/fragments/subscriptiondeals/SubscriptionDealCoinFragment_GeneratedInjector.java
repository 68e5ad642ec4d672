/*
 * Entry point installed in the fragment component through which Hilt injects
 * SubscriptionDealCoinFragment's fields, called from its Hilt base class.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubscriptionDealCoinFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubscriptionDealCoinFragment_GeneratedInjector {
  void injectFragment(SubscriptionDealCoinFragment fragment);
}
