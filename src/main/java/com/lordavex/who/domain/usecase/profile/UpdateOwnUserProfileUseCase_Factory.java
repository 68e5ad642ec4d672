/*
 * Builds UpdateOwnUserProfileUseCase from a ProfileFunctionService, the AppSessionManager and a
 * ToastMessageHandler. get() resolves the three providers in that order and calls newInstance,
 * which invokes the constructor. The factory stores only the providers and never a built object,
 * so each get() returns a fresh use case.
 */
package com.lordavex.who.domain.usecase.profile;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.profile.ProfileFunctionService;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateOwnUserProfileUseCase_Factory implements Factory<UpdateOwnUserProfileUseCase> {
  private final Provider<ProfileFunctionService> serviceProvider;

  private final Provider<AppSessionManager> sessionManagerProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  /**
   * The providers are stored unresolved, and no dependency is fetched until get() runs.
   * Constructing the factory therefore creates nothing else.
   */
  public UpdateOwnUserProfileUseCase_Factory(Provider<ProfileFunctionService> serviceProvider,
      Provider<AppSessionManager> sessionManagerProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public UpdateOwnUserProfileUseCase get() {
    return newInstance(serviceProvider.get(), sessionManagerProvider.get(), handlerProvider.get());
  }

  public static UpdateOwnUserProfileUseCase newInstance(ProfileFunctionService service,
      AppSessionManager sessionManager, ToastMessageHandler handler) {
    return new UpdateOwnUserProfileUseCase(service, sessionManager, handler);
  }
}
