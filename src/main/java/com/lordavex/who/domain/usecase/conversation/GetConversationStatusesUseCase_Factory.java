/*
 * Supplies GetConversationStatusesUseCase objects through Dagger's Factory interface from
 * providers of the conversation service, toast handler and app session manager. There is no static
 * create method, so the public constructor is the way to build this factory. Each get() fetches
 * one value from every provider and passes them to newInstance, creating a new use case per call.
 */
package com.lordavex.who.domain.usecase.conversation;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.conversation.ConversationFunctionService;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetConversationStatusesUseCase_Factory implements Factory<GetConversationStatusesUseCase> {
  private Provider<ConversationFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  private Provider<AppSessionManager> managerProvider;

  public GetConversationStatusesUseCase_Factory(
      Provider<ConversationFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider,
      Provider<AppSessionManager> managerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public GetConversationStatusesUseCase get() {
    // The providers are queried in the order service, handler, manager, which is also the
    // parameter order that newInstance and the use case constructor expect.
    return newInstance(serviceProvider.get(), handlerProvider.get(), managerProvider.get());
  }

  public static GetConversationStatusesUseCase newInstance(
      ConversationFunctionService service, ToastMessageHandler handler,
      AppSessionManager manager) {
    return new GetConversationStatusesUseCase(service, handler, manager);
  }
}
