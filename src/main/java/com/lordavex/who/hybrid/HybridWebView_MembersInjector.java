/*
 * Gives a HybridWebView its JsonSerializer. injectMembers takes one instance from the provider,
 * casts it, and stores it through the static helper straight into the view's package-visible
 * field, with no null check.
 */
package com.lordavex.who.hybrid;

import com.lordavex.who.domain.converter.JsonSerializer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HybridWebView_MembersInjector implements MembersInjector<HybridWebView> {
   private Provider jsonSerializerProvider;

   public void injectMembers(HybridWebView instance) {
      injectJsonSerializer(instance, (JsonSerializer)this.jsonSerializerProvider.get());
   }

   public static void injectJsonSerializer(HybridWebView instance, JsonSerializer jsonSerializer) {
      instance.jsonSerializer = jsonSerializer;
   }
}
