/*
 * Supplies DeleteConversationUseCase objects through Dagger's Factory interface from three
 * providers: the delete-message service, the cache manager and the toast handler. create and the
 * constructor only store the providers. Nothing is fetched until get(), which builds a new use
 * case on every call.
 */
package com.lordavex.who.domain.usecase.conversation;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.delete.DeleteMessageFunctionService;
import com.lordavex.who.utilities.CacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeleteConversationUseCase_Factory implements Factory<DeleteConversationUseCase> {
  private Provider<DeleteMessageFunctionService> serviceProvider;

  private Provider<CacheManager> managerProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  /**
   * Each provider must be non-null; they are stored without checks and are first dereferenced
   * inside get().
   */
  public DeleteConversationUseCase_Factory(Provider<DeleteMessageFunctionService> serviceProvider,
      Provider<CacheManager> managerProvider, Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.managerProvider = managerProvider;
    this.handlerProvider = handlerProvider;
  }

  public static DeleteConversationUseCase_Factory create(
      Provider<DeleteMessageFunctionService> serviceProvider,
      Provider<CacheManager> managerProvider, Provider<ToastMessageHandler> handlerProvider) {
    return new DeleteConversationUseCase_Factory(serviceProvider, managerProvider, handlerProvider);
  }

  @Override
  public DeleteConversationUseCase get() {
    // The providers are queried left to right as service, manager, handler, the same order
    // newInstance and the use case constructor take their parameters.
    return newInstance(serviceProvider.get(), managerProvider.get(), handlerProvider.get());
  }

  public static DeleteConversationUseCase newInstance(DeleteMessageFunctionService service,
      CacheManager manager, ToastMessageHandler handler) {
    return new DeleteConversationUseCase(service, manager, handler);
  }
}
