package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.mediaupload.dao.MediaUploadDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideMediaUploadDaoFactory implements Factory<MediaUploadDao> {
  private Provider<ApplicationDatabase> databaseProvider;

  public static MediaUploadDao provideMediaUploadDao(ApplicationDatabase database) {
    // Throws if the module returns null.
    return Preconditions.d(DatabaseModule.instance.provideMediaUploadDao(database));
  }

  @Override
  public MediaUploadDao get() {
    // The DAO comes from whichever database databaseProvider returns on each call.
    return provideMediaUploadDao(databaseProvider.get());
  }
}
