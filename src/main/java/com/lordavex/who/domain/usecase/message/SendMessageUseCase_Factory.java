/*
 * Builds SendMessageUseCase objects from providers of the message function service, the toast
 * handler and the coin-limit info manager. The constructor is private, so create() is the only
 * outside entry point, and it only stores the providers. get() resolves all three in that order
 * and passes them through newInstance to the use case constructor.
 */
package com.lordavex.who.domain.usecase.message;

import com.lordavex.who.core.handler.ToastMessageHandler;
import com.lordavex.who.services.message.MessageFunctionService;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendMessageUseCase_Factory implements Factory<SendMessageUseCase> {
  private Provider<MessageFunctionService> messageFunctionServiceProvider;

  private Provider<ToastMessageHandler> toastMessageHandlerProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  /**
   * No provider is resolved here, so a provider that would fail does so only at the first get()
   * call.
   */
  private SendMessageUseCase_Factory(
      Provider<MessageFunctionService> messageFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    this.messageFunctionServiceProvider = messageFunctionServiceProvider;
    this.toastMessageHandlerProvider = toastMessageHandlerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
  }

  public static SendMessageUseCase_Factory create(
      Provider<MessageFunctionService> messageFunctionServiceProvider,
      Provider<ToastMessageHandler> toastMessageHandlerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    return new SendMessageUseCase_Factory(messageFunctionServiceProvider, toastMessageHandlerProvider, coinLimitInfoManagerProvider);
  }

  /**
   * Constructs a new SendMessageUseCase on every call, resolving the coin-limit manager last.
   */
  @Override
  public SendMessageUseCase get() {
    return newInstance(messageFunctionServiceProvider.get(), toastMessageHandlerProvider.get(), coinLimitInfoManagerProvider.get());
  }

  /**
   * Direct construction path. Argument order is service, toast handler, coin-limit manager,
   * matching the constructor.
   */
  public static SendMessageUseCase newInstance(MessageFunctionService messageFunctionService,
      ToastMessageHandler toastMessageHandler,
      CoinLimitInfoManager coinLimitInfoManager) {
    return new SendMessageUseCase(messageFunctionService, toastMessageHandler, coinLimitInfoManager);
  }
}
