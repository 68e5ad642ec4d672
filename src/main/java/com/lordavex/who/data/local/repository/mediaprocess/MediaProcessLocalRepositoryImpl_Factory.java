/*
 * Dagger factory for MediaProcessLocalRepositoryImpl. get reads a MediaProcessDao from the held
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.lordavex.who.data.local.repository.mediaprocess;

import com.lordavex.who.data.local.database.mediaprocess.dao.MediaProcessDao;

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
    "KotlinInternalInJava"
})
public final class MediaProcessLocalRepositoryImpl_Factory implements Factory<MediaProcessLocalRepositoryImpl> {
  private Provider<MediaProcessDao> daoProvider;

  // Each call constructs a new repository around whatever the provider returns.
  @Override
  public MediaProcessLocalRepositoryImpl get() {
    return newInstance(daoProvider.get());
  }

  // Static, so it can be called with a DAO already at hand, without a factory instance.
  public static MediaProcessLocalRepositoryImpl newInstance(MediaProcessDao dao) {
    return new MediaProcessLocalRepositoryImpl(dao);
  }
}
