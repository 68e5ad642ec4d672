/*
 * Builds a LiveStreamProfileOverlayViewModel from an API obtained through a provider, creating a
 * new view model on every get call.
 */
package com.lordavex.who.stream.fragments.profile;

import com.lordavex.who.api.API;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamProfileOverlayViewModel_Factory implements Factory<LiveStreamProfileOverlayViewModel> {
  /**
   * Read on every get, so each view model receives whatever API instance the provider returns at
   * that moment.
   */
  private Provider<API> apiProvider;

  public LiveStreamProfileOverlayViewModel_Factory(Provider<API> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static LiveStreamProfileOverlayViewModel_Factory create(Provider<API> apiProvider) {
    return new LiveStreamProfileOverlayViewModel_Factory(apiProvider);
  }

  @Override
  public LiveStreamProfileOverlayViewModel get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Static path for callers that already hold an API, so no provider is needed.
   */
  public static LiveStreamProfileOverlayViewModel newInstance(API api) {
    return new LiveStreamProfileOverlayViewModel(api);
  }
}
