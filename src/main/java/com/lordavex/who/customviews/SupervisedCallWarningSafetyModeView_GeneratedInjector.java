/*
 * Declares the entry point that Hilt, within the ViewComponent of each
 * SupervisedCallWarningSafetyModeView, uses to inject that view.
 */
package com.lordavex.who.customviews;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * OriginatingElement ties this interface to the view class it injects.
 */
@OriginatingElement(
    topLevelClass = SupervisedCallWarningSafetyModeView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface SupervisedCallWarningSafetyModeView_GeneratedInjector {
  // Hilt_SupervisedCallWarningSafetyModeView.inject() calls this once to fill the injected fields.
  void inject(SupervisedCallWarningSafetyModeView supervisedCallWarningSafetyModeView);
}
