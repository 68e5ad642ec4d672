/*
 * Produces InboxViewModel objects from eight dependency providers. create stores the providers
 * through the constructor. get pulls one value from each provider, in the order the view model
 * constructor expects, and hands them to newInstance. newInstance is the only place that calls the
 * constructor, so a view model can also be built from ready objects without providers. Every get
 * call builds a new view model; only the providers decide whether those view models share
 * dependencies.
 */
package com.lordavex.who.ui.main.inbox;

import com.lordavex.who.domain.onlinestatus.OnlineStatusManager;
import com.lordavex.who.domain.usecase.conversation.DeleteConversationUseCase;
import com.lordavex.who.domain.usecase.conversation.GetConversationInfoBySharedIdUseCase;
import com.lordavex.who.domain.usecase.conversation.GetConversationStatusesUseCase;
import com.lordavex.who.domain.usecase.message.UnseenConversationInfoUseCase;
import com.lordavex.who.function.messageReadUnread.MessageReadUnreadFunctionService;
import com.lordavex.who.utilities.AppSessionManager;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  // The provider fields are assigned in the constructor; get reads them on each call.
  private Provider<GetConversationStatusesUseCase> getConversationStatusesUseCaseProvider;

  private Provider<GetConversationInfoBySharedIdUseCase> getConversationInfoBySharedIdUseCaseProvider;

  // The manager's own factory is marked with Singleton scope metadata, unlike this view model
  // factory, which has empty scope metadata.
  private Provider<PinnedMessageManager> pinnedMessageManagerProvider;

  private Provider<MessageReadUnreadFunctionService> messageReadUnreadFunctionServiceProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<OnlineStatusManager> onlineStatusManagerProvider;

  private Provider<UnseenConversationInfoUseCase> unseenConversationInfoUseCaseProvider;

  private Provider<DeleteConversationUseCase> deleteConversationUseCaseProvider;

  public InboxViewModel_Factory(
      Provider<GetConversationStatusesUseCase> getConversationStatusesUseCaseProvider,
      Provider<GetConversationInfoBySharedIdUseCase> getConversationInfoBySharedIdUseCaseProvider,
      Provider<PinnedMessageManager> pinnedMessageManagerProvider,
      Provider<MessageReadUnreadFunctionService> messageReadUnreadFunctionServiceProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<OnlineStatusManager> onlineStatusManagerProvider,
      Provider<UnseenConversationInfoUseCase> unseenConversationInfoUseCaseProvider,
      Provider<DeleteConversationUseCase> deleteConversationUseCaseProvider) {
    this.getConversationStatusesUseCaseProvider = getConversationStatusesUseCaseProvider;
    this.getConversationInfoBySharedIdUseCaseProvider = getConversationInfoBySharedIdUseCaseProvider;
    this.pinnedMessageManagerProvider = pinnedMessageManagerProvider;
    this.messageReadUnreadFunctionServiceProvider = messageReadUnreadFunctionServiceProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.unseenConversationInfoUseCaseProvider = unseenConversationInfoUseCaseProvider;
    this.deleteConversationUseCaseProvider = deleteConversationUseCaseProvider;
  }

  // Forwards the eight providers unchanged to the constructor. Nothing is resolved until get runs,
  // so the factory can be created before any dependency exists.
  public static InboxViewModel_Factory create(
      Provider<GetConversationStatusesUseCase> getConversationStatusesUseCaseProvider,
      Provider<GetConversationInfoBySharedIdUseCase> getConversationInfoBySharedIdUseCaseProvider,
      Provider<PinnedMessageManager> pinnedMessageManagerProvider,
      Provider<MessageReadUnreadFunctionService> messageReadUnreadFunctionServiceProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<OnlineStatusManager> onlineStatusManagerProvider,
      Provider<UnseenConversationInfoUseCase> unseenConversationInfoUseCaseProvider,
      Provider<DeleteConversationUseCase> deleteConversationUseCaseProvider) {
    return new InboxViewModel_Factory(getConversationStatusesUseCaseProvider, getConversationInfoBySharedIdUseCaseProvider, pinnedMessageManagerProvider, messageReadUnreadFunctionServiceProvider, appSessionManagerProvider, onlineStatusManagerProvider, unseenConversationInfoUseCaseProvider, deleteConversationUseCaseProvider);
  }

  @Override
  public InboxViewModel get() {
    // Java evaluates the eight get calls left to right. If one provider throws, the providers
    // after it are never called and no view model is created.
    return newInstance(getConversationStatusesUseCaseProvider.get(), getConversationInfoBySharedIdUseCaseProvider.get(), pinnedMessageManagerProvider.get(), messageReadUnreadFunctionServiceProvider.get(), appSessionManagerProvider.get(), onlineStatusManagerProvider.get(), unseenConversationInfoUseCaseProvider.get(), deleteConversationUseCaseProvider.get());
  }

  // The parameter order mirrors the InboxViewModel constructor one for one. All eight types are
  // distinct, so a reordering fails to compile instead of silently swapping arguments.
  public static InboxViewModel newInstance(
      GetConversationStatusesUseCase getConversationStatusesUseCase,
      GetConversationInfoBySharedIdUseCase getConversationInfoBySharedIdUseCase,
      PinnedMessageManager pinnedMessageManager,
      MessageReadUnreadFunctionService messageReadUnreadFunctionService,
      AppSessionManager appSessionManager, OnlineStatusManager onlineStatusManager,
      UnseenConversationInfoUseCase unseenConversationInfoUseCase,
      DeleteConversationUseCase deleteConversationUseCase) {
    // This uses new, so each call returns a new InboxViewModel; nothing is cached at this level.
    return new InboxViewModel(getConversationStatusesUseCase, getConversationInfoBySharedIdUseCase, pinnedMessageManager, messageReadUnreadFunctionService, appSessionManager, onlineStatusManager, unseenConversationInfoUseCase, deleteConversationUseCase);
  }
}
