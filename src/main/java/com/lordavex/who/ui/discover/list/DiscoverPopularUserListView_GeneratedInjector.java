/*
 * Declares the method a Hilt view-scoped component implements so a DiscoverPopularUserListView can
 * have its fields filled; the view's base class casts its component to this interface to call it.
 */
package com.lordavex.who.ui.discover.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DiscoverPopularUserListView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface DiscoverPopularUserListView_GeneratedInjector {
  void injectDiscoverPopularUserListView(DiscoverPopularUserListView discoverPopularUserListView);
}
