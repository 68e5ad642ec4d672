/*
 * Builds SetLivestreamChatSettingsUseCase objects for Dagger from a single livestream function
 * service; unlike the neighbouring use case factories, it takes no toast message handler. get()
 * resolves the one provider and passes the result to newInstance, which calls the one-argument
 * constructor.
 */
package com.lordavex.who.domain.usecase.livestream;

import com.lordavex.who.services.stream.LivestreamFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetLivestreamChatSettingsUseCase_Factory implements Factory<SetLivestreamChatSettingsUseCase> {
  private final Provider<LivestreamFunctionService> serviceProvider;

  public SetLivestreamChatSettingsUseCase_Factory(
      Provider<LivestreamFunctionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SetLivestreamChatSettingsUseCase get() {
    // A new use case is constructed on each call.
    return newInstance(serviceProvider.get());
  }

  public static SetLivestreamChatSettingsUseCase newInstance(LivestreamFunctionService service) {
    return new SetLivestreamChatSettingsUseCase(service);
  }
}
