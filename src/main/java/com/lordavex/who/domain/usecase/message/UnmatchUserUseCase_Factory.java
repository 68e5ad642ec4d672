/*
 * Builds UnmatchUserUseCase objects from a message function service provider and a toast handler
 * provider. The factory can be made either through the public constructor or through create(),
 * which only calls that constructor. get() resolves both providers and forwards them to the use
 * case constructor via newInstance.
 */
package com.lordavex.who.domain.usecase.message;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.services.message.MessageFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnmatchUserUseCase_Factory implements Factory<UnmatchUserUseCase> {
  private Provider<MessageFunctionService> messageFunctionServiceProvider;

  private Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public UnmatchUserUseCase_Factory(Provider<MessageFunctionService> messageFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.messageFunctionServiceProvider = messageFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  public static UnmatchUserUseCase_Factory create(
      Provider<MessageFunctionService> messageFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    return new UnmatchUserUseCase_Factory(messageFunctionServiceProvider, toastMessageHandlerProvider);
  }

  /**
   * Every call produces a new UnmatchUserUseCase, built from freshly resolved providers.
   */
  @Override
  public UnmatchUserUseCase get() {
    return newInstance(messageFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  /**
   * Lets callers skip the providers and pass the dependencies themselves, service first.
   */
  public static UnmatchUserUseCase newInstance(MessageFunctionService messageFunctionService,
      ToastMessageHandler toastMessageHandler) {
    return new UnmatchUserUseCase(messageFunctionService, toastMessageHandler);
  }
}
