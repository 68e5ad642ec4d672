/*
 * Builds ApplyStreamerViewModel instances from an AppSessionManager provider and a
 * ConversationStatusUseCase provider. get resolves both providers and passes the values to
 * newInstance, which calls the view model constructor. The empty ScopeMetadata marks the binding
 * as unscoped, so each get call yields a new view model.
 */
package com.lordavex.who.ui.applystreamer;

import com.lordavex.who.domain.usecase.message.ConversationStatusUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplyStreamerViewModel_Factory implements Factory<ApplyStreamerViewModel> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<ConversationStatusUseCase> conversationStatusUseCaseProvider;

  @Override
  public ApplyStreamerViewModel get() {
    // Both providers are resolved on every call, in constructor-parameter order.
    return newInstance(appSessionManagerProvider.get(), conversationStatusUseCaseProvider.get());
  }

  public static ApplyStreamerViewModel newInstance(AppSessionManager appSessionManager,
      ConversationStatusUseCase conversationStatusUseCase) {
    return new ApplyStreamerViewModel(appSessionManager, conversationStatusUseCase);
  }
}
