/*
 * Supplies GetDailyLoginRewardsUseCase objects through Dagger's Factory interface from a
 * daily-award service provider and a toast handler provider. There is no static create, so only
 * the public constructor builds this factory. Each get() fetches one value from each provider and
 * constructs a new use case through newInstance.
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
public final class GetDailyLoginRewardsUseCase_Factory implements Factory<GetDailyLoginRewardsUseCase> {
  private Provider<DailyAwardFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  public GetDailyLoginRewardsUseCase_Factory(Provider<DailyAwardFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GetDailyLoginRewardsUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Static, so callers holding both dependencies can skip the providers; get() uses it too.
   */
  public static GetDailyLoginRewardsUseCase newInstance(DailyAwardFunctionService service,
      ToastMessageHandler handler) {
    return new GetDailyLoginRewardsUseCase(service, handler);
  }
}
