/*
 * Builds PremiumMediaRepositoryOperationUseCase objects for Dagger. Its dependencies are the three
 * local premium-media repositories (media, receiver, album), the media compression repository, the
 * media upload local repository and the application Context. The constructor keeps the six
 * providers. get() resolves them in constructor order and hands the values to newInstance, which
 * calls the constructor. No object is cached, so each get() yields a new use case whose
 * dependencies are shared only if the providers return shared objects.
 */
package com.lordavex.who.domain.usecase.premiummedia;

import android.content.Context;

import com.lordavex.who.data.local.repository.compress.MediaCompressRepository;
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository;
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaReceiverLocalRepository;
import com.lordavex.who.data.local.repository.premiummediaalbum.PremiumMediaAlbumLocalRepository;
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the ApplicationContext qualifier used on the Context dependency, and no scope is
 * declared for the factory.
 */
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
public final class PremiumMediaRepositoryOperationUseCase_Factory implements Factory<PremiumMediaRepositoryOperationUseCase> {
  private final Provider<PremiumMediaLocalRepository> premiumMediaLocalRepositoryProvider;

  private final Provider<PremiumMediaReceiverLocalRepository> premiumMediaReceiverLocalRepositoryProvider;

  private final Provider<PremiumMediaAlbumLocalRepository> premiumMediaAlbumLocalRepositoryProvider;

  // Unlike the album-persist factory, this one also takes the compression repository and the
  // upload local repository.
  private final Provider<MediaCompressRepository> mediaCompressRepositoryProvider;

  private final Provider<MediaUploadLocalRepository> mediaUploadLocalRepositoryProvider;

  // Provides the Context bound under the ApplicationContext qualifier, not an activity Context.
  private final Provider<Context> contextProvider;

  public PremiumMediaRepositoryOperationUseCase_Factory(
      Provider<PremiumMediaLocalRepository> premiumMediaLocalRepositoryProvider,
      Provider<PremiumMediaReceiverLocalRepository> premiumMediaReceiverLocalRepositoryProvider,
      Provider<PremiumMediaAlbumLocalRepository> premiumMediaAlbumLocalRepositoryProvider,
      Provider<MediaCompressRepository> mediaCompressRepositoryProvider,
      Provider<MediaUploadLocalRepository> mediaUploadLocalRepositoryProvider,
      Provider<Context> contextProvider) {
    this.premiumMediaLocalRepositoryProvider = premiumMediaLocalRepositoryProvider;
    this.premiumMediaReceiverLocalRepositoryProvider = premiumMediaReceiverLocalRepositoryProvider;
    this.premiumMediaAlbumLocalRepositoryProvider = premiumMediaAlbumLocalRepositoryProvider;
    this.mediaCompressRepositoryProvider = mediaCompressRepositoryProvider;
    this.mediaUploadLocalRepositoryProvider = mediaUploadLocalRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PremiumMediaRepositoryOperationUseCase get() {
    // Six providers are called left to right. The first one that throws ends the call before any
    // use case is constructed.
    return newInstance(premiumMediaLocalRepositoryProvider.get(), premiumMediaReceiverLocalRepositoryProvider.get(), premiumMediaAlbumLocalRepositoryProvider.get(), mediaCompressRepositoryProvider.get(), mediaUploadLocalRepositoryProvider.get(), contextProvider.get());
  }

  // Arguments are passed to the constructor positionally. Callers must keep constructor order and
  // supply the application Context themselves, since a plain parameter carries no qualifier.
  public static PremiumMediaRepositoryOperationUseCase newInstance(
      PremiumMediaLocalRepository premiumMediaLocalRepository,
      PremiumMediaReceiverLocalRepository premiumMediaReceiverLocalRepository,
      PremiumMediaAlbumLocalRepository premiumMediaAlbumLocalRepository,
      MediaCompressRepository mediaCompressRepository,
      MediaUploadLocalRepository mediaUploadLocalRepository, Context context) {
    return new PremiumMediaRepositoryOperationUseCase(premiumMediaLocalRepository, premiumMediaReceiverLocalRepository, premiumMediaAlbumLocalRepository, mediaCompressRepository, mediaUploadLocalRepository, context);
  }
}
