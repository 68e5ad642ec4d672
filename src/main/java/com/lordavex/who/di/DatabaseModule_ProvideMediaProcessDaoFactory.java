package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.mediaprocess.dao.MediaProcessDao;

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
public final class DatabaseModule_ProvideMediaProcessDaoFactory implements Factory<MediaProcessDao> {
  private final Provider<ApplicationDatabase> databaseProvider;

  private DatabaseModule_ProvideMediaProcessDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MediaProcessDao get() {
    return provideMediaProcessDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideMediaProcessDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideMediaProcessDaoFactory(databaseProvider);
  }

  public static MediaProcessDao provideMediaProcessDao(ApplicationDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMediaProcessDao(database));
  }
}
