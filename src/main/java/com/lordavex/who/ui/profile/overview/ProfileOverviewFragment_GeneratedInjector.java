/*
 * Declares the Hilt entry point through which the fragment component injects fields into a
 * ProfileOverviewFragment, much as the activity's injector interface does for its activity.
 */
package com.lordavex.who.ui.profile.overview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ProfileOverviewFragment.class
)
public interface ProfileOverviewFragment_GeneratedInjector {
  void inject(ProfileOverviewFragment profileOverviewFragment);
}
