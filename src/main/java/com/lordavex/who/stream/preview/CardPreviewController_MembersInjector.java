/*
 * Static setters that write straight into package-visible fields of CardPreviewController; the
 * class holds no state.
 */
package com.lordavex.who.stream.preview;

import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger field injector for CardPreviewController: sets the fields that the factory fills after
 * construction.
 */
@QualifierMetadata
@DaggerGenerated
public final class CardPreviewController_MembersInjector {
  /**
   * Private, so the class is only a holder for static setters and is never instantiated.
   */
  private CardPreviewController_MembersInjector() {
  }

  /**
   * CardPreviewController_Factory.get calls this after construction; a null argument is stored as
   * is, because there is no check.
   */
  public static void injectVideoCache(CardPreviewController instance,
      SimpleVideoCacheForStoryVideosManager videoCache) {
    instance.videoCache = videoCache;
  }

  public static void injectAgoraEngineManager(CardPreviewController instance,
      AgoraEngineManager agoraEngineManager) {
    instance.agoraEngineManager = agoraEngineManager;
  }
}
