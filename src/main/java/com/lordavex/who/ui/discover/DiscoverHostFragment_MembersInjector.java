/*
 * Injects two fields of a discover host fragment, each at a different time. The session manager is
 * fetched from its provider during injectMembers. The tutorial manager field instead receives a
 * DoubleCheck lazy, which asks its raw provider only on the first get and then returns that cached
 * value.
 */
package com.lordavex.who.ui.discover;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DiscoverHostFragment_MembersInjector implements MembersInjector<DiscoverHostFragment> {
  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider tutorialManagerProvider;

  private DiscoverHostFragment_MembersInjector(Provider<AppSessionManager> appSessionManagerProvider, Provider tutorialManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
  }

  public static MembersInjector<DiscoverHostFragment> create(Provider<AppSessionManager> appSessionManagerProvider, Provider tutorialManagerProvider) {
    return new DiscoverHostFragment_MembersInjector(appSessionManagerProvider, tutorialManagerProvider);
  }

  @Override
  public void injectMembers(DiscoverHostFragment instance) {
    // The session manager is resolved eagerly here, so a failure in its provider surfaces during
    // injection. The tutorial manager's provider is not touched until the fragment calls get.
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectTutorialManager(instance, DoubleCheck.lazy(tutorialManagerProvider));
  }

  public static void injectAppSessionManager(DiscoverHostFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectTutorialManager(DiscoverHostFragment instance,
      Lazy tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }
}
