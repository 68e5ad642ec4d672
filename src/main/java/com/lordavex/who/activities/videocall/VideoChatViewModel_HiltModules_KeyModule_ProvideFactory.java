/*
 * Provides the boxed value for VideoChatViewModel's key-set entry. get() wraps provide(), which
 * forwards to KeyModule.provide() and so always returns true.
 */
package com.lordavex.who.activities.videocall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return VideoChatViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom: the shared instance is constructed only when InstanceHolder is first
   * initialized.
   */
  private static final class InstanceHolder {
    static final VideoChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
