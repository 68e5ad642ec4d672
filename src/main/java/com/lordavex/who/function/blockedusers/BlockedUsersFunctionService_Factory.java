/*
 * Turns a FunctionService provider into BlockedUsersFunctionService objects: get() resolves the
 * provider first and then routes the result through newInstance, which calls the service's
 * one-argument constructor.
 */
package com.lordavex.who.function.blockedusers;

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
public final class BlockedUsersFunctionService_Factory implements Factory<BlockedUsersFunctionService> {
  // Stored unresolved; a null provider is not rejected here and only fails with a
  // NullPointerException once get() runs.
  private final Provider<FunctionService> serviceProvider;

  public BlockedUsersFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BlockedUsersFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  public static BlockedUsersFunctionService newInstance(FunctionService service) {
    return new BlockedUsersFunctionService(service);
  }
}
