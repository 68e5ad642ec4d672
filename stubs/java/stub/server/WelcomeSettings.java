// Stub backend: getWelcomeSettings, the start-up settings document, with its shared defaults and per-user parts.
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shared part lives in {@link State#settings()} (tests may change it); the reply adds the
 * server's own URLs and the caller's parts (socket token, coins, offers, daily reward, age filter).
 * Key names are those APIWelcomeSettings reads.
 */
final class WelcomeSettings extends Area {

    static final int HEARTBEAT_SECONDS = 30;

    WelcomeSettings(Services services) {
        super(services);
    }

    @Override
    void register(Functions functions) {
        Map<String, Object> settings = state.settings();
        settings.put("UI", Obj.of(
                "shouldAddGoddessTab", 1,
                "shouldAddFavoritesTab", 1,
                "favoritesSorting", 1,
                "show_fullscreen_call_on_first_session", 0,
                "showTopGiftersInProfile", 1));
        settings.put("onlineStatusSettings", Obj.of("refreshSeconds", 8, "maxOnlineSeconds", Social.ONLINE_MILLIS / 1000));
        settings.put("is_streamer_enabled", true);
        settings.put("refund_tutorial_message", "If the stream ends within a minute of your entry, the coins of your entry gift come back to you.");
        settings.put("privateCallNotificationSettings", Obj.of(
                "shouldUsePrivateCallBackgroundService", false,
                "should_send_i_m_alive_beacon", false,
                "timeToLive", 60_000L,
                "notificationTimeout", 60,
                "backgroundServiceNotification", "App is running in background"));
        settings.put("game_config", gameConfig());
        settings.put("gift_options", gifts());
        settings.put("discover_tabs", List.of(0, 1, 2));
        settings.put("loadingInfoMessages_en", List.of("Looking for someone to talk to...",
                "Say hello with a smile!", "Be kind: a good first word goes a long way."));
        settings.put("discover_sections", services.discover.sections());
        settings.put("leaderboard_sections", services.discover.leaderboardSections());
        settings.put("allInappPurchaseProductIDs", services.wallet.productIds());
        settings.put("allSubPurchaseProductIDs", services.wallet.subscriptionIds());
        settings.put("allSubIDs", services.wallet.subscriptionIds());
        settings.put("premium_content_settings", services.messaging.premiumContentSettings());
        settings.put("welcome_message_settings", services.messaging.welcomeMessageSettings());
        functions.on("getWelcomeSettings", this::getWelcomeSettings);
    }

    private Object getWelcomeSettings(Functions.Call call) {
        Map<String, Object> settings = state.settingsCopy();
        String base = services.server.baseUrl();
        settings.put("cloudFunctionsURL", base);
        settings.putIfAbsent("earningsPageURL", base + "/_stub/pages/agency_panel#/popular_user_panel");
        Map<String, Object> urls = Obj.of("privacy", base + "/_stub/pages/privacy", "tos", base + "/_stub/pages/tos",
                "coin_recovery", base + "/_stub/pages/coin_recovery", "purch", base + "/_stub/pages/payment",
                "guide", base + "/_stub/pages/guide", "stag", base + "/_stub/pages/stag");
        if (settings.get("URLs") instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> configured = (Map<String, Object>) settings.get("URLs");
            urls.putAll(configured);
        }
        settings.put("URLs", urls);
        State.User user = state.user(call.uid);
        if (user != null && !user.deleted) {
            settings.put("websocket", Obj.of(
                    "url", services.server.websocketUrl(),
                    "token", state.socketToken(user.uid),
                    "heartbeatSeconds", HEARTBEAT_SECONDS));
            settings.put("coin_info", services.wallet.coinInfo(user));
            settings.put("match_allowance_offer", services.wallet.allowanceOffer("match_allowance"));
            settings.put("message_allowance_offer", services.wallet.allowanceOffer("message_allowance"));
            settings.put("vip_state", services.wallet.vipState(user));
            settings.put("adSettings", Obj.of("rewarded_ad_settings", services.wallet.rewardedAdSettings(user, "rewarded_coins")));
            settings.put("next_daily_login_reward_countdown", services.wallet.dailyRewardWait(user));
            settings.put("is_goddess_feed_age_filtering_tutorial_seen",
                    user.flags.containsKey("setGoddessFeedAgeFilteringTutorialSeen"));
            settings.put("is_refund_tutorial_seen", user.flags.containsKey("setRefundTutorialSeen"));
            settings.put("is_age_filtering_active", true);
            settings.put("self_become_popular_settings",
                    services.profiles.streamerApplication(user, settings.get("self_become_popular_settings")));
            @SuppressWarnings("unchecked")
            Map<String, Object> ui = (Map<String, Object>) settings.get("UI");
            if (ui != null) {
                ui.put("rulesPopupAllowed", reportReasons(user).isEmpty() ? 0 : 1);
            }
            boolean freeCoinOffer = services.wallet.hasInitialFreeCoinOffer(user);
            settings.put("shouldShowInitialFreeCoinOffer", freeCoinOffer);
            if (freeCoinOffer) {
                settings.put("initialFreeCoinOffer", Obj.of("meta_id", "initial_free_coin_offer", "amount", Wallet.INITIAL_FREE_COINS));
            }
            boolean coinOffer = services.wallet.hasInitialCoinOffer(user);
            settings.put("shouldShowInitialCoinOffer", coinOffer);
            if (coinOffer) {
                settings.put("initialCoinOffer", services.wallet.initialCoinOffer());
            }
        }
        settings.put("discover_sections", services.discover.sections());
        return settings;
    }

    // ------------------------------------------------------------------------------ rules, verification

    /** The reasons (report_buttons keys) others reported the user for; a reported user is shown the app's rules. */
    private List<Integer> reportReasons(State.User user) {
        List<Integer> reasons = new ArrayList<>();
        for (Map<String, Object> report : services.social.reports()) {
            if (user.uid.equals(report.get("reported")) && report.get("reason") instanceof Integer) {
                reasons.add((Integer) report.get("reason"));
            }
        }
        return reasons;
    }

    /**
     * The verification the server asks of the user (the profile's "dialog"), or null: a user reported
     * as under 18 must prove the age with an ID, sent in the support chat; a user whose flag
     * "age_verification" an admin set confirms the age in the app, once each time the flag is set
     * (the app tells the server nothing when the user confirms: the flag is spent when the dialog is served).
     */
    Map<String, Object> verificationDialog(State.User user) {
        if (!reportReasons(user).contains(REPORT_UNDERAGE)) {
            return Boolean.TRUE.equals(user.flags.remove("age_verification")) ? Obj.of("type", "age_verification") : null;
        }
        State.User support = services.messaging.supportUser();
        return Obj.of(
                "type", "id_verification_required",
                "title", "Verify your age",
                "description", "You were reported as under 18. Send a photo of your ID to our support team.",
                "button", "Send ID",
                "conversation_data", Obj.of("uid", support.uid, "name", support.name(), "ppImageURL", null));
    }

    /** The report reason "Under 18" (report_buttons). */
    static final int REPORT_UNDERAGE = 4;

    // ------------------------------------------------------------------------------ catalogues

    private Map<String, Object> gameConfig() {
        List<Object> table = new ArrayList<>();
        for (int[] row : Games.DIGIT_SUM_TABLE) {
            table.add(Obj.of("label", row[0] == row[1] ? String.valueOf(row[0]) : row[0] + "-" + row[1],
                    "desc", "x" + row[2]));
        }
        return Obj.of(
                "game_center", true,
                "digitsum", Obj.of(
                        "show_on_main_screen", true,
                        "show_on_inbox", true,
                        "max_bet_ratio", Games.MAX_BET_RATIO,
                        "min_bet", Games.MIN_BET,
                        "bet_interval_count", 5,
                        "timeout_seconds", 10,
                        "rules", Obj.of(
                                "table", table,
                                "table_title", "Digit sum",
                                "info_description_text",
                                "Three digits are drawn; the sum of the digits decides the multiplier of your bet.")));
    }

    private List<Object> gifts() {
        Object[][] gifts = {{1, "Rose", 10}, {2, "Heart", 50}, {3, "Teddy", 100}, {4, "Ring", 500},
                {5, "Car", 1000}, {6, "Castle", 5000}};
        List<Object> list = new ArrayList<>();
        for (Object[] gift : gifts) {
            list.add(Obj.of(
                    "id", gift[0],
                    "name", gift[1],
                    "cost", gift[2],
                    "image", services.shapes.url("gifts/" + gift[0] + ".png"),
                    "gift_type", 1,
                    "sound", false));
        }
        return list;
    }

    /** A gift of the current gift_options, or null. */
    @SuppressWarnings("unchecked")
    Map<String, Object> gift(Integer id) {
        Object options = state.settings().get("gift_options");
        if (id == null || !(options instanceof List)) {
            return null;
        }
        for (Object option : (List<Object>) options) {
            if (option instanceof Map && id.equals(((Map<String, Object>) option).get("id"))) {
                return (Map<String, Object>) option;
            }
        }
        return null;
    }

    /** The gift or NOT_FOUND (the app's "unavailable gift" code). */
    Map<String, Object> requireGift(Integer id) throws CallError {
        Map<String, Object> gift = gift(id);
        if (gift == null) {
            throw new CallError("NOT_FOUND", "unknown gift " + id, CallError.UNAVAILABLE_GIFT, "This gift is not available.");
        }
        return gift;
    }

    static int cost(Map<String, Object> gift) {
        return ((Number) gift.get("cost")).intValue();
    }
}
