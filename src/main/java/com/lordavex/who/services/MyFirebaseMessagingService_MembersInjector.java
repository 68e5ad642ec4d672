/*
 * Writes each dependency of MyFirebaseMessagingService into its field, one static method per
 * field, with no checks and no required order. Two methods are named differently from the fields
 * they set: injectSharedPreferencesManager sets preferencesManager, and
 * injectCustomInAppNotificationManager sets inAppNotificationManager. Search by field name when
 * tracing where these values come from.
 */
package com.lordavex.who.services;

import com.lordavex.who.api.API;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.CustomInAppNotificationManager;
import com.lordavex.who.utilities.SharedPreferencesManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  public static void injectApi(MyFirebaseMessagingService instance, API api) {
    instance.api = api;
  }

  public static void injectSharedPreferencesManager(MyFirebaseMessagingService instance,
      SharedPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectCustomInAppNotificationManager(MyFirebaseMessagingService instance,
      CustomInAppNotificationManager inAppNotificationManager) {
    instance.inAppNotificationManager = inAppNotificationManager;
  }

  public static void injectStreamSessionManager(MyFirebaseMessagingService instance,
      StreamSessionManager streamSessionManager) {
    instance.streamSessionManager = streamSessionManager;
  }
}
