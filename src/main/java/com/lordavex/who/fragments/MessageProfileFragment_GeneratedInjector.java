/*
 * Hilt entry-point interface for the fragment component; the injection method here is how
 * MessageProfileFragment gets its injected repository.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MessageProfileFragment.class
)
@GeneratedEntryPoint
public interface MessageProfileFragment_GeneratedInjector {
  void injectMessageProfileFragment(MessageProfileFragment messageProfileFragment);
}
