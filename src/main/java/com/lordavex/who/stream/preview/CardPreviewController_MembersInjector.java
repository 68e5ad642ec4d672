package com.lordavex.who.stream.preview;

import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CardPreviewController_MembersInjector implements MembersInjector<CardPreviewController> {
  private Provider<SimpleVideoCacheForStoryVideosManager> videoCacheManagerProvider;

  private Provider<AgoraEngineManager> agoraEngineManagerProvider;

  @Override
  public void injectMembers(CardPreviewController instance) {
    // Each provider is asked once per call. Whether the cache and engine manager are shared
    // depends on their bindings.
    injectVideoCacheManager(instance, videoCacheManagerProvider.get());
    injectAgoraEngineManager(instance, agoraEngineManagerProvider.get());
  }

  public static void injectVideoCacheManager(CardPreviewController instance,
      SimpleVideoCacheForStoryVideosManager videoCache) {
    // This writes the field directly, so videoCache and agoraEngineManager must stay non-private.
    instance.videoCache = videoCache;
  }

  public static void injectAgoraEngineManager(CardPreviewController instance,
      AgoraEngineManager agoraEngineManager) {
    instance.agoraEngineManager = agoraEngineManager;
  }
}
