/*
 * Builds PhoneConnectTutorialUseCase objects from a PhoneConnectTutorialFunctionService and an
 * AppSessionManager. Each is obtained from its provider inside get() and passed to the constructor
 * by newInstance.
 */
package com.lordavex.who.domain.usecase.auth;

import com.lordavex.who.function.phoneconnecttutorial.PhoneConnectTutorialFunctionService;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata marks the binding as unscoped, so every get() returns a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneConnectTutorialUseCase_Factory implements Factory<PhoneConnectTutorialUseCase> {
  /**
   * Held as a provider instead of an instance, so the service is resolved only when a use case is
   * actually built.
   */
  private final Provider<PhoneConnectTutorialFunctionService> phoneConnectTutorialFunctionServiceProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  public PhoneConnectTutorialUseCase_Factory(
      Provider<PhoneConnectTutorialFunctionService> phoneConnectTutorialFunctionServiceProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.phoneConnectTutorialFunctionServiceProvider = phoneConnectTutorialFunctionServiceProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  @Override
  public PhoneConnectTutorialUseCase get() {
    // The function service is requested before the session manager, in constructor parameter
    // order.
    return newInstance(phoneConnectTutorialFunctionServiceProvider.get(), appSessionManagerProvider.get());
  }

  public static PhoneConnectTutorialUseCase newInstance(
      PhoneConnectTutorialFunctionService phoneConnectTutorialFunctionService,
      AppSessionManager appSessionManager) {
    return new PhoneConnectTutorialUseCase(phoneConnectTutorialFunctionService, appSessionManager);
  }
}
