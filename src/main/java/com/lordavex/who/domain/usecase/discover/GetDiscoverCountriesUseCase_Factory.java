/*
 * Supplies GetDiscoverCountriesUseCase objects through Dagger's Factory interface from a discover
 * service provider and a toast handler provider. create or the constructor only stores the
 * providers. Each get() pulls one value from each provider and passes them to newInstance, which
 * constructs a new use case per call.
 */
package com.lordavex.who.domain.usecase.discover;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.discover.DiscoverFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetDiscoverCountriesUseCase_Factory implements Factory<GetDiscoverCountriesUseCase> {
  private Provider<DiscoverFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  public GetDiscoverCountriesUseCase_Factory(Provider<DiscoverFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  public static GetDiscoverCountriesUseCase_Factory create(
      Provider<DiscoverFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    return new GetDiscoverCountriesUseCase_Factory(serviceProvider, handlerProvider);
  }

  /**
   * The service is fetched before the handler because of left-to-right argument evaluation; if
   * either provider throws, the use case constructor never runs.
   */
  @Override
  public GetDiscoverCountriesUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static GetDiscoverCountriesUseCase newInstance(DiscoverFunctionService service,
      ToastMessageHandler handler) {
    return new GetDiscoverCountriesUseCase(service, handler);
  }
}
