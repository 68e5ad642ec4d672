package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.mediaprocess.dao.MediaProcessDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideMediaProcessDaoFactory implements Factory<MediaProcessDao> {
  private Provider<ApplicationDatabase> databaseProvider;

  public static MediaProcessDao provideMediaProcessDao(ApplicationDatabase database) {
    // Throws if the module returns null.
    return Preconditions.d(DatabaseModule.instance.provideMediaProcessDao(database));
  }

  @Override
  public MediaProcessDao get() {
    // The DAO comes from whichever database databaseProvider returns on each call.
    return provideMediaProcessDao(databaseProvider.get());
  }
}
