/*
 * Declares the method a Hilt fragment component implements, because of
 * @InstallIn(FragmentComponent.class), to fill the injected members of an
 * ApplyStreamerNotificationBottomSheet after the sheet exists.
 */
package com.lordavex.who.ui.applystreamer.applyresult.notificationpermission;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ApplyStreamerNotificationBottomSheet.class
)
public interface ApplyStreamerNotificationBottomSheet_GeneratedInjector {
  void injectNotificationBottomSheet(ApplyStreamerNotificationBottomSheet applyStreamerNotificationBottomSheetUiModel);
}
