package com.lordavex.who.ui.discover.list;

import com.lordavex.who.analytics.AnalyticsEventManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DiscoverPopularUserListView_MembersInjector implements MembersInjector<DiscoverPopularUserListView> {
  /**
   * Writes the field directly, so eventManager must stay non-private and keep this name and type.
   */
  public static void injectEventManager(DiscoverPopularUserListView instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
