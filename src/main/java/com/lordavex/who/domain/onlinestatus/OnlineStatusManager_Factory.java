/*
 * Builds OnlineStatusManager objects by taking one InboxOnlineStatusUseCase and one
 * OnlineStatusUseCase from their providers and passing both to the constructor through
 * newInstance. The Singleton scope metadata marks the binding as single-instance, yet this class
 * keeps no instance, so any reuse has to happen outside it.
 */
package com.lordavex.who.domain.onlinestatus;

import com.lordavex.who.domain.usecase.online.InboxOnlineStatusUseCase;
import com.lordavex.who.domain.usecase.online.OnlineStatusUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OnlineStatusManager_Factory implements Factory<OnlineStatusManager> {
  private final Provider<InboxOnlineStatusUseCase> inboxOnlineStatusUseCaseProvider;

  private final Provider<OnlineStatusUseCase> onlineStatusUseCaseProvider;

  public OnlineStatusManager_Factory(
      Provider<InboxOnlineStatusUseCase> inboxOnlineStatusUseCaseProvider,
      Provider<OnlineStatusUseCase> onlineStatusUseCaseProvider) {
    this.inboxOnlineStatusUseCaseProvider = inboxOnlineStatusUseCaseProvider;
    this.onlineStatusUseCaseProvider = onlineStatusUseCaseProvider;
  }

  @Override
  public OnlineStatusManager get() {
    // Java evaluates arguments left to right, so the inbox provider is asked before the
    // online-status provider, which matches the constructor's parameter order.
    return newInstance(inboxOnlineStatusUseCaseProvider.get(), onlineStatusUseCaseProvider.get());
  }

  public static OnlineStatusManager newInstance(InboxOnlineStatusUseCase inboxOnlineStatusUseCase,
      OnlineStatusUseCase onlineStatusUseCase) {
    return new OnlineStatusManager(inboxOnlineStatusUseCase, onlineStatusUseCase);
  }
}
