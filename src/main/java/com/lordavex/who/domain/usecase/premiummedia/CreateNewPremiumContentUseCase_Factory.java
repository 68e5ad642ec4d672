/*
 * Produces CreateNewPremiumContentUseCase objects for Dagger. Its dependencies are a remote
 * function service, three local premium-media repositories (album, receiver and media) and a toast
 * message handler. Each dependency arrives as a Provider that the constructor stores. get()
 * resolves all five in constructor order and passes them to newInstance, which calls the use case
 * constructor. Because the providers are asked on every get(), a fresh use case is built each
 * time, and repeated calls share dependencies only if their providers hand back shared objects.
 */
package com.lordavex.who.domain.usecase.premiummedia;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository;
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaReceiverLocalRepository;
import com.lordavex.who.data.local.repository.premiummediaalbum.PremiumMediaAlbumLocalRepository;
import com.lordavex.who.function.premiummedia.PremiumMediaFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Both metadata annotations are empty: no scope is recorded, and none of the five dependencies
 * carries a qualifier, so each one is matched by its type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreateNewPremiumContentUseCase_Factory implements Factory<CreateNewPremiumContentUseCase> {
  private final Provider<PremiumMediaFunctionService> premiumMediaFunctionServiceProvider;

  // Here the album repository is second, ahead of the receiver and media repositories. The field
  // order follows this use case's constructor, not the order other premium-media factories use.
  private final Provider<PremiumMediaAlbumLocalRepository> premiumMediaAlbumLocalRepositoryProvider;

  private final Provider<PremiumMediaReceiverLocalRepository> premiumMediaReceiverLocalRepositoryProvider;

  private final Provider<PremiumMediaLocalRepository> premiumMediaLocalRepositoryProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public CreateNewPremiumContentUseCase_Factory(
      Provider<PremiumMediaFunctionService> premiumMediaFunctionServiceProvider,
      Provider<PremiumMediaAlbumLocalRepository> premiumMediaAlbumLocalRepositoryProvider,
      Provider<PremiumMediaReceiverLocalRepository> premiumMediaReceiverLocalRepositoryProvider,
      Provider<PremiumMediaLocalRepository> premiumMediaLocalRepositoryProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.premiumMediaFunctionServiceProvider = premiumMediaFunctionServiceProvider;
    this.premiumMediaAlbumLocalRepositoryProvider = premiumMediaAlbumLocalRepositoryProvider;
    this.premiumMediaReceiverLocalRepositoryProvider = premiumMediaReceiverLocalRepositoryProvider;
    this.premiumMediaLocalRepositoryProvider = premiumMediaLocalRepositoryProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  @Override
  public CreateNewPremiumContentUseCase get() {
    // Resolution runs in this order: service, album repository, receiver repository, media
    // repository, handler. An exception from any provider ends the call before the constructor
    // runs.
    return newInstance(premiumMediaFunctionServiceProvider.get(), premiumMediaAlbumLocalRepositoryProvider.get(), premiumMediaReceiverLocalRepositoryProvider.get(), premiumMediaLocalRepositoryProvider.get(), toastMessageHandlerProvider.get());
  }

  // Arguments go to the constructor by position with no reordering, so callers must pass them in
  // the same sequence as the constructor. Mixing up the three repositories would only compile if
  // their types allowed it.
  public static CreateNewPremiumContentUseCase newInstance(
      PremiumMediaFunctionService premiumMediaFunctionService,
      PremiumMediaAlbumLocalRepository premiumMediaAlbumLocalRepository,
      PremiumMediaReceiverLocalRepository premiumMediaReceiverLocalRepository,
      PremiumMediaLocalRepository premiumMediaLocalRepository,
      ToastMessageHandler toastMessageHandler) {
    return new CreateNewPremiumContentUseCase(premiumMediaFunctionService, premiumMediaAlbumLocalRepository, premiumMediaReceiverLocalRepository, premiumMediaLocalRepository, toastMessageHandler);
  }
}
