/*
 * Fills a StoryDisplayUserFragment's dependency fields. The constructor stores one provider per
 * dependency, and injectMembers takes a value from each provider and passes it to a static setter
 * that assigns the matching field. The private-call and media-player managers are wrapped as
 * dagger.Lazy through DoubleCheck, so they are not built during injection. The other six are
 * fetched eagerly when injectMembers runs. The static setters can also be called on their own to
 * assign a single field without the rest.
 */
package com.lordavex.who.ui.story.display.user;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.simpleevent.SimpleEventManager;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StoryDisplayUserFragment_MembersInjector implements MembersInjector<StoryDisplayUserFragment> {
  @Override
  public void injectMembers(StoryDisplayUserFragment instance) {
    // DoubleCheck.lazy defers the provider call until the first get() on the returned Lazy and
    // then returns that same result, so a fragment that never touches these managers never builds
    // them.
    injectPrivateCallManager(instance, DoubleCheck.lazy(privateCallManagerProvider));
    injectMediaPlayerManager(instance, DoubleCheck.lazy(mediaPlayerManagerProvider));
    // Each get() here runs during injection itself. Whether it hands back a shared object or a new
    // one depends on the binding's scope in the component, not on this class.
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectSimpleEventManager(instance, simpleEventManagerProvider.get());
    injectSimpleVideoCacheManager(instance, simpleVideoCacheManagerProvider.get());
    injectApiAbManager(instance, apiAbManagerProvider.get());
  }

  /**
   * Declared without a type argument, as is mediaPlayerManagerProvider, which matches the untyped
   * Lazy the two setters below accept.
   */
  private Provider privateCallManagerProvider;

  private Provider mediaPlayerManagerProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private Provider<SimpleEventManager> simpleEventManagerProvider;

  private Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManagerProvider;

  private Provider<APIABManager> apiAbManagerProvider;

  /**
   * The arguments are stored in parameter order, and injectMembers reads them back by field.
   * Callers must therefore pass each provider in this exact position, especially the two untyped
   * ones, which the compiler cannot tell apart.
   */
  StoryDisplayUserFragment_MembersInjector(
      Provider privateCallManagerProvider,
      Provider mediaPlayerManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider,
      Provider<SimpleEventManager> simpleEventManagerProvider,
      Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManagerProvider,
      Provider<APIABManager> apiAbManagerProvider) {
    this.privateCallManagerProvider = privateCallManagerProvider;
    this.mediaPlayerManagerProvider = mediaPlayerManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.simpleEventManagerProvider = simpleEventManagerProvider;
    this.simpleVideoCacheManagerProvider = simpleVideoCacheManagerProvider;
    this.apiAbManagerProvider = apiAbManagerProvider;
  }

  /**
   * Each static setter writes the fragment field directly. The fields must therefore be visible
   * from this class in the same package, and a later setter call overwrites an earlier value.
   */
  public static void injectPrivateCallManager(StoryDisplayUserFragment instance,
      Lazy privateCallManager) {
    instance.privateCallManager = privateCallManager;
  }

  public static void injectMediaPlayerManager(StoryDisplayUserFragment instance,
      Lazy mediaPlayerManager) {
    instance.mediaPlayerManager = mediaPlayerManager;
  }

  public static void injectJsonSerializer(StoryDisplayUserFragment instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectAppSessionManager(StoryDisplayUserFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectCoinInfoManager(StoryDisplayUserFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectSimpleEventManager(StoryDisplayUserFragment instance,
      SimpleEventManager simpleEventManager) {
    instance.simpleEventManager = simpleEventManager;
  }

  public static void injectSimpleVideoCacheManager(StoryDisplayUserFragment instance,
      SimpleVideoCacheForStoryVideosManager simpleVideoCacheManager) {
    instance.simpleVideoCacheManager = simpleVideoCacheManager;
  }

  public static void injectApiAbManager(StoryDisplayUserFragment instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }
}
