/*
 * Supplies GetLiveStreamSuggestionsUseCase objects to Dagger's object graph, wiring in a
 * livestream function service and a toast message handler. Both come from providers held in final
 * fields. get() resolves them and delegates to newInstance, the only place the constructor is
 * called.
 */
package com.lordavex.who.domain.usecase.livestream;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.services.stream.LivestreamFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLiveStreamSuggestionsUseCase_Factory implements Factory<GetLiveStreamSuggestionsUseCase> {
  private final Provider<LivestreamFunctionService> serviceProvider;

  private final Provider<ToastMessageHandler> handlerProvider;

  public GetLiveStreamSuggestionsUseCase_Factory(
      Provider<LivestreamFunctionService> serviceProvider,
      Provider<ToastMessageHandler> handlerProvider) {
    this.serviceProvider = serviceProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GetLiveStreamSuggestionsUseCase get() {
    // serviceProvider.get() runs before handlerProvider.get(), so a failure in the service binding
    // stops the handler from being resolved.
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  public static GetLiveStreamSuggestionsUseCase newInstance(LivestreamFunctionService service,
      ToastMessageHandler handler) {
    return new GetLiveStreamSuggestionsUseCase(service, handler);
  }
}
