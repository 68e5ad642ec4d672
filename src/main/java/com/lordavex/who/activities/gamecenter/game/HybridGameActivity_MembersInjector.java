/*
 * Static setters that assign six dependencies straight onto HybridGameActivity fields. Those
 * fields must stay non-private and reachable from this package, and renaming one means changing
 * its assignment here.
 */
package com.lordavex.who.activities.gamecenter.game;

import com.lordavex.who.analytics.AnalyticsEventManager;
import com.lordavex.who.api.API;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.websocket.WebSocketManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HybridGameActivity_MembersInjector implements MembersInjector<HybridGameActivity> {
    private final Provider<AppSessionManager> appSessionManagerProvider;
    private final Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;
    private final Provider<AnalyticsEventManager> eventManagerProvider;
    private final Provider<JsonSerializer> jsonSerializerProvider;
    private final Provider<API> repositoryProvider;
    private final Provider<WebSocketManager> webSocketManagerProvider;

    public HybridGameActivity_MembersInjector(Provider<AppSessionManager> appSessionManagerProvider, Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider, Provider<AnalyticsEventManager> eventManagerProvider, Provider<JsonSerializer> jsonSerializerProvider, Provider<API> repositoryProvider, Provider<WebSocketManager> webSocketManagerProvider) {
        this.appSessionManagerProvider = appSessionManagerProvider;
        this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
        this.eventManagerProvider = eventManagerProvider;
        this.jsonSerializerProvider = jsonSerializerProvider;
        this.repositoryProvider = repositoryProvider;
        this.webSocketManagerProvider = webSocketManagerProvider;
    }

    @Override
    public void injectMembers(HybridGameActivity instance) {
        injectAppSessionManager(instance, appSessionManagerProvider.get());
        injectCoinLimitInfoManager(instance, coinLimitInfoManagerProvider.get());
        injectEventManager(instance, eventManagerProvider.get());
        injectJsonSerializer(instance, jsonSerializerProvider.get());
        injectRepository(instance, repositoryProvider.get());
        injectWebSocketManager(instance, webSocketManagerProvider.get());
    }

    public static void injectAppSessionManager(HybridGameActivity hybridGameActivity, AppSessionManager appSessionManager) {
        hybridGameActivity.appSessionManager = appSessionManager;
    }

    public static void injectCoinLimitInfoManager(HybridGameActivity hybridGameActivity, CoinLimitInfoManager coinLimitInfoManager) {
        // The target field is named coinInfoManager, which differs from both the method name and
        // the parameter type name.
        hybridGameActivity.coinInfoManager = coinLimitInfoManager;
    }

    public static void injectEventManager(HybridGameActivity hybridGameActivity, AnalyticsEventManager analyticsEventManager) {
        hybridGameActivity.eventManager = analyticsEventManager;
    }

    public static void injectJsonSerializer(HybridGameActivity hybridGameActivity, JsonSerializer jsonSerializer) {
        hybridGameActivity.jsonSerializer = jsonSerializer;
    }

    public static void injectRepository(HybridGameActivity hybridGameActivity, API api) {
        // The API instance is stored in the activity field named repository.
        hybridGameActivity.repository = api;
    }

    public static void injectWebSocketManager(HybridGameActivity hybridGameActivity, WebSocketManager webSocketManager) {
        hybridGameActivity.webSocketManager = webSocketManager;
    }
}
