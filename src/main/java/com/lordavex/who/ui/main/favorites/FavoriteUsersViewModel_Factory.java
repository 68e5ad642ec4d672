/*
 * Builds FavoriteUsersViewModel instances from five dependency providers. create wraps the
 * providers in a factory. Each get then asks every provider for a value, in constructor-argument
 * order, and passes the results to newInstance, which calls the view model constructor.
 * newInstance can also be called directly with ready objects and no providers. Because newInstance
 * uses new every time, each get returns a fresh view model.
 */
package com.lordavex.who.ui.main.favorites;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager;
import com.lordavex.who.domain.usecase.favorite.GetFollowingsUseCase;
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase;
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
public final class FavoriteUsersViewModel_Factory implements Factory<FavoriteUsersViewModel> {
  // The provider fields are assigned once by the constructor, which create calls.
  private Provider<FollowProfileUseCase> followProfileUseCaseProvider;

  private Provider<GetFollowingsUseCase> getFollowingsUseCaseProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<OnlineStatusManager> onlineStatusManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  public FavoriteUsersViewModel_Factory(Provider<FollowProfileUseCase> followProfileUseCaseProvider,
      Provider<GetFollowingsUseCase> getFollowingsUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<OnlineStatusManager> onlineStatusManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.followProfileUseCaseProvider = followProfileUseCaseProvider;
    this.getFollowingsUseCaseProvider = getFollowingsUseCaseProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  // Static entry point that only forwards the five providers. Nothing is resolved here, so the
  // factory can exist before any dependency is built.
  public static FavoriteUsersViewModel_Factory create(
      Provider<FollowProfileUseCase> followProfileUseCaseProvider,
      Provider<GetFollowingsUseCase> getFollowingsUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<OnlineStatusManager> onlineStatusManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new FavoriteUsersViewModel_Factory(followProfileUseCaseProvider, getFollowingsUseCaseProvider, appSessionManagerProvider, onlineStatusManagerProvider, keyValueStorageProvider);
  }

  @Override
  public FavoriteUsersViewModel get() {
    // All five providers are resolved again on each call. Whether two view models share a
    // dependency depends on each provider's scoping, not on this factory.
    return newInstance(followProfileUseCaseProvider.get(), getFollowingsUseCaseProvider.get(), appSessionManagerProvider.get(), onlineStatusManagerProvider.get(), keyValueStorageProvider.get());
  }

  public static FavoriteUsersViewModel newInstance(FollowProfileUseCase followProfileUseCase,
      GetFollowingsUseCase getFollowingsUseCase, AppSessionManager appSessionManager,
      OnlineStatusManager onlineStatusManager, KeyValueStorage keyValueStorage) {
    // The argument order must match the view model constructor. All five parameters have distinct
    // types, so a reordering fails to compile instead of silently swapping values.
    return new FavoriteUsersViewModel(followProfileUseCase, getFollowingsUseCase, appSessionManager, onlineStatusManager, keyValueStorage);
  }
}
