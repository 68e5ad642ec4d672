/*
 * Produces FollowFunctionService objects: get() asks the stored provider for a FunctionService,
 * then newInstance passes it straight to the service's constructor.
 */
package com.lordavex.who.function.follow;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowFunctionService_Factory implements Factory<FollowFunctionService> {
  private final Provider<FunctionService> serviceProvider;

  public FollowFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FollowFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  // Any FunctionService given here, including null, reaches the constructor as is; whether that is
  // accepted depends on FollowFunctionService itself.
  public static FollowFunctionService newInstance(FunctionService service) {
    return new FollowFunctionService(service);
  }
}
