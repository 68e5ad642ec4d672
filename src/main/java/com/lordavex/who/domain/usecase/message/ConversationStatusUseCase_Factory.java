/*
 * Builds ConversationStatusUseCase objects around a single FirestoreManager provider. The private
 * constructor leaves create() as the only outside entry point. get() resolves the provider once
 * per call and wraps the result in a new use case through newInstance.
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
public final class ConversationStatusUseCase_Factory implements Factory<ConversationStatusUseCase> {
  private Provider<FirestoreManager> firestoreManagerProvider;

  private ConversationStatusUseCase_Factory(Provider<FirestoreManager> firestoreManagerProvider) {
    this.firestoreManagerProvider = firestoreManagerProvider;
  }

  public static ConversationStatusUseCase_Factory create(
      Provider<FirestoreManager> firestoreManagerProvider) {
    return new ConversationStatusUseCase_Factory(firestoreManagerProvider);
  }

  /**
   * Nothing is cached here, so two get() calls give two use case objects. They share one
   * FirestoreManager only if the provider returns the same one.
   */
  @Override
  public ConversationStatusUseCase get() {
    return newInstance(firestoreManagerProvider.get());
  }

  public static ConversationStatusUseCase newInstance(FirestoreManager firestoreManager) {
    return new ConversationStatusUseCase(firestoreManager);
  }
}
