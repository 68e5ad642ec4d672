/*
 * Supplies HeartbeatUseCase objects through Dagger's Factory interface from a single heartbeat
 * service provider. Each get() fetches one service and passes it to newInstance, constructing a
 * new use case per call; create is a static alternative to the constructor.
 */
package com.lordavex.who.domain.usecase.heartbeat;

import com.lordavex.who.function.heartbeat.HeartbeatFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HeartbeatUseCase_Factory implements Factory<HeartbeatUseCase> {
  /**
   * Final, so the provider set by the constructor cannot be replaced after this factory is built.
   */
  private final Provider<HeartbeatFunctionService> serviceProvider;

  public HeartbeatUseCase_Factory(Provider<HeartbeatFunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HeartbeatUseCase get() {
    return newInstance(serviceProvider.get());
  }

  public static HeartbeatUseCase_Factory create(
      Provider<HeartbeatFunctionService> serviceProvider) {
    return new HeartbeatUseCase_Factory(serviceProvider);
  }

  public static HeartbeatUseCase newInstance(HeartbeatFunctionService service) {
    return new HeartbeatUseCase(service);
  }
}
