/*
 * Fills ProfileFragment's injected fields from four providers: the API repository, diagnostic
 * manager, web socket manager and coin limit info manager. injectMembers takes one instance from
 * each provider and passes it to a static setter, which writes the field directly. For that reason
 * the fields cannot be private and must be visible within the package.
 */
package com.lordavex.who.fragments;

import com.lordavex.who.api.API;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * Each call asks every provider again, so each provider's scoping decides whether fragments
   * share an instance. Fields are always set in the same order: repository, diagnostics, web
   * socket, coin info.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectWebSocketManager(instance, webSocketManagerProvider.get());
    injectCoinInfoManager(instance, coinInfoManagerProvider.get());
  }

  /**
   * The static setters can also be called on their own to set one field without touching the
   * others.
   */
  public static void injectRepository(ProfileFragment instance, API repository) {
    instance.repository = repository;
  }

  public static void injectDiagnosticManager(ProfileFragment instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectWebSocketManager(ProfileFragment instance,
      WebSocketManager webSocketManager) {
    instance.webSocketManager = webSocketManager;
  }

  public static void injectCoinInfoManager(ProfileFragment instance,
      CoinLimitInfoManager coinInfoManager) {
    instance.coinInfoManager = coinInfoManager;
  }

  private final Provider<API> repositoryProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<CoinLimitInfoManager> coinInfoManagerProvider;

  /**
   * Stores the providers without calling them; no instance is obtained until injectMembers runs.
   */
  private ProfileFragment_MembersInjector(Provider<API> repositoryProvider,
      Provider<DiagnosticManager> diagnosticManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<CoinLimitInfoManager> coinInfoManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.coinInfoManagerProvider = coinInfoManagerProvider;
  }
}
