/*
 * Dagger factory for UserInfoSerializer. Because it needs no dependencies, get just forwards to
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
public final class UserInfoSerializer_Factory implements Factory<UserInfoSerializer> {
  @Override
  public UserInfoSerializer get() {
    return newInstance();
  }

  public static UserInfoSerializer newInstance() {
    return new UserInfoSerializer();
  }

  // INSTANCE is created lazily on first initialisation of this holder, and the JVM guarantees that
  // this happens thread-safely.
  private static final class InstanceHolder {
    static final UserInfoSerializer_Factory INSTANCE = new UserInfoSerializer_Factory();
  }
}
