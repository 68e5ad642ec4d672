/*
 * Entry point installed in the fragment component that lets a CallTabFragment have its injected
 * fields filled by that component.
 */
package com.lordavex.who.ui.main.calltab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CallTabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CallTabFragment_GeneratedInjector {
  void injectCallTabFragment(CallTabFragment callTabFragment);
}
