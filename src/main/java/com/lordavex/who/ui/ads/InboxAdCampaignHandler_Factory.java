/*
 * Builds InboxAdCampaignHandler instances by pulling an AppSessionManager and an
 * AdMediationManager from two providers and passing them to the handler's constructor. create
 * wraps the providers, and get resolves both and hands them to newInstance, which is the one place
 * that constructor is called. get itself keeps no instance, so it builds a new handler on every
 * call.
 */
package com.lordavex.who.ui.ads;

import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.advertisement.AdMediationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata
@DaggerGenerated
public final class InboxAdCampaignHandler_Factory implements Factory<InboxAdCampaignHandler> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<AdMediationManager> adMediationManagerProvider;

  /**
   * The constructor is private, so callers must go through create.
   */
  private InboxAdCampaignHandler_Factory(Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AdMediationManager> adMediationManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.adMediationManagerProvider = adMediationManagerProvider;
  }

  public static InboxAdCampaignHandler_Factory create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AdMediationManager> adMediationManagerProvider) {
    return new InboxAdCampaignHandler_Factory(appSessionManagerProvider, adMediationManagerProvider);
  }

  @Override
  public InboxAdCampaignHandler get() {
    // Providers are resolved in constructor-parameter order, the session manager before the
    // mediation manager.
    return newInstance(appSessionManagerProvider.get(), adMediationManagerProvider.get());
  }

  public static InboxAdCampaignHandler newInstance(AppSessionManager appSessionManager,
      AdMediationManager adMediationManager) {
    return new InboxAdCampaignHandler(appSessionManager, adMediationManager);
  }
}
