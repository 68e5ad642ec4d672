/*
 * Builds the ApplicationDatabase by passing the context from contextProvider to
 * DatabaseModule.instance.provideApplicationDatabase on every get(). checkNotNullFromProvides
 * throws if the module returns null.
 */
package com.lordavex.who.di;

import android.content.Context;

import com.lordavex.who.core.database.ApplicationDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<ApplicationDatabase> {
  private Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Static entry point that wraps the provider in a new factory, the same as the public
   * constructor.
   */
  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static ApplicationDatabase provideDatabase(Context context) {
    // No database is kept here; the module is asked for one on every call.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.instance.provideApplicationDatabase(context));
  }

  @Override
  public ApplicationDatabase get() {
    // The context is fetched freshly each time before the database is built.
    return provideDatabase(contextProvider.get());
  }
}
