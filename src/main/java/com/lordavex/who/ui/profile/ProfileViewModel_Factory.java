/*
 * Builds ProfileViewModel instances for Dagger from eleven providers covering the session manager,
 * own- and other-profile use cases, follow, report, story preloading, media upload, key-value
 * storage and JSON serialization. create stores the providers once; each get resolves all eleven
 * and passes them by position to newInstance, which calls the view model constructor. No instance
 * is cached here, so every get returns a new ProfileViewModel, while sharing of the dependencies
 * themselves depends on how their providers are scoped.
 */
package com.lordavex.who.ui.profile;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase;
import com.lordavex.who.domain.usecase.profile.GetOtherProfileUseCase;
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase;
import com.lordavex.who.domain.usecase.profile.PreloadStoriesUseCase;
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase;
import com.lordavex.who.domain.usecase.report.ReportUseCase;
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
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Providers are assigned only in the constructor and read on each get, never resolved ahead of
   * time.
   */
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider;

  /**
   * Unlike CommonProfileViewModel_Factory, this factory also takes the other-profile, follow,
   * report, story preload, storage and serializer dependencies; the remaining five are common to
   * both.
   */
  private Provider<GetOtherProfileUseCase> getOtherProfileUseCaseProvider;

  private Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider;

  private Provider<FollowProfileUseCase> followProfileUseCaseProvider;

  private Provider<ReportUseCase> reportUseCaseProvider;

  private Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider;

  private Provider<PreloadStoriesUseCase> preloadStoriesUseCaseProvider;

  private Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  /**
   * Private constructor reached only through create; its parameter order is the order get and
   * newInstance use.
   */
  private ProfileViewModel_Factory(Provider<AppSessionManager> appSessionManagerProvider,
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider,
      Provider<GetOtherProfileUseCase> getOtherProfileUseCaseProvider,
      Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider,
      Provider<FollowProfileUseCase> followProfileUseCaseProvider,
      Provider<ReportUseCase> reportUseCaseProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider,
      Provider<PreloadStoriesUseCase> preloadStoriesUseCaseProvider,
      Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.getOwnUserProfileUseCaseProvider = getOwnUserProfileUseCaseProvider;
    this.getOtherProfileUseCaseProvider = getOtherProfileUseCaseProvider;
    this.updateOwnUserProfileUseCaseProvider = updateOwnUserProfileUseCaseProvider;
    this.followProfileUseCaseProvider = followProfileUseCaseProvider;
    this.reportUseCaseProvider = reportUseCaseProvider;
    this.uploadMediaTaskUseCaseProvider = uploadMediaTaskUseCaseProvider;
    this.preloadStoriesUseCaseProvider = preloadStoriesUseCaseProvider;
    this.mediaUploadProcessUseCaseProvider = mediaUploadProcessUseCaseProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  /**
   * Static entry point for building the factory; it adds no checks, so a null provider only fails
   * once get runs.
   */
  public static ProfileViewModel_Factory create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider,
      Provider<GetOtherProfileUseCase> getOtherProfileUseCaseProvider,
      Provider<UpdateOwnUserProfileUseCase> updateOwnUserProfileUseCaseProvider,
      Provider<FollowProfileUseCase> followProfileUseCaseProvider,
      Provider<ReportUseCase> reportUseCaseProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider,
      Provider<PreloadStoriesUseCase> preloadStoriesUseCaseProvider,
      Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    return new ProfileViewModel_Factory(appSessionManagerProvider, getOwnUserProfileUseCaseProvider, getOtherProfileUseCaseProvider, updateOwnUserProfileUseCaseProvider, followProfileUseCaseProvider, reportUseCaseProvider, uploadMediaTaskUseCaseProvider, preloadStoriesUseCaseProvider, mediaUploadProcessUseCaseProvider, keyValueStorageProvider, jsonSerializerProvider);
  }

  @Override
  public ProfileViewModel get() {
    // All eleven providers are asked in turn; one that throws aborts the build before the
    // constructor runs, and the providers after it are not asked.
    return newInstance(appSessionManagerProvider.get(), getOwnUserProfileUseCaseProvider.get(), getOtherProfileUseCaseProvider.get(), updateOwnUserProfileUseCaseProvider.get(), followProfileUseCaseProvider.get(), reportUseCaseProvider.get(), uploadMediaTaskUseCaseProvider.get(), preloadStoriesUseCaseProvider.get(), mediaUploadProcessUseCaseProvider.get(), keyValueStorageProvider.get(), jsonSerializerProvider.get());
  }

  /**
   * Builds the view model from dependencies that are already resolved, bypassing the providers;
   * each argument goes unchanged and in the same position to the ProfileViewModel constructor.
   */
  public static ProfileViewModel newInstance(AppSessionManager appSessionManager,
      GetOwnUserProfileUseCase getOwnUserProfileUseCase,
      GetOtherProfileUseCase getOtherProfileUseCase,
      UpdateOwnUserProfileUseCase updateOwnUserProfileUseCase,
      FollowProfileUseCase followProfileUseCase, ReportUseCase reportUseCase,
      UploadMediaTaskUseCase uploadMediaTaskUseCase, PreloadStoriesUseCase preloadStoriesUseCase,
      MediaUploadProcessUseCase mediaUploadProcessUseCase, KeyValueStorage keyValueStorage,
      JsonSerializer jsonSerializer) {
    // Each call constructs a new object; this factory keeps no reference to it.
    return new ProfileViewModel(appSessionManager, getOwnUserProfileUseCase, getOtherProfileUseCase, updateOwnUserProfileUseCase, followProfileUseCase, reportUseCase, uploadMediaTaskUseCase, preloadStoriesUseCase, mediaUploadProcessUseCase, keyValueStorage, jsonSerializer);
  }
}
