/*
 * Fills the four dependency fields of NotificationsActivity. The constructor stores one provider
 * per dependency. injectMembers pulls a value from each provider in turn and hands it to the
 * matching static setter. The setters write the activity's fields directly, so each can also be
 * called on its own without an injector instance.
 */
package com.lordavex.who.ui.notifications;

import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.function.notification.NotificationFunctionService;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
  /**
   * Providers are read only inside injectMembers, so the values are created at injection time
   * rather than when this injector is built.
   */
  private Provider<API> repositoryProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<NotificationFunctionService> notificationFunctionServiceProvider;

  public NotificationsActivity_MembersInjector(Provider<API> repositoryProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<NotificationFunctionService> notificationFunctionServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.notificationFunctionServiceProvider = notificationFunctionServiceProvider;
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    // The order of the get() calls sets the order in which the four dependencies are obtained; a
    // provider that builds a new object per call gives each injected activity its own instance.
    injectRepository(instance, repositoryProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectNotificationFunctionService(instance, notificationFunctionServiceProvider.get());
  }

  public static void injectRepository(NotificationsActivity instance, API repository) {
    // Plain assignment with no check: whatever the provider returned, null included, replaces the
    // previous field value.
    instance.repository = repository;
  }

  public static void injectAppSessionManager(NotificationsActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectKeyValueStorage(NotificationsActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectNotificationFunctionService(NotificationsActivity instance,
      NotificationFunctionService notificationFunctionService) {
    instance.notificationFunctionService = notificationFunctionService;
  }
}
