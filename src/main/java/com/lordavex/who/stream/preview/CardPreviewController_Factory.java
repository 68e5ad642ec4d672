/*
 * Builds CardPreviewController instances in two stages, first the constructor arguments and then
 * the injected fields. The four providers are set at construction. Each get call asks every
 * provider for a value, passes the session and storage objects to the constructor through
 * newInstance, and then hands the video cache and engine manager to
 * CardPreviewController_MembersInjector. The scope annotation marks the binding as
 * activity-retained, but the factory itself keeps no instance, so each get builds a new
 * controller.
 */
package com.lordavex.who.stream.preview;

import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata
@DaggerGenerated
public final class CardPreviewController_Factory implements Factory<CardPreviewController> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<SimpleVideoCacheForStoryVideosManager> videoCacheManagerProvider;

  private Provider<AgoraEngineManager> agoraEngineManagerProvider;

  public CardPreviewController_Factory(Provider<AppSessionManager> appSessionManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<SimpleVideoCacheForStoryVideosManager> videoCacheManagerProvider,
      Provider<AgoraEngineManager> agoraEngineManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.videoCacheManagerProvider = videoCacheManagerProvider;
    this.agoraEngineManagerProvider = agoraEngineManagerProvider;
  }

  public static CardPreviewController_Factory create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<SimpleVideoCacheForStoryVideosManager> videoCacheManagerProvider,
      Provider<AgoraEngineManager> agoraEngineManagerProvider) {
    return new CardPreviewController_Factory(appSessionManagerProvider, keyValueStorageProvider, videoCacheManagerProvider, agoraEngineManagerProvider);
  }

  @Override
  public CardPreviewController get() {
    // Constructor arguments are resolved first, so the controller exists before any field is set
    // and its constructor cannot use videoCache or agoraEngineManager.
    CardPreviewController instance = newInstance(appSessionManagerProvider.get(), keyValueStorageProvider.get());
    CardPreviewController_MembersInjector.injectVideoCache(instance, videoCacheManagerProvider.get());
    CardPreviewController_MembersInjector.injectAgoraEngineManager(instance, agoraEngineManagerProvider.get());
    return instance;
  }

  /**
   * Takes only constructor arguments, so a caller that already holds both dependencies can build a
   * controller without providers, but the two injected fields stay unset.
   */
  public static CardPreviewController newInstance(AppSessionManager appSessionManager,
      KeyValueStorage keyValueStorage) {
    return new CardPreviewController(appSessionManager, keyValueStorage);
  }
}
