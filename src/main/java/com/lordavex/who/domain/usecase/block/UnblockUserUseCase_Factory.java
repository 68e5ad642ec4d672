/*
 * Builds UnblockUserUseCase objects from a UserProfileFunctionService and a ToastMessageHandler;
 * get() resolves both providers and newInstance passes them to the constructor. Unlike the factory
 * for listing blocked users, it depends on the user profile service rather than the blocked users
 * service.
 */
package com.lordavex.who.domain.usecase.block;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.services.userprofile.UserProfileFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope or qualifier is recorded, so each get() makes a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnblockUserUseCase_Factory implements Factory<UnblockUserUseCase> {
  /**
   * Comes from the services package, not the function package that the other factories' services
   * come from.
   */
  private final Provider<UserProfileFunctionService> userProfileFunctionServiceProvider;

  private final Provider<ToastMessageHandler> toastMessageHandlerProvider;

  public UnblockUserUseCase_Factory(
      Provider<UserProfileFunctionService> userProfileFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider) {
    this.userProfileFunctionServiceProvider = userProfileFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
  }

  @Override
  public UnblockUserUseCase get() {
    return newInstance(userProfileFunctionServiceProvider.get(), toastMessageHandlerProvider.get());
  }

  public static UnblockUserUseCase newInstance(
      UserProfileFunctionService userProfileFunctionService,
      ToastMessageHandler toastMessageHandler) {
    return new UnblockUserUseCase(userProfileFunctionService, toastMessageHandler);
  }
}
