/*
 * An entry point installed in the fragment component. Casting the component to this interface and
 * calling its one method fills LanguageSelectionFragment's injected fields.
 */
package com.lordavex.who.ui.profileselection.page;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LanguageSelectionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LanguageSelectionFragment_GeneratedInjector {
  void injectLanguageSelectionFragment(LanguageSelectionFragment languageSelectionFragment);
}
