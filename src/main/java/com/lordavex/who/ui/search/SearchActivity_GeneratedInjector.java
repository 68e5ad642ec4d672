/*
 * Declares the Hilt entry point, installed in the activity component, that the generated component
 * uses to inject a SearchActivity.
 */
package com.lordavex.who.ui.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchActivity_GeneratedInjector {
  void inject(SearchActivity searchActivity);
}
