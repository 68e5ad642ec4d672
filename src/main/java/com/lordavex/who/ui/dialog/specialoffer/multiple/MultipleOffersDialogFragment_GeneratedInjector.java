/*
 * Hilt entry point installed in the fragment component; its one method lets that component fill
 * the injected fields of a MultipleOffersDialogFragment from the bindings it holds.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MultipleOffersDialogFragment.class
)
public interface MultipleOffersDialogFragment_GeneratedInjector {
  void injectMultipleOffersDialogFragment(MultipleOffersDialogFragment multipleOffersDialogFragment);
}
