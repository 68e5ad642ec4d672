/*
 * Builds VideoCompressUseCase objects for the Dagger graph. get() reads one value from each of the
 * four providers, in the order worker manager, compress repository, premium media local repository
 * and context, and hands them to newInstance, which calls the constructor.
 */
package com.lordavex.who.domain.usecase.videocompress;

import android.content.Context;

import com.lordavex.who.data.local.repository.compress.MediaCompressRepository;
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository;
import com.lordavex.who.workers.VideoCompressWorkerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata records that the Context dependency carries the application context
 * qualifier, so contextProvider stands for that qualified binding.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoCompressUseCase_Factory implements Factory<VideoCompressUseCase> {
  private Provider<VideoCompressWorkerManager> managerProvider;

  private Provider<MediaCompressRepository> repositoryProvider;

  private Provider<PremiumMediaLocalRepository> localRepositoryProvider;

  private Provider<Context> contextProvider;

  @Override
  public VideoCompressUseCase get() {
    return newInstance(managerProvider.get(), repositoryProvider.get(), localRepositoryProvider.get(), contextProvider.get());
  }

  // Being static, it lets a caller that already holds the four values build the use case without a
  // factory; each call makes a new object.
  public static VideoCompressUseCase newInstance(VideoCompressWorkerManager manager,
      MediaCompressRepository repository, PremiumMediaLocalRepository localRepository,
      Context context) {
    return new VideoCompressUseCase(manager, repository, localRepository, context);
  }
}
