/*
 * Supplies a VideoCompressDao from the ApplicationDatabase yielded by databaseProvider, through
 * DatabaseModule.instance.provideVideoCompressDao, passing the result through Preconditions.d.
 */
package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.videocompress.dao.VideoCompressDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideVideoCompressorDaoFactory implements Factory<VideoCompressDao> {
  private Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ProvideVideoCompressorDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    // Storing the provider defers resolving the database until get().
    this.databaseProvider = databaseProvider;
  }

  public static VideoCompressDao provideVideoCompressDao(ApplicationDatabase database) {
    // Callable directly when a database instance is already available.
    return Preconditions.d(DatabaseModule.instance.provideVideoCompressDao(database));
  }

  @Override
  public VideoCompressDao get() {
    // The database is fetched on each call, and no DAO is cached.
    return provideVideoCompressDao(databaseProvider.get());
  }
}
