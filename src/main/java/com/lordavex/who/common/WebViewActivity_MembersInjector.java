/*
 * Fills four dependency fields of a WebViewActivity from providers supplied at construction.
 * injectMembers() pulls one value from each provider and passes it to the matching static setter,
 * which writes the activity's field directly. The static setters can also be called on their own
 * to set a single field.
 */
package com.lordavex.who.common;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.API;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  /**
   * Each provider's get() runs on every injectMembers() call; whether that returns a shared or a
   * new object depends on the provider passed in.
   */
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<AnalyticsEventManager> eventManagerProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<API> repositoryProvider;

  public WebViewActivity_MembersInjector(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AnalyticsEventManager> eventManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider, Provider<API> repositoryProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static equivalent of the constructor; the arguments keep the same order, with the session
   * manager first and the repository last.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AnalyticsEventManager> eventManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider, Provider<API> repositoryProvider) {
    return new WebViewActivity_MembersInjector(appSessionManagerProvider, eventManagerProvider, jsonSerializerProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // Fields are filled in a fixed order, so a provider that throws leaves the later fields unset.
    injectAppSessionManager(instance, this.appSessionManagerProvider.get());
    injectEventManager(instance, this.eventManagerProvider.get());
    injectJsonSerializer(instance, this.jsonSerializerProvider.get());
    injectRepository(instance, this.repositoryProvider.get());
  }

  public static void injectAppSessionManager(WebViewActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectEventManager(WebViewActivity instance,
      AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectJsonSerializer(WebViewActivity instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  /**
   * Writes the field directly, so WebViewActivity must keep repository visible within this
   * package.
   */
  public static void injectRepository(WebViewActivity instance, API repository) {
    instance.repository = repository;
  }
}
