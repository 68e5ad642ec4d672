/*
 * Writes each dependency of MyFirebaseMessagingService into its field, one static method per
 * field, with no checks and no required order; injectMembers applies them all from the providers
 * given at construction. Two methods are named differently from the fields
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
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<API> apiProvider;

  private final Provider<SharedPreferencesManager> preferencesManagerProvider;

  private final Provider<CustomInAppNotificationManager> inAppNotificationManagerProvider;

  private final Provider<StreamSessionManager> streamSessionManagerProvider;

  public MyFirebaseMessagingService_MembersInjector(Provider<API> apiProvider,
      Provider<SharedPreferencesManager> preferencesManagerProvider,
      Provider<CustomInAppNotificationManager> inAppNotificationManagerProvider,
      Provider<StreamSessionManager> streamSessionManagerProvider) {
    this.apiProvider = apiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.inAppNotificationManagerProvider = inAppNotificationManagerProvider;
    this.streamSessionManagerProvider = streamSessionManagerProvider;
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    injectApi(instance, apiProvider.get());
    injectSharedPreferencesManager(instance, preferencesManagerProvider.get());
    injectCustomInAppNotificationManager(instance, inAppNotificationManagerProvider.get());
    injectStreamSessionManager(instance, streamSessionManagerProvider.get());
  }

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
