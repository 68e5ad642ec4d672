/*
 * Supplies NotificationFunctionService objects to Dagger. get() pulls a FunctionService from the
 * stored provider and passes it to newInstance, which calls the constructor, so each get() builds
 * a new object and nothing is cached here.
 */
package com.lordavex.who.function.notification;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationFunctionService_Factory implements Factory<NotificationFunctionService> {
  /**
   * Resolved on each get() call rather than once at construction.
   */
  private Provider<FunctionService> serviceProvider;

  public NotificationFunctionService_Factory(Provider<FunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NotificationFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Lets code that already holds a FunctionService build the service without a factory instance.
   */
  public static NotificationFunctionService newInstance(FunctionService service) {
    return new NotificationFunctionService(service);
  }
}
