/*
 * Builds the app's settings snapshot from a loosely typed map of server values. Most keys are read
 * inside their own try/catch, so a missing or malformed entry leaves only that field at its
 * declared default while the rest still load. Flat values are cast directly. The integer maps
 * TIMING, UI and onlineStatusSettings, and the URLs map, begin as copies of static defaults and
 * take server entries on top. Nested objects are turned back into JSON by the JsonSerializer and
 * read into their own classes. Getters answer flag questions from the ui map with fixed fallbacks,
 * and the static applyCoinInfoToSettings patches the copy held by AppSessionManager.
 */
package com.lordavex.who.api;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.di.AppSessionManagerProvider;
import com.lordavex.who.di.DiagnosticManagerProvider;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.converter.customserializers.BannerList;
import com.lordavex.who.domain.converter.customserializers.DiscoverSections;
import com.lordavex.who.domain.converter.customserializers.DiscoverTabs;
import com.lordavex.who.domain.converter.customserializers.GiftList;
import com.lordavex.who.domain.converter.customserializers.LeaderboardSections;
import com.lordavex.who.domain.converter.customserializers.RegionSuggestions;
import com.lordavex.who.domain.converter.customserializers.ReportOptions;
import com.lordavex.who.stream.model.APIVIPState;
import com.lordavex.who.ui.applystreamer.SelfBecomePopularSettings;
import com.lordavex.who.ui.report.ReportOption;
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageSettings;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.DiagnosticManager;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import timber.log.Timber;

public class APIWelcomeSettings {
    /**
     * Every URL key starts as the placeholder "about:blank", and each instance copies this map
     * into urls. getPurchaseUrl treats the placeholder as having no URL. The map is public, static
     * and mutable, so a change here affects every instance built afterwards.
     */
    public static Map<String, String> defaultUrls = new HashMap<String, String>() {{
        put("privacy", "about:blank");
        put("tos", "about:blank");
        put("stag", "about:blank");
        put("guide", "about:blank");
        put("purch", "about:blank");
        put("vip_info_url", "about:blank");
    }
    };
    @SerializedName("FBReadPermissions")
    private ArrayList<String> fbReadPermissions = null;
    @SerializedName("forceUpdate")
    private boolean forceUpdate = false;
    @SerializedName("updateMessage")
    private String updateMessage = null;
    @SerializedName("updateURL")
    private String updateUrl = null;
    @SerializedName("nativeUpdateSettings")
    private APINativeUpdateSettings nativeUpdateSettings = null;
    /**
     * The constructor fills this from the "sub_ui_info" key through
     * APISubscriptionOfferData.deserialize, not from "offerData". It stays null when that key is
     * absent or fails to parse.
     */
    @SerializedName("offerData")
    private APISubscriptionOfferData offerData = null;
    /**
     * The initializer's value is kept when the map lacks "earningsPageURL". A present key with a
     * null value replaces it with null, because casting null to String succeeds.
     */
    @SerializedName("earningsPageURL")
    private String earningsPageUrl = "https://agency-panel.example/agency_panel/#/popular_user_panel";
    @SerializedName("earningsPageForceNoCache")
    private boolean earningsPageForceNoCache = false;
    @SerializedName("cloudFunctionsURL")
    private String cloudFunctionsUrl = null;
    @SerializedName("webViewDeleteAllDataBeforeLoad")
    private boolean webViewDeleteAllDataBeforeLoad = false;

    /**
     * Unlike the other boolean flags this defaults to true, so the initial coin offer stays on
     * when the server omits the key or sends a non-boolean.
     */
    @SerializedName("shouldShowInitialCoinOffer")
    private boolean shouldShowInitialCoinOffer = true;

    @SerializedName("shouldShowInitialFreeCoinOffer")
    private boolean shouldShowInitialFreeCoinOffer = false;

    @SerializedName("initialFreeCoinDepletedCoinOfferRequired")
    private boolean initialFreeCoinDepletedCoinOfferRequired = false;


    @SerializedName("loadingInfoMessages")
    private ArrayList<String> loadingInfoMessages = null;
    @SerializedName("shouldShowSubscription")
    private boolean shouldShowSubscription = false;
    @SerializedName("conversationEmptyTexts")
    private ArrayList<String> conversationEmptyTexts = null;
    /**
     * Starts as a fresh instance and is replaced only by a successfully parsed one, so after
     * construction it is never null.
     */
    @SerializedName("privateCallNotificationSettings")
    private APIPrivateCallNotificationSettings privateCallNotificationSettings = new APIPrivateCallNotificationSettings();

    @SerializedName("agora_configuration")
    private APIAgoraConfiguration agoraConfiguration = null;
    @SerializedName("preload_settings")
    private APIPreloadHybridPurchaseSettings preloadSettings = null;
    @SerializedName("is_vip_unlimited_message_enabled")
    private boolean isVipUnlimitedMessageEnabled = false;

    @SerializedName("is_refund_tutorial_seen")
    private boolean isRefundTutorialSeen = false;
    // false until the server reports the profile setup (region and profile selection) as finished
    @SerializedName("is_profile_setup_done")
    private boolean isProfileSetupDone = false;
    /**
     * Assigned on every constructor path as a per-instance copy of defaultOnlineStatus, with
     * server entries layered on top.
     */
    @SerializedName("onlineStatusSettings")
    private Map<String, Integer> onlineStatusSettings;
    @SerializedName("TIMING")
    private Map<String, Integer> timing;
    @SerializedName("UI")
    private Map<String, Integer> ui;
    /**
     * The constructor reads this from "promotedSubIDAndroid", not from "promotedSubID". After
     * construction it holds either that key's string or defaultPromotedSubId.
     */
    @SerializedName("promotedSubID")
    private String promotedSubId;
    /**
     * A per-instance copy of defaultUrls merged with the server's "URLs" entries. A server entry
     * whose value is null overwrites the placeholder with null.
     */
    @SerializedName("URLs")
    private Map<String, String> urls;
    /**
     * Holds at most the last 20 IDs of the server list. When the key is missing or unreadable it
     * holds a copy of allPromotedSubIds instead.
     */
    @SerializedName("allSubIDs")
    private ArrayList<String> allSubIds;
    /**
     * Filled from the map key "subscription_payment_status"; the annotation name differs from that
     * key.
     */
    @SerializedName("subscriptionPaymentStatus")
    private APISubscriptionPaymentStatus subscriptionPaymentStatus;
    /**
     * Left null unless the map holds a non-null Integer under "match_model". Any other number type
     * fails the cast and is only logged.
     */
    @SerializedName("match_model")
    private Integer matchModel;
    @SerializedName("blurProfilePictures")
    private Map<String, ArrayList<String>> blurProfilePictures;
    @SerializedName("adSettings")
    private APIAdSettings adSettings;
    private ArrayList tabBarOrdering;
    @SerializedName("regionSuggestions")
    private ArrayList<APIRegionSuggestion> regionSuggestions;
    @SerializedName("allInappPurchaseProductIDs")
    private ArrayList<String> allInappPurchaseProductIds;
    @SerializedName("allSubPurchaseProductIDs")
    private ArrayList<String> allSubPurchaseProductIds;
    @SerializedName("coin_info")
    private APICoinInfo coinInfo;
    @SerializedName("match_allowance_offer")
    private APIMatchAllowanceOffer matchAllowanceOffer;
    @SerializedName("message_allowance_offer")
    private APIMessageAllowanceOffer messageAllowanceOffer;
    @SerializedName("analyticsSettings")
    private APIAnalyticsSettings analyticsSettings;
    @SerializedName("zendeskSettings")
    private APIZendeskSettings zendeskSettings;
    @SerializedName("gift_options")
    private ArrayList<APIGift> giftOptions;
    /**
     * Stays 0 unless "coins_for_subscribers" holds an Integer. The cast to int goes through
     * Integer, so a Long or Double value throws and is only logged.
     */
    @SerializedName("coins_for_subscribers")
    private int coinsForSubscribers = 0;
    @SerializedName("inboxOnlineStatusSettings")
    private APIInboxOnlineStatusSettings inboxOnlineStatusSettings;
    @SerializedName("discover_sections")
    private ArrayList<APIDiscoverSection> discoverSections;
    @SerializedName("leaderboard_sections")
    private List<APILeaderboardSection> leaderboardSections;
    @SerializedName("actionAfterPublicCallSettings")
    private APIActionAfterPublicCallSettings actionAfterPublicCallSettings;
    @SerializedName("initialCoinOffer")
    private APIInitialCoinOffer initialCoinOffer;
    @SerializedName("initialFreeCoinDepletedCoinOffer")
    private APIInitialCoinOffer initialFreeCoinDepletedCoinOffer;
    @SerializedName("initialFreeCoinOffer")
    private APIInitialFreeCoinOffer initialFreeCoinOffer;
    @SerializedName("ignore_popularity_ui")
    private boolean ignorePopularityUi = false;

    /**
     * -- GETTER --
     * true if the draw over other apps permission dialog should be shown
     */
    @SerializedName("show_permission_to_draw_over_other_apps_dialog")
    @Getter()
    private boolean showPermissionToDrawOverOtherAppsDialog = false;

    /**
     * -- GETTER --
     * true if the user already seen goddess age filtering tutorial
     */
    @SerializedName("is_goddess_feed_age_filtering_tutorial_seen")
    @Setter()
    @Getter()
    private boolean isGoddessFeedAgeFilteringTutorialSeen = false;

    /**
     * -- GETTER --
     * true if the age filtering is active
     */
    @SerializedName("is_age_filtering_active")
    @Getter()
    private boolean isAgeFilteringActive = false;

    @SerializedName("is_premium_stream_rating_enabled")
    private boolean isPremiumStreamRatingEnabled = false;

    @SerializedName("mainHybridPopup")
    private APIMainHybridPopupSettings mainHybridPopup;
    @SerializedName("UIStrings")
    private Map<String, String> uiStrings;
    @SerializedName("game_config")
    private APIGameConfig gameConfig;
    @SerializedName("search_user_photo_url_list")
    private ArrayList<String> searchUserPhotoUrlList;
    @SerializedName("websocket")
    private APIWebSocket websocket;
    @SerializedName("IMPLEMENTATION_CONFIGURATION")
    @Getter()
    private APIImplementationConfiguration implementationConfiguration;

    @SerializedName("face_filter")
    private APIFaceFilter faceFilter;
    @SerializedName("help_config")
    private APIHelpConfig helpConfig;
    @SerializedName("discover_live_tab_options")
    private APIDiscoverLiveTabOptions discoverLiveTabOptions;
    @SerializedName("discover_tabs")
    private List<APIDiscoverTab> discoverTabs;
    @SerializedName("banners")
    private List<APIBannerItem> banners;
    @SerializedName("active_mediation")
    @Getter()
    private APIActiveMediation activeMediation;
    @SerializedName("story_swiping_settings")
    private APIStorySwipingSettings storySwipingSettings;
    @SerializedName("is_only_voice_chat")
    private boolean isOnlyVoiceChat = false;
    // Whether the app runs in streamer mode; when it does, the education field is not required
    @SerializedName("is_streamer_enabled")
    private boolean isStreamerEnabled = false;
    @SerializedName("is_country_sections_disabled")
    private boolean isCountrySectionsDisabled = false;
    @SerializedName("is_language_selection_disabled")
    private boolean isLanguageSelectionDisabled = false;
    /**
     * Despite the name, once a positive value is set this holds an absolute time, because
     * convertCountdownToDeadline adds System.currentTimeMillis() to it. Zero or negative values
     * are kept as received.
     */
    @SerializedName("next_daily_login_reward_countdown")
    private Long nextDailyLoginRewardCountdown;

    @SerializedName("extra_match_bonus_earning_days")
    @Getter()
    public ArrayList<Integer> extraMatchBonusEarningDays;

    /**
     * Read with an Integer cast; a null or non-Integer value keeps 0.
     */
    @SerializedName("stream_list_refresh_frequency")
    private int streamListRefreshFrequency = 0;
    @SerializedName("premium_content_settings")
    private APIPremiumContentSettings premiumContentSettings;

    @SerializedName("welcome_message_settings")
    private WelcomeMessageSettings welcomeMessageSettings;
    @SerializedName("png_gift_play_duration")
    private Long pngGiftPlayDuration;

    @SerializedName("premium_media_multiplier_event")
    private APIPremiumMediaMultiplierEvent premiumMediaMultiplierEvent;

    /**
     * Both ad formats come from parseEnumField. Each is null when its key is absent, null or
     * unreadable.
     */
    @SerializedName("search_ad_format")
    private APIAdFormat searchAdFormat;

    @SerializedName("inbox_ad_format")
    private APIAdFormat inboxAdFormat;

    @SerializedName("vip_state")
    private APIVIPState vipState;

    @SerializedName("refund_tutorial_message")
    private String refundTutorialMessage;

    @SerializedName("preview_settings")
    private APILivestreamPreviewSettings previewSettings;

    @SerializedName("report_buttons")
    private ArrayList<ReportOption> reportButtons;

    @SerializedName("self_become_popular_settings")
    private SelfBecomePopularSettings selfBecomePopularSettings;


    @SerializedName("public_call_heartbeat_on_ws")
    @Getter
    @Setter
    private boolean publicCallHeartbeatOnWs;


    /**
     * Named 0 and 1 values for the integer flags kept in maps such as ui; the flag getters below
     * treat the value 1 as on.
     */
    public final int disabledValue = 0;
    public final int enabledValue = 1;
    public final int hiddenValue = 0;
    public final int visibleValue = 1;
    public final int inactiveValue = 0;
    public final int activeValue = 1;

    /**
     * Per-key fallbacks for TIMING. The constructor copies this map into timing, so server
     * overrides never write into the static defaults. Keys the server sends that are not listed
     * here are added alongside them.
     */
    private static Map defaultTiming = new HashMap<String, Integer>() {{
        put("skipWait", 10);
        put("audioOnlyWait", 30);
        put("videoOpenCountdown", 3);
        put("heartbeatInterval", 10);
        put("heartbeatValidDelay", 20);
        put("privateCallValidDelay", 20);
        put("blurSkipWait", 5);
        put("goddessListInvalidate", 300);
    }
    };

    /**
     * Fallbacks for onlineStatusSettings, copied per instance in the same way as defaultTiming.
     * Being public, the shared defaults can be read or changed from elsewhere.
     */
    public static Map defaultOnlineStatus = new HashMap<String, Integer>() {{
        put("refreshSeconds", 8);
        put("maxOnlineSeconds", 10);
        put("maxLastSeenSeconds", 1209600);
        put("maxBusySeconds", 0);
    }
    };
    /**
     * Fallbacks for the integer UI flags: most hold 0 or 1, while max_photo_count and
     * max_video_count hold counts. Every key here is present in each instance's ui after
     * construction, so the getters' missing-key branches matter only after setUi installs another
     * map. getBioScreenMode and getPictureScreenMode read this static map directly as their
     * fallback.
     */
    public static Map defaultUi = new HashMap<String, Integer>() {{
        put("promo_mod", 1);
        put("isFSEnabled", 0);
        put("isHiddenLogoutButton", 0);
        put("showStreamerAgreementDialog", 0);
        put("takingScreenshotAllowed", 0);
        put("showSharedIdOnPublicCall", 0);
        put("shouldAddGoddessTab", 0);
        put("shouldAddFavoritesTab", 0);
        put("goddessPrivateCallDialogCheckRequired", 0);
        put("rulesPopupAllowed", 0);
        put("show_fullscreen_call_on_first_session", 1);
        put("show_gender_button_on_search", 0);
        put("add_bio_to_signup_flow", 1);
        put("add_photo_to_signup_flow", 1);
        put("should_add_underage_report_button", 0);
        put("should_add_scam_report_button", 0);
        put("should_use_alt_harassment_text", 0);
        put("max_photo_count", 6);
        put("max_video_count", 6);
        put("discoverMode", 0);
        put("shouldStartWithDiscoverTab", 0);
        put("shouldShowUnpaidMatchLimit", 0);
        put("shouldShowLiveStreamGoldDepletedDialog", 0);
        put("shouldShowCallOrLiveStreamDialog", 0);
        put("shouldShowPaidCallNotEarnedDialog", 0);
        put("streamer_discover_mode", 0);
        put("favorites_card_ui", 0);
        put("canStartPrivateLiveStream", 0);
        put("coinSubscriptionDisplayOnPurchaseMod", 0);
        put("showTopGiftersInProfile", 0);
        put("hide_match_history", 0);
        put("favoritesSorting", 0);
        put("isShowPreviewScreen", 0);
    }
    };
    /**
     * Both values come from the build configuration and are fixed at class load. allSubIds falls
     * back to a copy of the list, and promotedSubId falls back to the single ID.
     */
    public static String defaultPromotedSubId = BuildConfig.APP.getDefaultPromotedSubId();
    public static List<String> allPromotedSubIds = BuildConfig.APP.getAllPromotedSubIds();
    /**
     * Used as tabBarOrdering when the UI map carries no usable "tab_bar_ordering". It is assigned
     * by reference, not copied, so every such instance shares this one list.
     */
    public static ArrayList defaultTabBarOrdering = new ArrayList<String>() {{
        add("search");
        add("inbox");
        add("profile");
    }
    };

    /**
     * pSettings must be non-null and modifiable, because it is written to when only
     * "goddess_sections" is present; jsonSerializer converts every nested object. The application
     * instance must already exist, since the diagnostic manager is fetched through Hilt from it.
     * Except where noted below, each block is independent: a failure is caught, logged, and leaves
     * only that field at its default. An empty map therefore returns normally, with every field at
     * its declared or fallback value.
     */
    public APIWelcomeSettings(Map pSettings, JsonSerializer jsonSerializer) {
        String loadingInfoKey;
        DiagnosticManager diagnosticUtility;
        // Looked up once per construction and shared by every diagnostic report below.
        diagnosticUtility = EntryPointAccessors.fromApplication(WhoApplication.getInstance(), DiagnosticManagerProvider.class).getDiagnosticManager();

        // This pattern recurs for several keys. Only a present key is touched. If the cast throws,
        // a warning is logged and a diagnostic with code 54 is sent, tagged by an "at" value that
        // names the field. The inner try swallows any error from the reporting itself, so
        // reporting never stops the parse. The cast checks only that the value is an ArrayList,
        // not the type of its elements.
        if (pSettings.containsKey("FBReadPermissions")) {
            try {
                fbReadPermissions = (ArrayList<String>) pSettings.get("FBReadPermissions");
            } catch (Exception e) {
                Timber.w(String.format("failed to set FBReadPermissions" + e));
                try {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("at", "fb");
                    diagnosticUtility.logDiagnostic(54, m);
                } catch (Exception e2) {
                }
            }
        }

        if (pSettings.containsKey("forceUpdate")) {
            try {
                // Casting Object to boolean unboxes a Boolean: a null value throws
                // NullPointerException and any other type throws ClassCastException. Both are
                // caught, and forceUpdate stays false. Every later boolean key follows the same
                // rule.
                forceUpdate = (boolean) pSettings.get("forceUpdate");
            } catch (Exception e) {
                Timber.w(e, "failed to set forceUpdate");
                try {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("at", "updt");
                    diagnosticUtility.logDiagnostic(54, m);
                } catch (Exception e2) {
                }
            }
        }

        if (pSettings.containsKey("updateMessage")) {
            try {
                updateMessage = (String) pSettings.get("updateMessage");
            } catch (Exception e) {
                Timber.w(e, "failed to set updateMessage");
                try {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("at", "upmsg");
                    diagnosticUtility.logDiagnostic(54, m);
                } catch (Exception e2) {
                }
            }
        }

        // Failures for these URL keys are only logged; no diagnostic is sent.
        if (pSettings.containsKey("updateURL")) {
            try {
                updateUrl = (String) pSettings.get("updateURL");
            } catch (Exception e) {
                Timber.w(e, "failed to set updateURL");
            }
        }

        if (pSettings.containsKey("earningsPageURL")) {
            try {
                earningsPageUrl = (String) pSettings.get("earningsPageURL");
            } catch (Exception e) {
                Timber.w(e, "failed to set earningsPageURL");
            }
        }

        if (pSettings.containsKey("earningsPageForceNoCache")) {
            try {
                earningsPageForceNoCache = (boolean) pSettings.get("earningsPageForceNoCache");
            } catch (Exception e) {
                Timber.w(e, "failed to set earningsPageForceNoCache");
            }
        }

        if (pSettings.containsKey("cloudFunctionsURL")) {
            try {
                cloudFunctionsUrl = (String) pSettings.get("cloudFunctionsURL");
            } catch (Exception e) {
                Timber.w(e, "failed to set cloudFunctionsURL");
            }
        }

        if (pSettings.containsKey("subIDAndroid")) {
            try {
                promotedSubId = (String) pSettings.get("subIDAndroid");
            } catch (Exception e) {
                Timber.w(e, "failed to set subIDAndroid");
                try {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("at", "sub");
                    diagnosticUtility.logDiagnostic(54, m);
                } catch (Exception e2) {
                }
            }
        }

        // API.fallbackSeparatorX picks which loading-message key to read. "tr" reads the
        // unsuffixed key, eight other values read the key with that value as a suffix, and null or
        // anything else reads the "_en" key. For example, "de" gives "loadingInfoMessages_de" and
        // "it" gives "loadingInfoMessages_en".
        if (API.fallbackSeparatorX != null && API.fallbackSeparatorX.equals("tr")) {
            loadingInfoKey = "loadingInfoMessages";
        } else if (API.fallbackSeparatorX != null && API.fallbackSeparatorX.equals("ar")) {
            loadingInfoKey = "loadingInfoMessages_ar";
        } else if (API.fallbackSeparatorX != null && API.fallbackSeparatorX.equals("de")) {
            loadingInfoKey = "loadingInfoMessages_de";
        } else if (API.fallbackSeparatorX != null && API.fallbackSeparatorX.equals("fr")) {
            loadingInfoKey = "loadingInfoMessages_fr";
        } else if (API.fallbackSeparatorX != null && API.fallbackSeparatorX.equals("es")) {
            loadingInfoKey = "loadingInfoMessages_es";
        } else if (API.fallbackSeparatorX != null && API.fallbackSeparatorX.equals("id")) {
            loadingInfoKey = "loadingInfoMessages_id";
        } else if (API.fallbackSeparatorX != null && API.fallbackSeparatorX.equals("ja")) {
            loadingInfoKey = "loadingInfoMessages_ja";
        } else if (API.fallbackSeparatorX != null && API.fallbackSeparatorX.equals("pt")) {
            loadingInfoKey = "loadingInfoMessages_pt";
        } else if (API.fallbackSeparatorX != null && API.fallbackSeparatorX.equals("th")) {
            loadingInfoKey = "loadingInfoMessages_th";
        } else {
            loadingInfoKey = "loadingInfoMessages_en";
        }

        // Only the chosen key is read. If it is missing, loadingInfoMessages stays null even when
        // other variants exist; for example, "ar" with only "loadingInfoMessages_en" present gives
        // null.
        if (pSettings.containsKey(loadingInfoKey)) try {
            loadingInfoMessages = (ArrayList<String>) pSettings.get(loadingInfoKey);
        } catch (Exception e) {
            Timber.w("failed to set " + loadingInfoKey + e);
            try {
                HashMap<String, Object> m = new HashMap<>();
                m.put("at", "inf");
                diagnosticUtility.logDiagnostic(54, m);
            } catch (Exception e2) {
            }
        }

        // The defaults are copied first, so a missing, non-map or partly bad server value still
        // leaves every default key in place. Each server key is read on its own: a key whose value
        // APIUtils.getInteger turns into null keeps its default, one that throws is logged and
        // skipped, and keys unknown to the defaults are added. A value that is not a Map fails the
        // outer cast and leaves the plain defaults.
        onlineStatusSettings = new HashMap<>(defaultOnlineStatus);
        if (pSettings.containsKey("onlineStatusSettings")) {
            try {
                Map<String, Object> onlineStatusList = (Map<String, Object>) pSettings.get("onlineStatusSettings");
                Set<String> listKeys = onlineStatusList.keySet();
                for (String statusKey : listKeys) {
                    try {
                        Integer statusValue = APIUtils.getInteger(onlineStatusList, statusKey);
                        if (statusValue != null)
                            onlineStatusSettings.put(statusKey, statusValue);
                    } catch (Exception e) {
                        Timber.w("failed to set onlineStatusSettings:" + statusKey + e);
                        try {
                            HashMap<String, Object> m = new HashMap<>();
                            m.put("at", "onlineStatusSettings_inner");
                            diagnosticUtility.logDiagnostic(54, m);
                        } catch (Exception e2) {
                        }
                    }
                }
            } catch (Exception e) {
                Timber.w(e, "failed to set onlineStatusSettings");
                try {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("at", "onlineStatusSettings");
                    diagnosticUtility.logDiagnostic(54, m);
                } catch (Exception e2) {
                }
            }
        }

        // Uses the same merge as onlineStatusSettings. For example, a TIMING map of {"skipWait":
        // 15} sets skipWait to 15, while audioOnlyWait stays 30 and the other six defaults are
        // unchanged.
        timing = new HashMap<>(defaultTiming);
        if (pSettings.containsKey("TIMING")) {
            try {
                Map<String, Object> timingList = (Map<String, Object>) pSettings.get("TIMING");
                Set<String> listKeys = timingList.keySet();
                for (String timingKey : listKeys) {
                    try {
                        Integer timingValue = APIUtils.getInteger(timingList, timingKey);
                        if (timingValue != null)
                            timing.put(timingKey, timingValue);
                    } catch (Exception e) {
                        Timber.w("failed to set TIMING:" + timingKey + e);
                        try {
                            HashMap<String, Object> m = new HashMap<>();
                            m.put("at", "timing_inner");
                            diagnosticUtility.logDiagnostic(54, m);
                        } catch (Exception e2) {
                        }
                    }
                }
            } catch (Exception e) {
                Timber.w(e, "failed to set TIMING");
                try {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("at", "timing");
                    diagnosticUtility.logDiagnostic(54, m);
                } catch (Exception e2) {
                }
            }
        }

        // URL values are stored as they arrive, with no null filtering. A non-String value throws
        // and is skipped, but a null value is stored and replaces the "about:blank" default for
        // that key.
        urls = new HashMap<>(defaultUrls);
        if (pSettings.containsKey("URLs")) {
            try {
                Map<String, Object> urlsList = (Map<String, Object>) pSettings.get("URLs");
                Set<String> listKeys = urlsList.keySet();
                for (String urlKey : listKeys) try {
                    urls.put(urlKey, (String) urlsList.get(urlKey));
                } catch (Exception e) {
                    Timber.w("failed to set URLs:" + urlKey + e);
                    try {
                        HashMap<String, Object> m = new HashMap<>();
                        m.put("at", "urls_inner");
                        diagnosticUtility.logDiagnostic(54, m);
                    } catch (Exception e2) {
                    }
                }
            } catch (Exception e) {
                Timber.w(e, "failed to set URLs");
                try {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("at", "urls");
                    diagnosticUtility.logDiagnostic(54, m);
                } catch (Exception e2) {
                }
            }
        }

        // Uses the same merge as TIMING. For example, {"max_photo_count": 9, "newFlag": 1} sets
        // max_photo_count to 9 and adds newFlag, leaving every other defaultUi key untouched.
        ui = new HashMap<>(defaultUi);
        if (pSettings.containsKey("UI")) {
            try {
                Map<String, Object> uiList = (Map<String, Object>) pSettings.get("UI");
                Set<String> listKeys = uiList.keySet();
                for (String uiKey : listKeys) try {
                    Integer uiValue = APIUtils.getInteger(uiList, uiKey);
                    if (uiValue != null)
                        ui.put(uiKey, uiValue);
                } catch (Exception e) {
                    Timber.w("failed to set UI:" + uiKey + e);
                    try {
                        HashMap<String, Object> m = new HashMap<>();
                        m.put("at", "ui_inner");
                        diagnosticUtility.logDiagnostic(54, m);
                    } catch (Exception e2) {
                    }
                }

                // The else two statements down belongs to this if, because the try/catch forms its
                // entire then-branch. So a UI map without "tab_bar_ordering" also falls back to
                // defaultTabBarOrdering.
                if (uiList.containsKey("tab_bar_ordering")) try {
                    ArrayList<String> customTabOrdering = (ArrayList<String>) uiList.get("tab_bar_ordering");
                    // Copies the server list, so later changes to the list inside the map don't
                    // reach tabBarOrdering.
                    tabBarOrdering = new ArrayList<>(customTabOrdering);
                } catch (Exception e) {
                    Timber.w(e, "failed to set tabBarOrdering, going default");
                    // Assigned by reference, so this instance shares the static default list.
                    tabBarOrdering = defaultTabBarOrdering;
                    try {
                        HashMap<String, Object> m = new HashMap<>();
                        m.put("at", "t_b_ordr");
                        diagnosticUtility.logDiagnostic(54, m);
                    } catch (Exception e2) {
                    }
                }
                else tabBarOrdering = defaultTabBarOrdering;
            } catch (Exception e) {
                Timber.w(e, "failed to set UI");
                try {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("at", "ui");
                    diagnosticUtility.logDiagnostic(54, m);
                } catch (Exception e2) {
                }
            }
        }

        if (pSettings.containsKey("shouldShowSubscription")) {
            try {
                shouldShowSubscription = (boolean) pSettings.get("shouldShowSubscription");
            } catch (Exception e) {
                Timber.w(e, "failed to set shouldShowSubscription");
                try {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("at", "sub_show");
                    diagnosticUtility.logDiagnostic(54, m);
                } catch (Exception e2) {
                }
            }
        }

        // "sub_ui_info" fills offerData through that class's own deserialize. A failure is only
        // logged and sends no diagnostic.
        if (pSettings.containsKey("sub_ui_info")) {
            try {
                offerData = APISubscriptionOfferData.deserialize((Map<String, Object>) pSettings.get("sub_ui_info"), jsonSerializer);
            } catch (Exception e) {
                Timber.w(e, "updateSelfUser:APISubscriptionOfferData.fromSubUIInfo");
            }
        }

        if (pSettings.containsKey("allSubIDs")) {
            try {
                ArrayList<String> nSubList = (ArrayList<String>) pSettings.get("allSubIDs");
                // Keeps only the last 20 IDs. A 25-item list gives subList(5, 25), the items at
                // positions 5 to 24. A 3-item list gives subList(0, 3), since max(-17, 0) is 0.
                // The sublist is copied because it is only a view of the server list.
                List<String> list = nSubList.subList(Math.max(nSubList.size() - 20, 0), nSubList.size());
                allSubIds = new ArrayList<>(list);
            } catch (Exception e) {
                Timber.w(e, "failed to set allSubIDs, going default");
                // A key that holds a non-list falls back to the build-time list, the same result
                // as a missing key.
                allSubIds = new ArrayList<>(allPromotedSubIds);
                try {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("at", "subs_all");
                    diagnosticUtility.logDiagnostic(54, m);
                } catch (Exception e2) {
                }
            }
        } else {
            allSubIds = new ArrayList<>(allPromotedSubIds);
        }

        // Decides promotedSubId on every path. A non-null String under this key wins; a missing or
        // null key, or a non-String value, gives defaultPromotedSubId.
        if (pSettings.containsKey("promotedSubIDAndroid") && pSettings.get("promotedSubIDAndroid") != null) {
            try {
                promotedSubId = (String) pSettings.get("promotedSubIDAndroid");
            } catch (Exception e) {
                Timber.w(e, "failed to set promotedSubID, going default");
                promotedSubId = defaultPromotedSubId;
                try {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("at", "sub_promo");
                    diagnosticUtility.logDiagnostic(54, m);
                } catch (Exception e2) {
                }
            }
        } else {
            promotedSubId = defaultPromotedSubId;
        }

        // From here on, nested objects go through parseObjectField. A null result, whether from a
        // missing key, a null value or a failed conversion, leaves the field at its declared
        // value. That value is null unless a line below sets another fallback.
        APISubscriptionPaymentStatus subscriptionPaymentStatus = (APISubscriptionPaymentStatus) parseObjectField(jsonSerializer, pSettings, "subscription_payment_status", APISubscriptionPaymentStatus.class);
        if (subscriptionPaymentStatus != null) this.subscriptionPaymentStatus = subscriptionPaymentStatus;

        // Only an Integer value passes the cast; other numeric types are logged, and matchModel
        // stays null.
        if (pSettings.containsKey("match_model") && pSettings.get("match_model") != null) {
            try {
                matchModel = (Integer) pSettings.get("match_model");
            } catch (Exception e) {
                Timber.w(e, "failed to parse match_model data");
            }
        }
        if (pSettings.containsKey("conversationEmptyTexts")) {
            try {
                conversationEmptyTexts = (ArrayList<String>) pSettings.get("conversationEmptyTexts");
            } catch (Exception e) {
                Timber.w(e, "failed to set conversationEmptyTexts ");
            }
        }
        // The outer cast runs before the new map is created, so a non-map value leaves
        // blurProfilePictures null. Inside, each key is cast on its own, and a non-list value is
        // logged and left out.
        if (pSettings.containsKey("blurProfilePictures")) {
            try {
                Map<String, Object> blurProfileImages = (Map<String, Object>) pSettings.get("blurProfilePictures");
                blurProfilePictures = new HashMap<>();
                Set<String> listKeys = blurProfileImages.keySet();
                for (String userKey : listKeys) try {
                    blurProfilePictures.put(userKey, (ArrayList<String>) blurProfileImages.get(userKey));
                } catch (Exception e) {
                    Timber.w("failed to set blurProfilePictures: " + userKey + e);
                }
            } catch (Exception e) {
                Timber.w(e, "failed to set blurProfilePictures");
            }
        }

        APIAdSettings adSettings = (APIAdSettings) parseObjectField(jsonSerializer, pSettings, "adSettings", APIAdSettings.class);
        if (adSettings != null) this.adSettings = adSettings;

        // A named list class is passed because, after erasure, a Class object cannot carry the
        // element type of a plain ArrayList. The result is assignable to the
        // ArrayList<APIRegionSuggestion> field. GiftList, DiscoverSections, LeaderboardSections,
        // DiscoverTabs, BannerList and ReportOptions are used the same way below.
        RegionSuggestions regionSuggestions = (RegionSuggestions) parseObjectField(jsonSerializer, pSettings, "regionSuggestions", RegionSuggestions.class);
        if (regionSuggestions != null) this.regionSuggestions = regionSuggestions;

        // Keys checked with both containsKey and a null test skip a null value, so the field keeps
        // null rather than having null assigned to it.
        if (pSettings.containsKey("allInappPurchaseProductIDs") && pSettings.get("allInappPurchaseProductIDs") != null) {
            try {
                allInappPurchaseProductIds = (ArrayList<String>) pSettings.get("allInappPurchaseProductIDs");
            } catch (Exception e) {
                Timber.w(e, "failed to parse allInappPurchaseProductIDs data");
            }
        }
        if (pSettings.containsKey("allSubPurchaseProductIDs") && pSettings.get("allSubPurchaseProductIDs") != null) {
            try {
                allSubPurchaseProductIds = (ArrayList<String>) pSettings.get("allSubPurchaseProductIDs");
            } catch (Exception e) {
                Timber.w(e, "failed to parse allSubPurchaseProductIDs data");
            }
        }

        APICoinInfo coinInfo = (APICoinInfo) parseObjectField(jsonSerializer, pSettings, "coin_info", APICoinInfo.class);
        if (coinInfo != null) this.coinInfo = coinInfo;

        APIMatchAllowanceOffer apiMatchAllowanceOffer = (APIMatchAllowanceOffer) parseObjectField(jsonSerializer, pSettings, "match_allowance_offer", APIMatchAllowanceOffer.class);
        if (apiMatchAllowanceOffer != null) this.matchAllowanceOffer = apiMatchAllowanceOffer;

        APIMessageAllowanceOffer apiMessageAllowanceOffer = (APIMessageAllowanceOffer) parseObjectField(jsonSerializer, pSettings, "message_allowance_offer", APIMessageAllowanceOffer.class);
        if (apiMessageAllowanceOffer != null) this.messageAllowanceOffer = apiMessageAllowanceOffer;

        APIAnalyticsSettings apiAnalyticsSettings = (APIAnalyticsSettings) parseObjectField(jsonSerializer, pSettings, "analyticsSettings", APIAnalyticsSettings.class);
        if (apiAnalyticsSettings != null) this.analyticsSettings = apiAnalyticsSettings;

        APIZendeskSettings apiZendeskSettings = (APIZendeskSettings) parseObjectField(jsonSerializer, pSettings, "zendeskSettings", APIZendeskSettings.class);
        if (apiZendeskSettings != null) this.zendeskSettings = apiZendeskSettings;

        GiftList giftOptionsArray = (GiftList) parseObjectField(jsonSerializer, pSettings, "gift_options", GiftList.class);
        if (giftOptionsArray != null) this.giftOptions = giftOptionsArray;

        if (pSettings.containsKey("coins_for_subscribers") && pSettings.get("coins_for_subscribers") != null) {
            try {
                coinsForSubscribers = (int) pSettings.get("coins_for_subscribers");
            } catch (Exception e) {
                Timber.w(e, "failed to parse coins_for_subscribers data");
            }
        }

        // Unlike most nested settings, this one is never null after construction: a missing or
        // unreadable value gets a fixed fallback instance.
        APIInboxOnlineStatusSettings apiInboxOnlineStatusSettings = (APIInboxOnlineStatusSettings) parseObjectField(jsonSerializer, pSettings, "inboxOnlineStatusSettings", APIInboxOnlineStatusSettings.class);
        if (apiInboxOnlineStatusSettings != null)
            inboxOnlineStatusSettings = apiInboxOnlineStatusSettings;
        else
            inboxOnlineStatusSettings = new APIInboxOnlineStatusSettings(10, 0, 60);

        // Takes "goddess_sections" as a second source for discover sections by copying it into the
        // caller's map, so that map gains the "discover_sections" key afterwards. A present
        // "discover_sections" key, even one with a null value, blocks this copy.
        if (!pSettings.containsKey("discover_sections") && pSettings.containsKey("goddess_sections") && pSettings.get("goddess_sections") != null) {
            pSettings.put("discover_sections", pSettings.get("goddess_sections"));
        }

        DiscoverSections discoverSections = (DiscoverSections) parseObjectField(jsonSerializer, pSettings, "discover_sections", DiscoverSections.class);
        if (discoverSections != null)
            this.discoverSections = discoverSections;

        LeaderboardSections leaderboardSections = (LeaderboardSections) parseObjectField(jsonSerializer, pSettings, "leaderboard_sections", LeaderboardSections.class);
        if (leaderboardSections != null)
            this.leaderboardSections = leaderboardSections;

        APIActionAfterPublicCallSettings apiActionAfterPublicCallSettings = (APIActionAfterPublicCallSettings) parseObjectField(jsonSerializer, pSettings, "actionAfterPublicCallSettings", APIActionAfterPublicCallSettings.class);
        if (apiActionAfterPublicCallSettings != null)
            actionAfterPublicCallSettings = apiActionAfterPublicCallSettings;

        // The same APIInitialCoinOffer class serves both this key and
        // "initialFreeCoinDepletedCoinOffer".
        APIInitialCoinOffer apiInitialCoinOffer = (APIInitialCoinOffer) parseObjectField(jsonSerializer, pSettings, "initialCoinOffer", APIInitialCoinOffer.class);
        if (apiInitialCoinOffer != null) initialCoinOffer = apiInitialCoinOffer;

        APIInitialCoinOffer apiInitialFreeCoinDepletedCoinOffer = (APIInitialCoinOffer) parseObjectField(jsonSerializer, pSettings, "initialFreeCoinDepletedCoinOffer", APIInitialCoinOffer.class);
        if (apiInitialFreeCoinDepletedCoinOffer != null)
            initialFreeCoinDepletedCoinOffer = apiInitialFreeCoinDepletedCoinOffer;

        APIInitialFreeCoinOffer apiInitialFreeCoinOffer = (APIInitialFreeCoinOffer) parseObjectField(jsonSerializer, pSettings, "initialFreeCoinOffer", APIInitialFreeCoinOffer.class);
        if (apiInitialFreeCoinOffer != null) initialFreeCoinOffer = apiInitialFreeCoinOffer;

        if (pSettings.containsKey("shouldShowInitialCoinOffer")) {
            try {
                shouldShowInitialCoinOffer = (boolean) pSettings.get("shouldShowInitialCoinOffer");
            } catch (Exception e) {
                Timber.w(e, "failed to set shouldShowInitialCoinOffer");
            }
        }

        if (pSettings.containsKey("shouldShowInitialFreeCoinOffer")) {
            try {
                shouldShowInitialFreeCoinOffer = (boolean) pSettings.get("shouldShowInitialFreeCoinOffer");
            } catch (Exception e) {
                Timber.w(e, "failed to set shouldShowInitialFreeCoinOffer");
            }
        }

        if (pSettings.containsKey("initialFreeCoinDepletedCoinOfferRequired")) {
            try {
                initialFreeCoinDepletedCoinOfferRequired = (boolean) pSettings.get("initialFreeCoinDepletedCoinOfferRequired");
            } catch (Exception e) {
                Timber.w(e, "failed to set initialFreeCoinDepletedCoinOfferRequired");
            }
        }

        if (pSettings.containsKey("ignore_popularity_ui")) {
            try {
                ignorePopularityUi = (boolean) pSettings.get("ignore_popularity_ui");
            } catch (Exception e) {
                Timber.w(e, "failed to set ignorePopularityUi");
            }
        }

        if (pSettings.containsKey("show_permission_to_draw_over_other_apps_dialog")) {
            try {
                showPermissionToDrawOverOtherAppsDialog = (boolean) pSettings.get("show_permission_to_draw_over_other_apps_dialog");
            } catch (Exception e) {
                Timber.w(e, "failed to set show_permission_to_draw_over_other_apps_dialog");
            }
        }
        if (pSettings.containsKey("is_goddess_feed_age_filtering_tutorial_seen")) {
            try {
                isGoddessFeedAgeFilteringTutorialSeen = (boolean) pSettings.get("is_goddess_feed_age_filtering_tutorial_seen");
            } catch (Exception e) {
                Timber.w(e, "failed to set is_goddess_feed_age_filtering_tutorial_seen");
            }
        }

        if (pSettings.containsKey("is_age_filtering_active")) {
            try {
                isAgeFilteringActive = (boolean) pSettings.get("is_age_filtering_active");
            } catch (Exception e) {
                Timber.w(e, "failed to set is_age_filtering_active");
            }
        }

        if (pSettings.containsKey("is_premium_stream_rating_enabled")) {
            try {
                isPremiumStreamRatingEnabled = (boolean) pSettings.get("is_premium_stream_rating_enabled");
            } catch (Exception e) {
                Timber.w(e, "failed to set is_premium_stream_rating_enabled");
            }
        }

        APINativeUpdateSettings apiNativeUpdateSettings = (APINativeUpdateSettings) parseObjectField(jsonSerializer, pSettings, "nativeUpdateSettings", APINativeUpdateSettings.class);
        if (apiNativeUpdateSettings != null) this.nativeUpdateSettings = apiNativeUpdateSettings;

        APIMainHybridPopupSettings apiMainHybridPopupSettings = (APIMainHybridPopupSettings) parseObjectField(jsonSerializer, pSettings, "mainHybridPopup", APIMainHybridPopupSettings.class);
        if (apiMainHybridPopupSettings != null) this.mainHybridPopup = apiMainHybridPopupSettings;

        // The empty map is created before the cast, so a non-map value leaves uiStrings empty
        // rather than null. uiStrings stays null only when the key is absent or null. Each entry
        // is cast on its own: non-String values are logged and skipped, and null values are
        // stored.
        if (pSettings.containsKey("UIStrings") && pSettings.get("UIStrings") != null) {
            try {
                uiStrings = new HashMap<>();
                Map<String, Object> uiStringsList = (Map<String, Object>) pSettings.get("UIStrings");
                Set<String> listKeys = uiStringsList.keySet();
                for (String key : listKeys) try {
                    uiStrings.put(key, (String) uiStringsList.get(key));
                } catch (Exception e) {
                    Timber.w("failed to set _UIStrings:" + key + e);
                }
            } catch (Exception e) {
                Timber.w(e, "failed to set UIStrings");
            }
        }

        // Replaced only by a parsed object, so the instance from the field initializer remains
        // when the key is absent.
        APIPrivateCallNotificationSettings apiPrivateCallNotificationSettings = (APIPrivateCallNotificationSettings) parseObjectField(jsonSerializer, pSettings, "privateCallNotificationSettings", APIPrivateCallNotificationSettings.class);
        if (apiPrivateCallNotificationSettings != null)
            privateCallNotificationSettings = apiPrivateCallNotificationSettings;

        APIGameConfig apiGameConfig = (APIGameConfig) parseObjectField(jsonSerializer, pSettings, "game_config", APIGameConfig.class);
        if (apiGameConfig != null) this.gameConfig = apiGameConfig;

        if (pSettings.containsKey("search_user_photo_url_list") && pSettings.get("search_user_photo_url_list") != null) {
            try {
                searchUserPhotoUrlList = (ArrayList<String>) pSettings.get("search_user_photo_url_list");
            } catch (Exception e) {
                Timber.w(String.format("failed to set search_user_photo_url_list" + e));
            }
        }
        APIWebSocket apiWebSocket = (APIWebSocket) parseObjectField(jsonSerializer, pSettings, "websocket", APIWebSocket.class);
        if (apiWebSocket != null) this.websocket = apiWebSocket;

        // The Lombok @Getter on implementationConfiguration exposes this value through
        // getImplementationConfiguration. It stays null when absent.
        APIImplementationConfiguration apiImplementationConfiguration = (APIImplementationConfiguration) parseObjectField(jsonSerializer, pSettings, "IMPLEMENTATION_CONFIGURATION", APIImplementationConfiguration.class);
        if (apiImplementationConfiguration != null)
            this.implementationConfiguration = apiImplementationConfiguration;

        APIAgoraConfiguration apiAgoraConfiguration = (APIAgoraConfiguration) parseObjectField(jsonSerializer, pSettings, "agora_configuration", APIAgoraConfiguration.class);
        if (apiAgoraConfiguration != null) this.agoraConfiguration = apiAgoraConfiguration;

        APIFaceFilter apiFaceFilter = (APIFaceFilter) parseObjectField(jsonSerializer, pSettings, "face_filter", APIFaceFilter.class);
        if (apiFaceFilter != null) this.faceFilter = apiFaceFilter;

        APIHelpConfig apiHelpConfig = (APIHelpConfig) parseObjectField(jsonSerializer, pSettings, "help_config", APIHelpConfig.class);
        if (apiHelpConfig != null) this.helpConfig = apiHelpConfig;

        APIDiscoverLiveTabOptions apiDiscoverLiveTabOptions = (APIDiscoverLiveTabOptions) parseObjectField(jsonSerializer, pSettings, "discover_live_tab_options", APIDiscoverLiveTabOptions.class);
        if (apiDiscoverLiveTabOptions != null) this.discoverLiveTabOptions = apiDiscoverLiveTabOptions;

        DiscoverTabs discoverTabs = (DiscoverTabs) parseObjectField(jsonSerializer, pSettings, "discover_tabs", DiscoverTabs.class);
        if (discoverTabs != null) this.discoverTabs = discoverTabs;

        BannerList banners = (BannerList) parseObjectField(jsonSerializer, pSettings, "banners", BannerList.class);
        if (banners != null) this.banners = banners;

        APIActiveMediation activeMediation = (APIActiveMediation) parseObjectField(jsonSerializer, pSettings, "active_mediation", APIActiveMediation.class);
        if (activeMediation != null) this.activeMediation = activeMediation;

        APIStorySwipingSettings apiStorySwipingSettings = (APIStorySwipingSettings) parseObjectField(jsonSerializer, pSettings, "story_swiping_settings", APIStorySwipingSettings.class);
        if (apiStorySwipingSettings != null) this.storySwipingSettings = apiStorySwipingSettings;

        if (pSettings.containsKey("is_only_voice_chat")) {
            try {
                isOnlyVoiceChat = (boolean) pSettings.get("is_only_voice_chat");
            } catch (Exception e) {
                Timber.w(e, "failed to set is_only_voice_chat");
            }
        }

        if (pSettings.containsKey("is_streamer_enabled")) {
            try {
                isStreamerEnabled = (boolean) pSettings.get("is_streamer_enabled");
            } catch (Exception e) {
                Timber.w(e, "failed to set is_streamer_enabled");
            }
        }

        if (pSettings.containsKey("is_country_sections_disabled")) {
            try {
                isCountrySectionsDisabled = (boolean) pSettings.get("is_country_sections_disabled");
            } catch (Exception e) {
                Timber.w(e, "failed to set is_country_sections_disabled");
            }
        }

        if (pSettings.containsKey("is_language_selection_disabled")) {
            try {
                isLanguageSelectionDisabled = (boolean) pSettings.get("is_language_selection_disabled");
            } catch (Exception e) {
                Timber.w(e, "failed to set is_language_selection_disabled");
            }
        }

        // The value is parsed as a Long through parseObjectField and then turned into a deadline.
        // For example, 60000 received at a clock of 1,000,000 makes the field 1,060,000. If
        // parsing gives null, convertCountdownToDeadline unboxes null and throws; this is caught
        // here and logged only at debug level, and the field stays null.
        if (pSettings.containsKey("next_daily_login_reward_countdown")) {
            try {
                nextDailyLoginRewardCountdown = (Long) parseObjectField(jsonSerializer, pSettings, "next_daily_login_reward_countdown", Long.class);
                convertCountdownToDeadline();
            } catch (Exception e) {
                Timber.d(e, "failed to parse dailyAward data");
            }
        }

        APIPreloadHybridPurchaseSettings preloadSettings = (APIPreloadHybridPurchaseSettings) parseObjectField(jsonSerializer, pSettings, "preload_settings", APIPreloadHybridPurchaseSettings.class);
        if (preloadSettings != null) this.preloadSettings = preloadSettings;

        // The cast checks only that the value is an ArrayList; its elements are not checked at
        // this point.
        if (pSettings.containsKey("extra_match_bonus_earning_days") && pSettings.get("extra_match_bonus_earning_days") != null) {
            try {
                extraMatchBonusEarningDays = (ArrayList<Integer>) pSettings.get("extra_match_bonus_earning_days");
            } catch (Exception e) {
                Timber.w(String.format("failed to set extra_match_bonus_earning_days" + e));
            }
        }

        // The Integer cast is then unboxed into an int, so a null value throws and is caught just
        // like a non-Integer value, and the field keeps 0.
        if (pSettings.containsKey("stream_list_refresh_frequency")) {
            try {
                streamListRefreshFrequency = (Integer) pSettings.get("stream_list_refresh_frequency");
            } catch (Exception e) {
                Timber.w(e, "failed to set stream_list_refresh_frequency");
            }
        }

        // A missing or unreadable value gets a fallback instance built from zeros, false flags and
        // a null last argument, so the field is never null after construction.
        APIPremiumContentSettings apiPremiumContentSettings = (APIPremiumContentSettings) parseObjectField(jsonSerializer, pSettings, "premium_content_settings", APIPremiumContentSettings.class);
        if (apiPremiumContentSettings != null)
            premiumContentSettings = apiPremiumContentSettings;
        else
            premiumContentSettings = new APIPremiumContentSettings(0, 0, 0, false, false, false, false, null);

        // Uses the same approach as premium content, so welcomeMessageSettings always ends up
        // non-null.
        WelcomeMessageSettings welcomeMessageSettings = (WelcomeMessageSettings) parseObjectField(jsonSerializer, pSettings, "welcome_message_settings", WelcomeMessageSettings.class);
        if (welcomeMessageSettings != null)
            this.welcomeMessageSettings = welcomeMessageSettings;
        else
            this.welcomeMessageSettings = new WelcomeMessageSettings(0, 0, false, 0, 0, false);


        // The 3000 fallback applies only when the key is absent. A present key that
        // APIUtils.getLong cannot read leaves pngGiftPlayDuration null, and getPngGiftPlayDuration
        // then returns null.
        if (pSettings.containsKey("png_gift_play_duration")) {
            try {
                pngGiftPlayDuration = APIUtils.getLong(pSettings, "png_gift_play_duration");
            } catch (Exception e) {
                Timber.w(e, "failed to set png_gift_play_duration");
            }
        } else {
            pngGiftPlayDuration = 3000L;
        }
        // parseObjectField already catches its own errors and returns null, so bad data leaves the
        // field null.
        if (pSettings.containsKey("premium_media_multiplier_event")) {
            try {
                APIPremiumMediaMultiplierEvent apiPremiumMediaMultiplierEvent = (APIPremiumMediaMultiplierEvent) parseObjectField(jsonSerializer, pSettings, "premium_media_multiplier_event", APIPremiumMediaMultiplierEvent.class);
                if (apiPremiumMediaMultiplierEvent != null)
                    premiumMediaMultiplierEvent = apiPremiumMediaMultiplierEvent;
            } catch (Exception e) {
                Timber.e("failed to parse premium_media_multiplier_event data" + e);
            }
        }

        // Unlike the object fields above, these are assigned even when parsing returns null.
        this.searchAdFormat = (APIAdFormat) parseEnumField(pSettings, "search_ad_format", APIAdFormat.class, jsonSerializer);

        this.inboxAdFormat = (APIAdFormat) parseEnumField(pSettings, "inbox_ad_format", APIAdFormat.class, jsonSerializer);

        // The value's toString() text goes straight to deserialize, as in parseEnumField, instead
        // of being re-serialized as parseObjectField does. Failures are logged, and vipState stays
        // null.
        if (pSettings.containsKey("vip_state") && pSettings.get("vip_state") != null) {
            try {
                this.vipState = (APIVIPState) jsonSerializer.deserialize(pSettings.get("vip_state").toString(), APIVIPState.class);
            } catch (Exception e) {
                Timber.w(e, "failed to set vip_state");
            }
        }

        // These checks use get() != null alone, so a missing key and a null value both skip the
        // assignment and keep the default.
        if (pSettings.get("is_vip_unlimited_message_enabled") != null) {
            try {
                this.isVipUnlimitedMessageEnabled = (boolean) pSettings.get("is_vip_unlimited_message_enabled");
            } catch (Exception e) {
                Timber.w(e, "failed to set is_vip_unlimited_message_enabled");
            }
        }
        if (pSettings.get("is_profile_setup_done") != null) {
            try {
                this.isProfileSetupDone = (boolean) pSettings.get("is_profile_setup_done");
            } catch (Exception e) {
                Timber.e("failed to set is_profile_setup_done %s", e.getMessage());
            }
        }
        if (pSettings.get("is_refund_tutorial_seen") != null) {
            try {
                this.isRefundTutorialSeen = (boolean) pSettings.get("is_refund_tutorial_seen");
            } catch (Exception e) {
                Timber.e("failed to set is_refund_tutorial_seen %s", e.getMessage());
            }
        }
        if (pSettings.get("refund_tutorial_message") != null) {
            try {
                this.refundTutorialMessage = (String) pSettings.get("refund_tutorial_message");
            } catch (Exception e) {
                Timber.e("failed to set refund_tutorial_message %s", e.getMessage());
            }
        }

        // The parse result is assigned even when it is null; since the field starts null, a bad
        // value simply leaves it null.
        if (pSettings.get("preview_settings") != null) {
            try {
                this.previewSettings = (APILivestreamPreviewSettings) parseObjectField(jsonSerializer, pSettings, "preview_settings", APILivestreamPreviewSettings.class);
            } catch (Exception e) {
                Timber.e("failed to set preview_settings %s", e.toString());
            }
        }

        // Checked for a null value first, and the field is replaced only by a parsed list, so
        // otherwise it stays null.
        if (pSettings.get("report_buttons") != null) {
            ReportOptions reports = (ReportOptions) parseObjectField(jsonSerializer, pSettings, "report_buttons", ReportOptions.class);
            if (reports != null) this.reportButtons = reports;
        }

        // Assigned directly, so a failed parse stores null.
        if (pSettings.get("self_become_popular_settings") != null) {
            this.selfBecomePopularSettings = (SelfBecomePopularSettings) parseObjectField(jsonSerializer, pSettings, "self_become_popular_settings", SelfBecomePopularSettings.class);
        }

        // Reset before reading, so a missing key or a non-Boolean value yields false.
        publicCallHeartbeatOnWs = false;
        if (pSettings.containsKey("public_call_heartbeat_on_ws")) {
            try {
                publicCallHeartbeatOnWs = (boolean) pSettings.get("public_call_heartbeat_on_ws");
            } catch (Exception e) {
                Timber.w(e, "failed to set public_call_heartbeat_on_ws");
            }
        }


    }

    /**
     * Returns null for a missing key, a null value or any failure, and logs the failure. Otherwise
     * it passes value.toString() to the serializer with the target type, without serializing the
     * value first the way parseObjectField does. Each read also logs the key and raw value at
     * debug level.
     */
    private Object parseEnumField(Map map, String fieldName, Class<?> type, JsonSerializer jsonSerializer) {
        if (map.containsKey(fieldName)) {
            try {
                Object value = map.get(fieldName);
                Timber.d("getEnumField field: " + fieldName + " value: " + value);
                if (value == null) return null;
                return jsonSerializer.deserialize(value.toString(), type);
            } catch (Exception e) {
                Timber.w("failed to parse " + fieldName + " data" + e);
            }
        }
        return null;
    }

    /**
     * Converts one map entry into a typed object: it writes the entry back to JSON with
     * jsonSerializer, then reads that JSON into klass. A missing key or a null value returns null
     * without logging. A failure in either step is logged with the key and value and also returns
     * null, so callers need only a null check.
     */
    private Object parseObjectField(JsonSerializer jsonSerializer, Map pSettings, String fieldName, Class<?> klass) {
        Object apiObject = pSettings.get(fieldName);
        if (apiObject != null) {
            try {
                String apiObjectStr = jsonSerializer.serialize(apiObject);
                return jsonSerializer.deserialize(apiObjectStr, klass);
            } catch (Exception e) {
                Timber.w("failed to parse " + fieldName + " obj " + apiObject + " ex: " + e.toString());
            }
        }
        return null;
    }

    /**
     * Turns a remaining duration into an absolute clock time by adding System.currentTimeMillis();
     * values of 0 or below are left as they are. The field must be non-null, because the
     * comparison unboxes it. Each call adds the clock again, so it must run only once per newly
     * set value.
     */
    private void convertCountdownToDeadline() {
        Long countdown = this.nextDailyLoginRewardCountdown;
        Long timeNow = System.currentTimeMillis();
        if (countdown > 0) this.nextDailyLoginRewardCountdown = this.nextDailyLoginRewardCountdown + timeNow;
    }

    /**
     * Patches the session's stored settings with whichever parts of coinInfo are non-null: game
     * config, gift options, the dialog check flag and the after-public-call settings. It then
     * hands the result back through AppSessionManager.updateWelcomeSettings. Nothing happens when
     * coinInfo is null or no settings are stored, and null parts of coinInfo leave the stored
     * values unchanged.
     */
    public static void applyCoinInfoToSettings(APICoinInfo coinInfo, Context context) {
        if (coinInfo != null) {

            // The manager is fetched through a Hilt entry point on the application behind the
            // given context, so any context of this app works.
            AppSessionManager appSessionManager = EntryPointAccessors.fromApplication(context, AppSessionManagerProvider.class).getAppSessionManager();

            APIWelcomeSettings settings = appSessionManager.getWelcomeSettings();
            if (settings != null) {
                if (coinInfo.getGameConfig() != null) {
                    settings.setGameConfig(coinInfo.getGameConfig());
                }
                if (coinInfo.getGiftOptions() != null) {
                    settings.setGiftOptions(coinInfo.getGiftOptions());
                }
                if (coinInfo.getGoddessPrivateCallDialogCheckRequired() != null) {
                    // After the null check, the Integer is unboxed into the int setter, which
                    // writes it into the ui map.
                    settings.setGoddessPrivateCallDialogCheckRequired(coinInfo.getGoddessPrivateCallDialogCheckRequired());
                }
                if (coinInfo.getActionAfterPublicCallSettings() != null) {
                    settings.setActionAfterPublicCallSettings(coinInfo.getActionAfterPublicCallSettings());
                }
                appSessionManager.updateWelcomeSettings(settings);
            }
        }
    }

    public ArrayList<APIDiscoverSection> getDiscoverSections() {
        return discoverSections;
    }

    public WelcomeMessageSettings getWelcomeMessageSettings() {
        return welcomeMessageSettings;
    }

    public List<APIDiscoverTab> getDiscoverTabs() {
        return discoverTabs;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isEarningsPageForceNoCache() {
        return earningsPageForceNoCache;
    }

    public boolean isIgnorePopularityUi() {
        return ignorePopularityUi;
    }

    public String getEarningsPageUrl() {
        return earningsPageUrl;
    }

    public boolean isInitialFreeCoinDepletedCoinOfferRequired() {
        return initialFreeCoinDepletedCoinOfferRequired;
    }

    public boolean isProfileSetupDone() {
        return isProfileSetupDone;
    }

    public boolean isRefundTutorialSeen() {
        return isRefundTutorialSeen;
    }

    public ArrayList getExtraMatchBonusEarningDays() {
        return extraMatchBonusEarningDays;
    }

    public boolean isShouldShowInitialCoinOffer() {
        return shouldShowInitialCoinOffer;
    }

    public APIFaceFilter getFaceFilter() {
        return faceFilter;
    }

    public APIHelpConfig getHelpConfig() {
        return helpConfig;
    }

    public boolean isShouldShowInitialFreeCoinOffer() {
        return shouldShowInitialFreeCoinOffer;
    }

    public boolean isShouldShowSubscription() {
        return shouldShowSubscription;
    }

    public APIGameConfig getGameConfig() {
        return gameConfig;
    }

    public boolean isWebViewDeleteAllDataBeforeLoad() {
        return webViewDeleteAllDataBeforeLoad;
    }

    public ArrayList<APIGift> getGiftOptions() {
        return giftOptions;
    }

    public void resetGameConfig() {
        // Clears only the game-center tutorial. gameConfig must be non-null here, which holds only
        // when the server sent "game_config" or setGameConfig was called with a value.
        gameConfig.setGameCenterTutorial(null);
    }

    /**
     * Returns the raw flag value, not a boolean. The 0 fallback is reached only when ui lacks the
     * key, which after construction happens only if setUi installed another map.
     */
    public Integer getGoddessPrivateCallDialogCheckRequired() {
        if (ui != null && ui.containsKey("goddessPrivateCallDialogCheckRequired")) {
            return ui.get("goddessPrivateCallDialogCheckRequired");
        } else {
            Timber.d(" could not to get goddessPrivateCallDialogCheckRequired from apiWelcomeSettings");
            return 0;
        }
    }

    /**
     * The goddessPrivateCallDialogCheckRequired value that asks for the server check before the
     * private call dialog (the discover screens compare it with 1 as well).
     */
    public Integer getDialogCheckRequiredValue() {
        return 1;
    }

    public void setActionAfterPublicCallSettings(APIActionAfterPublicCallSettings actionAfterPublicCallSettings) {
        this.actionAfterPublicCallSettings = actionAfterPublicCallSettings;
    }

    /**
     * Treats the "about:blank" placeholder as no URL. With defaults only it returns null, while a
     * server "URLs" map of {"purch": "X"} makes it return "X". A null value stored from the server
     * also gives null.
     */
    public String getPurchaseUrl() {
        if (urls != null && urls.containsKey("purch")) {
            if (!"about:blank".equals(urls.get("purch"))) {
                return urls.get("purch");
            }
        }
        return null;
    }

    public void setAdSettings(APIAdSettings adSettings) {
        this.adSettings = adSettings;
    }

    public void setInitialCoinOffer(APIInitialCoinOffer initialCoinOffer) {
        this.initialCoinOffer = initialCoinOffer;
    }

    public APIAdFormat getInboxAdFormat() {
        return inboxAdFormat;
    }

    /**
     * Takes a raw ArrayList, so the element type is not checked when the list is stored.
     */
    public void setDiscoverSections(ArrayList discoverSections) {
        this.discoverSections = discoverSections;
    }

    public boolean isGoddessFeedAgeFilteringTutorialSeen() {
        return isGoddessFeedAgeFilteringTutorialSeen;
    }

    public void setGameConfig(APIGameConfig gameConfig) {
        this.gameConfig = gameConfig;
    }

    public boolean isAgeFilteringActive() {
        return isAgeFilteringActive;
    }

    public void setGiftOptions(ArrayList giftOptions) {
        this.giftOptions = giftOptions;
    }

    public boolean isCountrySectionsDisabled() {
        return isCountrySectionsDisabled;
    }

    /**
     * ui is null only after setUi(null). Rebuilding it from defaultUi keeps every other flag at
     * its default, rather than leaving a map with this one key.
     */
    public void setGoddessPrivateCallDialogCheckRequired(int goddessPrivateCallDialogCheckRequired) {
        if (ui == null) {
            ui = new HashMap<>(defaultUi);
        }
        ui.put("goddessPrivateCallDialogCheckRequired", goddessPrivateCallDialogCheckRequired);
    }

    public boolean isLanguageSelectionDisabled() {
        return isLanguageSelectionDisabled;
    }

    public void setInitialFreeCoinDepletedCoinOfferRequired(boolean initialFreeCoinDepletedCoinOfferRequired) {
        this.initialFreeCoinDepletedCoinOfferRequired = initialFreeCoinDepletedCoinOfferRequired;
    }

    public boolean isOnlyVoiceChat() {
        return isOnlyVoiceChat;
    }

    public boolean isStreamerEnabled() {
        return isStreamerEnabled;
    }

    public void setGoddessFeedAgeFilteringTutorialSeen(boolean goddessFeedAgeFilteringTutorialSeen) {
        isGoddessFeedAgeFilteringTutorialSeen = goddessFeedAgeFilteringTutorialSeen;
    }

    public boolean isPremiumStreamRatingEnabled() {
        return isPremiumStreamRatingEnabled;
    }

    /**
     * The argument must be non-null, because the conversion unboxes it. A positive value becomes a
     * deadline fixed at call time, so getNextDailyLoginRewardCountdown then returns an absolute
     * time.
     */
    public void setNextDailyLoginRewardCountdown(Long nextDailyLoginRewardCountdown) {
        this.nextDailyLoginRewardCountdown = nextDailyLoginRewardCountdown;
        convertCountdownToDeadline();
    }

    public boolean isVipUnlimitedMessageEnabled() {
        return isVipUnlimitedMessageEnabled;
    }

    public void setPremiumMediaMultiplierEvent(APIPremiumMediaMultiplierEvent premiumMediaMultiplierEvent) {
        this.premiumMediaMultiplierEvent = premiumMediaMultiplierEvent;
    }

    public List<APILeaderboardSection> getLeaderboardSections() {
        return leaderboardSections;
    }

    public void setRefundTutorialSeen(boolean refundTutorialSeen) {
        isRefundTutorialSeen = refundTutorialSeen;
    }

    public ArrayList<String> getLoadingInfoMessages() {
        return loadingInfoMessages;
    }

    public APIMatchAllowanceOffer getMatchAllowanceOffer() {
        return matchAllowanceOffer;
    }

    public void setShouldShowInitialFreeCoinOffer(boolean shouldShowInitialFreeCoinOffer) {
        this.shouldShowInitialFreeCoinOffer = shouldShowInitialFreeCoinOffer;
    }

    public Integer getMatchModel() {
        return matchModel;
    }

    public void setPublicCallHeartbeatOnWs(boolean publicCallHeartbeatOnWs) {
        this.publicCallHeartbeatOnWs = publicCallHeartbeatOnWs;
    }

    public APIMessageAllowanceOffer getMessageAllowanceOffer() {
        return messageAllowanceOffer;
    }

    public void setWelcomeMessageSettings(WelcomeMessageSettings welcomeMessageSettings) {
        this.welcomeMessageSettings = welcomeMessageSettings;
    }

    /**
     * True only for exactly 1; 0, 2 or any other number gives false.
     */
    public boolean isCanStartPrivateLiveStream() {
        if (ui != null && ui.containsKey("canStartPrivateLiveStream")) {
            return ui.get("canStartPrivateLiveStream") == 1;
        } else {
            Timber.d(" could not to get canStartPrivateLiveStream from apiWelcomeSettings");
            return false;
        }
    }

    public APINativeUpdateSettings getNativeUpdateSettings() {
        return nativeUpdateSettings;
    }

    public boolean isShouldShowCallOrLiveStreamDialog() {
        if (ui != null && ui.containsKey("shouldShowCallOrLiveStreamDialog")) {
            return ui.get("shouldShowCallOrLiveStreamDialog") == 1;
        } else {
            Timber.d(" could not to get shouldShowCallOrLiveStreamDialog from apiWelcomeSettings");
            return false;
        }
    }

    /**
     * After this call, getWebSocket returns null for this instance.
     */
    public void clearWebSocket() {
        this.websocket = null;
    }

    public APISubscriptionOfferData getOfferData() {
        return offerData;
    }

    /**
     * UI flag "showMessagePrivateCall": the chat shows the call button in its bar instead of the
     * popular-user call view. A missing key or a null ui map gives false.
     */
    public boolean isMessagePrivateCallEnabled() {
        // This key is not in defaultUi, so the flag is on only when the server's UI map sets it to
        // 1.
        if (ui != null && ui.containsKey("showMessagePrivateCall")) {
            return ui.get("showMessagePrivateCall") == 1;
        } else {
            Timber.d(" could not to get showMessagePrivateCall from apiWelcomeSettings");
            return false;
        }
    }

    /**
     * The bio step of sign-up from the UI flag "add_bio_to_signup_flow": 1 shows the step to users
     * without a bio, 0 leaves it out. Without the flag the default (1) holds.
     */
    public int getBioScreenMode() {
        if (ui != null && ui.get("add_bio_to_signup_flow") != null) {
            return ui.get("add_bio_to_signup_flow");
        }
        return (Integer) defaultUi.get("add_bio_to_signup_flow");
    }

    /**
     * The picture step of sign-up from the UI flag "add_photo_to_signup_flow", read like
     * getBioScreenMode.
     */
    public int getPictureScreenMode() {
        if (ui != null && ui.get("add_photo_to_signup_flow") != null) {
            return ui.get("add_photo_to_signup_flow");
        }
        return (Integer) defaultUi.get("add_photo_to_signup_flow");
    }

    /** Image URLs by gender ("male", "female") that stand in for the pictures of hidden users. */
    public Map<String, ArrayList<String>> getBlurProfilePictures() {
        return blurProfilePictures;
    }

    public boolean isFavoritesSorting() {
        if (ui != null && ui.containsKey("favoritesSorting")) {
            return ui.get("favoritesSorting") == 1;
        } else {
            Timber.d(" could not to get favoritesSorting from apiWelcomeSettings");
            return false;
        }
    }

    /**
     * Returns the instance's own map, not a copy, so a caller's changes alter these settings.
     */
    public Map getOnlineStatusSettings() {
        return onlineStatusSettings;
    }

    public boolean isShouldShowLiveStreamGoldDepletedDialog() {
        if (ui != null && ui.containsKey("shouldShowLiveStreamGoldDepletedDialog")) {
            return ui.get("shouldShowLiveStreamGoldDepletedDialog") == 1;
        } else {
            Timber.d(" could not to get shouldShowLiveStreamGoldDepletedDialog from apiWelcomeSettings");
            return false;
        }
    }

    public APIAgoraConfiguration getAgoraConfiguration() {
        return agoraConfiguration;
    }

    public Long getPngGiftPlayDuration() {
        return pngGiftPlayDuration;
    }

    public ArrayList getAllInappPurchaseProductIds() {
        return allInappPurchaseProductIds;
    }

    public APIPreloadHybridPurchaseSettings getPreloadSettings() {
        return preloadSettings;
    }

    public boolean isShowTopGiftersInProfile() {
        if (ui != null && ui.containsKey("showTopGiftersInProfile")) {
            return ui.get("showTopGiftersInProfile") == 1;
        } else {
            Timber.d(" could not to get showTopGiftersInProfile from apiWelcomeSettings");
            return false;
        }
    }

    public ArrayList<String> getAllSubIds() {
        return allSubIds;
    }

    public APIPremiumContentSettings getPremiumContentSettings() {
        return premiumContentSettings;
    }

    public ArrayList<String> getAllSubPurchaseProductIds() {
        return allSubPurchaseProductIds;
    }

    public APIPremiumMediaMultiplierEvent getPremiumMediaMultiplierEvent() {
        return premiumMediaMultiplierEvent;
    }

    public APIAnalyticsSettings getAnalyticsSettings() {
        return analyticsSettings;
    }

    public APIZendeskSettings getZendeskSettings() {
        return zendeskSettings;
    }

    public APILivestreamPreviewSettings getPreviewSettings() {
        return previewSettings;
    }

    public APIActionAfterPublicCallSettings getActionAfterPublicCallSettings() {
        return actionAfterPublicCallSettings;
    }

    public String getRefundTutorialMessage() {
        return refundTutorialMessage;
    }

    public APIAdSettings getAdSettings() {
        return adSettings;
    }

    public String getPromotedSubId() {
        return promotedSubId;
    }

    public APIInboxOnlineStatusSettings getInboxOnlineStatusSettings() {
        return inboxOnlineStatusSettings;
    }

    public ArrayList<APIRegionSuggestion> getRegionSuggestions() {
        return regionSuggestions;
    }

    public APIInitialCoinOffer getInitialCoinOffer() {
        return initialCoinOffer;
    }

    public ArrayList<ReportOption> getReportButtons() {
        return reportButtons;
    }

    public APIInitialCoinOffer getInitialFreeCoinDepletedCoinOffer() {
        return initialFreeCoinDepletedCoinOffer;
    }

    public APIAdFormat getSearchAdFormat() {
        return searchAdFormat;
    }

    public APIInitialFreeCoinOffer getInitialFreeCoinOffer() {
        return initialFreeCoinOffer;
    }

    public ArrayList<String> getSearchUserPhotoUrlList() {
        return searchUserPhotoUrlList;
    }

    public APIMainHybridPopupSettings getMainHybridPopup() {
        return mainHybridPopup;
    }

    public SelfBecomePopularSettings getSelfBecomePopularSettings() {
        return selfBecomePopularSettings;
    }

    public APIPrivateCallNotificationSettings getPrivateCallNotificationSettings() {
        return privateCallNotificationSettings;
    }

    public int getStreamListRefreshFrequency() {
        return streamListRefreshFrequency;
    }

    public Integer getRulesPopupAllowed() {
        if (ui != null && ui.containsKey("rulesPopupAllowed")) {
            return ui.get("rulesPopupAllowed");
        } else {
            Timber.d(" could not to get rulesPopupAllowed from apiWelcomeSettings");
            return 0;
        }
    }

    public APISubscriptionPaymentStatus getSubscriptionPaymentStatus() {
        return subscriptionPaymentStatus;
    }

    public List getBanners() {
        return banners;
    }

    /**
     * Like getOnlineStatusSettings, this returns the live map, whose integer values come from
     * defaultTiming or the server.
     */
    public Map getTiming() {
        return timing;
    }

    public String getCloudFunctionsUrl() {
        return cloudFunctionsUrl;
    }

    /**
     * May be null when the server sent no "UI" map; otherwise it may be the shared static
     * defaultTabBarOrdering.
     */
    public ArrayList getTabBarOrdering() {
        return tabBarOrdering;
    }

    public Map getUi() {
        return ui;
    }

    /**
     * Replaces the map wholesale without merging defaultUi, so keys missing from the new map fall
     * back to each getter's own default.
     */
    public void setUi(Map<String, Integer> ui) {
        this.ui = ui;
    }

    public APICoinInfo getCoinInfo() {
        return coinInfo;
    }

    /**
     * Falls back to 0 when ui is null, lacks the key, or holds null for it.
     */
    public int getCoinSubscriptionDisplayOnPurchaseMod() {
        return (ui != null && ui.containsKey("coinSubscriptionDisplayOnPurchaseMod") && ui.get("coinSubscriptionDisplayOnPurchaseMod") != null) ? ui.get("coinSubscriptionDisplayOnPurchaseMod") : 0;
    }

    public Map<String, String> getUrls() {
        return urls;
    }

    /**
     * Returns "" when no UIStrings map was sent, when the map lacks the key, or when the value is
     * null.
     */
    public String getCoinSubscriptionMonthOnPurchase() {
        return (uiStrings != null && uiStrings.containsKey("coinSubscriptionMonthOnPurchase") && uiStrings.get("coinSubscriptionMonthOnPurchase") != null) ? uiStrings.get("coinSubscriptionMonthOnPurchase") : "";
    }

    public Map<String, String> getUiStrings() {
        return uiStrings;
    }

    public int getCoinsForSubscribers() {
        return coinsForSubscribers;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public ArrayList getConversationEmptyTexts() {
        return conversationEmptyTexts;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * Returns the converted value: a time on the System.currentTimeMillis() scale for a positive
     * received countdown, otherwise the raw number or null.
     */
    public Long getNextDailyLoginRewardCountdown() {
        return nextDailyLoginRewardCountdown;
    }

    public APIVIPState getVipState() {
        return vipState;
    }

    public APIDiscoverLiveTabOptions getDiscoverLiveTabOptions() {
        return discoverLiveTabOptions;
    }

    public APIWebSocket getWebSocket() {
        return websocket;
    }

    /**
     * Lists only a handful of fields; the other settings do not appear in the text.
     */
    @Override
    public String toString() {
        return "APIWelcomeSettings {" +
                " forceUpdate:" + forceUpdate +
                ", updateMessage:" + (updateMessage == null ? "null" : updateMessage) +
                ", earningsPageURL:" + (earningsPageUrl == null ? "null" : earningsPageUrl) +
                ", earningsPageForceNoCache:" + earningsPageForceNoCache +
                ", cloudFunctionsURL:" + (cloudFunctionsUrl == null ? "null" : cloudFunctionsUrl) +
                ", webViewDeleteAllDataBeforeLoad:" + webViewDeleteAllDataBeforeLoad +
                ", FBReadPermissions:" + (fbReadPermissions == null ? "null" : fbReadPermissions) +
                ", TIMING:" + (timing != null ? timing : "null") +
                ", shouldShowSubscription:" + shouldShowSubscription +
                " }";
    }
}
