/*
 * Supplies PhoneConnectTutorialFunctionService objects to Dagger. get() asks the provider for a
 * FunctionService and hands it to newInstance, so every get() returns a freshly constructed
 * service.
 */
package com.lordavex.who.function.phoneconnecttutorial;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneConnectTutorialFunctionService_Factory implements Factory<PhoneConnectTutorialFunctionService> {
  private Provider<FunctionService> serviceProvider;

  /**
   * Only stores the provider; no FunctionService is requested until get() runs.
   */
  public PhoneConnectTutorialFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PhoneConnectTutorialFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Static path that skips the provider when a FunctionService is already at hand.
   */
  public static PhoneConnectTutorialFunctionService newInstance(FunctionService service) {
    return new PhoneConnectTutorialFunctionService(service);
  }
}
