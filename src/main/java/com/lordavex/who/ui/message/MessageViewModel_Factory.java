/*
 * Creates MessageViewModel instances from nineteen providers, one per constructor argument. The
 * constructor and the static create() only store the providers; nothing is built until get().
 * get() asks every provider once, in a fixed order, and passes the results to the static
 * newInstance(), which calls the MessageViewModel constructor. Because the providers are asked
 * again on each get(), every call returns a new view model, while whether its dependencies are
 * shared depends on their own bindings. The constructor, create(), get() and newInstance() all
 * list the arguments in the same order, and that must stay so.
 */
package com.lordavex.who.ui.message;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager;
import com.lordavex.who.domain.usecase.block.UnblockUserUseCase;
import com.lordavex.who.domain.usecase.conversation.DeleteConversationUseCase;
import com.lordavex.who.domain.usecase.message.ConversationInfoUseCase;
import com.lordavex.who.domain.usecase.message.ConversationStatusUseCase;
import com.lordavex.who.domain.usecase.message.GetConversationMessagesUseCase;
import com.lordavex.who.domain.usecase.message.SendMessageUseCase;
import com.lordavex.who.domain.usecase.message.UnmatchUserUseCase;
import com.lordavex.who.domain.usecase.profile.DeleteMediaFileHelper;
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase;
import com.lordavex.who.domain.usecase.report.ReportUseCase;
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase;
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase;
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope and qualifier metadata annotations are empty, listing no scope or qualifier for this
 * binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  // First provider asked in get(), so a failure here stops the build before any other provider
  // runs.
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<ConversationInfoUseCase> conversationInfoUseCaseProvider;

  private Provider<GetConversationMessagesUseCase> getConversationMessagesUseCaseProvider;

  private Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider;

  private Provider<PrivateCallEnterActionUseCase> privateCallEnterActionUseCaseProvider;

  private Provider<FollowProfileUseCase> followProfileUseCaseProvider;

  private Provider<UnmatchUserUseCase> unmatchUserUseCaseProvider;

  private Provider<ReportUseCase> reportUseCaseProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private Provider<ConversationStatusUseCase> conversationStatusUseCaseProvider;

  private Provider<OnlineStatusManager> onlineStatusManagerProvider;

  private Provider<DeleteMediaFileHelper> deleteMediaFileHelperProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<UnblockUserUseCase> unblockUserUseCaseProvider;

  // Last in the constructor and in get(), so its get() runs only after all eighteen providers
  // before it have succeeded.
  private Provider<DeleteConversationUseCase> deleteConversationUseCaseProvider;

  // Stores the providers without calling get(), so building the factory creates none of the
  // dependencies; a null provider is accepted here and only fails with a NullPointerException when
  // get() uses it.
  public MessageViewModel_Factory(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<ConversationInfoUseCase> conversationInfoUseCaseProvider,
      Provider<GetConversationMessagesUseCase> getConversationMessagesUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionUseCaseProvider,
      Provider<FollowProfileUseCase> followProfileUseCaseProvider,
      Provider<UnmatchUserUseCase> unmatchUserUseCaseProvider,
      Provider<ReportUseCase> reportUseCaseProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<ConversationStatusUseCase> conversationStatusUseCaseProvider,
      Provider<OnlineStatusManager> onlineStatusManagerProvider,
      Provider<DeleteMediaFileHelper> deleteMediaFileHelperProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<UnblockUserUseCase> unblockUserUseCaseProvider,
      Provider<DeleteConversationUseCase> deleteConversationUseCaseProvider) {
    // Each provider goes to the field of its own type; since all nineteen types differ, crossing
    // two of these assignments would not compile.
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.conversationInfoUseCaseProvider = conversationInfoUseCaseProvider;
    this.getConversationMessagesUseCaseProvider = getConversationMessagesUseCaseProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.uploadMediaTaskUseCaseProvider = uploadMediaTaskUseCaseProvider;
    this.privateCallEnterActionUseCaseProvider = privateCallEnterActionUseCaseProvider;
    this.followProfileUseCaseProvider = followProfileUseCaseProvider;
    this.unmatchUserUseCaseProvider = unmatchUserUseCaseProvider;
    this.reportUseCaseProvider = reportUseCaseProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.conversationStatusUseCaseProvider = conversationStatusUseCaseProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.deleteMediaFileHelperProvider = deleteMediaFileHelperProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.mediaUploadProcessUseCaseProvider = mediaUploadProcessUseCaseProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.unblockUserUseCaseProvider = unblockUserUseCaseProvider;
    this.deleteConversationUseCaseProvider = deleteConversationUseCaseProvider;
  }

  // Static counterpart of the constructor, taking the same nineteen providers in the same order
  // and returning a new factory on each call, with no extra checks.
  public static MessageViewModel_Factory create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<ConversationInfoUseCase> conversationInfoUseCaseProvider,
      Provider<GetConversationMessagesUseCase> getConversationMessagesUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionUseCaseProvider,
      Provider<FollowProfileUseCase> followProfileUseCaseProvider,
      Provider<UnmatchUserUseCase> unmatchUserUseCaseProvider,
      Provider<ReportUseCase> reportUseCaseProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<ConversationStatusUseCase> conversationStatusUseCaseProvider,
      Provider<OnlineStatusManager> onlineStatusManagerProvider,
      Provider<DeleteMediaFileHelper> deleteMediaFileHelperProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<MediaUploadProcessUseCase> mediaUploadProcessUseCaseProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<UnblockUserUseCase> unblockUserUseCaseProvider,
      Provider<DeleteConversationUseCase> deleteConversationUseCaseProvider) {
    // Forwards the arguments position for position, so this order must match the constructor's
    // parameter list.
    return new MessageViewModel_Factory(appSessionManagerProvider, conversationInfoUseCaseProvider, getConversationMessagesUseCaseProvider, sendMessageUseCaseProvider, uploadMediaTaskUseCaseProvider, privateCallEnterActionUseCaseProvider, followProfileUseCaseProvider, unmatchUserUseCaseProvider, reportUseCaseProvider, coinLimitInfoManagerProvider, conversationStatusUseCaseProvider, onlineStatusManagerProvider, deleteMediaFileHelperProvider, analyticsEventManagerProvider, cacheManagerProvider, mediaUploadProcessUseCaseProvider, jsonSerializerProvider, unblockUserUseCaseProvider, deleteConversationUseCaseProvider);
  }

  // Builds one MessageViewModel per call: Java evaluates the nineteen get() calls left to right,
  // in newInstance's parameter order, and only then runs the constructor.
  @Override
  public MessageViewModel get() {
    // If any provider throws, the providers after it are never asked and no view model is created;
    // dependencies already obtained are simply not used.
    return newInstance(appSessionManagerProvider.get(), conversationInfoUseCaseProvider.get(), getConversationMessagesUseCaseProvider.get(), sendMessageUseCaseProvider.get(), uploadMediaTaskUseCaseProvider.get(), privateCallEnterActionUseCaseProvider.get(), followProfileUseCaseProvider.get(), unmatchUserUseCaseProvider.get(), reportUseCaseProvider.get(), coinLimitInfoManagerProvider.get(), conversationStatusUseCaseProvider.get(), onlineStatusManagerProvider.get(), deleteMediaFileHelperProvider.get(), analyticsEventManagerProvider.get(), cacheManagerProvider.get(), mediaUploadProcessUseCaseProvider.get(), jsonSerializerProvider.get(), unblockUserUseCaseProvider.get(), deleteConversationUseCaseProvider.get());
  }

  // Takes ready-made dependencies instead of providers, so a caller can build a MessageViewModel
  // directly from hand-built objects without going through any provider.
  public static MessageViewModel newInstance(AppSessionManager appSessionManager,
      ConversationInfoUseCase conversationInfoUseCase,
      GetConversationMessagesUseCase getConversationMessagesUseCase,
      SendMessageUseCase sendMessageUseCase, UploadMediaTaskUseCase uploadMediaTaskUseCase,
      PrivateCallEnterActionUseCase privateCallEnterActionUseCase,
      FollowProfileUseCase followProfileUseCase, UnmatchUserUseCase unmatchUserUseCase,
      ReportUseCase reportUseCase, CoinLimitInfoManager coinLimitInfoManager,
      ConversationStatusUseCase conversationStatusUseCase,
      OnlineStatusManager onlineStatusManager, DeleteMediaFileHelper deleteMediaFileHelper,
      AnalyticsEventManager analyticsEventManager, CacheManager cacheManager,
      MediaUploadProcessUseCase mediaUploadProcessUseCase, JsonSerializer jsonSerializer,
      UnblockUserUseCase unblockUserUseCase, DeleteConversationUseCase deleteConversationUseCase) {
    // Passes the arguments unchanged and in the same order to the MessageViewModel constructor; no
    // null checks are made here.
    return new MessageViewModel(appSessionManager, conversationInfoUseCase, getConversationMessagesUseCase, sendMessageUseCase, uploadMediaTaskUseCase, privateCallEnterActionUseCase, followProfileUseCase, unmatchUserUseCase, reportUseCase, coinLimitInfoManager, conversationStatusUseCase, onlineStatusManager, deleteMediaFileHelper, analyticsEventManager, cacheManager, mediaUploadProcessUseCase, jsonSerializer, unblockUserUseCase, deleteConversationUseCase);
  }
}
