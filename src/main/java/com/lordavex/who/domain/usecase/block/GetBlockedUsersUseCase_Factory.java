/*
 * Builds GetBlockedUsersUseCase objects from a BlockedUsersFunctionService and a
 * ToastMessageHandler. get() takes one of each from the stored providers, and newInstance passes
 * them to the constructor.
 */
package com.lordavex.who.domain.usecase.block;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.blockedusers.BlockedUsersFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped, so each request receives a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBlockedUsersUseCase_Factory implements Factory<GetBlockedUsersUseCase> {
  /**
   * Provider of the blocked users service, resolved when a use case is built rather than when this
   * factory is created.
   */
  private final Provider<BlockedUsersFunctionService> blockedUsersFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public GetBlockedUsersUseCase_Factory(
      Provider<BlockedUsersFunctionService> blockedUsersFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.blockedUsersFunctionServiceProvider = blockedUsersFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  @Override
  public GetBlockedUsersUseCase get() {
    // If either provider throws, the exception propagates out of get() and nothing is constructed.
    return newInstance(blockedUsersFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  public static GetBlockedUsersUseCase newInstance(
      BlockedUsersFunctionService blockedUsersFunctionService,
      ToastMessageHandler toastMessageHandler) {
    return new GetBlockedUsersUseCase(blockedUsersFunctionService, toastMessageHandler);
  }
}
