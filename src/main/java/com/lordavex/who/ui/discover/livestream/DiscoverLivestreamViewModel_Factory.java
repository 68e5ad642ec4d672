/*
 * Builds DiscoverLivestreamViewModel instances from four providers. get resolves the API,
 * AppSessionManager, OnlineStatusManager and GetGoddessesUseCase providers in that order on every
 * call and passes the results to newInstance, so each get yields a new view model. newInstance
 * only calls the constructor, so it can build a view model from values already at hand.
 */
package com.lordavex.who.ui.discover.livestream;

import com.lordavex.who.api.API;
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager;
import com.lordavex.who.domain.usecase.discover.GetGoddessesUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverLivestreamViewModel_Factory implements Factory<DiscoverLivestreamViewModel> {
  /**
   * The four provider fields are set once in the constructor and only read by get afterwards.
   */
  private Provider<API> apiProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<OnlineStatusManager> onlineStatusManagerProvider;

  private Provider<GetGoddessesUseCase> getGoddessesUseCaseProvider;

  public DiscoverLivestreamViewModel_Factory(Provider<API> apiProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<OnlineStatusManager> onlineStatusManagerProvider,
      Provider<GetGoddessesUseCase> getGoddessesUseCaseProvider) {
    this.apiProvider = apiProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.getGoddessesUseCaseProvider = getGoddessesUseCaseProvider;
  }

  public static DiscoverLivestreamViewModel_Factory create(Provider<API> apiProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<OnlineStatusManager> onlineStatusManagerProvider,
      Provider<GetGoddessesUseCase> getGoddessesUseCaseProvider) {
    return new DiscoverLivestreamViewModel_Factory(apiProvider, appSessionManagerProvider, onlineStatusManagerProvider, getGoddessesUseCaseProvider);
  }

  @Override
  public DiscoverLivestreamViewModel get() {
    // Nothing is cached here. The four values are fetched again on every call, and any reuse of
    // the view model is left to whoever calls get.
    return newInstance(apiProvider.get(), appSessionManagerProvider.get(), onlineStatusManagerProvider.get(), getGoddessesUseCaseProvider.get());
  }

  public static DiscoverLivestreamViewModel newInstance(API api, AppSessionManager appSessionManager,
      OnlineStatusManager onlineStatusManager, GetGoddessesUseCase getGoddessesUseCase) {
    // The argument order must match the view model's constructor.
    return new DiscoverLivestreamViewModel(api, appSessionManager, onlineStatusManager, getGoddessesUseCase);
  }
}
