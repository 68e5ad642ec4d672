/*
 * Fills a BlockedUsersActivity's inboxAdCampaignHandler field. injectMembers asks the provider for
 * a value and passes it to the static setter, which other callers can also use with a handler they
 * already hold.
 */
package com.lordavex.who.ui.blockedusers;

import com.lordavex.who.ui.ads.InboxAdCampaignHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BlockedUsersActivity_MembersInjector implements MembersInjector<BlockedUsersActivity> {
  // Consulted once per injectMembers call, so whether activities share one handler depends on how
  // this provider is scoped.
  private final Provider<InboxAdCampaignHandler> inboxAdCampaignHandlerProvider;

  public BlockedUsersActivity_MembersInjector(
      Provider<InboxAdCampaignHandler> inboxAdCampaignHandlerProvider) {
    this.inboxAdCampaignHandlerProvider = inboxAdCampaignHandlerProvider;
  }

  @Override
  public void injectMembers(BlockedUsersActivity instance) {
    injectInboxAdCampaignHandler(instance, inboxAdCampaignHandlerProvider.get());
  }

  // Assigns the field directly rather than through a setter, so the activity's field must be
  // visible to this package.
  public static void injectInboxAdCampaignHandler(BlockedUsersActivity instance,
      InboxAdCampaignHandler inboxAdCampaignHandler) {
    instance.inboxAdCampaignHandler = inboxAdCampaignHandler;
  }
}
