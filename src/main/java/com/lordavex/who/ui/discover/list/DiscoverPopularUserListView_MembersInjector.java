/*
 * Fills the eventManager field of a DiscoverPopularUserListView from a provider. create wraps the
 * provider once. Each injectMembers call asks the provider for a value with get and passes it to
 * the static injectEventManager, which can also be called on its own to set the field without a
 * provider.
 */
package com.lordavex.who.ui.discover.list;

import com.lordavex.who.analytics.AnalyticsEventManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DiscoverPopularUserListView_MembersInjector implements MembersInjector<DiscoverPopularUserListView> {
  private final Provider<AnalyticsEventManager> eventManagerProvider;

  private DiscoverPopularUserListView_MembersInjector(Provider<AnalyticsEventManager> eventManagerProvider) {
    this.eventManagerProvider = eventManagerProvider;
  }

  public static MembersInjector<DiscoverPopularUserListView> create(Provider<AnalyticsEventManager> eventManagerProvider) {
    return new DiscoverPopularUserListView_MembersInjector(eventManagerProvider);
  }

  @Override
  public void injectMembers(DiscoverPopularUserListView instance) {
    injectEventManager(instance, eventManagerProvider.get());
  }

  public static void injectEventManager(DiscoverPopularUserListView instance,
      AnalyticsEventManager eventManager) {
    // A direct assignment, so the view's field cannot be private.
    instance.eventManager = eventManager;
  }
}
