/*
 * Supplies GetFollowingsUseCase objects through Dagger's Factory interface from a follow service
 * provider and a toast handler provider. create or the constructor keeps the providers. Each get()
 * draws one value from each provider and passes them to newInstance, which constructs a fresh use
 * case per call.
 */
package com.lordavex.who.domain.usecase.favorite;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.follow.FollowFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetFollowingsUseCase_Factory implements Factory<GetFollowingsUseCase> {
  private Provider<FollowFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  public GetFollowingsUseCase_Factory(Provider<FollowFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  public static GetFollowingsUseCase_Factory create(
      Provider<FollowFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    return new GetFollowingsUseCase_Factory(serviceProvider, handlerProvider);
  }

  /**
   * The follow service is obtained before the handler, following left-to-right argument
   * evaluation; a failure in either provider leaves no use case built.
   */
  @Override
  public GetFollowingsUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static GetFollowingsUseCase newInstance(FollowFunctionService service,
      ToastMessageHandler handler) {
    return new GetFollowingsUseCase(service, handler);
  }
}
