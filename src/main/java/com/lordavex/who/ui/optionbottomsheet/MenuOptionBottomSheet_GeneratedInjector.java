/*
 * Entry point installed in the fragment component; Hilt_MenuOptionBottomSheet.inject casts its
 * component to this interface to fill the sheet's fields.
 */
package com.lordavex.who.ui.optionbottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MenuOptionBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MenuOptionBottomSheet_GeneratedInjector {
  void inject(MenuOptionBottomSheet menuOptionBottomSheet);
}
