/*
 * Supplies SubscriptionFunctionService objects to Dagger. get() obtains a FunctionService from the
 * provider field and passes it to newInstance, so every call returns a new
 * SubscriptionFunctionService and nothing is held between calls.
 */
package com.lordavex.who.function.subscription;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionFunctionService_Factory implements Factory<SubscriptionFunctionService> {
  private Provider<FunctionService> serviceProvider;

  @Override
  public SubscriptionFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Direct construction path for callers that already have a FunctionService.
   */
  public static SubscriptionFunctionService newInstance(FunctionService service) {
    return new SubscriptionFunctionService(service);
  }
}
