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
   * Never assigned here, so get() fails with a NullPointerException unless the provider is set
   * elsewhere before use.
   */
  private Provider<FunctionService> serviceProvider;

  @Override
  public MessageFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Static constructor entry that bypasses the provider; each call returns a new
   * MessageFunctionService.
   */
  public static MessageFunctionService newInstance(FunctionService service) {
    return new MessageFunctionService(service);
  }
}
