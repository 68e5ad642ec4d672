/*
 * Creates MessageDialogViewModel instances from an Application and a TranslateMessageUseCase, each
 * taken from its own provider. Every get call asks both providers again and builds a new view
 * model, and newInstance accepts the two values directly.
 */
package com.lordavex.who.stream.messaging.dialog;

import android.app.Application;

import com.lordavex.who.domain.usecase.livestream.TranslateMessageUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageDialogViewModel_Factory implements Factory<MessageDialogViewModel> {
  /**
   * Both providers are set once in the constructor, and no null check is made here.
   */
  private Provider<Application> applicationProvider;

  private Provider<TranslateMessageUseCase> translateMessageUseCaseProvider;

  public MessageDialogViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TranslateMessageUseCase> translateMessageUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.translateMessageUseCaseProvider = translateMessageUseCaseProvider;
  }

  @Override
  public MessageDialogViewModel get() {
    // The providers are read in constructor order, the application first and the use case second.
    return newInstance(applicationProvider.get(), translateMessageUseCaseProvider.get());
  }

  public static MessageDialogViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<TranslateMessageUseCase> translateMessageUseCaseProvider) {
    return new MessageDialogViewModel_Factory(applicationProvider, translateMessageUseCaseProvider);
  }

  public static MessageDialogViewModel newInstance(Application application,
      TranslateMessageUseCase translateMessageUseCase) {
    return new MessageDialogViewModel(application, translateMessageUseCase);
  }
}
