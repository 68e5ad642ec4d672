/*
 * Supplies InboxOnlineStatusUseCase objects to Dagger from a single FirestoreManager provider.
 * get() resolves that provider and hands the value to newInstance, which calls the constructor, so
 * each call yields a new use case.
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
public final class InboxOnlineStatusUseCase_Factory implements Factory<InboxOnlineStatusUseCase> {
  private final Provider<FirestoreManager> firestoreManagerProvider;

  public InboxOnlineStatusUseCase_Factory(Provider<FirestoreManager> firestoreManagerProvider) {
    this.firestoreManagerProvider = firestoreManagerProvider;
  }

  @Override
  public InboxOnlineStatusUseCase get() {
    // The provider is read on each call rather than when the factory is built, so creating the
    // factory does not need a FirestoreManager yet.
    return newInstance(firestoreManagerProvider.get());
  }

  public static InboxOnlineStatusUseCase newInstance(FirestoreManager firestoreManager) {
    return new InboxOnlineStatusUseCase(firestoreManager);
  }
}
