/*
 * Supplies a PremiumMediaDao taken from the ApplicationDatabase that databaseProvider yields,
 * through DatabaseModule.instance.providePremiumMediaDao. The result is passed through
 * Preconditions.d before it is returned.
 */
package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideMediaDaoFactory implements Factory<PremiumMediaDao> {
  private Provider<ApplicationDatabase> databaseProvider;

  public DatabaseModule_ProvideMediaDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    // Only the provider is stored, so the database is not resolved until get() runs.
    this.databaseProvider = databaseProvider;
  }

  /**
   * Equivalent to calling the public constructor with the same provider.
   */
  public static DatabaseModule_ProvideMediaDaoFactory create(
      Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideMediaDaoFactory(databaseProvider);
  }

  public static PremiumMediaDao provideMediaDao(ApplicationDatabase database) {
    // Usable without a factory when a database is already at hand.
    return Preconditions.d(DatabaseModule.instance.providePremiumMediaDao(database));
  }

  @Override
  public PremiumMediaDao get() {
    // Resolves the database on every call, then asks the module for the DAO.
    return provideMediaDao(databaseProvider.get());
  }
}
