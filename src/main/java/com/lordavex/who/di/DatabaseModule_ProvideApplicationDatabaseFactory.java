package com.lordavex.who.di;

import android.content.Context;
import com.lordavex.who.core.database.ApplicationDatabase;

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
public final class DatabaseModule_ProvideApplicationDatabaseFactory implements Factory<ApplicationDatabase> {
  private final Provider<Context> contextProvider;

  private DatabaseModule_ProvideApplicationDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationDatabase get() {
    return provideApplicationDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideApplicationDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideApplicationDatabaseFactory(contextProvider);
  }

  public static ApplicationDatabase provideApplicationDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideApplicationDatabase(context));
  }
}
