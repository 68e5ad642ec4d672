package com.lordavex.who.di;

import com.google.gson.Gson;
import com.lordavex.who.domain.converter.JsonSerializer;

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
public final class MainModule_ProvideJsonSerializerFactory implements Factory<JsonSerializer> {
  private final Provider<Gson> gsonProvider;

  private MainModule_ProvideJsonSerializerFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonSerializer get() {
    return provideJsonSerializer(gsonProvider.get());
  }

  public static MainModule_ProvideJsonSerializerFactory create(Provider<Gson> gsonProvider) {
    return new MainModule_ProvideJsonSerializerFactory(gsonProvider);
  }

  public static JsonSerializer provideJsonSerializer(Gson gson) {
    return Preconditions.checkNotNullFromProvides(MainModule.INSTANCE.provideJsonSerializer(gson));
  }
}
