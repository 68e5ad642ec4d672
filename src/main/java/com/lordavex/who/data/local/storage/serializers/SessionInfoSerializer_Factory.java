/*
 * Dagger factory for SessionInfoSerializer. With no dependencies, get simply forwards to
 * newInstance, which calls the no-argument constructor.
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
public final class SessionInfoSerializer_Factory implements Factory<SessionInfoSerializer> {
  @Override
  public SessionInfoSerializer get() {
    return newInstance();
  }

  public static SessionInfoSerializer newInstance() {
    return new SessionInfoSerializer();
  }

  // INSTANCE is built only when this nested class is first initialised, and JVM class
  // initialisation keeps that thread-safe.
  private static final class InstanceHolder {
    static final SessionInfoSerializer_Factory INSTANCE = new SessionInfoSerializer_Factory();
  }
}
