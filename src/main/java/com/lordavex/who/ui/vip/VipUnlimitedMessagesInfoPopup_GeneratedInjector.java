/*
 * Declares the Hilt entry point in the fragment component whose method fills a
 * VipUnlimitedMessagesInfoPopup's fields, so the popup is injected from a fragment's component.
 */
package com.lordavex.who.ui.vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VipUnlimitedMessagesInfoPopup.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VipUnlimitedMessagesInfoPopup_GeneratedInjector {
  void injectVipUnlimitedMessagesInfoPopup(VipUnlimitedMessagesInfoPopup popup);
}
