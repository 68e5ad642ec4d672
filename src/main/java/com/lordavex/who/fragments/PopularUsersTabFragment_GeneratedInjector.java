/*
 * Hilt entry point, installed in the fragment component, through which PopularUsersTabFragment
 * receives its injected fields.
 */
package com.lordavex.who.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PopularUsersTabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PopularUsersTabFragment_GeneratedInjector {
  void injectPopularUsersTabFragment(PopularUsersTabFragment popularUsersTabFragment);
}
