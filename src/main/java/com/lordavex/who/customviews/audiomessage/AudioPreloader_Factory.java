/*
 * Builds AudioPreloader objects for Dagger. The factory keeps a provider of the SimpleCache, and
 * each get() asks it for a cache and passes that cache to the AudioPreloader constructor.
 */
package com.lordavex.who.customviews.audiomessage;

import androidx.media3.datasource.cache.SimpleCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioPreloader_Factory implements Factory<AudioPreloader> {
  private Provider<SimpleCache> cacheProvider;

  public AudioPreloader_Factory(Provider<SimpleCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public static AudioPreloader_Factory create(Provider<SimpleCache> cacheProvider) {
    return new AudioPreloader_Factory(cacheProvider);
  }

  @Override
  public AudioPreloader get() {
    // Each call constructs a new AudioPreloader; nothing here keeps the result.
    return newInstance(cacheProvider.get());
  }

  /**
   * Lets code build an instance directly, without going through a provider.
   */
  public static AudioPreloader newInstance(SimpleCache cache) {
    return new AudioPreloader(cache);
  }
}
