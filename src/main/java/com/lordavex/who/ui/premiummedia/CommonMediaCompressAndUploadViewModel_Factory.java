/*
 * Builds a CommonMediaCompressAndUploadViewModel for Dagger. get() reads one value from each of
 * ten providers and passes them, in a fixed order, to newInstance, which calls the view model's
 * constructor. newInstance can also be called directly with ready-made dependencies, without going
 * through the providers. @QualifierMetadata records the ApplicationScope qualifier as used by one
 * of these bindings.
 */
package com.lordavex.who.ui.premiummedia;

import com.lordavex.who.domain.usecase.premiummedia.CreateNewPremiumContentUseCase;
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaAlbumPersistUseCase;
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaCancelUseCase;
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaClaimUseCase;
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaProgressUseCase;
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaRepositoryOperationUseCase;
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaUploadUseCase;
import com.lordavex.who.domain.usecase.videocompress.VideoCompressUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
public final class CommonMediaCompressAndUploadViewModel_Factory implements Factory<CommonMediaCompressAndUploadViewModel> {
  /**
   * The providers are read only in get(), and every call to get() asks each provider again.
   * Whether two view models share a dependency is therefore decided by that provider's own
   * scoping, not by this factory.
   */
  private Provider<VideoCompressUseCase> videoCompressUseCaseProvider;

  private Provider<PremiumMediaUploadUseCase> uploadUseCaseProvider;

  private Provider<PremiumMediaAlbumPersistUseCase> albumPersistUseCaseProvider;

  private Provider<CreateNewPremiumContentUseCase> createNewContentUseCaseProvider;

  private Provider<PremiumMediaProgressUseCase> progressUseCaseProvider;

  private Provider<PremiumMediaRepositoryOperationUseCase> repositoryOperationUseCaseProvider;

  private Provider<PremiumMediaClaimUseCase> claimUseCaseProvider;

  private Provider<PremiumMediaCancelUseCase> cancelUseCaseProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoroutineScope> coroutineScopeProvider;

  @Override
  public CommonMediaCompressAndUploadViewModel get() {
    // The ten parameter types are all distinct. An argument order that differs from newInstance's
    // parameter order fails to compile rather than silently swapping values.
    return newInstance(videoCompressUseCaseProvider.get(), uploadUseCaseProvider.get(), albumPersistUseCaseProvider.get(), createNewContentUseCaseProvider.get(), progressUseCaseProvider.get(), repositoryOperationUseCaseProvider.get(), claimUseCaseProvider.get(), cancelUseCaseProvider.get(), appSessionManagerProvider.get(), coroutineScopeProvider.get());
  }

  public static CommonMediaCompressAndUploadViewModel newInstance(
      VideoCompressUseCase videoCompressUseCase, PremiumMediaUploadUseCase uploadUseCase,
      PremiumMediaAlbumPersistUseCase albumPersistUseCase,
      CreateNewPremiumContentUseCase createNewContentUseCase,
      PremiumMediaProgressUseCase progressUseCase,
      PremiumMediaRepositoryOperationUseCase repositoryOperationUseCase,
      PremiumMediaClaimUseCase claimUseCase, PremiumMediaCancelUseCase cancelUseCase,
      AppSessionManager appSessionManager, CoroutineScope coroutineScope) {
    // Arguments pass straight through with no checks here, so a null dependency reaches the
    // constructor unchanged.
    return new CommonMediaCompressAndUploadViewModel(videoCompressUseCase, uploadUseCase, albumPersistUseCase, createNewContentUseCase, progressUseCase, repositoryOperationUseCase, claimUseCase, cancelUseCase, appSessionManager, coroutineScope);
  }
}
