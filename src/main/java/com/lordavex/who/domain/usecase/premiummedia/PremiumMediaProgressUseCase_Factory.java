/*
 * Creates PremiumMediaProgressUseCase objects for Dagger from a single provider of the
 * premium-media album local repository. get() resolves it and passes it to newInstance, which
 * calls the constructor, so every call builds a new use case.
 */
package com.lordavex.who.domain.usecase.premiummedia;

import com.lordavex.who.data.local.repository.premiummediaalbum.PremiumMediaAlbumLocalRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class PremiumMediaProgressUseCase_Factory implements Factory<PremiumMediaProgressUseCase> {
  private final Provider<PremiumMediaAlbumLocalRepository> premiumMediaAlbumLocalRepositoryProvider;

  public PremiumMediaProgressUseCase_Factory(
      Provider<PremiumMediaAlbumLocalRepository> premiumMediaAlbumLocalRepositoryProvider) {
    this.premiumMediaAlbumLocalRepositoryProvider = premiumMediaAlbumLocalRepositoryProvider;
  }

  @Override
  public PremiumMediaProgressUseCase get() {
    // The repository is requested on every get(), so the factory holds no repository of its own.
    return newInstance(premiumMediaAlbumLocalRepositoryProvider.get());
  }

  // Static constructor path for callers that already have the album repository, bypassing the
  // provider.
  public static PremiumMediaProgressUseCase newInstance(
      PremiumMediaAlbumLocalRepository premiumMediaAlbumLocalRepository) {
    return new PremiumMediaProgressUseCase(premiumMediaAlbumLocalRepository);
  }
}
