/*
 * Declares the injection entry point that the activity component exposes for
 * DiscoverCountrySelectionActivity, so that component can be cast to this interface and asked to
 * fill it.
 */
package com.lordavex.who.activities.discovercountry;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DiscoverCountrySelectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DiscoverCountrySelectionActivity_GeneratedInjector {
  /**
   * Fills the given country selection activity's injectable members from the activity component's
   * bindings.
   */
  void injectDiscoverCountrySelectionActivity(
      DiscoverCountrySelectionActivity discoverCountrySelectionActivity);
}
