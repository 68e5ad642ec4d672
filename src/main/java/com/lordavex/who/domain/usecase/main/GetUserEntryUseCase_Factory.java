/*
 * Builds GetUserEntryUseCase objects by resolving an API provider and a toast-handler provider in
 * get() and passing both to the use case constructor via newInstance. newInstance can also be
 * called directly with ready-made values.
 */
package com.lordavex.who.domain.usecase.main;

import com.lordavex.who.api.API;
import com.lordavex.who.core.handler.ToastMessageHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUserEntryUseCase_Factory implements Factory<GetUserEntryUseCase> {
  private Provider<API> apiProvider;

  private Provider<ToastMessageHandler> toastMessageHandlerProvider;

  /**
   * Each call returns a new use case.
   */
  @Override
  public GetUserEntryUseCase get() {
    return newInstance(apiProvider.get(), toastMessageHandlerProvider.get());
  }

  public static GetUserEntryUseCase newInstance(API api, ToastMessageHandler toastMessageHandler) {
    return new GetUserEntryUseCase(api, toastMessageHandler);
  }
}
