/*
 * Builds WatchStreamViewModel instances from eighteen providers given to its constructor. Each
 * get() call asks every provider for one value and passes them, in constructor order, to
 * newInstance, which calls the view model's constructor. Nothing is cached here, so every get()
 * creates a new view model, although providers for scoped bindings may hand back shared
 * dependencies. The static newInstance lets a caller that already holds all eighteen dependencies
 * build a view model without providers.
 */
package com.lordavex.who.stream.watcher.fragment;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.simpleevent.SimpleEventManager;
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamInformationUseCase;
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamSuggestionsUseCase;
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamTopGiftersUseCase;
import com.lordavex.who.domain.usecase.livestream.LiveStreamAcceptPrivateUseCase;
import com.lordavex.who.domain.usecase.livestream.LiveStreamEventUseCase;
import com.lordavex.who.domain.usecase.livestream.LiveStreamSendGiftUseCase;
import com.lordavex.who.domain.usecase.livestream.SetLiveStreamRefundTutorialSeenUseCase;
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase;
import com.lordavex.who.domain.usecase.report.ReportUseCase;
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * Records the qualifier name that one of this binding's dependencies is requested with; nothing in
 * this class reads it at run time.
 */
@ScopeMetadata
@QualifierMetadata("com.lordavex.who.di.ApplicationIoScope")
@DaggerGenerated
public final class WatchStreamViewModel_Factory implements Factory<WatchStreamViewModel> {
  /**
   * The providers are held unresolved, so constructing the factory builds no use case or manager;
   * a dependency is only created when get() runs.
   */
  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider;

  private final Provider<ReportUseCase> reportUseCaseProvider;

  private final Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider;

  private final Provider<LiveStreamEventUseCase> liveStreamEventUseCaseProvider;

  private final Provider<GetLiveStreamInformationUseCase> getLiveStreamInformationUseCaseProvider;

  private final Provider<LiveStreamAcceptPrivateUseCase> liveStreamAcceptPrivateUseCaseProvider;

  private final Provider<LiveStreamSendGiftUseCase> liveStreamSendGiftUseCaseProvider;

  private final Provider<GetLiveStreamTopGiftersUseCase> getLiveStreamTopGiftersUseCaseProvider;

  private final Provider<GetLiveStreamSuggestionsUseCase> getLiveStreamSuggestionsUseCaseProvider;

  private final Provider<FollowProfileUseCase> followProfileUseCaseProvider;

  private final Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<SetLiveStreamRefundTutorialSeenUseCase> setLiveStreamRefundTutorialSeenUseCaseProvider;

  /**
   * Supplies a CoroutineScope owned elsewhere in the graph; the view model receives it as is, and
   * this factory never cancels or replaces it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<SimpleEventManager> simpleEventManagerProvider;

  private final Provider<StreamSessionManager> streamSessionManagerProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  /**
   * Every dependency type appears exactly once among these eighteen parameters. Because of that,
   * wiring a provider into the wrong slot shows up as a type error rather than as a silent mix-up.
   */
  public WatchStreamViewModel_Factory(Provider<AppSessionManager> appSessionManagerProvider,
      Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider,
      Provider<ReportUseCase> reportUseCaseProvider,
      Provider<UploadMediaTaskUseCase> uploadMediaTaskUseCaseProvider,
      Provider<LiveStreamEventUseCase> liveStreamEventUseCaseProvider,
      Provider<GetLiveStreamInformationUseCase> getLiveStreamInformationUseCaseProvider,
      Provider<LiveStreamAcceptPrivateUseCase> liveStreamAcceptPrivateUseCaseProvider,
      Provider<LiveStreamSendGiftUseCase> liveStreamSendGiftUseCaseProvider,
      Provider<GetLiveStreamTopGiftersUseCase> getLiveStreamTopGiftersUseCaseProvider,
      Provider<GetLiveStreamSuggestionsUseCase> getLiveStreamSuggestionsUseCaseProvider,
      Provider<FollowProfileUseCase> followProfileUseCaseProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<SetLiveStreamRefundTutorialSeenUseCase> setLiveStreamRefundTutorialSeenUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<SimpleEventManager> simpleEventManagerProvider,
      Provider<StreamSessionManager> streamSessionManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.warningErrorMessageManagerProvider = warningErrorMessageManagerProvider;
    this.reportUseCaseProvider = reportUseCaseProvider;
    this.uploadMediaTaskUseCaseProvider = uploadMediaTaskUseCaseProvider;
    this.liveStreamEventUseCaseProvider = liveStreamEventUseCaseProvider;
    this.getLiveStreamInformationUseCaseProvider = getLiveStreamInformationUseCaseProvider;
    this.liveStreamAcceptPrivateUseCaseProvider = liveStreamAcceptPrivateUseCaseProvider;
    this.liveStreamSendGiftUseCaseProvider = liveStreamSendGiftUseCaseProvider;
    this.getLiveStreamTopGiftersUseCaseProvider = getLiveStreamTopGiftersUseCaseProvider;
    this.getLiveStreamSuggestionsUseCaseProvider = getLiveStreamSuggestionsUseCaseProvider;
    this.followProfileUseCaseProvider = followProfileUseCaseProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.setLiveStreamRefundTutorialSeenUseCaseProvider = setLiveStreamRefundTutorialSeenUseCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.simpleEventManagerProvider = simpleEventManagerProvider;
    this.streamSessionManagerProvider = streamSessionManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  /**
   * Calls the eighteen get() methods left to right on every invocation and then constructs the
   * view model. If any provider throws, no view model is built and the exception propagates to the
   * caller.
   */
  @Override
  public WatchStreamViewModel get() {
    return newInstance(appSessionManagerProvider.get(), warningErrorMessageManagerProvider.get(), reportUseCaseProvider.get(), uploadMediaTaskUseCaseProvider.get(), liveStreamEventUseCaseProvider.get(), getLiveStreamInformationUseCaseProvider.get(), liveStreamAcceptPrivateUseCaseProvider.get(), liveStreamSendGiftUseCaseProvider.get(), getLiveStreamTopGiftersUseCaseProvider.get(), getLiveStreamSuggestionsUseCaseProvider.get(), followProfileUseCaseProvider.get(), coinLimitInfoManagerProvider.get(), webSocketManagerProvider.get(), setLiveStreamRefundTutorialSeenUseCaseProvider.get(), coroutineScopeProvider.get(), simpleEventManagerProvider.get(), streamSessionManagerProvider.get(), jsonSerializerProvider.get());
  }

  /**
   * Passes its arguments straight to the constructor in the same order with no null checks, so a
   * null argument reaches the view model unchanged. Adding a constructor parameter means changing
   * this signature, get(), the fields and the factory constructor together.
   */
  public static WatchStreamViewModel newInstance(AppSessionManager appSessionManager,
      WarningErrorMessageManager warningErrorMessageManager, ReportUseCase reportUseCase,
      UploadMediaTaskUseCase uploadMediaTaskUseCase, LiveStreamEventUseCase liveStreamEventUseCase,
      GetLiveStreamInformationUseCase getLiveStreamInformationUseCase,
      LiveStreamAcceptPrivateUseCase liveStreamAcceptPrivateUseCase,
      LiveStreamSendGiftUseCase liveStreamSendGiftUseCase,
      GetLiveStreamTopGiftersUseCase getLiveStreamTopGiftersUseCase,
      GetLiveStreamSuggestionsUseCase getLiveStreamSuggestionsUseCase,
      FollowProfileUseCase followProfileUseCase, CoinLimitInfoManager coinLimitInfoManager,
      WebSocketManager webSocketManager,
      SetLiveStreamRefundTutorialSeenUseCase setLiveStreamRefundTutorialSeenUseCase,
      CoroutineScope coroutineScope, SimpleEventManager simpleEventManager,
      StreamSessionManager streamSessionManager, JsonSerializer jsonSerializer) {
    return new WatchStreamViewModel(appSessionManager, warningErrorMessageManager, reportUseCase, uploadMediaTaskUseCase, liveStreamEventUseCase, getLiveStreamInformationUseCase, liveStreamAcceptPrivateUseCase, liveStreamSendGiftUseCase, getLiveStreamTopGiftersUseCase, getLiveStreamSuggestionsUseCase, followProfileUseCase, coinLimitInfoManager, webSocketManager, setLiveStreamRefundTutorialSeenUseCase, coroutineScope, simpleEventManager, streamSessionManager, jsonSerializer);
  }
}
