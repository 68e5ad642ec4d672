/*
 * Supplies FollowProfileUseCase instances to the Dagger graph. On every get() it pulls a
 * FollowFunctionService and a ToastMessageHandler from their providers and hands both to the
 * constructor. The factory keeps no built object, so any sharing depends on how the graph wraps
 * it.
 */
package com.lordavex.who.domain.usecase.profile;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.follow.FollowFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FollowProfileUseCase_Factory implements Factory<FollowProfileUseCase> {
  private final Provider<FollowFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public FollowProfileUseCase_Factory(Provider<FollowFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public FollowProfileUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * This builds the use case without providers. The argument order must match the constructor:
   * service first, then handler.
   */
  public static FollowProfileUseCase newInstance(FollowFunctionService service,
      ToastMessageHandler handler) {
    return new FollowProfileUseCase(service, handler);
  }
}
