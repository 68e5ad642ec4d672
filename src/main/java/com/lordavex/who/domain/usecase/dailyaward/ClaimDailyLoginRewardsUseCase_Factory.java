/*
 * Supplies ClaimDailyLoginRewardsUseCase objects through Dagger's Factory interface from a
 * daily-award service provider and a toast handler provider. create or the constructor stores the
 * providers. get() draws one value from each provider and hands them to newInstance, which calls
 * the use case constructor.
 */
package com.lordavex.who.domain.usecase.dailyaward;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.dailyaward.DailyAwardFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClaimDailyLoginRewardsUseCase_Factory implements Factory<ClaimDailyLoginRewardsUseCase> {
  private Provider<DailyAwardFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  public ClaimDailyLoginRewardsUseCase_Factory(Provider<DailyAwardFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ClaimDailyLoginRewardsUseCase_Factory create(
      Provider<DailyAwardFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    return new ClaimDailyLoginRewardsUseCase_Factory(serviceProvider, handlerProvider);
  }

  /**
   * Nothing is cached here: two get() calls yield two distinct use case objects. They can still
   * share a service or handler if the matching provider returns the same instance each time.
   */
  @Override
  public ClaimDailyLoginRewardsUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static ClaimDailyLoginRewardsUseCase newInstance(DailyAwardFunctionService service,
      ToastMessageHandler handler) {
    return new ClaimDailyLoginRewardsUseCase(service, handler);
  }
}
