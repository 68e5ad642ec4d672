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
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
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
