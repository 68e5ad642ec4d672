/*
 * Produces AgoraFaceFilterManager objects from a single provider of the application-qualified
 * Context. get() reads that provider on each call and builds a new manager. newInstance lets a
 * caller that already has a Context skip the provider.
 */
package com.lordavex.who.agora;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AgoraFaceFilterManager_Factory implements Factory<AgoraFaceFilterManager> {
  private Provider<Context> contextProvider;

  public AgoraFaceFilterManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AgoraFaceFilterManager get() {
    return newInstance(contextProvider.get());
  }

  public static AgoraFaceFilterManager newInstance(Context context) {
    return new AgoraFaceFilterManager(context);
  }
}
