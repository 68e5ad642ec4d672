package com.lordavex.who.ui.discover;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Assigns the host fragment's injected fields directly.
 */
@QualifierMetadata
@DaggerGenerated
public final class DiscoverHostFragment_MembersInjector implements MembersInjector<DiscoverHostFragment> {
  /**
   * The session manager is set eagerly at injection.
   */
  public static void injectAppSessionManager(DiscoverHostFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  /**
   * Raw Lazy: the tutorial manager is only built when first requested.
   */
  public static void injectTutorialManager(DiscoverHostFragment instance,
      Lazy tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }
}
