/*
 * Dagger factory that builds FunctionService from seven providers: the application context,
 * ClientParametersProvider, WebSocketManager, WarningErrorMessageManager, AppSessionManager,
 * FirebaseFunctions and JsonSerializer. create only stores the providers. get resolves each one at
 * call time and passes them, in parameter order, to newInstance, which calls the constructor.
 * Nothing here caches the result, so each call to get yields a new FunctionService.
 */
package com.lordavex.who.function;

import android.content.Context;

import com.google.firebase.functions.FirebaseFunctions;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;
import com.lordavex.who.websocket.WebSocketManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class FunctionService_Factory implements Factory<FunctionService> {
  /**
   * Supplies the context bound under the ApplicationContext qualifier named in the metadata.
   */
  private Provider<Context> contextProvider;

  private Provider<ClientParametersProvider> clientParametersProvider;

  private Provider<WebSocketManager> webSocketManagerProvider;

  private Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<FirebaseFunctions> firebaseFunctionsProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  /**
   * Unlike the other factories' constructors, this one is public, so the factory can be built
   * directly as well as through create.
   */
  public FunctionService_Factory(Provider<Context> contextProvider,
      Provider<ClientParametersProvider> clientParametersProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.contextProvider = contextProvider;
    this.clientParametersProvider = clientParametersProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.warningErrorMessageManagerProvider = warningErrorMessageManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  public static FunctionService_Factory create(Provider<Context> contextProvider,
      Provider<ClientParametersProvider> clientParametersProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<FirebaseFunctions> firebaseFunctionsProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    return new FunctionService_Factory(contextProvider, clientParametersProvider, webSocketManagerProvider, warningErrorMessageManagerProvider, appSessionManagerProvider, firebaseFunctionsProvider, jsonSerializerProvider);
  }

  @Override
  public FunctionService get() {
    // Each provider is asked once per call, so any unscoped dependency is created fresh for every
    // FunctionService.
    return newInstance(contextProvider.get(), clientParametersProvider.get(), webSocketManagerProvider.get(), warningErrorMessageManagerProvider.get(), appSessionManagerProvider.get(), firebaseFunctionsProvider.get(), jsonSerializerProvider.get());
  }

  /**
   * Builds a FunctionService from instances already on hand, without going through providers.
   */
  public static FunctionService newInstance(Context context,
      ClientParametersProvider clientParametersProvider, WebSocketManager webSocketManager,
      WarningErrorMessageManager warningErrorMessageManager, AppSessionManager appSessionManager,
      FirebaseFunctions firebaseFunctions, JsonSerializer jsonSerializer) {
    return new FunctionService(context, clientParametersProvider, webSocketManager, warningErrorMessageManager, appSessionManager, firebaseFunctions, jsonSerializer);
  }
}
