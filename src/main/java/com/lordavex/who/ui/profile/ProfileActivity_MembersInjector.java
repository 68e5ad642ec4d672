/*
 * Sets the ten injected fields of a ProfileActivity from Dagger providers. create keeps one
 * provider per field; injectMembers then asks every provider for a value and assigns it through
 * the matching static inject method, in a fixed order. The static methods write straight into the
 * activity's fields, so those fields must be visible from this package and not final. Each static
 * method can also be called on its own to set a single field.
 */
package com.lordavex.who.ui.profile;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.mediapicker.MediaPicker;
import com.lordavex.who.domain.simpleevent.SimpleEventManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  /**
   * Each provider is fixed at construction and asked again on every injectMembers call, so
   * injecting the same activity twice requests all values anew.
   */
  private final Provider<AppSessionManager> appSessionManagerProvider;

  /**
   * Supplies a CoinLimitInfoManager for the activity's coinInfoManager field; the provider is
   * named after the field, not the type.
   */
  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  /**
   * Supplies an AnalyticsEventManager for the field named eventManager.
   */
  private final Provider<AnalyticsEventManager> eventManagerProvider;

  /**
   * Provider of the FirebaseCrashlytics instance; this class only passes it on and never creates
   * it.
   */
  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<MediaPicker> mediaPickerProvider;

  private final Provider<SimpleEventManager> simpleEventManagerProvider;

  /**
   * Supplies the story video cache manager for the field simpleVideoCacheManager.
   */
  private final Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManagerProvider;

  /**
   * Private, so instances come only from create; providers are stored in the same order create
   * receives them.
   */
  private ProfileActivity_MembersInjector(Provider<AppSessionManager> appSessionManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<AnalyticsEventManager> eventManagerProvider, Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider, Provider<JsonSerializer> jsonSerializerProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider<MediaPicker> mediaPickerProvider, Provider<SimpleEventManager> simpleEventManagerProvider, Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.mediaPickerProvider = mediaPickerProvider;
    this.simpleEventManagerProvider = simpleEventManagerProvider;
    this.simpleVideoCacheManagerProvider = simpleVideoCacheManagerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on the interface.
   */
  public static MembersInjector<ProfileActivity> create(Provider<AppSessionManager> appSessionManagerProvider, Provider<CoinLimitInfoManager> coinInfoManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<AnalyticsEventManager> eventManagerProvider, Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider, Provider<JsonSerializer> jsonSerializerProvider, Provider<KeyValueStorage> keyValueStorageProvider, Provider<MediaPicker> mediaPickerProvider, Provider<SimpleEventManager> simpleEventManagerProvider, Provider<SimpleVideoCacheForStoryVideosManager> simpleVideoCacheManagerProvider) {
    return new ProfileActivity_MembersInjector(appSessionManagerProvider, coinInfoManagerProvider, diagnosticManagerProvider, eventManagerProvider, firebaseCrashlyticsProvider, jsonSerializerProvider, keyValueStorageProvider, mediaPickerProvider, simpleEventManagerProvider, simpleVideoCacheManagerProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Fields are set in declaration order; if a provider throws, the fields before it are already
    // set and the rest are left untouched.
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    // The order mirrors the constructor's parameter order, not any dependency between fields; no
    // setter reads another field.
    injectEventManager(instance, eventManagerProvider.get());
    injectFirebaseCrashlytics(instance, firebaseCrashlyticsProvider.get());
    injectJsonSerializer(instance, jsonSerializerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectMediaPicker(instance, mediaPickerProvider.get());
    injectSimpleEventManager(instance, simpleEventManagerProvider.get());
    injectSimpleVideoCacheManager(instance, simpleVideoCacheManagerProvider.get());
  }

  /**
   * Plain field write with no null check, so a null dependency is stored as it is.
   */
  public static void injectAppSessionManager(ProfileActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectCoinInfoManager(ProfileActivity instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  public static void injectDiagnosticManager(ProfileActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectEventManager(ProfileActivity instance, AnalyticsEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectFirebaseCrashlytics(ProfileActivity instance,
      FirebaseCrashlytics firebaseCrashlytics) {
    instance.firebaseCrashlytics = firebaseCrashlytics;
  }

  public static void injectJsonSerializer(ProfileActivity instance, JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }

  public static void injectKeyValueStorage(ProfileActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectMediaPicker(ProfileActivity instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }

  public static void injectSimpleEventManager(ProfileActivity instance,
      SimpleEventManager simpleEventManager) {
    instance.simpleEventManager = simpleEventManager;
  }

  public static void injectSimpleVideoCacheManager(ProfileActivity instance,
      SimpleVideoCacheForStoryVideosManager simpleVideoCacheManager) {
    // Last field written by injectMembers, so it is set there only when all nine earlier providers
    // succeeded.
    instance.simpleVideoCacheManager = simpleVideoCacheManager;
  }
}
