/*
 * Fills eight injected fields of a MessageActivity from providers held by this injector. The
 * constructor only stores the providers. Later, injectMembers calls get() on each provider and
 * passes the value to a public static setter that assigns the activity field directly, so those
 * fields must not be private. Each setter can also be called alone to replace one dependency.
 */
package com.lordavex.who.activities;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordavex.who.api.API;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  /**
   * Fields are set in this fixed order, with each get() running right before its setter. If a
   * provider throws, the fields already set keep their values and the rest are left untouched.
   * Calling this again on the same activity asks every provider again and overwrites all eight
   * fields.
   */
  @Override
  public void injectMembers(MessageActivity instance) {
    injectApiAbManager(instance, apiAbManager.get());
    injectFirebaseAnalytics(instance, firebaseAnalytics.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
    injectCoinInfoManager(instance, coinInfoManager.get());
    injectApiPrivateCallBackgroundListener(instance, apiPrivateCallBackgroundListener.get());
    injectSimpleVideoCacheManager(instance, simpleVideoCacheManager.get());
    injectRepository(instance, repository.get());
    injectCacheManager(instance, cacheManager.get());
  }

  /**
   * The providers are kept for the injector's lifetime and reused for every activity it injects.
   * Whether repeated get() calls return the same object depends on each binding's scope.
   */
  private final Provider<APIABManager> apiAbManager;

  private final Provider<FirebaseAnalytics> firebaseAnalytics;

  private final Provider<SharedPreferencesManager> sharedPreferencesManager;

  private final Provider<CoinLimitInfoManager> coinInfoManager;

  private final Provider<APIPrivateCallBackgroundListener> apiPrivateCallBackgroundListener;

  private final Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManager;

  private final Provider<API> repository;

  private final Provider<CacheManager> cacheManager;

  /**
   * The parameter order differs from the injection order in injectMembers, and callers must pass
   * the providers in this constructor order. Every parameter here has a distinct type, so swapping
   * two of them would not compile.
   */
  public MessageActivity_MembersInjector(Provider<APIABManager> apiAbManager,
      Provider<FirebaseAnalytics> firebaseAnalytics,
      Provider<SharedPreferencesManager> sharedPreferencesManager,
      Provider<CoinLimitInfoManager> coinInfoManager,
      Provider<APIPrivateCallBackgroundListener> apiPrivateCallBackgroundListener,
      Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManager,
      Provider<API> repository, Provider<CacheManager> cacheManager) {
    this.apiAbManager = apiAbManager;
    this.firebaseAnalytics = firebaseAnalytics;
    this.sharedPreferencesManager = sharedPreferencesManager;
    this.coinInfoManager = coinInfoManager;
    this.apiPrivateCallBackgroundListener = apiPrivateCallBackgroundListener;
    this.simpleVideoCacheManager = simpleVideoCacheManager;
    this.repository = repository;
    this.cacheManager = cacheManager;
  }

  /**
   * A plain assignment with no null check, so passing null leaves the field null.
   */
  public static void injectApiAbManager(MessageActivity instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectFirebaseAnalytics(MessageActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectSharedPreferencesManager(MessageActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectCoinInfoManager(MessageActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectApiPrivateCallBackgroundListener(MessageActivity instance,
      APIPrivateCallBackgroundListener apiPrivateCallBackgroundListener) {
    instance.apiPrivateCallBackgroundListener = apiPrivateCallBackgroundListener;
  }

  public static void injectSimpleVideoCacheManager(MessageActivity instance,
      SimpleVideoCacheForStoryVideosManager simpleVideoCacheManager) {
    instance.simpleVideoCacheManager = simpleVideoCacheManager;
  }

  /**
   * The API instance is stored under the name repository, matching the activity field it fills.
   */
  public static void injectRepository(MessageActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectCacheManager(MessageActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
