/*
 * Builds CallHistoryViewModel instances for the dependency graph. create wraps the use-case
 * provider and the online-status provider. Each get() pulls a value from both and passes them to
 * newInstance, which calls the view model constructor.
 */
package com.lordavex.who.ui.main.callhistory;

import com.lordavex.who.domain.onlinestatus.OnlineStatusManager;
import com.lordavex.who.domain.usecase.callhistory.CallHistoryUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallHistoryViewModel_Factory implements Factory<CallHistoryViewModel> {
  private Provider<CallHistoryUseCase> callHistoryUseCaseProvider;

  private Provider<OnlineStatusManager> onlineStatusManagerProvider;

  public CallHistoryViewModel_Factory(Provider<CallHistoryUseCase> callHistoryUseCaseProvider,
      Provider<OnlineStatusManager> onlineStatusManagerProvider) {
    this.callHistoryUseCaseProvider = callHistoryUseCaseProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
  }

  public static CallHistoryViewModel_Factory create(
      Provider<CallHistoryUseCase> callHistoryUseCaseProvider,
      Provider<OnlineStatusManager> onlineStatusManagerProvider) {
    return new CallHistoryViewModel_Factory(callHistoryUseCaseProvider, onlineStatusManagerProvider);
  }

  /**
   * Nothing is cached here, so two get() calls give two distinct view models, although their
   * arguments may be shared if those providers are scoped.
   */
  @Override
  public CallHistoryViewModel get() {
    return newInstance(callHistoryUseCaseProvider.get(), onlineStatusManagerProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds both dependencies build a view model
   * without any providers.
   */
  public static CallHistoryViewModel newInstance(CallHistoryUseCase callHistoryUseCase,
      OnlineStatusManager onlineStatusManager) {
    return new CallHistoryViewModel(callHistoryUseCase, onlineStatusManager);
  }
}
