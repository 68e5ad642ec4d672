/*
 * Builds StoryDisplayUserViewModel instances for the dependency graph. The constructor keeps eight
 * providers, and each get() asks every provider for a value and passes the results to newInstance,
 * which calls the view model constructor directly. Nothing is cached here, so each get() yields a
 * new view model. Any reuse comes from whatever holds and calls this factory. newInstance is
 * static so a view model can be built from ready values without going through providers.
 */
package com.lordavex.who.ui.story.display.user;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager;
import com.lordavex.who.domain.simpleevent.SimpleEventManager;
import com.lordavex.who.domain.usecase.discover.GoddessPrivateCallDialogCheckUseCase;
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase;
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
public final class StoryDisplayUserViewModel_Factory implements Factory<StoryDisplayUserViewModel> {
  /**
   * One final provider per view model constructor argument, each read again on every get().
   */
  private final Provider<GoddessPrivateCallDialogCheckUseCase> goddessPrivateCallDialogCheckUseCaseProvider;

  private final Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private final Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private final Provider<PrivateCallEnterActionUseCase> privateCallEnterActionUseCaseProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<FollowProfileUseCase> followProfileUseCaseProvider;

  private final Provider<OnlineStatusManager> onlineStatusManagerProvider;

  private final Provider<SimpleEventManager> simpleEventManagerProvider;

  /**
   * Parameters follow the view model constructor's order, which get() and newInstance both repeat.
   * A new dependency has to be added in the same position in all three places.
   */
  public StoryDisplayUserViewModel_Factory(
      Provider<GoddessPrivateCallDialogCheckUseCase> goddessPrivateCallDialogCheckUseCaseProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<FollowProfileUseCase> followProfileUseCaseProvider,
      Provider<OnlineStatusManager> onlineStatusManagerProvider,
      Provider<SimpleEventManager> simpleEventManagerProvider) {
    this.goddessPrivateCallDialogCheckUseCaseProvider = goddessPrivateCallDialogCheckUseCaseProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.privateCallEnterActionUseCaseProvider = privateCallEnterActionUseCaseProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.followProfileUseCaseProvider = followProfileUseCaseProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.simpleEventManagerProvider = simpleEventManagerProvider;
  }

  @Override
  public StoryDisplayUserViewModel get() {
    // Java evaluates the arguments left to right, so each dependency is requested in this order
    // and any work done while creating one finishes before the next is asked for.
    return newInstance(goddessPrivateCallDialogCheckUseCaseProvider.get(), analyticsEventManagerProvider.get(), coinLimitInfoManagerProvider.get(), privateCallEnterActionUseCaseProvider.get(), appSessionManagerProvider.get(), followProfileUseCaseProvider.get(), onlineStatusManagerProvider.get(), simpleEventManagerProvider.get());
  }

  /**
   * Arguments pass straight through with no checks, so a null value reaches the view model
   * constructor unchanged.
   */
  public static StoryDisplayUserViewModel newInstance(
      GoddessPrivateCallDialogCheckUseCase goddessPrivateCallDialogCheckUseCase,
      AnalyticsEventManager analyticsEventManager, CoinLimitInfoManager coinLimitInfoManager,
      PrivateCallEnterActionUseCase privateCallEnterActionUseCase,
      AppSessionManager appSessionManager, FollowProfileUseCase followProfileUseCase,
      OnlineStatusManager onlineStatusManager, SimpleEventManager simpleEventManager) {
    return new StoryDisplayUserViewModel(goddessPrivateCallDialogCheckUseCase, analyticsEventManager, coinLimitInfoManager, privateCallEnterActionUseCase, appSessionManager, followProfileUseCase, onlineStatusManager, simpleEventManager);
  }
}
