/*
 * Creates GetOtherProfileUseCase objects. Each get() reads a ProfileFunctionService and a
 * ToastMessageHandler from their providers and passes them through newInstance to the constructor,
 * so no two calls share an instance through this class.
 */
package com.lordavex.who.domain.usecase.profile;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.profile.ProfileFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetOtherProfileUseCase_Factory implements Factory<GetOtherProfileUseCase> {
  private final Provider<ProfileFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public GetOtherProfileUseCase_Factory(Provider<ProfileFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GetOtherProfileUseCase get() {
    // Java evaluates arguments left to right, so the service provider is queried before the
    // handler provider on every call.
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static GetOtherProfileUseCase newInstance(ProfileFunctionService service,
      ToastMessageHandler handler) {
    return new GetOtherProfileUseCase(service, handler);
  }
}
