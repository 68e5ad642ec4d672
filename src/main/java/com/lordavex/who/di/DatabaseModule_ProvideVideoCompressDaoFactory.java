package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.videocompress.dao.VideoCompressDao;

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
public final class DatabaseModule_ProvideVideoCompressDaoFactory implements Factory<VideoCompressDao> {
  private final Provider<ApplicationDatabase> databaseProvider;

  private DatabaseModule_ProvideVideoCompressDaoFactory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VideoCompressDao get() {
    return provideVideoCompressDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideVideoCompressDaoFactory create(Provider<ApplicationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideVideoCompressDaoFactory(databaseProvider);
  }

  public static VideoCompressDao provideVideoCompressDao(ApplicationDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideVideoCompressDao(database));
  }
}
