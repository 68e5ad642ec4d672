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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HybridGameActivity_MembersInjector implements MembersInjector<HybridGameActivity> {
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
