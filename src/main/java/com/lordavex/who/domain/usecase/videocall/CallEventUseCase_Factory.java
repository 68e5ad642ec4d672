/*
 * Builds CallEventUseCase objects from a single FirestoreManager provider, asking it for a manager
 * on every get() call and wrapping the result in a new use case.
 */
package com.lordavex.who.domain.usecase.videocall;

import com.lordavex.who.domain.manager.FirestoreManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallEventUseCase_Factory implements Factory<CallEventUseCase> {
  private final Provider<FirestoreManager> firestoreManagerProvider;

  public CallEventUseCase_Factory(Provider<FirestoreManager> firestoreManagerProvider) {
    this.firestoreManagerProvider = firestoreManagerProvider;
  }

  @Override
  public CallEventUseCase get() {
    return newInstance(firestoreManagerProvider.get());
  }

  /**
   * Static path for building the use case directly from a manager the caller already holds, with
   * no provider involved.
   */
  public static CallEventUseCase newInstance(FirestoreManager firestoreManager) {
    return new CallEventUseCase(firestoreManager);
  }
}
