/*
 * Entry point installed in the activity component; Hilt_FilterSelectionActivity casts its
 * generated component to this type and calls it once from inject().
 */
package com.lordavex.who.ui.filterselection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FilterSelectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FilterSelectionActivity_GeneratedInjector {
  /**
   * Entry point the activity component implements to inject FilterSelectionActivity.
   */
  void injectFilterSelectionActivity(FilterSelectionActivity activity);
}
