package com.lordavex.who;

import static com.lordavex.who.AppSteps.fragment;
import static com.lordavex.who.AppSteps.tap;
import static com.lordavex.who.AppSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lordavex.who.activities.PurchaseCoinActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import stub.server.State;

/**
 * Jobs P1–P16: coins, allowances, subscriptions, offers and rewards. The store notes each purchase
 * flow launched (PaidStoreShadow) and, with no sale given, ends it unpaid as the billing stand-in does.
 */
@RunWith(WhoTestRunner.class)
@Config(shadows = PaidStoreShadow.class)
public class CoinJobsTest {

    // P1: from the home screen's profile tab to the account overview, "get coins" opens the coin
    // purchase screen with the server's coin offer and the store's prices; the product tapped goes
    // to the store, which answers unpaid, so nothing is credited.
    @Test
    public void p1_buyCoinsUnpaidChangesNothing() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
        State.User me = AppSteps.signedInUser();
        int coinsBefore = me.coins;
        AppSteps.idle(1000);
        Activity hub = AppSteps.openProfilePage(main);
        AppSteps.click(hub, "button_getcoins");
        PurchaseCoinActivity purchase = AppSteps.follow(PurchaseCoinActivity.class);
        RecyclerView items = (RecyclerView) view(purchase, "recycler_view_coin_items");
        AppSteps.waitFor("the coin products", () -> items.getChildCount() > 1);
        assertEquals("100", text(items.getChildAt(0), "textView_coin_amount"));
        assertEquals("$0.99", text(items.getChildAt(1), "text_view_coin_price"));
        tap(items.getChildAt(1).findViewById(AppSteps.id("card_view_coin_item")));
        tap(purchase, "button_purchase_continue");
        assertPurchaseLaunched("who.coins.550");
        AppSteps.idle(500);
        assertEquals(coinsBefore, me.coins);
        assertEquals(0, me.coinsPurchased);
        assertFalse("an unpaid purchase closed the screen", purchase.isFinishing());
    }

    // P2: a user past the Play coin limit gets coins through the web payment sheet: "get coins" on
    // the hub opens the hybrid purchase sheet with the server's payment page instead of Play.
    @Test
    public void p2_coinLimitOpensHybridPaymentSheet() throws Exception {
        signIn(me -> {
            for (int i = 0; i < 3; i++) {
                WhoTestRunner.server().acceptPurchaseToken("p2-" + me.uid + "-" + i);
                AppSteps.callAs(me.uid, "consumeAndroidInappPurchase",
                        java.util.Map.of("token", "p2-" + me.uid + "-" + i, "product_sku", "who.coins.3750"));
            }
        });
        Activity hub = openHub();
        tap(hub, "button_getcoins");
        AppSteps.waitFor("the hybrid payment sheet", () -> fragment(hub, com.lordavex.who.hybrid.HybridPurchaseDialog.class) != null);
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(AppSteps.app()).getNextStartedActivity()) != null; ) {
            assertFalse("the Play purchase screen opened", i.getComponent() != null
                    && PurchaseCoinActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        com.lordavex.who.hybrid.HybridPurchaseDialog sheet = fragment(hub, com.lordavex.who.hybrid.HybridPurchaseDialog.class);
        AppSteps.waitFor("the payment page loaded", () -> {
            android.webkit.WebView web = findWebView(sheet.getDialog() == null ? null : sheet.getDialog().getWindow().getDecorView());
            String url = web == null ? null : org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
            return url != null && url.contains("/_stub/pages/payment");
        });
    }

    static android.webkit.WebView findWebView(View root) {
        if (root instanceof android.webkit.WebView) return (android.webkit.WebView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.webkit.WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    // P3: "my matches" on the hub opens the match allowance purchase with the server's offer; the
    // product tapped goes to the store; unpaid adds nothing.
    @Test
    public void p3_buyMatchAllowanceUnpaidAddsNothing() throws Exception {
        State.User me = signIn();
        Activity hub = openHub();
        AppSteps.waitFor("my match count", () -> !text(hub, "textview_my_match_count").isEmpty());
        int before = me.matchAllowance;
        AppSteps.click(hub, "linearlayout_my_matches");
        com.lordavex.who.activities.PurchaseMatchActivity purchase = AppSteps.follow(com.lordavex.who.activities.PurchaseMatchActivity.class);
        RecyclerView items = (RecyclerView) view(purchase, "recycler_view_match_purchase_items");
        AppSteps.waitFor("the match products", () -> items.getChildCount() > 1);
        assertTrue(text(items.getChildAt(0), "text_view_match_amount").startsWith("10"));
        tap(items.getChildAt(1).findViewById(AppSteps.id("card_view_purchase_match_item")));
        tap(purchase, "button_purchase_continue");
        assertPurchaseLaunched("who.match.50");
        AppSteps.idle(500);
        assertEquals(before, me.matchAllowance);
    }

    // P4: "my messages" on the hub opens the message allowance purchase; the product tapped goes to
    // the store; unpaid adds nothing.
    @Test
    public void p4_buyMessageAllowanceUnpaidAddsNothing() throws Exception {
        State.User me = signIn();
        Activity hub = openHub();
        AppSteps.waitFor("my message count", () -> !text(hub, "textview_my_message_count").isEmpty());
        int before = me.messageAllowance;
        AppSteps.click(hub, "linearlayout_my_messages");
        com.lordavex.who.activities.PurchaseMessageActivity purchase = AppSteps.follow(com.lordavex.who.activities.PurchaseMessageActivity.class);
        RecyclerView items = (RecyclerView) view(purchase, "recycler_view_message_purchase_items");
        AppSteps.waitFor("the message products", () -> items.getChildCount() > 0);
        tap(items.getChildAt(0).findViewById(AppSteps.id("card_view_purchase_message_item")));
        tap(purchase, "button_purchase_continue");
        assertPurchaseLaunched("who.message.10");
        AppSteps.idle(500);
        assertEquals(before, me.messageAllowance);
    }

    // P13: a popular user's hub shows the coin gains button; it opens the earnings page that the
    // welcome settings name (served by this machine's stub server) in the web view.
    @Test
    public void p13_coinGainsPageLoadsEarnings() throws Exception {
        signIn(u -> u.popular = true);
        Activity hub = openHub();
        AppSteps.click(hub, "button_coin_gains");
        com.lordavex.who.activities.CoinGainsActivity gains = AppSteps.follow(com.lordavex.who.activities.CoinGainsActivity.class);
        android.webkit.WebView web = (android.webkit.WebView) view(gains, "myWebView");
        String loaded = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertNotNull("the earnings page was not loaded", loaded);
        assertTrue(loaded, loaded.startsWith(WhoTestRunner.server().baseUrl() + "/_stub/pages/agency_panel"));
        assertTrue(loaded, loaded.contains("popular_user_panel"));
        assertEquals("Coin gains", text(gains, "toolbar_title"));
    }

    // P14: a VIP user (1000 coins bought) with the online status hidden: the hub's VIP center shows
    // the VIP levels and the purchase history, and opens the privileges, where the hidden-status
    // switch is on; a tap switches it off, on the server too.
    @Test
    public void p14_vipStatusAndPrivileges() throws Exception {
        State.User me = signIn(u -> {
            WhoTestRunner.server().acceptPurchaseToken("p14-" + u.uid);
            AppSteps.callAs(u.uid, "consumeAndroidInappPurchase", java.util.Map.of("token", "p14-" + u.uid, "product_sku", "who.coins.offer.1000"));
            u.preferences.put("vip_online_status_hidden", true);
        });
        Activity hub = openHub();
        AppSteps.click(hub, "vip_center_button_cl");
        com.lordavex.who.ui.vip.VipStatusActivity vip = AppSteps.follow(com.lordavex.who.ui.vip.VipStatusActivity.class);
        AppSteps.waitFor("the VIP levels", () -> text(vip, "textViewBronzeVipValue").contains("1"));
        RecyclerView history = view(vip, "vipRecyclerView");
        AppSteps.waitFor("the purchase history", () -> history.getChildCount() == 1);
        AppSteps.click(vip, "vip_privileges_vip_button");
        com.lordavex.who.ui.vip.VipPrivilegesActivity privileges = AppSteps.follow(com.lordavex.who.ui.vip.VipPrivilegesActivity.class);
        View hidden = view(privileges, "online_status_last_seen_switch");
        AppSteps.waitFor("the switch on", () -> Integer.valueOf(com.lordavex.who.R.drawable.ic_vip_privileges_switch_on).equals(hidden.getTag()));
        tap(hidden);
        AppSteps.waitFor("the switch off", () -> Integer.valueOf(com.lordavex.who.R.drawable.ic_vip_privileges_switch_off).equals(hidden.getTag()));
        assertEquals(Boolean.FALSE, me.preferences.get("vip_online_status_hidden"));
    }

    // P15: a user whose coin purchase failed its verification gets the "problems with a coin
    // purchase?" bar in the support chat (from the inbox); it opens the coin recovery page.
    @Test
    public void p15_coinPurchaseProblemsFromSupportChat() throws Exception {
        State.User me = signIn(u -> {
            AppSteps.callAs(u.uid, "supportMessage", java.util.Map.of("message", "My coins did not arrive"));
            assertTrue(CoinRulesTest.callFails(u, "consumeAndroidInappPurchase",
                    java.util.Map.of("token", "p15-unknown-" + u.uid, "product_sku", "who.coins.100")) != null);
        });
        com.lordavex.who.ui.main.MainActivity main = AppSteps.closeStartUpDialogs(AppSteps.openHome());
        com.lordavex.who.ui.main.inbox.InboxFragment inbox = MessagingJobsTest.openInbox(main);
        AppSteps.waitFor("the support chat in the inbox", () -> MessagingJobsTest.findText(inbox.getView(), "My coins did not arrive") != null);
        View row = MessagingJobsTest.findText(inbox.getView(), "My coins did not arrive");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();   // the conversation's row, which takes the tap
        }
        tap(row);
        com.lordavex.who.ui.message.MessageActivity chat = AppSteps.follow(com.lordavex.who.ui.message.MessageActivity.class);
        View bar = AppSteps.shown(chat, "coinPurchaseProblemsLayout");
        tap(bar);
        com.lordavex.who.activities.CoinPurchaseProblemsActivity problems =
                AppSteps.follow(com.lordavex.who.activities.CoinPurchaseProblemsActivity.class);
        android.webkit.WebView web = (android.webkit.WebView) view(problems, "web_view");
        AppSteps.waitFor("the coin recovery page", () -> org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl(), org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()
                .startsWith(WhoTestRunner.server().baseUrl() + "/_stub/pages/coin_recovery"));
    }

    // P15: a reseller's account overview shows the reseller badge; its tap shows the reseller info.
    @Test
    public void p15_resellerInfo() throws Exception {
        signIn(u -> u.flags.put("reseller", true));
        Activity hub = openHub();
        View badge = AppSteps.fragment(hub, com.lordavex.who.ui.profile.overview.ProfileOverviewFragment.class)
                .requireView().findViewById(AppSteps.id("reseller_badge"));
        AppSteps.waitFor("the reseller badge", badge::isShown);
        tap(badge);
        AppSteps.waitFor("the reseller dialog", () -> fragment(hub, com.lordavex.who.fragments.ResellerInfoDialogFragment.class) != null);
    }

    // P5: choosing women only in the settings needs a subscription: the server refuses, the
    // subscription screen opens; the store answers unpaid, so the user stays unsubscribed.
    @Test
    public void p5_subscribeOfferedUnpaidStaysFree() throws Exception {
        State.User me = signIn();
        android.app.Activity settings = openSettings();
        tap(settings, "constraintlayout_female");
        Activity subscription = AppSteps.follow(com.lordavex.who.activities.SubscriptionActivity.class);
        AppSteps.idle(500);
        tap(subscription, "button_purchase");
        assertPurchaseLeftUnpaid(me, 1);
        assertPurchaseLaunched("who.vip.month");
    }

    // P5: the subscription screen's first page loads its looping video behind the still frame.
    @Test
    public void p5_subscriptionScreenLoadsItsVideo() throws Exception {
        signIn();
        tap(openSettings(), "constraintlayout_female");
        Activity subscription = AppSteps.follow(com.lordavex.who.activities.SubscriptionActivity.class);
        androidx.media3.ui.PlayerView video = AppSteps.view(subscription, "media_player_view_subscription_default");
        AppSteps.waitFor("the video in the player", () -> video.getPlayer() != null && video.getPlayer().getMediaItemCount() == 1);
    }

    // P6: leaving the first subscription screen shows the subscription special offer (once); the
    // offer's purchase is unpaid, so the user stays unsubscribed.
    @Test
    public void p6_subscriptionSpecialOfferOnExit() throws Exception {
        State.User me = signIn();
        android.app.Activity settings = openSettings();
        tap(settings, "constraintlayout_female");
        Activity subscription = AppSteps.follow(com.lordavex.who.activities.SubscriptionActivity.class);
        tap(subscription, "button_notnow");
        com.lordavex.who.activities.SubscriptionSpecialOfferActivity offer =
                AppSteps.follow(com.lordavex.who.activities.SubscriptionSpecialOfferActivity.class);
        assertTrue(text(offer, "textview_username"), text(offer, "textview_username").contains("Dana"));
        tap(offer, "button_accept_offer");
        assertPurchaseLeftUnpaid(me, 4);
        assertPurchaseLaunched("who.vip.month");
    }

    /**
     * The purchase started: the app told the server of the attempt from the screen given (its
     * screen_enum: 1 the subscription screen, 4 the offer's accept button); the store's answer
     * (unpaid) ends the flow and its progress dialog, and the user stays unsubscribed.
     */
    private static void assertPurchaseLeftUnpaid(State.User me, int screen) throws InterruptedException {
        AppSteps.waitFor("the purchase attempt", () -> purchaseAttempted(me, screen));
        AppSteps.waitFor("the store's answer", () -> !com.lordavex.who.customviews.GenericProgressDialog.INSTANCE.isShowing());
        assertStillUnsubscribed(me);
    }

    /** The store was asked for a purchase of the product, and of nothing else, in this test. */
    private static void assertPurchaseLaunched(String productId) throws InterruptedException {
        AppSteps.waitFor("a purchase flow", () -> !PaidStoreShadow.LAUNCHED.isEmpty());
        assertEquals(java.util.List.of(productId), PaidStoreShadow.LAUNCHED);
    }

    private static boolean purchaseAttempted(State.User me, int screen) {
        return WhoTestRunner.server().state().calls().stream().anyMatch(c -> "subscriptionScreenAttempt".equals(c.get("name"))
                && me.uid.equals(c.get("uid")) && ((java.util.Map<?, ?>) c.get("data")).get("screen_enum") instanceof Number
                && ((Number) ((java.util.Map<?, ?>) c.get("data")).get("screen_enum")).intValue() == screen);
    }

    /** The user is no subscriber: women only is not their interest, and the server refuses to set it. */
    private static void assertStillUnsubscribed(State.User me) {
        assertFalse("women only was granted without a subscription", Integer.valueOf(2).equals(me.profile.get("interest")));
        assertTrue(CoinRulesTest.callFails(me, "updateSelfUser", java.util.Map.of("data", java.util.Map.of("interest", 2))) != null);
    }

    // P7: a subscriber whose payment failed is sent to the payment-error screen when the server
    // refuses a subscriber feature (gender interest) with that error.
    @Test
    public void p7_paymentProblemOpensPaymentErrorScreen() throws Exception {
        State.User me = signIn();
        WhoTestRunner.server().acceptSubscriptionToken("sub-token-p7", false);
        AppSteps.callAs(me.uid, "updateSubscription", java.util.Map.of("token", "sub-token-p7", "sub_id", "who.vip.month"));
        android.app.Activity settings = openSettings();
        tap(settings, "constraintlayout_female");
        com.lordavex.who.activities.SubscriptionPaymentErrorActivity error =
                AppSteps.follow(com.lordavex.who.activities.SubscriptionPaymentErrorActivity.class);
        assertTrue(view(error, "button_subscription_update").isShown());
    }

    // P8: settings' restore asks the store for owned subscriptions; nothing owned, nothing sent.
    @Test
    public void p8_restoreFindsNothingToRestore() throws Exception {
        State.User me = signIn();
        android.app.Activity settings = openSettings();
        tap(settings, "button_restore");
        String expected = settings.getString(com.lordavex.who.R.string.restore_dialog_no_restore);
        AppSteps.waitFor("the nothing-to-restore message", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(android.R.id.message);
            return d != null && d.isShowing() && m != null && expected.contentEquals(m.getText());
        });
    }

    // P12: the inbox offers a rewarded ad while the welcome settings' ad settings allow one; its
    // row opens the ad screen, where the ad plays once loaded; the server checks it and credits the coins.
    @Test
    public void p12_rewardedAdCreditsCoins() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Ece", 2, "1996-03-01", false);
        State.User me = signIn(u -> AppSteps.callAs(other.uid, "sendMessage", java.util.Map.of("receiver_id", u.uid, "message_text", "Selam")));
        com.lordavex.who.ui.main.MainActivity main = AppSteps.closeStartUpDialogs(AppSteps.openHome());
        int before = me.coins;
        com.lordavex.who.ui.main.inbox.InboxFragment inbox = MessagingJobsTest.openInbox(main);
        AppSteps.waitFor("the rewarded ad row", () -> rewardedRow(inbox.getView()) != null);
        tap(rewardedRow(inbox.getView()));
        com.lordavex.who.activities.ShowRewardedAdActivity ad = AppSteps.follow(com.lordavex.who.activities.ShowRewardedAdActivity.class);
        AppSteps.waitFor("the ad reward", () -> me.coins == before + 10);
        AppSteps.waitFor("the reward dialog", () -> ad.getSupportFragmentManager().findFragmentByTag("rewardedCoinsDialogFragment") != null);
    }

    /** The inbox list's rewarded ad row (its clickable content), or null. */
    static View rewardedRow(View root) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof com.lordavex.who.ui.main.inbox.viewholder.RewardedVideoViewHolder) {
                    return ((com.lordavex.who.ui.main.inbox.viewholder.RewardedVideoViewHolder) holder).getBinding().mainContent;
                }
            }
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = rewardedRow(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // P10, P11: a fresh user's home screen offers the welcome coins (continue: the server credits
    // them), then the daily award; the user puts it off (back), answers the gender interest question
    // that follows and claims the award from the call tab's daily award button: credited and shown
    // in the claim dialog, while the award dialog and the call tab's button count down the day to the next.
    @Test
    public void p10_p11_welcomeCoinsThenDailyAward() throws Exception {
        State.User me = signIn();
        int before = me.coins;
        androidx.fragment.app.FragmentActivity main = AppSteps.openHome();
        AppSteps.waitFor("the welcome coins offer", () -> fragment(main,
                com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsDialogFragment.class) != null);
        androidx.fragment.app.DialogFragment welcome = fragment(main, com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsDialogFragment.class);
        AppSteps.idle(1000);
        tapIn(welcome.requireView(), "buttonContinue");
        AppSteps.waitFor("the welcome coins credited", () -> me.coins == before + 50);
        AppSteps.waitFor("the phone verification award", () -> fragment(main, PHONE_AWARD) != null);
        AppSteps.idle(1000);
        tapIn(fragment(main, PHONE_AWARD).requireView(), "close_image_view");

        AppSteps.waitFor("the daily award", () -> fragment(main,
                com.lordavex.who.ui.dialog.dailyaward.DailyAwardDialogFragment.class) != null);
        AppSteps.idle(1000);
        fragment(main, com.lordavex.who.ui.dialog.dailyaward.DailyAwardDialogFragment.class).requireDialog().onBackPressed();
        AppSteps.waitFor("the daily award put off", () -> fragment(main,
                com.lordavex.who.ui.dialog.dailyaward.DailyAwardDialogFragment.class) == null);
        assertEquals(before + 50, me.coins);
        answerStartUpQuestions(main);
        View callTab = fragment(main, com.lordavex.who.ui.main.calltab.CallTabFragment.class).requireView();
        tapIn(callTab, "daily_award_lottie_container");   // the call tab's daily award button
        AppSteps.waitFor("the daily award again", () -> fragment(main,
                com.lordavex.who.ui.dialog.dailyaward.DailyAwardDialogFragment.class) != null);
        androidx.fragment.app.DialogFragment award = fragment(main, com.lordavex.who.ui.dialog.dailyaward.DailyAwardDialogFragment.class);
        AppSteps.idle(1000);
        tapIn(award.requireView(), "daily_login_button_image");   // the claim button's image
        AppSteps.waitFor("the daily award credited", () -> me.coins == before + 60);
        AppSteps.waitFor("the claim dialog", () -> fragment(main,
                com.lordavex.who.fragments.dailyaward.DailyAwardClaimDialogFragment.class) != null);
        AppSteps.waitFor("the timers at a day", () -> text(award.requireView(), "timer_text_view").matches("23:5\\d:\\d\\d|24:00:00")
                && text(callTab, "daily_award_timer").matches("23:5\\d:\\d\\d|24:00:00"));
    }

    static final Class<com.lordavex.who.ui.dialog.genderinterest.GenderInterestDialogFragment> GENDER =
            com.lordavex.who.ui.dialog.genderinterest.GenderInterestDialogFragment.class;

    /** The start-up questions left after the daily award: the game center promotion put off, the gender interest (both) answered. */
    private static void answerStartUpQuestions(androidx.fragment.app.FragmentActivity main) throws InterruptedException {
        AppSteps.putOffPromotion(main);
        AppSteps.waitFor("the gender interest", () -> fragment(main, GENDER) != null);
        AppSteps.idle(1000);
        tapIn(fragment(main, GENDER).requireView(), "constraintlayout_both");
        tapIn(fragment(main, GENDER).requireView(), "button_ok");
        AppSteps.waitFor("the gender interest answered", () -> fragment(main, GENDER) == null);
    }

    // P16: the home screen offers coins for verifying the phone number; its button opens the phone link screen.
    @Test
    public void p16_phoneVerificationAwardOpensPhoneLink() throws Exception {
        signIn();
        androidx.fragment.app.FragmentActivity main = AppSteps.openHome();
        AppSteps.waitFor("the welcome coins offer", () -> fragment(main,
                com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsDialogFragment.class) != null);
        AppSteps.idle(1000);
        tapIn(fragment(main, com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsDialogFragment.class)
                .requireView(), "buttonContinue");
        AppSteps.waitFor("the phone verification award", () -> fragment(main, PHONE_AWARD) != null);
        androidx.fragment.app.DialogFragment award = fragment(main, PHONE_AWARD);
        AppSteps.waitFor("the award amount", () -> text(award.requireView(), "tv_award_amount").contains("100"));
        AppSteps.idle(1000);
        tapIn(award.requireView(), "buttonContinue");
        android.content.Intent next = AppSteps.nextStarted();
        assertNotNull("no phone link screen", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("PhoneLoginConnectActivity"));
    }

    static final Class<com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardDialogFragment> PHONE_AWARD =
            com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardDialogFragment.class;

    // P9: a user without coins who tries a paid call gets the server's special coin offer, which the
    // home screen shows at once (websocket special_offer_receive) with its coin amount; its purchase
    // button opens the payment page of the welcome settings.
    @Test
    public void p9_specialCoinOfferShownOnHome() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Lale", 2, "1996-05-05", true);
        State.User me = signIn(true);
        androidx.fragment.app.FragmentActivity main = AppSteps.openHome();
        AppSteps.putOffPromotion(main);   // a quiet start's only start-up dialog
        AppSteps.waitFor("the app's socket", () -> CallJobsTest.calls(me, "ws:connect") > 0);
        assertTrue(CoinRulesTest.callFails(me, "startPrivateCall", java.util.Map.of("receiver_id", other.uid)) != null);
        androidx.fragment.app.DialogFragment offer = awaitHomeDialog(main, com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinDialogFragment.class);
        AppSteps.waitFor("the offer's coins", () -> text(offer.requireView(), "coin_value_text_view").replaceAll("\\D", "").contains("1000"));
        tapIn(offer.requireView(), "purchase_button");
        awaitPaymentPage(main);
    }

    // P9: a user who bought coins before and runs out gets the offer as a VIP level with coins (the
    // crazy sale); its purchase button opens the payment page.
    @Test
    public void p9_crazySaleForFormerBuyer() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Lale", 2, "1996-05-05", true);
        State.User me = signIn(u -> {
            quietStart(u);
            WhoTestRunner.server().acceptPurchaseToken("p9-" + u.uid);
            AppSteps.callAs(u.uid, "consumeAndroidInappPurchase", java.util.Map.of("token", "p9-" + u.uid, "product_sku", "who.coins.100"));
            u.coins = 0;
        });
        androidx.fragment.app.FragmentActivity main = AppSteps.openHome();
        AppSteps.putOffPromotion(main);
        AppSteps.waitFor("the app's socket", () -> CallJobsTest.calls(me, "ws:connect") > 0);
        assertTrue(CoinRulesTest.callFails(me, "startPrivateCall", java.util.Map.of("receiver_id", other.uid)) != null);
        androidx.fragment.app.DialogFragment sale = awaitHomeDialog(main, com.lordavex.who.ui.dialog.crazysale.CrazySaleOverlayFragment.class);
        AppSteps.idle(500);
        tapIn(sale.requireView(), "button_purchase");
        awaitPaymentPage(main);
    }

    // P9: a user back after a week away gets a coin gift: credited, and shown on the home screen;
    // accepting closes it.
    @Test
    public void p9_returnGiftShownOnHome() throws Exception {
        State.User me = signIn(u -> {
            quietStart(u);
            u.coins = 0;
            u.lastEntryAt = WhoTestRunner.server().state().now() - 8 * 86_400_000L;
        });
        androidx.fragment.app.FragmentActivity main = AppSteps.openHome();
        androidx.fragment.app.DialogFragment gift = awaitHomeDialog(main, com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftDialogFragment.class);
        AppSteps.waitFor("the gift's coins", () -> "100".equals(text(gift.requireView(), "coin_value_text_view")));
        assertEquals(100, me.coins);
        tapIn(gift.requireView(), "accept_button");
        AppSteps.waitFor("the gift closed", () -> fragment(main, com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftDialogFragment.class) == null);
    }

    /**
     * A dialog the home screen shows (an offer, a request) once it shows; the game center promotion, when it shows
     * first (an offer pushed at the start races the start-up dialogs, and the home screen's dialogs queue), is put off.
     */
    static <T extends androidx.fragment.app.DialogFragment> T awaitHomeDialog(androidx.fragment.app.FragmentActivity main, Class<T> dialog) throws InterruptedException {
        AppSteps.waitFor("the dialog or the game center promotion", () -> fragment(main, dialog) != null || fragment(main, AppSteps.PROMOTION) != null);
        if (fragment(main, dialog) == null) AppSteps.putOffPromotion(main);
        AppSteps.waitFor("the dialog " + dialog.getSimpleName(), () -> fragment(main, dialog) != null);
        return fragment(main, dialog);
    }

    // P9: a user who spent the welcome coins and never bought any is offered first coins (the
    // welcome settings' initialCoinOffer) when the home screen starts; its button goes to the store
    // for the offer's product.
    @Test
    public void p9_initialCoinOfferOnStart() throws Exception {
        signIn(u -> {
            u.flags.put("initial_free_coin_offer", "accepted");
            quietStart(u);
            u.coins = 0;
        });
        androidx.fragment.app.FragmentActivity main = AppSteps.openHome();
        AppSteps.waitFor("the first coins offer", () -> fragment(main,
                com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersDialogFragment.class) != null);
        androidx.fragment.app.DialogFragment offer = fragment(main, com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersDialogFragment.class);
        AppSteps.idle(1000);
        tapIn(offer.requireView(), "button_purchase_continue");
        assertPurchaseLaunched("who.coins.offer.1000");
    }

    /** An offer's purchase opened the hybrid payment sheet with the welcome settings' payment page. */
    private static void awaitPaymentPage(androidx.fragment.app.FragmentActivity main) throws InterruptedException {
        AppSteps.waitFor("the payment sheet", () -> fragment(main, com.lordavex.who.hybrid.HybridPurchaseDialog.class) != null);
        com.lordavex.who.hybrid.HybridPurchaseDialog sheet = fragment(main, com.lordavex.who.hybrid.HybridPurchaseDialog.class);
        AppSteps.waitFor("the payment page loaded", () -> {
            android.webkit.WebView web = findWebView(sheet.getDialog() == null ? null : sheet.getDialog().getWindow().getDecorView());
            String url = web == null ? null : org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
            return url != null && url.startsWith(WhoTestRunner.server().baseUrl() + "/_stub/pages/payment");
        });
    }

    /** A user's tap on the view with this id inside a dialog's view. */
    private static void tapIn(View root, String idName) throws InterruptedException {
        View v = root.findViewById(AppSteps.id(idName));
        assertNotNull("no view with id '" + idName + "'", v);
        tap(v);
    }

    // ------------------------------------------------------------------------------ steps

    @org.junit.Before
    public void storeWithoutFlows() {
        PaidStoreShadow.LAUNCHED.clear();
    }

    /** The start-up offers already answered: welcome coins refused, phone award seen, today's award claimed. */
    static void quietStart(State.User me) {
        AppSteps.callAs(me.uid, "refuseCoinOffer", java.util.Map.of());
        AppSteps.callAs(me.uid, "claimDailyLoginRewards", java.util.Map.of());
        me.flags.put("phoneConnectRewardPopupShown", System.currentTimeMillis());
    }

    /** The home screen, its start-up dialogs closed -> settings (AppSteps.openSettings). */
    static android.app.Activity openSettings() throws Exception {
        return AppSteps.openSettings(AppSteps.closeStartUpDialogs(AppSteps.openHome()));
    }

    /**
     * A user made on the server ("Dana"), signed in with its token; the app started from its launcher
     * to the home screen (AppSteps.launchSignedIn; AppSteps.openHome() creates it). AppSteps.signIn()
     * does the same through onboarding.
     */
    static State.User signIn() throws Exception {
        return signIn(false);
    }

    /** As {@link #signIn()}; quiet: with the start-up offers already answered (see {@link #quietStart}). */
    static State.User signIn(boolean quiet) throws Exception {
        return signIn(quiet ? CoinJobsTest::quietStart : me -> { });
    }

    /** As {@link #signIn()}, with the user's server state prepared before the app starts. */
    static State.User signIn(java.util.function.Consumer<State.User> before) throws Exception {
        State.User me = WhoTestRunner.server().addUser("Dana", 1, "1995-04-02", false);
        before.accept(me);
        AppSteps.launchSignedIn(me);
        return me;
    }

    /** The home screen of {@link #signIn}, then its profile tab: the account overview (on the home screen). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openHub() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.openHome());
        AppSteps.idle(1000);
        return (T) AppSteps.openProfilePage(main);
    }

    static String text(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", AppSteps.app().getPackageName());
        TextView v = id == 0 ? null : root.findViewById(id);
        assertNotNull("no view with id '" + idName + "'", v);
        return v.getText() == null ? "" : v.getText().toString();
    }

    static String text(Activity activity, String idName) {
        CharSequence t = ((TextView) view(activity, idName)).getText();
        return t == null ? "" : t.toString();
    }
}
