/*
 * Creates IdVerificationResultViewModel instances from a session manager, a media upload use case
 * and an event manager, each held behind a provider. The constructor stores the providers only.
 * get() queries all three, then passes the values to the static newInstance, which calls the view
 * model constructor, so every get() resolves its dependencies anew.
 */
package com.lordavex.who.ui.applystreamer.idverification.result;

import com.lordavex.who.domain.simpleevent.SimpleEventManager;
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IdVerificationResultViewModel_Factory implements Factory<IdVerificationResultViewModel> {
  /**
   * Providers are stored in the same order as the view model constructor's parameters, which get()
   * relies on when it forwards their values.
   */
  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider;

  private final Provider<SimpleEventManager> simpleEventManagerProvider;

  public IdVerificationResultViewModel_Factory(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider,
      Provider<SimpleEventManager> simpleEventManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.mediaUploadProcessUseCaseProvider = mediaUploadProcessUseCaseProvider;
    this.simpleEventManagerProvider = simpleEventManagerProvider;
  }

  @Override
  public IdVerificationResultViewModel get() {
    // The arguments are evaluated left to right, so the session manager is fetched first, then the
    // upload use case, then the event manager.
    return newInstance(appSessionManagerProvider.get(), mediaUploadProcessUseCaseProvider.get(), simpleEventManagerProvider.get());
  }

  /**
   * Static entry point for building the view model from ready values without a factory instance.
   * Arguments reach the constructor unchanged and unchecked.
   */
  public static IdVerificationResultViewModel newInstance(
      AppSessionManager appSessionManager, MediaUploadProcessUseCase mediaUploadProcessUseCase,
      SimpleEventManager simpleEventManager) {
    return new IdVerificationResultViewModel(appSessionManager, mediaUploadProcessUseCase, simpleEventManager);
  }
}
