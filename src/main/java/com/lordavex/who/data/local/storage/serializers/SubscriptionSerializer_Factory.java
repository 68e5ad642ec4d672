/*
 * Dagger factory for SubscriptionSerializer. It needs no inputs, so get delegates to newInstance,
 * which invokes the no-argument constructor.
 */
package com.lordavex.who.data.local.storage.serializers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscriptionSerializer_Factory implements Factory<SubscriptionSerializer> {
  @Override
  public SubscriptionSerializer get() {
    return newInstance();
  }

  public static SubscriptionSerializer newInstance() {
    return new SubscriptionSerializer();
  }

  // The holder class defers creating INSTANCE until its first initialisation, which the JVM
  // performs thread-safely.
  private static final class InstanceHolder {
    static final SubscriptionSerializer_Factory INSTANCE = new SubscriptionSerializer_Factory();
  }
}
