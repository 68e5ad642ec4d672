package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideWelcomeMessageDaoFactory implements Factory<WelcomeMessageDao> {
  private Provider<ApplicationDatabase> databaseProvider;

  public static WelcomeMessageDao provideWelcomeMessageDao(ApplicationDatabase database) {
    // Throws if the module returns null.
    return Preconditions.d(DatabaseModule.instance.provideWelcomeMessageDao(database));
  }

  @Override
  public WelcomeMessageDao get() {
    // The DAO comes from whichever database databaseProvider returns on each call.
    return provideWelcomeMessageDao(databaseProvider.get());
  }
}
