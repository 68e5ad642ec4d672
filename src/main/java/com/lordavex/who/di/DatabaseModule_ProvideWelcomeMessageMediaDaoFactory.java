package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageMediaDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideWelcomeMessageMediaDaoFactory implements Factory<WelcomeMessageMediaDao> {
  /**
   * Dagger factory that builds the welcome message media DAO from the application database each
   * time it is asked.
   */
  private Provider<ApplicationDatabase> applicationDatabaseProvider;

  @Override
  public WelcomeMessageMediaDao get() {
    // The database is looked up through its provider on every call, so the DAO follows whatever
    // scoping that provider applies.
    return provideWelcomeMessageMediaDao(applicationDatabaseProvider.get());
  }

  public static WelcomeMessageMediaDao provideWelcomeMessageMediaDao(
      ApplicationDatabase applicationDatabase) {
    // Static entry point so generated components can build the DAO without creating a factory
    // instance.
    return Preconditions.d(DatabaseModule.INSTANCE.provideWelcomeMessageMediaDao(applicationDatabase));
  }
}
