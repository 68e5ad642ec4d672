package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.premiummediaalbum.dao.PremiumMediaAlbumDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvidePremiumMediaDaoFactory implements Factory<PremiumMediaAlbumDao> {
  private Provider<ApplicationDatabase> databaseProvider;

  public static PremiumMediaAlbumDao providePremiumMediaAlbumDao(ApplicationDatabase database) {
    // Throws if the module returns null.
    return Preconditions.d(DatabaseModule.instance.providePremiumMediaAlbumDao(database));
  }

  @Override
  public PremiumMediaAlbumDao get() {
    // The DAO comes from whichever database databaseProvider returns on each call.
    return providePremiumMediaAlbumDao(databaseProvider.get());
  }
}
