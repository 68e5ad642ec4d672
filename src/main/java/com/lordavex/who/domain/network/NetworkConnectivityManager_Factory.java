/*
 * Builds NetworkConnectivityManager for Dagger from the platform ConnectivityManager and a
 * CoroutineScope. QualifierMetadata names ApplicationIoScope as the qualifier in play. create, or
 * the constructor, stores both providers. get reads each provider once and passes the values to
 * newInstance, which calls the constructor. ScopeMetadata names no scope, so each get builds a
 * separate manager.
 */
package com.lordavex.who.domain.network;

import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata("com.lordavex.who.di.ApplicationIoScope")
@DaggerGenerated
public final class NetworkConnectivityManager_Factory implements Factory<NetworkConnectivityManager> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<CoroutineScope> scopeProvider;

  public NetworkConnectivityManager_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.scopeProvider = scopeProvider;
  }

  public static NetworkConnectivityManager_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new NetworkConnectivityManager_Factory(connectivityManagerProvider, scopeProvider);
  }

  @Override
  public NetworkConnectivityManager get() {
    // The ConnectivityManager is read before the scope, matching the constructor's parameter
    // order. If either provider throws, no manager is created.
    return newInstance(connectivityManagerProvider.get(), scopeProvider.get());
  }

  public static NetworkConnectivityManager newInstance(ConnectivityManager connectivityManager,
      CoroutineScope scope) {
    return new NetworkConnectivityManager(connectivityManager, scope);
  }
}
