package com.lordavex.who.ui.facefilter.preview;

import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FaceFilterPreviewActivity_MembersInjector implements MembersInjector<FaceFilterPreviewActivity> {
  public static void injectKeyValueStorage(FaceFilterPreviewActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  /**
   * tutorialManager is a dagger.Lazy, so it is created only on its first get(), not during
   * activity injection.
   */
  public static void injectTutorialManager(FaceFilterPreviewActivity instance,
      Lazy tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }

  public static void injectAppSessionManager(FaceFilterPreviewActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectAgoraEngineManager(FaceFilterPreviewActivity instance,
      AgoraEngineManager agoraEngineManager) {
    instance.agoraEngineManager = agoraEngineManager;
  }
}
