/*
 * Creates OnlineStatusUseCase objects for Dagger. The stored FirestoreManager provider is resolved
 * in get(), and the value goes to newInstance, which calls the constructor, so a new use case is
 * built on every call.
 */
package com.lordavex.who.domain.usecase.online;

import com.lordavex.who.domain.manager.FirestoreManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OnlineStatusUseCase_Factory implements Factory<OnlineStatusUseCase> {
  private final Provider<FirestoreManager> firestoreManagerProvider;

  public OnlineStatusUseCase_Factory(Provider<FirestoreManager> firestoreManagerProvider) {
    this.firestoreManagerProvider = firestoreManagerProvider;
  }

  @Override
  public OnlineStatusUseCase get() {
    // The FirestoreManager is fetched per call, so the use case gets whatever object the provider
    // returns at that moment.
    return newInstance(firestoreManagerProvider.get());
  }

  public static OnlineStatusUseCase newInstance(FirestoreManager firestoreManager) {
    return new OnlineStatusUseCase(firestoreManager);
  }
}
