package com.lordavex.who.di;

import com.google.gson.Gson;
import com.lordavex.who.domain.converter.JsonSerializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideJsonSerializerFactory implements Factory<JsonSerializer> {
  private Provider<Gson> gsonProvider;

  @Override
  public JsonSerializer get() {
    // Gson is resolved on each call, so the serializer uses whatever Gson the graph binds.
    return provideJsonSerializer(gsonProvider.get());
  }

  /**
   * Static entry point taking Gson directly.
   */
  public static JsonSerializer provideJsonSerializer(Gson gson) {
    return Preconditions.d(MainModule.INSTANCE.provideJsonSerializer(gson));
  }
}
