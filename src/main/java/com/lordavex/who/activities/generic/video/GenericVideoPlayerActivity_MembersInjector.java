/*
 * Fills a GenericVideoPlayerActivity's mediaPlayerManager field with a Lazy wrapper around the
 * held Provider, so the manager is only built when the activity first calls get() on it.
 */
package com.lordavex.who.activities.generic.video;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GenericVideoPlayerActivity_MembersInjector implements MembersInjector<GenericVideoPlayerActivity> {

  private Provider mediaPlayerManagerLazyProvider;

  public GenericVideoPlayerActivity_MembersInjector(Provider mediaPlayerManagerLazyProvider) {
    this.mediaPlayerManagerLazyProvider = mediaPlayerManagerLazyProvider;
  }

  public static MembersInjector<GenericVideoPlayerActivity> create(
      Provider mediaPlayerManagerLazyProvider) {
    return new GenericVideoPlayerActivity_MembersInjector(mediaPlayerManagerLazyProvider);
  }

  @Override
  public void injectMembers(GenericVideoPlayerActivity instance) {
    // DoubleCheck.lazy memoizes, so the first get() calls the provider and later calls return that
    // same instance; each injected activity gets its own new Lazy.
    injectMediaPlayerManager(instance, DoubleCheck.lazy(mediaPlayerManagerLazyProvider));
  }

  /**
   * Static, so the field can be set without an injector instance; it writes the activity's
   * non-private field directly.
   */
  public static void injectMediaPlayerManager(GenericVideoPlayerActivity instance, Lazy mediaPlayerManager)
  {
     instance.mediaPlayerManager = mediaPlayerManager;
  }
}
