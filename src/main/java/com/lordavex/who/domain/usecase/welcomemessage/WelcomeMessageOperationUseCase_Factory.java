/*
 * Builds WelcomeMessageOperationUseCase for the Dagger graph from three dependencies: the welcome
 * message local repository, its media repository and the app session manager. get() resolves them
 * from the providers in that order, and newInstance forwards them to the constructor in the same
 * order.
 */
package com.lordavex.who.domain.usecase.welcomemessage;

import com.lordavex.who.data.local.repository.welcomemessage.WelcomeMessageLocalRepository;
import com.lordavex.who.data.local.repository.welcomemessage.WelcomeMessageMediaLocalRepository;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeMessageOperationUseCase_Factory implements Factory<WelcomeMessageOperationUseCase> {
  private Provider<WelcomeMessageLocalRepository> repositoryProvider;

  private Provider<WelcomeMessageMediaLocalRepository> mediaRepositoryProvider;

  private Provider<AppSessionManager> sessionManagerProvider;

  // The providers are queried on every get(), so any work they do repeats for each use case built.
  @Override
  public WelcomeMessageOperationUseCase get() {
    return newInstance(repositoryProvider.get(), mediaRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static WelcomeMessageOperationUseCase newInstance(
      WelcomeMessageLocalRepository repository,
      WelcomeMessageMediaLocalRepository mediaRepository, AppSessionManager sessionManager) {
    return new WelcomeMessageOperationUseCase(repository, mediaRepository, sessionManager);
  }
}
