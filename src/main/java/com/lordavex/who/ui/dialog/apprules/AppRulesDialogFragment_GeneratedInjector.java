/*
 * Declares the entry point, installed in the fragment component, through which that component
 * fills the injected fields of an AppRulesDialogFragment passed to it.
 */
package com.lordavex.who.ui.dialog.apprules;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppRulesDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AppRulesDialogFragment_GeneratedInjector {
  void injectAppRulesDialogFragment(AppRulesDialogFragment appRulesDialogFragment);
}
