package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.mediaupload.dao.MediaUploadDao;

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
public final class DatabaseModule_ProvideMediaUploadDaoFactory implements Factory<MediaUploadDao> {
  private final Provider<ApplicationDatabase> databaseProvider;

  private DatabaseModule_ProvideMediaUploadDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MediaUploadDao get() {
    return provideMediaUploadDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideMediaUploadDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideMediaUploadDaoFactory(databaseProvider);
  }

  public static MediaUploadDao provideMediaUploadDao(ApplicationDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMediaUploadDao(database));
  }
}
