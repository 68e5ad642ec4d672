/*
 * Dagger factory for MediaUploadLocalRepositoryImpl. create or the constructor stores a
 * MediaUploadDao provider, and get later resolves a DAO from it and routes it through newInstance
 * to the repository constructor.
 */
package com.lordavex.who.data.local.repository.upload;

import com.lordavex.who.data.local.database.mediaupload.dao.MediaUploadDao;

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
public final class MediaUploadLocalRepositoryImpl_Factory implements Factory<MediaUploadLocalRepositoryImpl> {
  // Final, so the provider is fixed once the factory exists.
  private final Provider<MediaUploadDao> daoProvider;

  public MediaUploadLocalRepositoryImpl_Factory(Provider<MediaUploadDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  // Static equivalent of the constructor.
  public static MediaUploadLocalRepositoryImpl_Factory create(
      Provider<MediaUploadDao> daoProvider) {
    return new MediaUploadLocalRepositoryImpl_Factory(daoProvider);
  }

  @Override
  public MediaUploadLocalRepositoryImpl get() {
    // The DAO is resolved per call and not at factory construction, and each call creates a new
    // repository.
    return newInstance(daoProvider.get());
  }

  // Static, so a DAO in hand can build the repository without a factory.
  public static MediaUploadLocalRepositoryImpl newInstance(MediaUploadDao dao) {
    return new MediaUploadLocalRepositoryImpl(dao);
  }
}
