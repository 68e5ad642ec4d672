package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaReceiverDao;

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
public final class DatabaseModule_ProvidePremiumMediaReceiverDaoFactory implements Factory<PremiumMediaReceiverDao> {
  private final Provider<ApplicationDatabase> databaseProvider;

  private DatabaseModule_ProvidePremiumMediaReceiverDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PremiumMediaReceiverDao get() {
    return providePremiumMediaReceiverDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidePremiumMediaReceiverDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePremiumMediaReceiverDaoFactory(databaseProvider);
  }

  public static PremiumMediaReceiverDao providePremiumMediaReceiverDao(ApplicationDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePremiumMediaReceiverDao(database));
  }
}
