/*
 * Creates PremiumMediaUploadUseCase objects for Dagger. Its dependencies are the media upload
 * worker manager, the premium-media local repository, the media upload local repository and the
 * application Context. The constructor stores four providers. get() resolves them in constructor
 * order and passes them to newInstance, which calls the constructor. Each get() builds a new use
 * case, and any sharing of dependencies between use cases comes only from what the providers
 * return.
 */
package com.lordavex.who.domain.usecase.premiummedia;

import android.content.Context;

import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository;
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepository;
import com.lordavex.who.workers.MediaUploadWorkerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PremiumMediaUploadUseCase_Factory implements Factory<PremiumMediaUploadUseCase> {
  // Yields the worker manager the use case receives as its first constructor argument.
  private final Provider<MediaUploadWorkerManager> mediaUploadWorkerManagerProvider;

  private final Provider<PremiumMediaLocalRepository> premiumMediaLocalRepositoryProvider;

  private final Provider<MediaUploadLocalRepository> mediaUploadLocalRepositoryProvider;

  private final Provider<Context> contextProvider;

  public PremiumMediaUploadUseCase_Factory(
      Provider<MediaUploadWorkerManager> mediaUploadWorkerManagerProvider,
      Provider<PremiumMediaLocalRepository> premiumMediaLocalRepositoryProvider,
      Provider<MediaUploadLocalRepository> mediaUploadLocalRepositoryProvider,
      Provider<Context> contextProvider) {
    this.mediaUploadWorkerManagerProvider = mediaUploadWorkerManagerProvider;
    this.premiumMediaLocalRepositoryProvider = premiumMediaLocalRepositoryProvider;
    this.mediaUploadLocalRepositoryProvider = mediaUploadLocalRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PremiumMediaUploadUseCase get() {
    // The worker manager is resolved first and the Context last. An exception from any provider
    // prevents construction.
    return newInstance(mediaUploadWorkerManagerProvider.get(), premiumMediaLocalRepositoryProvider.get(), mediaUploadLocalRepositoryProvider.get(), contextProvider.get());
  }

  // Static path that takes resolved dependencies in constructor order. The Context must be the
  // application Context to match what Dagger would inject.
  public static PremiumMediaUploadUseCase newInstance(
      MediaUploadWorkerManager mediaUploadWorkerManager,
      PremiumMediaLocalRepository premiumMediaLocalRepository,
      MediaUploadLocalRepository mediaUploadLocalRepository, Context context) {
    return new PremiumMediaUploadUseCase(mediaUploadWorkerManager, premiumMediaLocalRepository, mediaUploadLocalRepository, context);
  }
}
