/*
 * Constructs DiscoverListViewModel from eight dependencies: online status, session, analytics and
 * coin limit info managers, plus four use cases for the private-call dialog check, the
 * private-call enter action, goddess lookup and discover countries. create stores the providers
 * through the public constructor. get() resolves all eight on every call and passes them to
 * newInstance, which calls the view model constructor. Nothing is cached in this class, so each
 * get() returns a new view model, and whether view models share dependencies depends only on how
 * the providers are scoped.
 */
package com.lordavex.who.ui.main.discover;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager;
import com.lordavex.who.domain.usecase.discover.GetDiscoverCountriesUseCase;
import com.lordavex.who.domain.usecase.discover.GetGoddessesUseCase;
import com.lordavex.who.domain.usecase.discover.GoddessPrivateCallDialogCheckUseCase;
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverListViewModel_Factory implements Factory<DiscoverListViewModel> {
  /**
   * All eight provider fields are set once in the constructor and are only read by get().
   */
  private Provider<OnlineStatusManager> onlineStatusManagerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private Provider<GoddessPrivateCallDialogCheckUseCase> goddessPrivateCallDialogCheckUseCaseProvider;

  private Provider<PrivateCallEnterActionUseCase> privateCallEnterActionUseCaseProvider;

  private Provider<GetGoddessesUseCase> getGoddessesUseCaseProvider;

  private Provider<GetDiscoverCountriesUseCase> getDiscoverCountriesUseCaseProvider;

  /**
   * Public here, unlike the call-tab factory's private constructor, so the factory can be built
   * directly or through create with the same arguments.
   */
  public DiscoverListViewModel_Factory(Provider<OnlineStatusManager> onlineStatusManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<GoddessPrivateCallDialogCheckUseCase> goddessPrivateCallDialogCheckUseCaseProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionUseCaseProvider,
      Provider<GetGoddessesUseCase> getGoddessesUseCaseProvider,
      Provider<GetDiscoverCountriesUseCase> getDiscoverCountriesUseCaseProvider) {
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.goddessPrivateCallDialogCheckUseCaseProvider = goddessPrivateCallDialogCheckUseCaseProvider;
    this.privateCallEnterActionUseCaseProvider = privateCallEnterActionUseCaseProvider;
    this.getGoddessesUseCaseProvider = getGoddessesUseCaseProvider;
    this.getDiscoverCountriesUseCaseProvider = getDiscoverCountriesUseCaseProvider;
  }

  /**
   * A plain static wrapper around the constructor. It checks nothing, so a null provider shows up
   * only when get() is called.
   */
  public static DiscoverListViewModel_Factory create(
      Provider<OnlineStatusManager> onlineStatusManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<GoddessPrivateCallDialogCheckUseCase> goddessPrivateCallDialogCheckUseCaseProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionUseCaseProvider,
      Provider<GetGoddessesUseCase> getGoddessesUseCaseProvider,
      Provider<GetDiscoverCountriesUseCase> getDiscoverCountriesUseCaseProvider) {
    return new DiscoverListViewModel_Factory(onlineStatusManagerProvider, appSessionManagerProvider, analyticsEventManagerProvider, coinLimitInfoManagerProvider, goddessPrivateCallDialogCheckUseCaseProvider, privateCallEnterActionUseCaseProvider, getGoddessesUseCaseProvider, getDiscoverCountriesUseCaseProvider);
  }

  /**
   * Resolves the providers left to right in constructor order. A throwing provider aborts
   * construction and leaves the later providers unasked, while any side effects of the earlier
   * get() calls remain.
   */
  @Override
  public DiscoverListViewModel get() {
    return newInstance(onlineStatusManagerProvider.get(), appSessionManagerProvider.get(), analyticsEventManagerProvider.get(), coinLimitInfoManagerProvider.get(), goddessPrivateCallDialogCheckUseCaseProvider.get(), privateCallEnterActionUseCaseProvider.get(), getGoddessesUseCaseProvider.get(), getDiscoverCountriesUseCaseProvider.get());
  }

  /**
   * The eight parameters all have distinct types, so an out-of-order argument fails to compile
   * rather than wiring the wrong dependency. The list must stay in step with the constructor.
   */
  public static DiscoverListViewModel newInstance(OnlineStatusManager onlineStatusManager,
      AppSessionManager appSessionManager, AnalyticsEventManager analyticsEventManager,
      CoinLimitInfoManager coinLimitInfoManager,
      GoddessPrivateCallDialogCheckUseCase goddessPrivateCallDialogCheckUseCase,
      PrivateCallEnterActionUseCase privateCallEnterActionUseCase,
      GetGoddessesUseCase getGoddessesUseCase, GetDiscoverCountriesUseCase getDiscoverCountriesUseCase) {
    return new DiscoverListViewModel(onlineStatusManager, appSessionManager, analyticsEventManager, coinLimitInfoManager, goddessPrivateCallDialogCheckUseCase, privateCallEnterActionUseCase, getGoddessesUseCase, getDiscoverCountriesUseCase);
  }
}
