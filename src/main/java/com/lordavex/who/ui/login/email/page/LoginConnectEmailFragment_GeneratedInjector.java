/*
 * Declares the method that the fragment-level Hilt component provides once it is cast to this
 * interface, used to inject the fields of a LoginConnectEmailFragment.
 */
package com.lordavex.who.ui.login.email.page;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginConnectEmailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginConnectEmailFragment_GeneratedInjector {
  void injectLoginConnectEmailFragment(LoginConnectEmailFragment loginConnectEmailFragment);
}
