/*
 * Builds MessageFunctionService objects for Dagger. The constructor or create stores a
 * FunctionService provider, and each get() takes one service from it and wraps it through
 * newInstance.
 */
package com.lordavex.who.services.message;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageFunctionService_Factory implements Factory<MessageFunctionService> {
  /**
   * Assigned at construction and used by get() to obtain the FunctionService.
   */
  private Provider<FunctionService> serviceProvider;

  public MessageFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Static shortcut that does the same as the constructor. The provider is not read here, so a
   * provider that cannot yet supply a value only fails once get() is called.
   */
  public static MessageFunctionService_Factory create(Provider<FunctionService> serviceProvider) {
    return new MessageFunctionService_Factory(serviceProvider);
  }

  @Override
  public MessageFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Returns a fresh MessageFunctionService around the given service on every call, with no
   * caching.
   */
  public static MessageFunctionService newInstance(FunctionService service) {
    return new MessageFunctionService(service);
  }
}
