/*
 * Assembles PremiumMediaCancelUseCase objects for Dagger. Its dependencies are the premium-media
 * upload and repository-operation use cases, the video compression use case, and a CoroutineScope.
 * The constructor stores the four providers. get() resolves them in constructor order and passes
 * them to newInstance, which invokes the constructor. Two of the dependencies are themselves use
 * cases that other factories in this package can build, so resolving them may construct further
 * objects.
 */
package com.lordavex.who.domain.usecase.premiummedia;

import com.lordavex.who.domain.usecase.videocompress.VideoCompressUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * The ApplicationScope qualifier listed here marks the CoroutineScope dependency, and no scope is
 * recorded for the factory.
 */
@ScopeMetadata
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PremiumMediaCancelUseCase_Factory implements Factory<PremiumMediaCancelUseCase> {
  // Resolving this provider may build a new PremiumMediaUploadUseCase together with its own
  // dependencies, depending on how it is bound.
  private final Provider<PremiumMediaUploadUseCase> premiumMediaUploadUseCaseProvider;

  private final Provider<VideoCompressUseCase> videoCompressUseCaseProvider;

  private final Provider<PremiumMediaRepositoryOperationUseCase> premiumMediaRepositoryOperationUseCaseProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PremiumMediaCancelUseCase_Factory(
      Provider<PremiumMediaUploadUseCase> premiumMediaUploadUseCaseProvider,
      Provider<VideoCompressUseCase> videoCompressUseCaseProvider,
      Provider<PremiumMediaRepositoryOperationUseCase> premiumMediaRepositoryOperationUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.premiumMediaUploadUseCaseProvider = premiumMediaUploadUseCaseProvider;
    this.videoCompressUseCaseProvider = videoCompressUseCaseProvider;
    this.premiumMediaRepositoryOperationUseCaseProvider = premiumMediaRepositoryOperationUseCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PremiumMediaCancelUseCase get() {
    // Order is upload use case, compression use case, repository-operation use case, scope. An
    // exception from any provider stops construction.
    return newInstance(premiumMediaUploadUseCaseProvider.get(), videoCompressUseCaseProvider.get(), premiumMediaRepositoryOperationUseCaseProvider.get(), coroutineScopeProvider.get());
  }

  // Positional pass-through to the constructor, so the caller must supply the application-scoped
  // CoroutineScope itself.
  public static PremiumMediaCancelUseCase newInstance(
      PremiumMediaUploadUseCase premiumMediaUploadUseCase,
      VideoCompressUseCase videoCompressUseCase,
      PremiumMediaRepositoryOperationUseCase premiumMediaRepositoryOperationUseCase,
      CoroutineScope coroutineScope) {
    return new PremiumMediaCancelUseCase(premiumMediaUploadUseCase, videoCompressUseCase, premiumMediaRepositoryOperationUseCase, coroutineScope);
  }
}
