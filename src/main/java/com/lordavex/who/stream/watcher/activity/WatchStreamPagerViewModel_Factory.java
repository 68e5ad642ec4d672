/*
 * Creates WatchStreamPagerViewModel from six dependencies: stream session manager, swipe service,
 * goddesses use case, key-value storage, session manager and JSON serializer. create captures one
 * provider for each dependency. get resolves all six in constructor order and passes them through
 * newInstance, which is the only place the constructor is called. The scope annotation carries no
 * scope, so each get yields a new view model.
 */
package com.lordavex.who.stream.watcher.activity;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.usecase.discover.GetGoddessesUseCase;
import com.lordavex.who.function.swipe.SwipeFunctionService;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatchStreamPagerViewModel_Factory implements Factory<WatchStreamPagerViewModel> {
  /**
   * One provider field for each constructor parameter, set once by the constructor.
   */
  private Provider<StreamSessionManager> streamSessionManagerProvider;

  private Provider<SwipeFunctionService> swipeFunctionServiceProvider;

  private Provider<GetGoddessesUseCase> getGoddessesUseCaseProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  /**
   * Private, so create is the only way to build the factory; the parameter order is the one used
   * by get and newInstance.
   */
  private WatchStreamPagerViewModel_Factory(
      Provider<StreamSessionManager> streamSessionManagerProvider,
      Provider<SwipeFunctionService> swipeFunctionServiceProvider,
      Provider<GetGoddessesUseCase> getGoddessesUseCaseProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.streamSessionManagerProvider = streamSessionManagerProvider;
    this.swipeFunctionServiceProvider = swipeFunctionServiceProvider;
    this.getGoddessesUseCaseProvider = getGoddessesUseCaseProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  public static WatchStreamPagerViewModel_Factory create(
      Provider<StreamSessionManager> streamSessionManagerProvider,
      Provider<SwipeFunctionService> swipeFunctionServiceProvider,
      Provider<GetGoddessesUseCase> getGoddessesUseCaseProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    return new WatchStreamPagerViewModel_Factory(streamSessionManagerProvider, swipeFunctionServiceProvider, getGoddessesUseCaseProvider, keyValueStorageProvider, appSessionManagerProvider, jsonSerializerProvider);
  }

  @Override
  public WatchStreamPagerViewModel get() {
    // Each provider's get is called once per view model, in argument order, and a provider that
    // throws stops construction so no view model is returned.
    return newInstance(streamSessionManagerProvider.get(), swipeFunctionServiceProvider.get(), getGoddessesUseCaseProvider.get(), keyValueStorageProvider.get(), appSessionManagerProvider.get(), jsonSerializerProvider.get());
  }

  /**
   * Lets a caller that already holds the six dependencies build a view model without providers;
   * the arguments must be passed in constructor order.
   */
  public static WatchStreamPagerViewModel newInstance(StreamSessionManager streamSessionManager,
      SwipeFunctionService swipeFunctionService, GetGoddessesUseCase getGoddessesUseCase,
      KeyValueStorage keyValueStorage, AppSessionManager appSessionManager,
      JsonSerializer jsonSerializer) {
    return new WatchStreamPagerViewModel(streamSessionManager, swipeFunctionService, getGoddessesUseCase, keyValueStorage, appSessionManager, jsonSerializer);
  }
}
