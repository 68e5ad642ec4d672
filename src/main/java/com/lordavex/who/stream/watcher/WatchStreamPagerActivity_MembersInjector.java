/*
 * Populates three fields of a WatchStreamPagerActivity. The constructor keeps a Provider for each
 * one. injectMembers pulls a value from each in turn and passes it to the matching static setter,
 * which writes the activity field directly.
 */
package com.lordavex.who.stream.watcher;

import com.lordavex.who.agora.AgoraMessageManager;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.SharedPreferencesManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class WatchStreamPagerActivity_MembersInjector implements MembersInjector<WatchStreamPagerActivity> {
  /**
   * Held as a provider so that a value is requested on each injection rather than at construction.
   */
  private final Provider<StreamSessionManager> streamSessionManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<AgoraMessageManager> agoraMessageManagerProvider;

  public WatchStreamPagerActivity_MembersInjector(
      Provider<StreamSessionManager> streamSessionManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AgoraMessageManager> agoraMessageManagerProvider) {
    this.streamSessionManagerProvider = streamSessionManagerProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.agoraMessageManagerProvider = agoraMessageManagerProvider;
  }

  /**
   * Assignment order is session manager, then shared preferences, then message manager; if one
   * provider throws, the fields after it keep whatever value they had.
   */
  @Override
  public void injectMembers(WatchStreamPagerActivity instance) {
    injectStreamSessionManager(instance, streamSessionManagerProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectAgoraMessageManager(instance, agoraMessageManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check, and may be called on its own to set only this
   * dependency.
   */
  public static void injectStreamSessionManager(WatchStreamPagerActivity instance,
      StreamSessionManager streamSessionManager) {
    instance.streamSessionManager = streamSessionManager;
  }

  public static void injectSharedPreferencesManager(WatchStreamPagerActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectAgoraMessageManager(WatchStreamPagerActivity instance,
      AgoraMessageManager agoraMessageManager) {
    instance.agoraMessageManager = agoraMessageManager;
  }
}
