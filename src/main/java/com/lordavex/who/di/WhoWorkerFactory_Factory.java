/*
 * Builds WhoWorkerFactory objects from eight dependencies: a video compressor manager, four local
 * repositories, FirebaseStorage, a media-upload use case and a CoroutineDispatcher. get() resolves
 * each provider in a fixed order and passes the values by position to newInstance. newInstance
 * calls the WhoWorkerFactory constructor directly instead of going through a module method.
 */
package com.lordavex.who.di;

import com.google.firebase.storage.FirebaseStorage;
import com.lordavex.who.data.local.repository.compress.MediaCompressRepository;
import com.lordavex.who.data.local.repository.mediaprocess.MediaProcessLocalRepository;
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository;
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepository;
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase;
import com.lordavex.who.utilities.videocompressor.manager.VideoCompressorManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The IoDispatcher qualifier listed here marks which CoroutineDispatcher binding fills the
 * dispatcher parameter.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.lordavex.who.di.IoDispatcher")
@DaggerGenerated
public final class WhoWorkerFactory_Factory implements Factory<WhoWorkerFactory> {
  private Provider<VideoCompressorManager> videoCompressorManagerProvider;

  private Provider<MediaCompressRepository> mediaCompressRepositoryProvider;

  private Provider<FirebaseStorage> firebaseStorageProvider;

  private Provider<MediaUploadLocalRepository> mediaUploadLocalRepositoryProvider;

  private Provider<PremiumMediaLocalRepository> premiumMediaLocalRepositoryProvider;

  private Provider<MediaProcessLocalRepository> mediaProcessLocalRepositoryProvider;

  private Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider;

  /**
   * This provider is resolved last in get(), matching the final constructor parameter.
   */
  private Provider<CoroutineDispatcher> dispatcherProvider;

  @Override
  public WhoWorkerFactory get() {
    // Each provider is queried once per call and a new WhoWorkerFactory is built every time. The
    // argument order mirrors newInstance's parameter list.
    return newInstance(videoCompressorManagerProvider.get(), mediaCompressRepositoryProvider.get(), firebaseStorageProvider.get(), mediaUploadLocalRepositoryProvider.get(), premiumMediaLocalRepositoryProvider.get(), mediaProcessLocalRepositoryProvider.get(), mediaUploadProcessUseCaseProvider.get(), dispatcherProvider.get());
  }

  /**
   * A static entry point that builds the object straight from values already resolved, without
   * going through any provider.
   */
  public static WhoWorkerFactory newInstance(VideoCompressorManager videoCompressorManager,
      MediaCompressRepository mediaCompressRepository, FirebaseStorage firebaseStorage,
      MediaUploadLocalRepository mediaUploadLocalRepository,
      PremiumMediaLocalRepository premiumMediaLocalRepository,
      MediaProcessLocalRepository mediaProcessLocalRepository,
      MediaUploadProcessUseCase mediaUploadProcessUseCase, CoroutineDispatcher dispatcher) {
    return new WhoWorkerFactory(videoCompressorManager, mediaCompressRepository, firebaseStorage, mediaUploadLocalRepository, premiumMediaLocalRepository, mediaProcessLocalRepository, mediaUploadProcessUseCase, dispatcher);
  }
}
