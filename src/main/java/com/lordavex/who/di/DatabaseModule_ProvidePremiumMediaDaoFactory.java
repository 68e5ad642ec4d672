package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DatabaseModule_ProvidePremiumMediaDaoFactory implements Factory<PremiumMediaDao> {
  private final Provider<ApplicationDatabase> databaseProvider;

  private DatabaseModule_ProvidePremiumMediaDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PremiumMediaDao get() {
    return providePremiumMediaDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidePremiumMediaDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePremiumMediaDaoFactory(databaseProvider);
  }

  public static PremiumMediaDao providePremiumMediaDao(ApplicationDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePremiumMediaDao(database));
  }
}
