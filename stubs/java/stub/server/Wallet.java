// Stub backend: coins, earnings, allowances, VIP, purchases, subscriptions, offers, daily and ad rewards, gifts.
package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Purchases come from the billing stand-in, which answers unpaid: a purchase or subscription
 * token counts only after a test marks it valid ({@link #acceptPurchaseToken},
 * {@link #acceptSubscriptionToken}), so a normal run credits nothing. Every change of coins is
 * pushed as general_coin_update, a change of VIP level as general_vip_state_update.
 */
final class Wallet extends Area {

    static final long DAY_MILLIS = 86_400_000L;
    static final int FREE_ALLOWANCE = 10;
    static final int MATCH_COST = 10;
    static final int MESSAGE_COST = 20;
    static final int INITIAL_FREE_COINS = 50;
    static final int CLAIMABLE_FREE_COINS = 20;
    static final int AD_REWARD = 10;
    static final int AD_DAILY_LIMIT = 5;
    static final long AD_COOLDOWN_MILLIS = 60_000L;
    static final int[] DAILY_REWARDS = {10, 20, 30, 40, 100};
    /** Coins bought in the last VIP_DAYS days needed for VIP bronze, silver and gold. */
    static final int[] VIP_LEVELS = {1000, 5000, 20000};
    static final int VIP_DAYS = 30;
    static final int SPECIAL_OFFER_COINS = 1000;
    static final long SPECIAL_OFFER_MILLIS = 3_600_000L;
    static final long SUBSCRIPTION_MILLIS = 30 * DAY_MILLIS;
    /** Coins bought on Play in the last VIP_DAYS days after which coins are sold through the web payment page. */
    static final int PLAY_COIN_LIMIT = 10000;
    /** A user back after this long away gets RETURN_GIFT_COINS as a gift. */
    static final long RETURN_ABSENCE_MILLIS = 7 * DAY_MILLIS;
    static final int RETURN_GIFT_COINS = 100;
    /** The special offers that lift a user to VIP bronze, silver or gold with their coins ("crazy sale"). */
    private static final String[] VIP_COIN_OFFERS = {"special_gift_vip_bronz_with_coin_offer",
            "special_gift_vip_silver_with_coin_offer", "special_gift_vip_gold_with_coin_offer"};

    /** Products: sku -> {kind, amount}. */
    private static final Map<String, Object[]> PRODUCTS = new LinkedHashMap<>();
    private static final String SPECIAL_OFFER_SKU = "who.coins.offer.1000";
    private static final String[] SUBSCRIPTIONS = {"who.vip.week", "who.vip.month"};

    static {
        PRODUCTS.put("who.coins.100", new Object[]{"coin", 100});
        PRODUCTS.put("who.coins.550", new Object[]{"coin", 550});
        PRODUCTS.put("who.coins.1400", new Object[]{"coin", 1400});
        PRODUCTS.put("who.coins.3750", new Object[]{"coin", 3750});
        PRODUCTS.put(SPECIAL_OFFER_SKU, new Object[]{"coin", SPECIAL_OFFER_COINS});
        PRODUCTS.put("who.match.10", new Object[]{"match_allowance", 10});
        PRODUCTS.put("who.match.50", new Object[]{"match_allowance", 50});
        PRODUCTS.put("who.message.10", new Object[]{"message_allowance", 10});
        PRODUCTS.put("who.message.50", new Object[]{"message_allowance", 50});
    }

    private static final class Subscription {
        final String productId;
        final long purchasedAt;
        final long expiresAt;
        final boolean paymentOk;

        Subscription(String productId, long purchasedAt, long expiresAt, boolean paymentOk) {
            this.productId = productId;
            this.purchasedAt = purchasedAt;
            this.expiresAt = expiresAt;
            this.paymentOk = paymentOk;
        }
    }

    private final Set<String> validPurchaseTokens = new HashSet<>();
    private final Set<String> consumedTokens = new HashSet<>();
    private final Map<String, Boolean> validSubscriptionTokens = new HashMap<>();
    private final Map<String, Subscription> subscriptions = new HashMap<>();
    /** Coin purchases: {uid, coins, at}. */
    private final List<Map<String, Object>> purchases = new ArrayList<>();
    /** Gifts: {from, to, coins, at, context}. */
    private final List<Map<String, Object>> gifts = new ArrayList<>();
    private final Map<String, Long> allowanceRefreshAt = new HashMap<>();
    private final Map<String, long[]> dailyRewards = new HashMap<>();
    private final Map<String, Long> freeCoinsClaimableAt = new HashMap<>();
    private final Map<String, List<Long>> adRewards = new HashMap<>();
    private final Set<String> adPayloads = new HashSet<>();
    private final Map<String, Map<String, Object>> specialOffers = new HashMap<>();
    /** Gifts made while the user's app had no socket open: sent when it connects. */
    private final Map<String, Map<String, Object>> undeliveredGifts = new HashMap<>();
    private final Map<String, Integer> vipStates = new HashMap<>();
    /** Users whose last coin purchase the store could not verify (coin recovery in the support chat). */
    private final Set<String> failedPurchases = new HashSet<>();
    private int offerIds;

    Wallet(Services services) {
        super(services);
    }

    @Override
    void register(Functions functions) {
        functions.on("consumeAndroidInappPurchase", this::consumeAndroidInappPurchase);
        functions.on("updateSubscription", this::updateSubscription);
        functions.acknowledge("subscriptionScreenView", "subscriptionScreenAttempt", "subscriptionScreenExit");
        functions.on("getCoinPurchaseHistory", this::getCoinPurchaseHistory);
        functions.on("acceptFreeCoinOffer", this::acceptFreeCoinOffer);
        functions.on("refuseCoinOffer", this::refuseCoinOffer);
        functions.on("claimFreeCoins", this::claimFreeCoins);
        functions.on("checkRewardedVideoAdReward", this::checkRewardedVideoAdReward);
        functions.on("getSpecialOffer", call -> Obj.of("data", specialOffer(call.user())));
        functions.on("getDailyLoginRewardsData", call -> dailyRewardData(call.user()));
        functions.on("claimDailyLoginRewards", this::claimDailyLoginRewards);
    }

    // ------------------------------------------------------------------------------ tests

    void acceptPurchaseToken(String token) {
        validPurchaseTokens.add(token);
    }

    void acceptSubscriptionToken(String token, boolean paymentOk) {
        validSubscriptionTokens.put(token, paymentOk);
    }

    // ------------------------------------------------------------------------------ coins

    /** APICoinInfo of the user. */
    Map<String, Object> coinInfo(State.User user) {
        Long claimableAt = freeCoinsClaimableAt.get(user.uid);
        Map<String, Object> info = Obj.of(
                "coins", user.coins,
                "coins_purchased", user.coinsPurchased,
                "earnings", user.earnings,
                "match_cost", MATCH_COST,
                "message_cost", MESSAGE_COST,
                "claimable_free_coin_status", Obj.of("meta_id", "claimable_free_coins",
                        "available_at", claimableAt == null ? user.createdAt : claimableAt, "amount", CLAIMABLE_FREE_COINS),
                "coin_offer", offer("coin_offer", "coin"),
                "private_cost_dialog_must_be_skipped", false,
                "goddess_cost_dialog_must_be_skipped", false);
        if (purchasedSince(user, now() - VIP_DAYS * DAY_MILLIS) >= PLAY_COIN_LIMIT) {
            info.put("payment_hybrid_url", services.server.baseUrl() + "/_stub/pages/payment?uid=" + user.uid);
        }
        return info;
    }

    /** The stamp of each user's last coin update: the app keeps only strictly newer ones, so two in one millisecond get stamps one apart. */
    private final Map<String, Long> coinStamps = new java.util.concurrent.ConcurrentHashMap<>();

    private void pushCoins(State.User user) {
        long stamp = coinStamps.merge(user.uid, now(), (last, now) -> Math.max(last + 1, now));
        services.push(user.uid, "general_coin_update", Obj.of("coin_info", coinInfo(user), "timestamp", stamp));
    }

    void credit(State.User user, int amount) {
        user.coins += amount;
        pushCoins(user);
    }

    /** Refuses with the app's insufficient-coin error (code 23 with coin_info) and offers coins when the user has too few. */
    void requireCoins(State.User user, int amount) throws CallError {
        if (user.coins < amount) {
            createSpecialOffer(user);
            throw CallError.denied(CallError.COIN, "You don't have enough coins.")
                    .with("coin_info", coinInfo(user)).with("mode", 0);
        }
    }

    /** Takes coins, or refuses as {@link #requireCoins} does. */
    void charge(State.User user, int amount) throws CallError {
        requireCoins(user, amount);
        user.coins -= amount;
        pushCoins(user);
    }

    /** Takes as many of the coins as the user has (minutes already talked); returns what was taken. */
    int chargeUpTo(State.User user, int amount) {
        int taken = Math.max(0, Math.min(user.coins, amount));
        if (taken > 0) {
            user.coins -= taken;
            pushCoins(user);
        }
        return taken;
    }

    /** Coins a popular user earns (gifts, paid calls and streams). */
    void earn(State.User user, long amount) {
        if (amount <= 0) {
            return;
        }
        user.earnings += amount;
        pushCoins(user);
    }

    /** A gift from one user to another: the sender pays its cost, a popular receiver earns it. */
    void sendGift(State.User from, State.User to, Map<String, Object> gift, String context) throws CallError {
        int cost = WelcomeSettings.cost(gift);
        charge(from, cost);
        gifts.add(Obj.of("from", from.uid, "to", to.uid, "coins", cost, "at", now(), "context", context));
        if (to.popular) {
            earn(to, cost);
        }
    }

    /** Gives a gift's coins back to its sender and takes them from the receiver's earnings. */
    void refundGift(State.User from, State.User to, int cost) {
        gifts.add(Obj.of("from", from.uid, "to", to.uid, "coins", -cost, "at", now(), "context", "refund"));
        if (to.popular) {
            to.earnings = Math.max(0, to.earnings - cost);
            pushCoins(to);
        }
        credit(from, cost);
    }

    /** Coins each sender gave the user since the given time. */
    Map<String, Long> giftTotalsTo(State.User to, long since) {
        Map<String, Long> totals = new LinkedHashMap<>();
        for (Map<String, Object> gift : gifts) {
            if (to.uid.equals(gift.get("to")) && (long) gift.get("at") >= since) {
                totals.merge((String) gift.get("from"), ((Number) gift.get("coins")).longValue(), Long::sum);
            }
        }
        return totals;
    }

    long receivedSince(State.User to, long since) {
        return giftTotalsTo(to, since).values().stream().mapToLong(Long::longValue).sum();
    }

    /** Coins one user gave another, ever. */
    long giftTotal(State.User from, State.User to) {
        return giftTotalsTo(to, 0).getOrDefault(from.uid, 0L);
    }

    // ------------------------------------------------------------------------------ allowances

    private void refreshAllowances(State.User user) {
        long refreshAt = allowanceRefreshAt.getOrDefault(user.uid, 0L);
        if (now() >= refreshAt) {
            user.matchAllowance = Math.max(user.matchAllowance, FREE_ALLOWANCE);
            user.messageAllowance = Math.max(user.messageAllowance, FREE_ALLOWANCE);
            allowanceRefreshAt.put(user.uid, now() + DAY_MILLIS);
        }
    }

    private Map<String, Object> allowance(State.User user, int remaining) {
        return Obj.of("total_free_allowance", FREE_ALLOWANCE, "remaining_allowance", remaining,
                "free_refresh_status", Obj.of("refresh_allowance", FREE_ALLOWANCE, "refresh_time", allowanceRefreshAt.get(user.uid)));
    }

    Map<String, Object> matchAllowance(State.User user) {
        refreshAllowances(user);
        return allowance(user, user.matchAllowance);
    }

    Map<String, Object> messageAllowance(State.User user) {
        refreshAllowances(user);
        return allowance(user, user.messageAllowance);
    }

    /** Refuses to search without matches left (the app's code 30 with the offer); subscribers match freely. */
    void requireMatch(State.User user) throws CallError {
        refreshAllowances(user);
        if (!subscribed(user) && user.matchAllowance <= 0) {
            throw CallError.denied(CallError.MATCH_ALLOWANCE, "You have no matches left today.")
                    .with("match_allowance", matchAllowance(user))
                    .with("match_allowance_offer", allowanceOffer("match_allowance"));
        }
    }

    /** Uses one match of a user who was paired. */
    void useMatch(State.User user) {
        if (!subscribed(user) && user.matchAllowance > 0) {
            user.matchAllowance--;
        }
    }

    /** Pays for a message to a popular user: a free message while any are left, else coins. */
    void payMessage(State.User user) throws CallError {
        refreshAllowances(user);
        if (user.messageAllowance > 0) {
            user.messageAllowance--;
        } else {
            charge(user, MESSAGE_COST);
        }
    }

    /** match_allowance_offer / message_allowance_offer, and the coin offer: the products of one kind. */
    Map<String, Object> allowanceOffer(String kind) {
        return offer(kind + "_offer", kind);
    }

    private Map<String, Object> offer(String metaId, String kind) {
        List<Object> products = new ArrayList<>();
        for (Map.Entry<String, Object[]> product : PRODUCTS.entrySet()) {
            if (kind.equals(product.getValue()[0]) && !SPECIAL_OFFER_SKU.equals(product.getKey())) {
                products.add(Obj.of("amount", product.getValue()[1], "sku", product.getKey(), "type", kind));
            }
        }
        return Obj.of("meta_id", metaId, "products", products, "base_offer_index", 0, "selected_offer_index", 0);
    }

    List<String> productIds() {
        return new ArrayList<>(PRODUCTS.keySet());
    }

    List<String> subscriptionIds() {
        return List.of(SUBSCRIPTIONS);
    }

    // ------------------------------------------------------------------------------ VIP

    private long purchasedSince(State.User user, long since) {
        long total = 0;
        for (Map<String, Object> purchase : purchases) {
            if (user.uid.equals(purchase.get("uid")) && (long) purchase.get("at") >= since) {
                total += ((Number) purchase.get("coins")).longValue();
            }
        }
        return total;
    }

    /** 0 none, 1 bronze, 2 silver, 3 gold, by the coins bought in the last VIP_DAYS days. */
    int vipState(State.User user) {
        long bought = purchasedSince(user, now() - VIP_DAYS * DAY_MILLIS);
        int level = 0;
        while (level < VIP_LEVELS.length && bought >= VIP_LEVELS[level]) {
            level++;
        }
        return level;
    }

    Map<String, Object> vipDetails(State.User user) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < VIP_LEVELS.length; i++) {
            items.add(Obj.of("state", i + 1, "amount", VIP_LEVELS[i]));
        }
        return Obj.of(
                "calculated_days", VIP_DAYS,
                "current_state", vipState(user),
                "current_coins", (int) purchasedSince(user, now() - VIP_DAYS * DAY_MILLIS),
                "items", items,
                "show_purchase_history", true,
                "privileges", Obj.of("vip_online_status_hidden", Boolean.TRUE.equals(user.preferences.get("vip_online_status_hidden"))));
    }

    private void pushVipIfChanged(State.User user) {
        int level = vipState(user);
        Integer before = vipStates.put(user.uid, level);
        if (before == null ? level > 0 : before != level) {
            services.push(user.uid, "general_vip_state_update", Obj.of("vip_state", level, "vip_state_details", vipDetails(user),
                    "show_vip_upgrade_dialog", before == null || level > before, "timestamp", now()));
        }
    }

    // ------------------------------------------------------------------------------ purchases

    private Object consumeAndroidInappPurchase(Functions.Call call) throws CallError {
        State.User user = call.user();
        String token = call.required("token");
        Object[] product = PRODUCTS.get(call.string("product_sku"));
        if (product == null) {
            throw new CallError("NOT_FOUND", "unknown product", CallError.PURCHASE_NOT_FOUND, null);
        }
        if (consumedTokens.contains(token)) {
            throw new CallError("ALREADY_EXISTS", "purchase already consumed", CallError.PURCHASE_ALREADY_CONSUMED, null);
        }
        if (!validPurchaseTokens.contains(token)) {
            failedPurchases.add(user.uid);
            throw new CallError("FAILED_PRECONDITION", "purchase not verified", CallError.PURCHASE_VERIFICATION_FAILED, null);
        }
        consumedTokens.add(token);
        failedPurchases.remove(user.uid);
        int amount = (int) product[1];
        switch ((String) product[0]) {
            case "coin":
                user.coinsPurchased += amount;
                purchases.add(Obj.of("uid", user.uid, "coins", amount, "at", now()));
                if (SPECIAL_OFFER_SKU.equals(call.string("product_sku"))) {
                    removeSpecialOffer(user);
                }
                credit(user, amount);
                pushVipIfChanged(user);
                break;
            case "match_allowance":
                user.matchAllowance += amount;
                break;
            default:
                user.messageAllowance += amount;
                break;
        }
        return Obj.success(
                "products", Obj.of("coin_info", coinInfo(user), "match_allowance", matchAllowance(user),
                        "message_allowance", messageAllowance(user)),
                "match_allowance_offer", allowanceOffer("match_allowance"),
                "message_allowance_offer", allowanceOffer("message_allowance"));
    }

    boolean subscribed(State.User user) {
        Subscription subscription = subscriptions.get(user.uid);
        return subscription != null && subscription.expiresAt > now();
    }

    /** The product id of the user's last subscription, or null. */
    String subscriptionId(State.User user) {
        Subscription subscription = subscriptions.get(user.uid);
        return subscription == null ? null : subscription.productId;
    }

    /** Refuses a subscriber feature: code 0 with the subscription offer, or 25 while a payment problem lasts. */
    void requireSubscription(State.User user) throws CallError {
        Subscription subscription = subscriptions.get(user.uid);
        if (subscription != null && subscription.expiresAt > now() && !subscription.paymentOk) {
            Map<String, Object> status = Obj.of("status_enum", 1, "free_days_left", 0);
            throw CallError.denied(CallError.SUBSCRIPTION_PAYMENT, "There is a problem with your subscription payment.")
                    .with("status", status).with("subscription_payment_status", status);
        }
        if (!subscribed(user)) {
            // The special offer is made once: on leaving the first subscription screen.
            boolean firstOffer = user.flags.putIfAbsent("subscription_special_offer", now()) == null;
            throw CallError.denied(CallError.SUBSCRIPTION_REQUIRED, "This needs a subscription.").with("sub_ui_info", Obj.of(
                    "show_main", true, "show_offer", firstOffer, "show_second_offer", false, "enforce", false, "meta_id", "subscription",
                    "offer_data", Obj.of("name", user.name(), "promotedSubID", SUBSCRIPTIONS[1],
                            "counter", Obj.of("initial", 120, "speed", 3, "amount", 1)),
                    "main_data", Obj.of("type", 1, "promotedSubID", SUBSCRIPTIONS[1],
                            "promotedSubs", List.of(Obj.of("subID", SUBSCRIPTIONS[0], "tag", ""), Obj.of("subID", SUBSCRIPTIONS[1], "tag", "best"))),
                    "subscriptions_used", new ArrayList<>()));
        }
    }

    private Object updateSubscription(Functions.Call call) throws CallError {
        State.User user = call.user();
        String token = call.required("token");
        String productId = call.string("sub_id");
        if (!subscriptionIds().contains(productId)) {
            throw new CallError("NOT_FOUND", "unknown subscription", CallError.PURCHASE_NOT_FOUND, null);
        }
        Boolean paymentOk = validSubscriptionTokens.get(token);
        if (paymentOk == null) {
            throw new CallError("FAILED_PRECONDITION", "subscription not verified", CallError.PURCHASE_VERIFICATION_FAILED, null);
        }
        Subscription subscription = new Subscription(productId, now(), now() + SUBSCRIPTION_MILLIS, paymentOk);
        subscriptions.put(user.uid, subscription);
        return Obj.of(
                "product_sku", productId, "productId", productId,
                "purchase_date", subscription.purchasedAt,
                "expires_date", subscription.expiresAt,
                "is_active", true, "isSubActive", true,
                "paymentState", paymentOk ? 1 : 0,
                "will_renew", true, "willRenew", true,
                "is_trial", false, "isTrial", false,
                "coin_info", coinInfo(user),
                "match_allowance", matchAllowance(user),
                "message_allowance", messageAllowance(user));
    }

    private Object getCoinPurchaseHistory(Functions.Call call) throws CallError {
        State.User user = call.user();
        long weekAgo = now() - 7 * DAY_MILLIS;
        List<Object> lastWeek = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        for (int i = purchases.size() - 1; i >= 0; i--) {
            Map<String, Object> purchase = purchases.get(i);
            long at = (long) purchase.get("at");
            if (user.uid.equals(purchase.get("uid")) && at >= now() - VIP_DAYS * DAY_MILLIS) {
                (at >= weekAgo ? lastWeek : before).add(Obj.of("coins", purchase.get("coins"), "timestamp", at));
            }
        }
        return Obj.of("last_week_purchases", lastWeek, "before_last_week_purchases", before);
    }

    // ------------------------------------------------------------------------------ free coins, offers

    /** The one-time welcome coins offer of the welcome settings, while neither accepted nor refused. */
    boolean hasInitialFreeCoinOffer(State.User user) {
        return !user.flags.containsKey("initial_free_coin_offer");
    }

    private Object acceptFreeCoinOffer(Functions.Call call) throws CallError {
        State.User user = call.user();
        if (!hasInitialFreeCoinOffer(user)) {
            return Obj.of("success", false, "coin_info", coinInfo(user));
        }
        user.flags.put("initial_free_coin_offer", "accepted");
        credit(user, INITIAL_FREE_COINS);
        return Obj.success("coin_info", coinInfo(user));
    }

    private Object refuseCoinOffer(Functions.Call call) throws CallError {
        State.User user = call.user();
        user.flags.putIfAbsent("initial_free_coin_offer", "refused");
        return Obj.success("profile", services.shapes.selfProfile(user));
    }

    private Object claimFreeCoins(Functions.Call call) throws CallError {
        State.User user = call.user();
        long claimableAt = freeCoinsClaimableAt.getOrDefault(user.uid, user.createdAt);
        if (now() < claimableAt) {
            return Obj.of("success", false, "coin_info", coinInfo(user));
        }
        freeCoinsClaimableAt.put(user.uid, now() + DAY_MILLIS);
        credit(user, CLAIMABLE_FREE_COINS);
        return Obj.success("coin_info", coinInfo(user));
    }

    private Object checkRewardedVideoAdReward(Functions.Call call) throws CallError {
        State.User user = call.user();
        List<Long> watched = adRewards.computeIfAbsent(user.uid, key -> new ArrayList<>());
        watched.removeIf(at -> at < now() - DAY_MILLIS);
        long canWatchAfter = watched.isEmpty() ? 0 : watched.get(watched.size() - 1) + AD_COOLDOWN_MILLIS;
        String payload = call.string("dev_payload");
        boolean rewarded = payload != null && !adPayloads.contains(payload)
                && watched.size() < AD_DAILY_LIMIT && now() >= canWatchAfter;
        if (rewarded) {
            adPayloads.add(payload);
            watched.add(now());
            credit(user, AD_REWARD);
        }
        return Obj.of(
                "success", rewarded,
                "coins_earned", rewarded ? AD_REWARD : 0,
                "coin_info", coinInfo(user),
                "rewarded_ad_settings", rewardedAdSettings(user, call.string("meta_id")));
    }

    /** Whether the user's last coin purchase failed its verification and was not credited. */
    boolean hasFailedPurchase(State.User user) {
        return failedPurchases.contains(user.uid);
    }

    /** APIRewardedVideoSettings of the user: ads left today and when the next one may be watched. */
    Map<String, Object> rewardedAdSettings(State.User user, String metaId) {
        List<Long> watched = adRewards.computeIfAbsent(user.uid, key -> new ArrayList<>());
        watched.removeIf(at -> at < now() - DAY_MILLIS);
        long nextAllowed = watched.size() >= AD_DAILY_LIMIT ? watched.get(0) + DAY_MILLIS
                : watched.isEmpty() ? 0 : watched.get(watched.size() - 1) + AD_COOLDOWN_MILLIS;
        return Obj.of("allowed_watch_count", AD_DAILY_LIMIT - watched.size(),
                "can_watch_ad_after", nextAllowed == 0 ? null : nextAllowed, "meta_id", metaId);
    }

    /** The user's special offer while it lasts (SpecialOfferData), or null. */
    Map<String, Object> specialOffer(State.User user) {
        Map<String, Object> offer = specialOffers.get(user.uid);
        if (offer != null && (long) offer.get("expired_at") <= now()) {
            specialOffers.remove(user.uid);
            return null;
        }
        return offer;
    }

    /**
     * A coin offer for a user who ran out of coins, unless one is running. A user who bought coins
     * before and whom the offer's coins lift to a higher VIP level is offered that level with them.
     */
    private void createSpecialOffer(State.User user) {
        if (specialOffer(user) != null) {
            return;
        }
        int level = vipState(user);
        long bought = purchasedSince(user, now() - VIP_DAYS * DAY_MILLIS) + SPECIAL_OFFER_COINS;
        int offered = level < VIP_LEVELS.length && bought >= VIP_LEVELS[level] ? level : -1;
        Map<String, Object> offer = Obj.of(
                "offer_id", ++offerIds,
                "offer_type", user.coinsPurchased > 0 && offered >= 0 ? VIP_COIN_OFFERS[offered] : "special_coin_offer",
                "day_count", VIP_DAYS,
                "expired_at", now() + SPECIAL_OFFER_MILLIS,
                "full_name", user.name(),
                "coin_amount", SPECIAL_OFFER_COINS,
                "displayed_coin_amount", SPECIAL_OFFER_COINS * 2,
                "amount", SPECIAL_OFFER_COINS,
                "sku", SPECIAL_OFFER_SKU,
                "type", "coin",
                "stripe_price", Obj.of("currency", "USD", "price", 9.99, "original_price", 19.99, "discount", 50,
                        "amount", SPECIAL_OFFER_COINS));
        specialOffers.put(user.uid, offer);
        services.push(user.uid, "special_offer_receive", offer);
    }

    /** The app's entry (userEntry), the previous one at the time given (0: none): a user back after a long absence gets a coin gift. */
    void entered(State.User user, long previousEntryAt) {
        if (previousEntryAt == 0 || now() - previousEntryAt < RETURN_ABSENCE_MILLIS) {
            return;
        }
        credit(user, RETURN_GIFT_COINS);
        Map<String, Object> gift = Obj.of("offer_id", ++offerIds, "offer_type", "special_gift_free_coin",
                "expired_at", now() + SPECIAL_OFFER_MILLIS, "full_name", user.name(), "coin_amount", RETURN_GIFT_COINS);
        if (services.push(user.uid, "special_offer_receive", gift) == 0) {
            undeliveredGifts.put(user.uid, gift);
        }
    }

    /** The user's app opened its socket: a gift made meanwhile is sent now. */
    void connected(State.User user) {
        Map<String, Object> gift = undeliveredGifts.remove(user.uid);
        if (gift != null) {
            services.push(user.uid, "special_offer_receive", gift);
        }
    }

    /** The first-purchase offer of the welcome settings (initialCoinOffer): for a user who spent the welcome coins and never bought any. */
    boolean hasInitialCoinOffer(State.User user) {
        return "accepted".equals(user.flags.get("initial_free_coin_offer")) && user.coins == 0 && user.coinsPurchased == 0;
    }

    /** APIInitialCoinOffer: the offer's coins beside the regular product of the most coins. */
    Map<String, Object> initialCoinOffer() {
        return Obj.of("meta_id", "initial_coin_offer",
                "product", Obj.of("amount", SPECIAL_OFFER_COINS, "sku", SPECIAL_OFFER_SKU, "type", "coin"),
                "non_discount_product", Obj.of("amount", PRODUCTS.get("who.coins.1400")[1], "sku", "who.coins.1400", "type", "coin"));
    }

    private void removeSpecialOffer(State.User user) {
        Map<String, Object> offer = specialOffers.remove(user.uid);
        if (offer != null) {
            services.push(user.uid, "special_offer_removal", Obj.of("offer_id", offer.get("offer_id")));
        }
    }

    // ------------------------------------------------------------------------------ daily reward

    /** {days claimed in the current run, time of the last claim (0 = never)}. */
    private long[] dailyReward(State.User user) {
        return dailyRewards.computeIfAbsent(user.uid, key -> new long[]{0, 0});
    }

    /** Milliseconds until the next daily reward can be claimed, 0 when it can be claimed now. */
    long dailyRewardWait(State.User user) {
        long last = dailyReward(user)[1];
        return last == 0 ? 0 : Math.max(0, last + DAY_MILLIS - now());
    }

    /** The days claimed in the current run; a new run starts after the last day or a missed day. */
    private int currentLevel(State.User user) {
        long[] reward = dailyReward(user);
        boolean missedDay = reward[1] != 0 && now() >= reward[1] + 2 * DAY_MILLIS;
        boolean runDone = reward[0] >= DAILY_REWARDS.length && dailyRewardWait(user) == 0;
        return missedDay || runDone ? 0 : (int) reward[0];
    }

    private List<Object> rewardList() {
        List<Object> rewards = new ArrayList<>();
        for (int day = 0; day < DAILY_REWARDS.length; day++) {
            rewards.add(Obj.of("day", day + 1, "reward", DAILY_REWARDS[day]));
        }
        return rewards;
    }

    private Map<String, Object> dailyRewardData(State.User user) {
        return Obj.of("current_level", currentLevel(user), "rewards", rewardList(),
                "next_daily_login_reward_countdown", dailyRewardWait(user));
    }

    private Object claimDailyLoginRewards(Functions.Call call) throws CallError {
        State.User user = call.user();
        if (dailyRewardWait(user) != 0) {
            throw CallError.failedPrecondition("Today's reward was already claimed.");
        }
        int level = currentLevel(user);
        dailyReward(user)[0] = level + 1;
        dailyReward(user)[1] = now();
        credit(user, DAILY_REWARDS[level]);
        Map<String, Object> reply = dailyRewardData(user);
        reply.put("current_level", level + 1);
        reply.put("coin_info", coinInfo(user));
        return reply;
    }
}
