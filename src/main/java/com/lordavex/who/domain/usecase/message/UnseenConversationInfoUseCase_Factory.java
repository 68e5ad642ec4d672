/*
 * Builds UnseenConversationInfoUseCase objects around one FirestoreManager provider. The provider
 * is final and is fixed when the factory is made through the public constructor or create(). get()
 * resolves that provider on every call and wraps the result in a new use case via newInstance.
 */
package com.lordavex.who.domain.usecase.message;

import com.lordavex.who.domain.manager.FirestoreManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnseenConversationInfoUseCase_Factory implements Factory<UnseenConversationInfoUseCase> {
  private final Provider<FirestoreManager> firestoreManagerProvider;

  public UnseenConversationInfoUseCase_Factory(Provider<FirestoreManager> firestoreManagerProvider) {
    this.firestoreManagerProvider = firestoreManagerProvider;
  }

  @Override
  public UnseenConversationInfoUseCase get() {
    return newInstance(firestoreManagerProvider.get());
  }

  public static UnseenConversationInfoUseCase_Factory create(
      Provider<FirestoreManager> firestoreManagerProvider) {
    return new UnseenConversationInfoUseCase_Factory(firestoreManagerProvider);
  }

  /**
   * Builds the use case from a FirestoreManager the caller already holds.
   */
  public static UnseenConversationInfoUseCase newInstance(FirestoreManager firestoreManager) {
    return new UnseenConversationInfoUseCase(firestoreManager);
  }
}
