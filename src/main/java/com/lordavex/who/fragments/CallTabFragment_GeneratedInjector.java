/*
 * Entry point interface installed in the fragment component and tied to CallTabFragment; its one
 * method is how Hilt fills that fragment's @Inject fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CallTabFragment.class
)
@GeneratedEntryPoint
@InstallIn(value = FragmentComponent.class)
public interface CallTabFragment_GeneratedInjector {
  void injectCallTabFragment(CallTabFragment unsafeCallTabFragment);
}
