/*
 * Builds EditProfileViewModel instances from five providers, one for each constructor argument.
 * create() stores the providers. Each get() then pulls one value from every provider and hands the
 * values to newInstance, which calls the constructor. newInstance can also be called on its own
 * with dependencies already in hand, which skips the providers entirely.
 */
package com.lordavex.who.ui.profile.editprofile;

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

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider;

  private Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider;

  private Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider;

  private Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  /**
   * The constructor is private, so outside code must go through create(). The providers are kept
   * as given and are read only in get().
   */
  private EditProfileViewModel_Factory(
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

  /**
   * The argument order matches the constructor's. All five provider types differ, so swapping two
   * of them fails to compile instead of silently mis-wiring.
   */
  public static EditProfileViewModel_Factory create(
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider,
      Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider,
      Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new EditProfileViewModel_Factory(getOwnUserProfileUseCaseProvider, updateOwnUserProfileUseCaseProvider, uploadMediaTaskUseCaseProvider, mediaUploadProcessUseCaseProvider, appSessionManagerProvider);
  }

  /**
   * A new view model is built on every call. For example, two calls give two view models, which
   * share a use case or the session manager only if that provider returns the same object each
   * time.
   */
  @Override
  public EditProfileViewModel get() {
    return newInstance(getOwnUserProfileUseCaseProvider.get(), updateOwnUserProfileUseCaseProvider.get(), uploadMediaTaskUseCaseProvider.get(), mediaUploadProcessUseCaseProvider.get(), appSessionManagerProvider.get());
  }

  /**
   * Passes its arguments straight to the constructor in this order: the profile read use case, the
   * profile update use case, the upload task use case, the upload process use case, then the
   * session manager.
   */
  public static EditProfileViewModel newInstance(GetOwnUserProfileUseCase getOwnUserProfileUseCase,
      UpdateOwnUserProfileUseCase updateOwnUserProfileUseCase,
      UploadMediaTaskUseCase uploadMediaTaskUseCase,
      MediaUploadProcessUseCase mediaUploadProcessUseCase, AppSessionManager appSessionManager) {
    return new EditProfileViewModel(getOwnUserProfileUseCase, updateOwnUserProfileUseCase, uploadMediaTaskUseCase, mediaUploadProcessUseCase, appSessionManager);
  }
}
