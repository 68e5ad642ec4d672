/*
 * Builds PremiumMediaAlbumPersistUseCase objects for Dagger. Its dependencies are three local
 * premium-media repositories, the remote function service, a toast message handler and an Android
 * Context. The constructor keeps the six providers. get() resolves them in constructor order and
 * forwards the values to newInstance, which calls the use case constructor. The Context binding
 * carries the Hilt ApplicationContext qualifier, so the use case receives the application Context
 * rather than an activity's. Every get() builds a new use case.
 */
package com.lordavex.who.domain.usecase.premiummedia;

import android.content.Context;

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
public final class PremiumMediaAlbumPersistUseCase_Factory implements Factory<PremiumMediaAlbumPersistUseCase> {
  // In this factory the media repository comes first, then the receiver and album repositories.
  // The order follows PremiumMediaAlbumPersistUseCase's constructor.
  private final Provider<PremiumMediaLocalRepository> premiumMediaLocalRepositoryProvider;

  private final Provider<PremiumMediaReceiverLocalRepository> premiumMediaReceiverLocalRepositoryProvider;

  private final Provider<PremiumMediaAlbumLocalRepository> premiumMediaAlbumLocalRepositoryProvider;

  private final Provider<PremiumMediaFunctionService> premiumMediaFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  // Bound under the ApplicationContext qualifier, so it yields the application Context on each
  // get().
  private final Provider<Context> contextProvider;

  public PremiumMediaAlbumPersistUseCase_Factory(
      Provider<PremiumMediaLocalRepository> premiumMediaLocalRepositoryProvider,
      Provider<PremiumMediaReceiverLocalRepository> premiumMediaReceiverLocalRepositoryProvider,
      Provider<PremiumMediaAlbumLocalRepository> premiumMediaAlbumLocalRepositoryProvider,
      Provider<PremiumMediaFunctionService> premiumMediaFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider,
      Provider<Context> contextProvider) {
    this.premiumMediaLocalRepositoryProvider = premiumMediaLocalRepositoryProvider;
    this.premiumMediaReceiverLocalRepositoryProvider = premiumMediaReceiverLocalRepositoryProvider;
    this.premiumMediaAlbumLocalRepositoryProvider = premiumMediaAlbumLocalRepositoryProvider;
    this.premiumMediaFunctionServiceProvider = premiumMediaFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PremiumMediaAlbumPersistUseCase get() {
    // The six provider calls run left to right. If any throws, the remaining ones are skipped and
    // no use case is returned.
    return newInstance(premiumMediaLocalRepositoryProvider.get(), premiumMediaReceiverLocalRepositoryProvider.get(), premiumMediaAlbumLocalRepositoryProvider.get(), premiumMediaFunctionServiceProvider.get(), toastMessageHandlerProvider.get(), contextProvider.get());
  }

  // Direct construction path that takes resolved values. A plain parameter carries no qualifier,
  // so callers must supply the application Context themselves to match what Dagger would inject.
  public static PremiumMediaAlbumPersistUseCase newInstance(
      PremiumMediaLocalRepository premiumMediaLocalRepository,
      PremiumMediaReceiverLocalRepository premiumMediaReceiverLocalRepository,
      PremiumMediaAlbumLocalRepository premiumMediaAlbumLocalRepository,
      PremiumMediaFunctionService premiumMediaFunctionService,
      ToastMessageHandler toastMessageHandler, Context context) {
    return new PremiumMediaAlbumPersistUseCase(premiumMediaLocalRepository, premiumMediaReceiverLocalRepository, premiumMediaAlbumLocalRepository, premiumMediaFunctionService, toastMessageHandler, context);
  }
}
