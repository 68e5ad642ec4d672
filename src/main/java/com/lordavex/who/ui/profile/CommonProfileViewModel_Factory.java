/*
 * Builds CommonProfileViewModel instances for Dagger from five providers: two profile use cases,
 * two upload use cases and the session manager. The factory is made once through create, which
 * keeps the providers, and every call to get asks each provider for a value and hands all five to
 * newInstance, which calls the view model constructor. Nothing is cached here, so each get yields
 * a new view model, while whether the dependencies are shared depends on how their providers are
 * scoped.
 */
package com.lordavex.who.ui.profile;

import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase;
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase;
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase;
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonProfileViewModel_Factory implements Factory<CommonProfileViewModel> {
  /**
   * Provider fields are set only by the constructor; get reads them on every call instead of
   * resolving the dependencies once up front.
   */
  private Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider;

  private Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider;

  private Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider;

  private Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  /**
   * Private, so instances come only from create; the parameter order matches both create and
   * newInstance.
   */
  private CommonProfileViewModel_Factory(
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider,
      Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider,
      Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.getOwnUserProfileUseCaseProvider = getOwnUserProfileUseCaseProvider;
    this.updateOwnUserProfileUseCaseProvider = updateOwnUserProfileUseCaseProvider;
    this.uploadMediaTaskUseCaseProvider = uploadMediaTaskUseCaseProvider;
    this.mediaUploadProcessUseCaseProvider = mediaUploadProcessUseCaseProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static CommonProfileViewModel_Factory create(
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider,
      Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider,
      Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new CommonProfileViewModel_Factory(getOwnUserProfileUseCaseProvider, updateOwnUserProfileUseCaseProvider, uploadMediaTaskUseCaseProvider, mediaUploadProcessUseCaseProvider, appSessionManagerProvider);
  }

  /**
   * Resolves the providers in constructor order; if any provider throws, the exception propagates
   * and no view model is built.
   */
  @Override
  public CommonProfileViewModel get() {
    return newInstance(getOwnUserProfileUseCaseProvider.get(), updateOwnUserProfileUseCaseProvider.get(), uploadMediaTaskUseCaseProvider.get(), mediaUploadProcessUseCaseProvider.get(), appSessionManagerProvider.get());
  }

  /**
   * Builds the view model from dependencies that are already resolved, skipping the providers;
   * each argument is passed unchanged and in the same position to the constructor.
   */
  public static CommonProfileViewModel newInstance(
      GetOwnUserProfileUseCase getOwnUserProfileUseCase,
      UpdateOwnUserProfileUseCase updateOwnUserProfileUseCase,
      UploadMediaTaskUseCase uploadMediaTaskUseCase,
      MediaUploadProcessUseCase mediaUploadProcessUseCase,
      AppSessionManager appSessionManager) {
    return new CommonProfileViewModel(getOwnUserProfileUseCase, updateOwnUserProfileUseCase, uploadMediaTaskUseCase, mediaUploadProcessUseCase, appSessionManager);
  }
}
