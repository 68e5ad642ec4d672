/*
 * Supplies GetConversationInfoBySharedIdUseCase objects through Dagger's Factory interface from a
 * conversation service provider and a toast handler provider. Because the constructor is private,
 * instances come only from create. Each get() fetches one value from each provider and passes them
 * to newInstance, which constructs a fresh use case per call.
 */
package com.lordavex.who.domain.usecase.conversation;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.conversation.ConversationFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetConversationInfoBySharedIdUseCase_Factory implements Factory<GetConversationInfoBySharedIdUseCase> {
  private Provider<ConversationFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  /**
   * Private, so outside this class the static create method is the only way to obtain this
   * factory.
   */
  private GetConversationInfoBySharedIdUseCase_Factory(
      Provider<ConversationFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  public static GetConversationInfoBySharedIdUseCase_Factory create(
      Provider<ConversationFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    return new GetConversationInfoBySharedIdUseCase_Factory(serviceProvider, handlerProvider);
  }

  @Override
  public GetConversationInfoBySharedIdUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  /**
   * Static builder that get() reuses. Callers that already hold a service and a handler can call
   * it directly, without any providers.
   */
  public static GetConversationInfoBySharedIdUseCase newInstance(
      ConversationFunctionService service, ToastMessageHandler handler) {
    return new GetConversationInfoBySharedIdUseCase(service, handler);
  }
}
