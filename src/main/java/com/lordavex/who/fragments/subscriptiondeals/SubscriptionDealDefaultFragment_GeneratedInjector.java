/*
 * Entry point installed in the fragment component through which Hilt injects
 * SubscriptionDealDefaultFragment's fields, called from its Hilt base class.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubscriptionDealDefaultFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubscriptionDealDefaultFragment_GeneratedInjector {
  void injectFragment(SubscriptionDealDefaultFragment fragment);
}
