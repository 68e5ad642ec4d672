/*
 * Fills SubscriptionPaymentErrorActivity's jsonSerializer field. The constructor only stores a
 * provider; injectMembers asks it for a value on each call and passes that to the public static
 * setter. The setter writes the field directly, so the field must stay non-private.
 */
package com.lordavex.who.activities;

import com.lordavex.who.domain.converter.JsonSerializer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscriptionPaymentErrorActivity_MembersInjector implements MembersInjector<SubscriptionPaymentErrorActivity> {
  private final Provider<JsonSerializer> jsonSerializerProvider;

  public SubscriptionPaymentErrorActivity_MembersInjector(
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  @Override
  public void injectMembers(SubscriptionPaymentErrorActivity instance) {
    injectJsonSerializer(instance, jsonSerializerProvider.get());
  }

  public static void injectJsonSerializer(SubscriptionPaymentErrorActivity instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }
}
