/*
 * Builds PushNotificationEventManager objects for Dagger: get() asks the stored provider for a
 * CoroutineScope and hands it to the static newInstance, which calls the constructor. Nothing is
 * cached here, so each get() makes a fresh manager.
 */
package com.lordavex.who.domain.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
public final class PushNotificationEventManager_Factory implements Factory<PushNotificationEventManager> {
  /**
   * Supplies the scope that the qualifier metadata ties to ApplicationScope; it is read on each
   * get(), not when the factory is built.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PushNotificationEventManager_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PushNotificationEventManager get() {
    return newInstance(coroutineScopeProvider.get());
  }

  public static PushNotificationEventManager newInstance(CoroutineScope coroutineScope) {
    return new PushNotificationEventManager(coroutineScope);
  }
}
