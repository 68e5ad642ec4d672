/*
 * Entry point installed in the fragment component; a component cast to this interface sets the
 * fields of a ChatSettingsOptionBottomSheet through its inject method.
 */
package com.lordavex.who.ui.optionbottomsheet.chatsettings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatSettingsOptionBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChatSettingsOptionBottomSheet_GeneratedInjector {
  void inject(ChatSettingsOptionBottomSheet chatSettingsOptionBottomSheet);
}
