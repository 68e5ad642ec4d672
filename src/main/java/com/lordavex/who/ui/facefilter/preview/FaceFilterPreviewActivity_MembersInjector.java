/*
 * Fills four fields of a FaceFilterPreviewActivity from the providers passed to create.
 * injectMembers resolves keyValueStorage, appSessionManager and agoraEngineManager right away with
 * get. The tutorial manager provider is instead wrapped in DoubleCheck.lazy, so that object is
 * built only on the activity's first get call and then reused. Each static inject method is a
 * plain field assignment that can be called on its own.
 */
package com.lordavex.who.ui.facefilter.preview;

import com.lordavex.who.agora.AgoraEngineManager;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FaceFilterPreviewActivity_MembersInjector implements MembersInjector<FaceFilterPreviewActivity> {
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  /**
   * This provider is declared without a type argument, so the tutorial manager reaches the
   * activity as a raw Lazy.
   */
  private final Provider tutorialManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<AgoraEngineManager> agoraEngineManagerProvider;

  private FaceFilterPreviewActivity_MembersInjector(Provider<KeyValueStorage> keyValueStorageProvider, Provider tutorialManagerProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<AgoraEngineManager> agoraEngineManagerProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.agoraEngineManagerProvider = agoraEngineManagerProvider;
  }

  public static MembersInjector<FaceFilterPreviewActivity> create(Provider<KeyValueStorage> keyValueStorageProvider, Provider tutorialManagerProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<AgoraEngineManager> agoraEngineManagerProvider) {
    return new FaceFilterPreviewActivity_MembersInjector(keyValueStorageProvider, tutorialManagerProvider, appSessionManagerProvider, agoraEngineManagerProvider);
  }

  @Override
  public void injectMembers(FaceFilterPreviewActivity instance) {
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    // The Lazy defers resolving the provider until the activity calls get. It then returns the
    // same instance on every later call.
    injectTutorialManager(instance, DoubleCheck.lazy(tutorialManagerProvider));
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectAgoraEngineManager(instance, agoraEngineManagerProvider.get());
  }

  /**
   * Each inject method assigns the activity's field directly, so none of those four fields can be
   * private.
   */
  public static void injectKeyValueStorage(FaceFilterPreviewActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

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
