/*
 * Builds ConversationInfoUseCase objects from a message function service provider and a toast
 * handler provider. The public constructor stores both providers, and there is no create() method,
 * so callers construct the factory directly. get() resolves both providers and forwards them
 * through newInstance.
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
public final class ConversationInfoUseCase_Factory implements Factory<ConversationInfoUseCase> {
  private Provider<MessageFunctionService> messageFunctionServiceProvider;

  private Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public ConversationInfoUseCase_Factory(
      Provider<MessageFunctionService> messageFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.messageFunctionServiceProvider = messageFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  /**
   * Every call constructs a new ConversationInfoUseCase, and the service is resolved before the
   * toast handler.
   */
  @Override
  public ConversationInfoUseCase get() {
    return newInstance(messageFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  /**
   * Direct construction path that needs no providers.
   */
  public static ConversationInfoUseCase newInstance(
      MessageFunctionService messageFunctionService, ToastMessageHandler toastMessageHandler) {
    return new ConversationInfoUseCase(messageFunctionService, toastMessageHandler);
  }
}
