/*
 * Builds WelcomeMessageViewModel instances from providers of five use cases and the app session
 * manager. Each get() asks every provider for a value and passes them to newInstance, which calls
 * the ViewModel constructor in the same argument order. The static newInstance also lets a caller
 * that already holds the dependencies build a ViewModel directly. Nothing is cached here, so every
 * get() returns a new ViewModel, and its dependencies are as fresh or as shared as their providers
 * make them.
 */
package com.lordavex.who.ui.welcomemessage;

import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase;
import com.lordavex.who.domain.usecase.welcomemessage.GetWelcomeMessageDataUseCase;
import com.lordavex.who.domain.usecase.welcomemessage.UpdateWelcomeMessageUseCase;
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageOperationUseCase;
import com.lordavex.who.domain.usecase.welcomemessage.WelcomeMessageTutorialUpdateUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeMessageViewModel_Factory implements Factory<WelcomeMessageViewModel> {
  private final Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<WelcomeMessageOperationUseCase> welcomeMessageOperationUseCaseProvider;

  private final Provider<UpdateWelcomeMessageUseCase> updateWelcomeMessageUseCaseProvider;

  private final Provider<GetWelcomeMessageDataUseCase> getWelcomeMessageDataUseCaseProvider;

  private final Provider<WelcomeMessageTutorialUpdateUseCase> welcomeMessageTutorialUpdateUseCaseProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public WelcomeMessageViewModel_Factory(
      Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<WelcomeMessageOperationUseCase> welcomeMessageOperationUseCaseProvider,
      Provider<UpdateWelcomeMessageUseCase> updateWelcomeMessageUseCaseProvider,
      Provider<GetWelcomeMessageDataUseCase> getWelcomeMessageDataUseCaseProvider,
      Provider<WelcomeMessageTutorialUpdateUseCase> welcomeMessageTutorialUpdateUseCaseProvider) {
    this.mediaUploadProcessUseCaseProvider = mediaUploadProcessUseCaseProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.welcomeMessageOperationUseCaseProvider = welcomeMessageOperationUseCaseProvider;
    this.updateWelcomeMessageUseCaseProvider = updateWelcomeMessageUseCaseProvider;
    this.getWelcomeMessageDataUseCaseProvider = getWelcomeMessageDataUseCaseProvider;
    this.welcomeMessageTutorialUpdateUseCaseProvider = welcomeMessageTutorialUpdateUseCaseProvider;
  }

  @Override
  public WelcomeMessageViewModel get() {
    // The six parameters all have distinct types, so putting the provider values in the wrong
    // order would fail to compile rather than silently swap dependencies.
    return newInstance(mediaUploadProcessUseCaseProvider.get(), appSessionManagerProvider.get(), welcomeMessageOperationUseCaseProvider.get(), updateWelcomeMessageUseCaseProvider.get(), getWelcomeMessageDataUseCaseProvider.get(), welcomeMessageTutorialUpdateUseCaseProvider.get());
  }

  public static WelcomeMessageViewModel newInstance(
      MediaUploadProcessUseCase mediaUploadProcessUseCase, AppSessionManager appSessionManager,
      WelcomeMessageOperationUseCase welcomeMessageOperationUseCase,
      UpdateWelcomeMessageUseCase updateWelcomeMessageUseCase,
      GetWelcomeMessageDataUseCase getWelcomeMessageDataUseCase,
      WelcomeMessageTutorialUpdateUseCase welcomeMessageTutorialUpdateUseCase) {
    // Any exception thrown by the constructor propagates straight to whoever called get() or
    // newInstance.
    return new WelcomeMessageViewModel(mediaUploadProcessUseCase, appSessionManager, welcomeMessageOperationUseCase, updateWelcomeMessageUseCase, getWelcomeMessageDataUseCase, welcomeMessageTutorialUpdateUseCase);
  }
}
