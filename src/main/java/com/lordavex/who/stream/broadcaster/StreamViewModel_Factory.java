/*
 * Builds StreamViewModel from nine dependencies: the warning/error and session managers, five live
 * stream use cases (event, start, finish, make-private and information lookup), key-value storage
 * and a JSON serializer. The constructor or create() stores one provider per dependency. get()
 * takes a value from each provider in a fixed order and passes them to newInstance, which calls
 * the view model constructor in the same order. No scope is named, so each get() yields a new view
 * model and asks all nine providers again.
 */
package com.lordavex.who.stream.broadcaster;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamInformationUseCase;
import com.lordavex.who.domain.usecase.livestream.LiveStreamEventUseCase;
import com.lordavex.who.domain.usecase.livestream.LiveStreamFinishUseCase;
import com.lordavex.who.domain.usecase.livestream.LiveStreamMakePrivateUseCase;
import com.lordavex.who.domain.usecase.livestream.LiveStreamStartUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamViewModel_Factory implements Factory<StreamViewModel> {
  /**
   * The nine provider fields are assigned once by the constructor and read only by get(). Their
   * order matches the constructor parameters.
   */
  private Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<LiveStreamEventUseCase> liveStreamEventUseCaseProvider;

  private Provider<LiveStreamStartUseCase> liveStreamStartUseCaseProvider;

  private Provider<LiveStreamFinishUseCase> liveStreamFinishUseCaseProvider;

  private Provider<LiveStreamMakePrivateUseCase> liveStreamMakePrivateUseCaseProvider;

  private Provider<GetLiveStreamInformationUseCase> getLiveStreamInformationUseCaseProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  /**
   * Stores the providers without calling any of them, so no use case or manager is created until
   * get() runs.
   */
  public StreamViewModel_Factory(
      Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<LiveStreamEventUseCase> liveStreamEventUseCaseProvider,
      Provider<LiveStreamStartUseCase> liveStreamStartUseCaseProvider,
      Provider<LiveStreamFinishUseCase> liveStreamFinishUseCaseProvider,
      Provider<LiveStreamMakePrivateUseCase> liveStreamMakePrivateUseCaseProvider,
      Provider<GetLiveStreamInformationUseCase> getLiveStreamInformationUseCaseProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.warningErrorMessageManagerProvider = warningErrorMessageManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.liveStreamEventUseCaseProvider = liveStreamEventUseCaseProvider;
    this.liveStreamStartUseCaseProvider = liveStreamStartUseCaseProvider;
    this.liveStreamFinishUseCaseProvider = liveStreamFinishUseCaseProvider;
    this.liveStreamMakePrivateUseCaseProvider = liveStreamMakePrivateUseCaseProvider;
    this.getLiveStreamInformationUseCaseProvider = getLiveStreamInformationUseCaseProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  /**
   * Static equivalent of the constructor, with the same nine providers in the same order.
   */
  public static StreamViewModel_Factory create(
      Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<LiveStreamEventUseCase> liveStreamEventUseCaseProvider,
      Provider<LiveStreamStartUseCase> liveStreamStartUseCaseProvider,
      Provider<LiveStreamFinishUseCase> liveStreamFinishUseCaseProvider,
      Provider<LiveStreamMakePrivateUseCase> liveStreamMakePrivateUseCaseProvider,
      Provider<GetLiveStreamInformationUseCase> getLiveStreamInformationUseCaseProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    return new StreamViewModel_Factory(warningErrorMessageManagerProvider, appSessionManagerProvider, liveStreamEventUseCaseProvider, liveStreamStartUseCaseProvider, liveStreamFinishUseCaseProvider, liveStreamMakePrivateUseCaseProvider, getLiveStreamInformationUseCaseProvider, keyValueStorageProvider, jsonSerializerProvider);
  }

  @Override
  public StreamViewModel get() {
    // The providers are called left to right, from the warning/error manager to the serializer. If
    // one throws, the remaining providers are not called and no view model is returned.
    return newInstance(warningErrorMessageManagerProvider.get(), appSessionManagerProvider.get(), liveStreamEventUseCaseProvider.get(), liveStreamStartUseCaseProvider.get(), liveStreamFinishUseCaseProvider.get(), liveStreamMakePrivateUseCaseProvider.get(), getLiveStreamInformationUseCaseProvider.get(), keyValueStorageProvider.get(), jsonSerializerProvider.get());
  }

  /**
   * Lets a caller build the view model from values it already has, bypassing the providers. The
   * nine arguments go unchanged and in order to the StreamViewModel constructor.
   */
  public static StreamViewModel newInstance(WarningErrorMessageManager warningErrorMessageManager,
      AppSessionManager appSessionManager, LiveStreamEventUseCase liveStreamEventUseCase,
      LiveStreamStartUseCase liveStreamStartUseCase,
      LiveStreamFinishUseCase liveStreamFinishUseCase,
      LiveStreamMakePrivateUseCase liveStreamMakePrivateUseCase,
      GetLiveStreamInformationUseCase getLiveStreamInformationUseCase,
      KeyValueStorage keyValueStorage, JsonSerializer jsonSerializer) {
    return new StreamViewModel(warningErrorMessageManager, appSessionManager, liveStreamEventUseCase, liveStreamStartUseCase, liveStreamFinishUseCase, liveStreamMakePrivateUseCase, getLiveStreamInformationUseCase, keyValueStorage, jsonSerializer);
  }
}
