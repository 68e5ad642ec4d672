/*
 * Builds SetLiveStreamRefundTutorialSeenUseCase objects for Dagger from a livestream function
 * service and a toast message handler. The constructor records one provider for each. get()
 * resolves the service first and the handler second, then passes both to newInstance, which calls
 * the use case constructor, so a new object is built on every get() call.
 */
package com.lordavex.who.domain.usecase.livestream;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.services.stream.LivestreamFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetLiveStreamRefundTutorialSeenUseCase_Factory implements Factory<SetLiveStreamRefundTutorialSeenUseCase> {
  private final Provider<LivestreamFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public SetLiveStreamRefundTutorialSeenUseCase_Factory(
      Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SetLiveStreamRefundTutorialSeenUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Lets callers that already hold both dependencies skip the providers.
   */
  public static SetLiveStreamRefundTutorialSeenUseCase newInstance(
      LivestreamFunctionService service, ToastMessageHandler handler) {
    return new SetLiveStreamRefundTutorialSeenUseCase(service, handler);
  }
}
