/*
 * A Hilt entry point installed in the fragment component, whose inject method lets that component
 * fill the @Inject fields of CallPopularUserFragment.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CallPopularUserFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CallPopularUserFragment_GeneratedInjector {
  void inject(CallPopularUserFragment callPopularUserFragment);
}
