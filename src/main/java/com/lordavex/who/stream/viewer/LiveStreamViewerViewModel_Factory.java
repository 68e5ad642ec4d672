/*
 * Creates LiveStreamViewerViewModel by taking the viewers use case, the follow use case and the
 * session manager from their providers. It passes them, in that order, to the view model
 * constructor. The scope annotation carries no scope, so every get returns a new view model.
 */
package com.lordavex.who.stream.viewer;

import com.lordavex.who.domain.usecase.livestream.GetViewersUseCase;
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamViewerViewModel_Factory implements Factory<LiveStreamViewerViewModel> {
  private Provider<GetViewersUseCase> getViewersUseCaseProvider;

  private Provider<FollowProfileUseCase> followProfileUseCaseProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  @Override
  public LiveStreamViewerViewModel get() {
    return newInstance(getViewersUseCaseProvider.get(), followProfileUseCaseProvider.get(), appSessionManagerProvider.get());
  }

  /**
   * Takes ready values instead of providers, and the argument order must match the constructor's.
   */
  public static LiveStreamViewerViewModel newInstance(GetViewersUseCase getViewersUseCase,
      FollowProfileUseCase followProfileUseCase, AppSessionManager appSessionManager) {
    return new LiveStreamViewerViewModel(getViewersUseCase, followProfileUseCase, appSessionManager);
  }
}
