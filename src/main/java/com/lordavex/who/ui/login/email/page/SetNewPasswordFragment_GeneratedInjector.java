/*
 * Declares the method that the fragment-level Hilt component provides once it is cast to this
 * interface, used to inject the fields of a SetNewPasswordFragment.
 */
package com.lordavex.who.ui.login.email.page;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SetNewPasswordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SetNewPasswordFragment_GeneratedInjector {
  void injectSetNewPasswordFragment(SetNewPasswordFragment setNewPasswordFragment);
}
