/*
 * Supplies GsonSerializer by wrapping the Gson instance from the stored provider. The provider
 * field is final and is set only in the constructor.
 */
package com.lordavex.who.domain.converter;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GsonSerializer_Factory implements Factory<GsonSerializer> {
  private final Provider<Gson> gsonProvider;

  public GsonSerializer_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonSerializer get() {
    // Makes a new serializer on each call, around whichever Gson the provider returns at that
    // moment.
    return newInstance(gsonProvider.get());
  }

  public static GsonSerializer newInstance(Gson gson) {
    return new GsonSerializer(gson);
  }
}
