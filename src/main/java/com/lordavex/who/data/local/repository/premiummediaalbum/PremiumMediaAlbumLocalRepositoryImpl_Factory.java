/*
 * Dagger factory for PremiumMediaAlbumLocalRepositoryImpl. get obtains a PremiumMediaAlbumDao from
 * the provider and passes it to newInstance, which constructs the repository.
 */
package com.lordavex.who.data.local.repository.premiummediaalbum;

import com.lordavex.who.data.local.database.premiummediaalbum.dao.PremiumMediaAlbumDao;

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
public final class PremiumMediaAlbumLocalRepositoryImpl_Factory implements Factory<PremiumMediaAlbumLocalRepositoryImpl> {
  private Provider<PremiumMediaAlbumDao> daoProvider;

  // The DAO is looked up at call time, and every call returns a newly constructed repository.
  @Override
  public PremiumMediaAlbumLocalRepositoryImpl get() {
    return newInstance(daoProvider.get());
  }

  // Static, so it can be used directly when a DAO is already available.
  public static PremiumMediaAlbumLocalRepositoryImpl newInstance(PremiumMediaAlbumDao dao) {
    return new PremiumMediaAlbumLocalRepositoryImpl(dao);
  }
}
