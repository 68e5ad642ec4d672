/*
 * Dagger factory that builds a MediaCompressRepositoryImpl from a VideoCompressDao provider.
 * create wraps the provider, and each get call asks it for a DAO and passes that DAO to
 * newInstance, which runs the constructor.
 */
package com.lordavex.who.data.local.repository.compress;

import com.lordavex.who.data.local.database.videocompress.dao.VideoCompressDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Nothing is cached here, so every get call constructs a new repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaCompressRepositoryImpl_Factory implements Factory<MediaCompressRepositoryImpl> {
  private Provider<VideoCompressDao> daoProvider;

  public MediaCompressRepositoryImpl_Factory(Provider<VideoCompressDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  // Static entry point that is equivalent to calling the constructor.
  public static MediaCompressRepositoryImpl_Factory create(
      Provider<VideoCompressDao> daoProvider) {
    return new MediaCompressRepositoryImpl_Factory(daoProvider);
  }

  @Override
  public MediaCompressRepositoryImpl get() {
    // The DAO is resolved only when get runs, not when the factory is built.
    return newInstance(daoProvider.get());
  }

  // Static, so a caller that already holds a DAO can build the repository without a factory.
  public static MediaCompressRepositoryImpl newInstance(VideoCompressDao dao) {
    return new MediaCompressRepositoryImpl(dao);
  }
}
