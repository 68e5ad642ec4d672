/*
 * Supplies MediaPlayerManager objects through Dagger's Factory interface. get delegates to
 * newInstance, which calls the no-argument constructor. No scope is declared, so each request gets
 * a fresh manager.
 */
package com.lordavex.who.domain.mediaplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaPlayerManager_Factory implements Factory<MediaPlayerManager> {
  @Override
  public MediaPlayerManager get() {
    return newInstance();
  }

  public static MediaPlayerManager newInstance() {
    return new MediaPlayerManager();
  }

  /**
   * A lazy holder for one shared factory, built when the holder class is first loaded.
   */
  private static final class InstanceHolder {
    static final MediaPlayerManager_Factory INSTANCE = new MediaPlayerManager_Factory();
  }
}
