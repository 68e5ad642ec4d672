/*
 * Fills SpecialOfferCoinDialogFragment's AppSessionManager and WebSocketManager fields from the
 * two providers kept since construction. Each injectMembers call fetches a fresh value from each
 * provider and writes it directly into the fragment, which is why those fields must be non-private
 * and reachable from this package.
 */
package com.lordavex.who.ui.dialog.specialoffer.coin;

import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SpecialOfferCoinDialogFragment_MembersInjector implements MembersInjector<SpecialOfferCoinDialogFragment> {
  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  public SpecialOfferCoinDialogFragment_MembersInjector(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public void injectMembers(SpecialOfferCoinDialogFragment instance) {
    // Session manager is assigned before the socket manager; both are set only once this method
    // returns, so the fragment must not read either field before injection.
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectWebSocketManager(instance, webSocketManagerProvider.get());
  }

  // Static so a component can set this single field directly, without building an injector
  // instance.
  public static void injectAppSessionManager(SpecialOfferCoinDialogFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectWebSocketManager(SpecialOfferCoinDialogFragment instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }
}
