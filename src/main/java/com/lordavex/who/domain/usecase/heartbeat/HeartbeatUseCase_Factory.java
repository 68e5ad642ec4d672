package com.lordavex.who.domain.usecase.heartbeat;

import com.lordavex.who.function.heartbeat.HeartbeatFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds HeartbeatUseCase; it is the only factory here with no toast handler dependency.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HeartbeatUseCase_Factory implements Factory<HeartbeatUseCase> {
  private Provider<HeartbeatFunctionService> serviceProvider;

  @Override
  public HeartbeatUseCase get() {
    // Each call asks the provider again and returns a new use case.
    return newInstance(serviceProvider.get());
  }

  /**
   * The single parameter must match the HeartbeatUseCase constructor.
   */
  public static HeartbeatUseCase newInstance(HeartbeatFunctionService service) {
    return new HeartbeatUseCase(service);
  }
}
