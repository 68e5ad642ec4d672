/*
 * Dagger-generated static setters that place dependencies into ProfileActivity. Each method writes
 * one argument into one field of the given activity and does nothing else. Those fields must
 * therefore be non-private, and the activity must be injected before they are read. The upload
 * callbacks for this activity read eventManager and repository, so injection has to finish before
 * an upload starts.
 */
package com.lordavex.who.activities;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.API;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<APIABManager> apiAbManagerProvider;

  private final Provider<APIPrivateCallBackgroundListener> apiPrivateCallBackgroundListenerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<AnalyticsEventManager> eventManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<API> repositoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManagerProvider;

  private ProfileActivity_MembersInjector(Provider<APIABManager> apiAbManagerProvider, Provider<APIPrivateCallBackgroundListener> apiPrivateCallBackgroundListenerProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<AnalyticsEventManager> eventManagerProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<API> repositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManagerProvider) {
    this.apiAbManagerProvider = apiAbManagerProvider;
    this.apiPrivateCallBackgroundListenerProvider = apiPrivateCallBackgroundListenerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.simpleVideoCacheManagerProvider = simpleVideoCacheManagerProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<APIABManager> apiAbManagerProvider, Provider<APIPrivateCallBackgroundListener> apiPrivateCallBackgroundListenerProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<AnalyticsEventManager> eventManagerProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<API> repositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManagerProvider) {
    return new ProfileActivity_MembersInjector(apiAbManagerProvider, apiPrivateCallBackgroundListenerProvider, appSessionManagerProvider, coinInfoManagerProvider, diagnosticManagerProvider, eventManagerProvider, firebaseAnalyticsProvider, repositoryProvider, sharedPreferencesManagerProvider, simpleVideoCacheManagerProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectApiPrivateCallBackgroundListener(instance, apiPrivateCallBackgroundListenerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectSimpleVideoCacheManager(instance, simpleVideoCacheManagerProvider.get());
  }

  /**
   * No null check is made: passing null stores null, and the first later use of that field fails.
   */
  public static void injectApiAbManager(ProfileActivity instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectApiPrivateCallBackgroundListener(ProfileActivity instance, APIPrivateCallBackgroundListener apiPrivateCallBackgroundListener) {
    instance.apiPrivateCallBackgroundListener = apiPrivateCallBackgroundListener;
  }

  public static void injectAppSessionManager(ProfileActivity instance, AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectCoinInfoManager(ProfileActivity instance, CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectDiagnosticManager(ProfileActivity instance, DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  /**
   * eventManager is read by both ProfileActivity$21 upload callbacks before any other check.
   */
  public static void injectEventManager(ProfileActivity instance, AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectFirebaseAnalytics(ProfileActivity instance, FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  /**
   * repository is the API that ProfileActivity$21.saveProfileMedia uses to send the updated media
   * list.
   */
  public static void injectRepository(ProfileActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectSharedPreferencesManager(ProfileActivity instance, SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * The order of these setters has no effect, because each one writes an independent field.
   */
  public static void injectSimpleVideoCacheManager(ProfileActivity instance, SimpleVideoCacheForStoryVideosManager simpleVideoCacheManager) {
    instance.simpleVideoCacheManager = simpleVideoCacheManager;
  }
}
