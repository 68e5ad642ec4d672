/*
 * Builds GetConversationMessagesUseCase objects from a message function service provider and a
 * toast handler provider. The fields are final and set only by the private constructor, so a
 * factory's providers cannot change after create() returns it. get() resolves both providers and
 * passes them, service first, through newInstance to the use case constructor.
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
public final class GetConversationMessagesUseCase_Factory implements Factory<GetConversationMessagesUseCase> {
  private final Provider<MessageFunctionService> messageFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  /**
   * Private, so create() is the single way in. It stores the providers without resolving or
   * checking them.
   */
  private GetConversationMessagesUseCase_Factory(
      Provider<MessageFunctionService> messageFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.messageFunctionServiceProvider = messageFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  public static GetConversationMessagesUseCase_Factory create(
      Provider<MessageFunctionService> messageFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    return new GetConversationMessagesUseCase_Factory(messageFunctionServiceProvider, toastMessageHandlerProvider);
  }

  /**
   * Each call yields a new use case.
   */
  @Override
  public GetConversationMessagesUseCase get() {
    return newInstance(messageFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  /**
   * Builds the use case from ready-made values, bypassing the providers.
   */
  public static GetConversationMessagesUseCase newInstance(
      MessageFunctionService messageFunctionService, ToastMessageHandler toastMessageHandler) {
    return new GetConversationMessagesUseCase(messageFunctionService, toastMessageHandler);
  }
}
