/*
 * Injects the message manager, the key-value storage and the stream session manager into a
 * WatchStreamPagerActivity's package-visible fields. The providers are fixed at construction
 * through create. Each injectMembers call fetches one value from each provider and assigns them in
 * a fixed order. The static setters can also be used on their own.
 */
package com.lordavex.who.stream.watcher.activity;

import com.lordavex.who.agora.AgoraMessageManager;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.stream.StreamSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WatchStreamPagerActivity_MembersInjector implements MembersInjector<WatchStreamPagerActivity> {
  private Provider<AgoraMessageManager> agoraMessageManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  private Provider<StreamSessionManager> streamSessionManagerProvider;

  /**
   * Stores the providers only, so no dependency is resolved until injectMembers runs.
   */
  public WatchStreamPagerActivity_MembersInjector(
      Provider<AgoraMessageManager> agoraMessageManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<StreamSessionManager> streamSessionManagerProvider) {
    this.agoraMessageManagerProvider = agoraMessageManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.streamSessionManagerProvider = streamSessionManagerProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<WatchStreamPagerActivity> create(
      Provider<AgoraMessageManager> agoraMessageManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<StreamSessionManager> streamSessionManagerProvider) {
    return new WatchStreamPagerActivity_MembersInjector(agoraMessageManagerProvider,
        keyValueStorageProvider, streamSessionManagerProvider);
  }

  @Override
  public void injectMembers(WatchStreamPagerActivity instance) {
    // Each provider's get is called in this sequence; the assignments do not depend on one
    // another.
    injectAgoraMessageManager(instance, agoraMessageManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectStreamSessionManager(instance, streamSessionManagerProvider.get());
  }

  public static void injectAgoraMessageManager(WatchStreamPagerActivity instance,
      AgoraMessageManager agoraMessageManager) {
    instance.agoraMessageManager = agoraMessageManager;
  }

  public static void injectKeyValueStorage(WatchStreamPagerActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  /**
   * A null argument is written as is, because there is no check here.
   */
  public static void injectStreamSessionManager(WatchStreamPagerActivity instance,
      StreamSessionManager streamSessionManager) {
    instance.streamSessionManager = streamSessionManager;
  }
}
