/*
 * Builds JsiImplementation objects for dependency injection. get pulls a context, an API, a
 * CoinLimitInfoManager and a JsonSerializer from its providers and casts each one. It passes them
 * in that order to newInstance, which calls the constructor, so every get returns a new object.
 * The qualifier metadata marks the context dependency as the application context.
 */
package com.lordavex.who.hybrid;

import android.content.Context;

import com.lordavex.who.api.API;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
@DaggerGenerated
public final class JsiImplementation_Factory implements Factory<JsiImplementation> {
   private Provider contextProvider;
   private Provider apiProvider;
   private Provider coinLimitInfoManagerProvider;
   private Provider jsonSerializerProvider;

   @Override
   public JsiImplementation get() {
      return newInstance((Context)this.contextProvider.get(), (API)this.apiProvider.get(), (CoinLimitInfoManager)this.coinLimitInfoManagerProvider.get(), (JsonSerializer)this.jsonSerializerProvider.get());
   }

   public static JsiImplementation newInstance(Context context, API api, CoinLimitInfoManager coinLimitInfoManager, JsonSerializer jsonSerializer) {
      return new JsiImplementation(context, api, coinLimitInfoManager, jsonSerializer);
   }
}
