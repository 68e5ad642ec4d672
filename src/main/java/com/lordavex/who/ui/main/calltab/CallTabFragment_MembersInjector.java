/*
 * Writes the injected fields of a CallTabFragment from five providers. injectMembers pulls each
 * value in a fixed order and passes it to one static setter per field. Four fields receive the
 * provider's current value at injection time. The tutorial manager is instead wrapped with
 * DoubleCheck.lazy, so the fragment receives a Lazy handle: the object behind it is created only
 * on that handle's first get() and is then reused by the handle.
 */
package com.lordavex.who.ui.main.calltab;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CallTabFragment_MembersInjector implements MembersInjector<CallTabFragment> {
  private Provider<WebSocketManager> webSocketManagerProvider;

  /**
   * This provider has a raw type, so what it supplies is not type-checked here. The fragment sees
   * it only through a Lazy.
   */
  private Provider tutorialManagerProvider;

  private Provider<APIABManager> apiAbManagerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  @Override
  public void injectMembers(CallTabFragment instance) {
    injectWebSocketManager(instance, webSocketManagerProvider.get());
    // Wrapping the provider in a Lazy delays creating the tutorial manager past injection.
    // Removing the wrap would build it eagerly and would also change the type of the field.
    injectTutorialManager(instance, DoubleCheck.lazy(tutorialManagerProvider));
    injectApiAbManager(instance, apiAbManagerProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
  }

  public static void injectWebSocketManager(CallTabFragment instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }

  /**
   * Takes a raw Lazy and stores it without calling get().
   */
  public static void injectTutorialManager(CallTabFragment instance,
      Lazy tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }

  public static void injectApiAbManager(CallTabFragment instance, APIABManager apiAbManager) {
    instance.apiAbManager = apiAbManager;
  }

  public static void injectAppSessionManager(CallTabFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectKeyValueStorage(CallTabFragment instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
