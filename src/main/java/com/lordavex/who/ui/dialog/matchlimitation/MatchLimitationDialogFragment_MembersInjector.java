/*
 * Fills the single injected field of a MatchLimitationDialogFragment with the value the stored
 * Provider returns.
 */
package com.lordavex.who.ui.dialog.matchlimitation;

import com.lordavex.who.utilities.AskForMatchUpdateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MatchLimitationDialogFragment_MembersInjector implements MembersInjector<MatchLimitationDialogFragment> {
  private Provider<AskForMatchUpdateManager> askForMatchUpdateManagerProvider;

  @Override
  public void injectMembers(MatchLimitationDialogFragment instance) {
    // Asks the provider for a fresh value on each call, so fragments share one manager only if the
    // provider is scoped.
    injectAskForMatchUpdateManager(instance, askForMatchUpdateManagerProvider.get());
  }

  public static void injectAskForMatchUpdateManager(MatchLimitationDialogFragment instance,
      AskForMatchUpdateManager askForMatchUpdateManager) {
    instance.askForMatchUpdateManager = askForMatchUpdateManager;
  }
}
