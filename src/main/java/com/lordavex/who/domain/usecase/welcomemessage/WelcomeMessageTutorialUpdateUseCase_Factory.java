/*
 * Creates WelcomeMessageTutorialUpdateUseCase objects for Dagger. get() resolves the welcome
 * message function service and the toast handler, and newInstance passes them to the constructor.
 */
package com.lordavex.who.domain.usecase.welcomemessage;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.function.welcomemessage.WelcomeMessageFunctionService;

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
public final class WelcomeMessageTutorialUpdateUseCase_Factory implements Factory<WelcomeMessageTutorialUpdateUseCase> {
  private Provider<WelcomeMessageFunctionService> serviceProvider;

  private Provider<ToastMessageHandler> handlerProvider;

  @Override
  public WelcomeMessageTutorialUpdateUseCase get() {
    return newInstance(serviceProvider.get(), handlerProvider.get());
  }

  // Public and static so the use case can be built from ready values without a factory; each call
  // yields a new object.
  public static WelcomeMessageTutorialUpdateUseCase newInstance(
      WelcomeMessageFunctionService service, ToastMessageHandler handler) {
    return new WelcomeMessageTutorialUpdateUseCase(service, handler);
  }
}
