/*
 * Supplies AgoraEventHandlerManager objects, which need no dependencies, so get() simply builds a
 * fresh one through newInstance on every call.
 */
package com.lordavex.who.agora;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AgoraEventHandlerManager_Factory implements Factory<AgoraEventHandlerManager> {
  @Override
  public AgoraEventHandlerManager get() {
    return newInstance();
  }

  public static AgoraEventHandlerManager newInstance() {
    return new AgoraEventHandlerManager();
  }

  /**
   * Holds one shared factory, which the JVM creates only when this holder class is first accessed.
   */
  private static final class InstanceHolder {
    static final AgoraEventHandlerManager_Factory INSTANCE = new AgoraEventHandlerManager_Factory();
  }
}
