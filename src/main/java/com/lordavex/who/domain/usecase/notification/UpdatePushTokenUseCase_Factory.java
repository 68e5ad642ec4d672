/*
 * Builds UpdatePushTokenUseCase objects for Dagger. It holds one Provider for each constructor
 * dependency: the notification function service, the session manager, the analytics manager, a
 * CoroutineScope and the API. The constructor only stores the five providers. get() asks each
 * provider for its value in the order the use case constructor declares them and passes the
 * results to newInstance, which calls the constructor directly. Nothing is cached here, so every
 * get() yields a new use case.
 */
package com.lordavex.who.domain.usecase.notification;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.API;
import com.lordavex.who.function.notification.NotificationFunctionService;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UpdatePushTokenUseCase_Factory implements Factory<UpdatePushTokenUseCase> {
  private final Provider<NotificationFunctionService> notificationFunctionServiceProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<API> apiProvider;

  public UpdatePushTokenUseCase_Factory(
      Provider<NotificationFunctionService> notificationFunctionServiceProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AnalyticsEventManager> analyticsEventManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<API> apiProvider) {
    this.notificationFunctionServiceProvider = notificationFunctionServiceProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public UpdatePushTokenUseCase get() {
    // Java evaluates these provider calls left to right, so if one throws, the later providers are
    // never asked and no use case is created.
    return newInstance(notificationFunctionServiceProvider.get(), appSessionManagerProvider.get(), analyticsEventManagerProvider.get(), coroutineScopeProvider.get(), apiProvider.get());
  }

  // Static path for callers that already hold resolved dependencies. The parameters go to the
  // constructor by position, so their order must match UpdatePushTokenUseCase's constructor
  // exactly.
  public static UpdatePushTokenUseCase newInstance(
      NotificationFunctionService notificationFunctionService,
      AppSessionManager appSessionManager, AnalyticsEventManager analyticsEventManager,
      CoroutineScope coroutineScope, API api) {
    return new UpdatePushTokenUseCase(notificationFunctionService, appSessionManager, analyticsEventManager, coroutineScope, api);
  }
}
