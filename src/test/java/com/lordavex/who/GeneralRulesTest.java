package com.lordavex.who;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lordavex.who.activities.gamecenter.GameCenterActivity;
import com.lordavex.who.ui.preferences.PreferencesActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import stub.server.State;

/** Rules the general jobs (G1, G2, G3, G9, G10) rest on: refusals, order of updates, signed-out pushes. */
@RunWith(WhoTestRunner.class)
public class GeneralRulesTest {

    // G1: a one-gender interest needs a subscription: unsubscribed, the server refuses it, the app
    // opens the subscription offer and the interest stays as it was.
    @Test
    public void g1_oneGenderInterestNeedsSubscription() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(GeneralJobsTest.home());
        State.User me = AppSteps.signedInUser();
        PreferencesActivity settings = AppSteps.openSettings(main);
        AppSteps.tap(settings, "constraintlayout_female");
        Intent next = AppSteps.nextStarted();
        assertNotNull("no subscription offer opened", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Subscription"));
        assertTrue(GeneralJobsTest.calls("updateSelfUser").stream().anyMatch(c -> me.uid.equals(c.get("uid"))));
        assertTrue("interest changed without a subscription", !Integer.valueOf(2).equals(me.profile.get("interest")));
    }

    // G2: without coins a game is not asked for: no game URL is requested and the coin purchase opens.
    @Test
    public void g2_noCoinsNoGame() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(GeneralJobsTest.home(u -> { }, u -> {
            CoinJobsTest.quietStart(u);
            u.coins = 0;
        }));
        State.User me = AppSteps.signedInUser();
        AppSteps.tap(main, "lottie_slot");
        GameCenterActivity center = AppSteps.follow(GameCenterActivity.class);
        RecyclerView games = (RecyclerView) AppSteps.view(center, "rv_game");
        AppSteps.waitFor("the game list", () -> games.getChildCount() > 0);
        AppSteps.tap(games.getChildAt(0));
        AppSteps.waitFor("the coin purchase", () -> center.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().contains("Purchase")));
        assertTrue("a game URL was asked for", GeneralJobsTest.calls("getGameURL").stream().noneMatch(c -> me.uid.equals(c.get("uid"))));
    }

    // G2: a web game tapped without coins opens the coin purchase; closed, and coins come: the same
    // game tapped again opens (the refused tap leaves no request pending).
    @Test
    public void g2_gameOpensOnceCoinsCome() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(GeneralJobsTest.home(u -> { }, u -> {
            CoinJobsTest.quietStart(u);
            u.coins = 0;
        }));
        State.User me = AppSteps.signedInUser();
        AppSteps.tap(main, "lottie_slot");
        GameCenterActivity center = AppSteps.follow(GameCenterActivity.class);
        RecyclerView games = (RecyclerView) AppSteps.view(center, "rv_game");
        AppSteps.waitFor("the game list", () -> games.getAdapter() != null && games.getAdapter().getItemCount() == 4);
        AppSteps.tap(GeneralJobsTest.gameRow(games, 2));
        AppSteps.waitFor("the coin purchase", () -> center.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().contains("Purchase")));
        AppSteps.dismissDialog();
        AppSteps.giveCoins(me, 200);
        com.lordavex.who.utilities.CoinLimitInfoManager coins = GeneralJobsTest.coinInfoManager(main);
        AppSteps.waitFor("the coins in the app", () -> coins.getCoinInfo() != null && Long.valueOf(200).equals(coins.getCoinInfo().getCoins()));
        AppSteps.tap(GeneralJobsTest.gameRow(games, 2));
        AppSteps.follow(com.lordavex.who.activities.gamecenter.game.HybridGameActivity.class);
    }

    // G2: a game page that asks the app's bridge ("whoapi") to hide the toolbar gets it hidden.
    @Test
    public void g2_gamePageHidesToolbar() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(GeneralJobsTest.home(u -> { }, u -> {
            CoinJobsTest.quietStart(u);
            u.coins = 200;
        }));
        AppSteps.tap(main, "lottie_slot");
        GameCenterActivity center = AppSteps.follow(GameCenterActivity.class);
        RecyclerView games = (RecyclerView) AppSteps.view(center, "rv_game");
        AppSteps.waitFor("the game list", () -> games.getAdapter() != null && games.getAdapter().getItemCount() == 4);
        AppSteps.tap(GeneralJobsTest.gameRow(games, 2));
        com.lordavex.who.activities.gamecenter.game.HybridGameActivity game =
                AppSteps.follow(com.lordavex.who.activities.gamecenter.game.HybridGameActivity.class);
        android.webkit.WebView web = GeneralJobsTest.firstWebView(AppSteps.view(game, "hybrid_web_view"));
        AppSteps.waitFor("the game page", () -> org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl() != null);
        View toolbar = AppSteps.view(game, "toolbar");
        assertTrue("no toolbar over the game", toolbar.isShown());
        ((com.lordavex.who.api.APIJSI) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("whoapi")).hideToolbar();
        AppSteps.waitFor("the toolbar hidden", () -> !toolbar.isShown());
    }

    // G6: a hybrid page (a banner's, in the web page screen that holds the app's bridge) keeps the
    // links to its own site in the screen; a link to another site opens outside it, away from the bridge.
    @Test
    public void g6_hybridPageOpensOtherSitesOutside() throws Exception {
        android.webkit.WebView web = hybridPage();
        android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(web).getWebViewClient();
        assertTrue("the page's own site left the screen",
                !client.shouldOverrideUrlLoading(web, WhoTestRunner.server().baseUrl() + "/_stub/pages/tos"));
        assertTrue("another site loaded in the screen with the bridge", client.shouldOverrideUrlLoading(web, "https://example.com/news"));
        Intent outside = AppSteps.nextStarted();
        assertNotNull("the other site not opened", outside);
        assertEquals("https://example.com/news", outside.getDataString());
    }

    // G6: a hybrid page that asks the app's bridge for the clipboard gets the copied text as it is, quotes and all.
    @Test
    public void g6_hybridPageGetsClipboardAsCopied() throws Exception {
        android.webkit.WebView web = hybridPage();
        ((android.content.ClipboardManager) AppSteps.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("label", "Code \"WHO-7\" for Robin"));
        ((com.lordavex.who.api.APIJSI) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("whoapi")).paste();
        AppSteps.waitFor("the clipboard handed to the page", () ->
                String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript()).startsWith("gotClipboard("));
        assertEquals("gotClipboard(\"Code \\\"WHO-7\\\" for Robin\")", org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
    }

    // G6: a hybrid page with the toolbar it may edit (as an in-app notification opens it) that
    // colours the toolbar and its title through the app's bridge, whose calls come on a thread of
    // their own, gets them coloured.
    @Test
    public void g6_hybridPageColoursToolbarFromBridgeThread() throws Exception {
        android.webkit.WebView web = hybridPage(true);
        com.lordavex.who.api.APIJSI bridge = (com.lordavex.who.api.APIJSI) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("whoapi");
        assertEquals(null, onBridgeThread(() -> {
            bridge.setToolBarColor("#3366CC");
            bridge.updateTextColor("#FFFFFF");
        }));
        View toolbar = web.getRootView().findViewById(AppSteps.id("toolbar"));
        android.widget.TextView title = web.getRootView().findViewById(AppSteps.id("toolbar_title"));
        AppSteps.waitFor("the toolbar coloured", () -> toolbar.getBackground() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) toolbar.getBackground()).getColor() == android.graphics.Color.parseColor("#3366CC")
                && title.getCurrentTextColor() == android.graphics.Color.WHITE);
    }

    // G6: a hybrid page that asks the bridge for a title colour and gives none (null) leaves the
    // title as it was; the app goes on.
    @Test
    public void g6_hybridPageNoTextColourKeepsTitle() throws Exception {
        android.webkit.WebView web = hybridPage(true);
        android.widget.TextView title = web.getRootView().findViewById(AppSteps.id("toolbar_title"));
        int before = title.getCurrentTextColor();
        assertEquals(null, onBridgeThread(() ->
                ((com.lordavex.who.api.APIJSI) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("whoapi")).updateTextColor(null)));
        AppSteps.idle(200);
        assertEquals(before, title.getCurrentTextColor());
    }

    // G6: a hybrid page, a second page opened in it, that asks the bridge (on the bridge's thread)
    // to close with "go_back" goes back to the first page.
    @Test
    @org.robolectric.annotation.Config(shadows = OwnThreadWebViewShadow.class)
    public void g6_hybridPageGoesBackFromBridgeThread() throws Exception {
        android.webkit.WebView web = hybridPage();
        org.robolectric.shadows.ShadowWebView history = org.robolectric.Shadows.shadowOf(web);
        String first = history.getLastLoadedUrl();
        history.pushEntryToHistory(first);
        history.pushEntryToHistory(WhoTestRunner.server().baseUrl() + "/_stub/pages/tos");
        assertEquals(null, onBridgeThread(() ->
                ((com.lordavex.who.api.APIJSI) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("whoapi")).close("go_back")));
        AppSteps.waitFor("the first page again", () -> first.equals(web.getUrl()));
    }

    // G6: an alert the hybrid page shows, closed with the back key, answers the page's script,
    // which goes on.
    @Test
    public void g6_hybridPageAlertClosedByBackAnswersPage() throws Exception {
        android.webkit.WebView web = hybridPage();
        boolean[] answered = new boolean[1];
        // a confirm reaches the result's receiver; a cancel the test device notes in the result (ShadowJsResult)
        android.webkit.JsResult result = new android.webkit.JsResult(r -> answered[0] = true);
        org.robolectric.Shadows.shadowOf(web).getWebChromeClient().onJsAlert(web, org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl(), "Saved", result);
        AppSteps.waitFor("the alert", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
        AppSteps.waitFor("the page's script answered", () -> answered[0]
                || ((org.robolectric.shadows.ShadowJsResult) org.robolectric.shadow.api.Shadow.extract(result)).wasCancelled());
    }

    /** Runs a call of the app's bridge as the web view makes it, on a thread of its own; returns what it threw, or null. */
    static Throwable onBridgeThread(Runnable call) throws InterruptedException {
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        }, "JavaBridge");
        bridge.start();
        bridge.join();
        return thrown[0];
    }

    /** A web view that, as a device's, refuses to go back when called from a thread other than its own. */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class OwnThreadWebViewShadow extends org.robolectric.shadows.ShadowWebView {
        @Override
        @org.robolectric.annotation.Implementation
        protected boolean canGoBack() {
            checkThread();
            return super.canGoBack();
        }

        @Override
        @org.robolectric.annotation.Implementation
        protected void goBack() {
            checkThread();
            super.goBack();
        }

        private static void checkThread() {
            if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
                throw new RuntimeException("A WebView method was called on thread '" + Thread.currentThread().getName()
                        + "'. All WebView methods must be called on the same thread.");
            }
        }
    }

    /** The home screen; a hybrid banner's link opened in the web page screen (as the inbox opens it), its page loaded: the screen's web view. */
    static android.webkit.WebView hybridPage() throws Exception {
        return hybridPage(false);
    }

    /** As hybridPage(), the screen opened with the toolbar its page may edit if asked (as an in-app notification opens it). */
    static android.webkit.WebView hybridPage(boolean editableToolbar) throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(GeneralJobsTest.home());
        String link = WhoTestRunner.server().baseUrl() + "/_stub/pages/guide";
        Intent open = new Intent(main, com.lordavex.who.common.WebViewActivity.class);
        if (editableToolbar) open.putExtra("isToolBarEditable", true);
        main.startActivity(open.putExtra("url", link));
        com.lordavex.who.common.WebViewActivity page = AppSteps.follow(com.lordavex.who.common.WebViewActivity.class);
        android.webkit.WebView web = AppSteps.view(page, "web_view");
        AppSteps.waitFor("the page", () -> String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()).startsWith(link));
        return web;
    }

    // G3: a streamer's first search: the agreement accepted, then drawing over other apps allowed
    // from the app's request in the system's settings: the search starts (the agreement, recorded
    // before the search reads it, is not asked again).
    @Test
    public void g3_searchAfterAgreementAndDrawOverPermission() throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, Object> ui = (Map<String, Object>) WhoTestRunner.server().state().settings().get("UI");
        ui.put("showStreamerAgreementDialog", 1);
        try {
            Activity main = GeneralJobsTest.home(u -> { }, CoinJobsTest::quietStart);
            AppSteps.putOffPromotion(main);   // a quiet start's only start-up dialog, over the start button
            AppSteps.tap(main, "buttonTapToStart");
            AppSteps.waitFor("the streamer agreement", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            androidx.appcompat.app.AlertDialog agreement = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals(WhoTestRunner.server().baseUrl() + "/_stub/pages/stag",
                    org.robolectric.Shadows.shadowOf(CoinJobsTest.findWebView(agreement.getWindow().getDecorView())).getLastLoadedUrl());
            AppSteps.tap(agreement.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionDialogFragment drawOver = CoinJobsTest.awaitHomeDialog(
                    (androidx.fragment.app.FragmentActivity) main, com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionDialogFragment.class);
            AppSteps.waitFor("the draw-over request", () -> drawOver.getView() != null);
            AppSteps.tap(drawOver.requireView().findViewById(AppSteps.id("button_delete_chat")));
            Intent system = AppSteps.nextStarted();
            assertNotNull("the system's settings not opened", system);
            assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, system.getAction());
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
            org.robolectric.Shadows.shadowOf(main).receiveResult(system, Activity.RESULT_OK, null);
            Intent next = AppSteps.nextScreen();
            assertNotNull("no search started", next);
            assertEquals(com.lordavex.who.ui.search.SearchActivity.class.getName(), next.getComponent().getClassName());
            assertTrue("the agreement asked again", !(org.robolectric.shadows.ShadowDialog.getLatestDialog() != agreement
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            ui.remove("showStreamerAgreementDialog");
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
        }
    }

    // G3: on the permission screen a row whose permission is allowed takes no more taps: the
    // camera allowed from its row, that row asks for nothing again.
    @Test
    public void g3_allowedPermissionRowTakesNoTap() throws Exception {
        State.User user = WhoTestRunner.server().addUser("Robin", 1, "1995-04-02", false);
        AppSteps.launchSignedIn(user);
        org.robolectric.Shadows.shadowOf(AppSteps.app()).denyPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        AppSteps.openHome();
        com.lordavex.who.ui.permission.PermissionRequestActivity screen =
                AppSteps.follow(com.lordavex.who.ui.permission.PermissionRequestActivity.class);
        android.view.ViewGroup host = AppSteps.view(screen, "view_permission_request_host");
        AppSteps.waitFor("the permission rows", () -> host.getChildCount() == 2);
        AppSteps.tap(host.getChildAt(0));
        assertTrue(GeneralJobsTest.answer(screen, true).contains(android.Manifest.permission.CAMERA));
        AppSteps.waitFor("the allowed camera row to take no tap", () -> !host.getChildAt(0).isClickable());
    }

    // G9: a push that comes while nobody is signed in shows nothing.
    @Test
    public void g9_signedOutPushShowsNothing() throws Exception {
        AppSteps.startProcess();
        com.google.firebase.auth.FirebaseAuth.getInstance(com.google.firebase.FirebaseApp.getInstance("primary_app")).signOut();
        com.lordavex.who.services.notification.WhoMessagingService service = org.robolectric.Robolectric
                .buildService(com.lordavex.who.services.notification.WhoMessagingService.class).create().get();
        android.os.Bundle bundle = new android.os.Bundle();
        Map.of("type", "coin_earnings", "notif_type", "normal", "title_text", "Coins earned").forEach(bundle::putString);
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(bundle));
        AppSteps.idle(500);
        android.app.NotificationManager nm = (android.app.NotificationManager)
                AppSteps.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertTrue("a notification for a signed-out user", org.robolectric.Shadows.shadowOf(nm).getAllNotifications().stream()
                .noneMatch(n -> "Coins earned".equals(n.extras.getString(android.app.Notification.EXTRA_TITLE))));
    }

    // G10: coin updates are ordered by their time: an older one arriving late does not undo a newer one.
    @Test
    public void g10_olderCoinUpdateIgnored() throws Exception {
        Activity main = GeneralJobsTest.home(u -> u.coins = 200);
        State.User me = AppSteps.signedInUser();
        AppSteps.waitFor("the socket", () -> GeneralJobsTest.calls("ws:heartbeat").stream().anyMatch(c -> me.uid.equals(c.get("uid"))));
        long now = System.currentTimeMillis();
        WhoTestRunner.server().send(me.uid, "general_coin_update", Map.of("coin_info", Map.of("coins", 750), "timestamp", now));
        com.lordavex.who.utilities.CoinLimitInfoManager coins = GeneralJobsTest.coinInfoManager(main);
        AppSteps.waitFor("the newer coins", () -> coins.getCoinInfo() != null && Long.valueOf(750).equals(coins.getCoinInfo().getCoins()));
        WhoTestRunner.server().send(me.uid, "general_coin_update", Map.of("coin_info", Map.of("coins", 10), "timestamp", now - 5000));
        AppSteps.idle(1000);
        assertEquals(Long.valueOf(750), coins.getCoinInfo().getCoins());
    }

    // G9: the other push types, each tapped while the app is in the background: a subscription
    // payment problem opens the payment-error screen with its status; "daily award ready" shows
    // the daily award on the home screen (for a user with nothing else to show at start); premium
    // media opens the home screen on the inbox.
    @Test
    public void g9_otherPushTypesTakeTheirEffect() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Robin", 1, "1995-04-02", false);
        CoinJobsTest.quietStart(me);
        AppSteps.signInWithToken(me);
        Activity error = GeneralJobsTest.push(Map.of("type", "subscription_payment_status", "notif_type", "normal",
                "title_text", "Payment problem", "body_text", "Update your payment method",
                "subscription_payment_status", "{\"status_enum\":1,\"free_days_left\":3}"),
                com.lordavex.who.activities.SubscriptionPaymentErrorActivity.class);
        assertTrue("the payment-error screen closed", !error.isFinishing());
        assertTrue(error.getIntent().getStringExtra("payment_status"), error.getIntent().getStringExtra("payment_status").contains("\"free_days_left\":3"));

        androidx.fragment.app.FragmentActivity home = homeFromPush(Map.of("type", "daily_login_reward_ready", "notif_type", "normal",
                "title_text", "Your award is ready", "body_text", "Claim it"));
        AppSteps.waitFor("the daily award", () -> AppSteps.fragment(home,
                com.lordavex.who.ui.dialog.dailyaward.DailyAwardDialogFragment.class) != null);

        leaveApp();
        androidx.fragment.app.FragmentActivity inboxHome = homeFromPush(Map.of("type", "premium_media", "notif_type", "normal",
                "title_text", "Premium media", "body_text", "You received an album"));
        AppSteps.waitFor("the inbox page", () -> MessagingJobsTest.inbox(inboxHome) != null);
        assertTrue("the daily award shown for a premium media push",
                AppSteps.fragment(inboxHome, com.lordavex.who.ui.dialog.dailyaward.DailyAwardDialogFragment.class) == null);
    }

    // G10: counts the server pushes over the socket show on the home screen: a call someone
    // cancelled before I answered puts the missed-call count on the call history tab; someone
    // adding me to favorites shows the unseen-notification mark in the inbox.
    @Test
    public void g10_missedCallAndNotificationCountsShown() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Selin", 2, "1996-03-01", true);
        Activity main = AppSteps.closeStartUpDialogs(GeneralJobsTest.home(u -> other.coins = 10_000));
        State.User me = AppSteps.signedInUser();
        AppSteps.waitFor("the socket", () -> GeneralJobsTest.calls("ws:heartbeat").stream().anyMatch(c -> me.uid.equals(c.get("uid"))));
        AppSteps.callAs(other.uid, "startPrivateCall", Map.of("receiver_id", me.uid));
        AppSteps.callAs(other.uid, "cancelPrivateCall", Map.of());
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        int history = ((com.lordavex.who.ui.main.MainActivity) main).getViewModel().getPages()
                .indexOf(com.lordavex.who.ui.main.MainPage.CALL_HISTORY);
        AppSteps.waitFor("the missed-call count", () -> tabs.getTabAt(history).getBadge() != null
                && tabs.getTabAt(history).getBadge().getNumber() == 1);

        com.lordavex.who.ui.main.inbox.InboxFragment inbox = MessagingJobsTest.openInbox((com.lordavex.who.ui.main.MainActivity) main);
        View mark = inbox.requireView().findViewById(R.id.view_unseen_notification);
        assertTrue("an unseen mark before any notification", mark.getVisibility() != View.VISIBLE);
        AppSteps.callAs(other.uid, "addFavoriteUser", Map.of("other_uid", me.uid));
        AppSteps.waitFor("the unseen-notification mark", () -> mark.getVisibility() == View.VISIBLE);
    }

    // G10 (with P2's payment sheet open): the server's socket updates take their effect: new banners
    // replace the session's banner list, new gift options replace the welcome settings' gifts, a
    // settings update turns the call heartbeat over the socket on, and a fresh load clears the open
    // payment sheet's cache and loads its page again.
    @Test
    public void g10_bannersGiftsSettingsAndFreshLoadOverTheSocket() throws Exception {
        State.User me = CoinJobsTest.signIn(u -> {
            for (int i = 0; i < 3; i++) {   // past the Play coin limit: "get coins" opens the web payment sheet
                WhoTestRunner.server().acceptPurchaseToken("g10-" + u.uid + "-" + i);
                AppSteps.callAs(u.uid, "consumeAndroidInappPurchase", Map.of("token", "g10-" + u.uid + "-" + i, "product_sku", "who.coins.3750"));
            }
        });
        com.lordavex.who.ui.main.MainActivity hub = CoinJobsTest.openHub();
        AppSteps.tap(hub, "button_getcoins");
        AppSteps.waitFor("the payment sheet", () -> AppSteps.fragment(hub, com.lordavex.who.hybrid.HybridPurchaseDialog.class) != null);
        com.lordavex.who.hybrid.HybridPurchaseDialog sheet = AppSteps.fragment(hub, com.lordavex.who.hybrid.HybridPurchaseDialog.class);
        java.util.function.Supplier<android.webkit.WebView> web = () -> CoinJobsTest.findWebView(sheet.getDialog() == null ? null : sheet.getDialog().getWindow().getDecorView());
        java.util.function.BooleanSupplier paymentPage = () -> web.get() != null && String.valueOf(
                org.robolectric.Shadows.shadowOf(web.get()).getLastLoadedUrl()).contains("/_stub/pages/payment");
        AppSteps.waitFor("the payment page", paymentPage);
        AppSteps.waitFor("the socket", () -> GeneralJobsTest.calls("ws:heartbeat").stream().anyMatch(c -> me.uid.equals(c.get("uid"))));
        com.lordavex.who.utilities.AppSessionManager session = hub.getAppSessionManager();
        boolean heartbeatOnWs = session.getWelcomeSettings().isPublicCallHeartbeatOnWs();

        WhoTestRunner.server().send(me.uid, "general_banners_update", Map.of("banners", java.util.List.of(
                Map.of("banner_id", "spring-sale", "image_url", "https://example.com/b.png", "link_type", 0))));
        WhoTestRunner.server().send(me.uid, "gifts_updated", Map.of("gift_options", java.util.List.of(
                Map.of("id", 901, "image", "https://example.com/comet.png", "cost", 77, "name", "Comet"))));
        WhoTestRunner.server().send(me.uid, "welcome_settings_update", Map.of("public_call_heartbeat_on_ws", !heartbeatOnWs));
        web.get().loadUrl("about:blank");
        WhoTestRunner.server().send(me.uid, "hybrid_fresh_load", Map.of("version", "2", "timestamp", System.currentTimeMillis(), "clear_cache", 1));

        AppSteps.waitFor("the new banners", () -> session.getItems().size() == 1
                && "spring-sale".equals(((com.lordavex.who.api.APIBannerItem) session.getItems().get(0)).getId()));
        AppSteps.waitFor("the new gifts", () -> session.getWelcomeSettings().getGiftOptions() != null
                && session.getWelcomeSettings().getGiftOptions().size() == 1 && session.getWelcomeSettings().getGiftOptions().get(0).id == 901);
        AppSteps.waitFor("the heartbeat setting", () -> session.getWelcomeSettings().isPublicCallHeartbeatOnWs() != heartbeatOnWs);
        AppSteps.waitFor("the payment page loaded again", paymentPage);
        assertTrue("the sheet's cache kept", org.robolectric.Shadows.shadowOf(web.get()).wasClearCacheCalled());
    }

    // G9 (S7): a "become streamer" push that comes while the applicant's in-review page is open
    // shows no notification; the page turns to the push's result: refused.
    @Test
    public void g9_becomeStreamerPushTurnsTheOpenInReviewPage() throws Exception {
        Map<String, Object> settings = WhoTestRunner.server().state().settings();
        Object previous = settings.put("self_become_popular_settings",
                new java.util.HashMap<>(Map.of("state", "3", "is_feature_enabled", true)));
        try {
            State.User me = WhoTestRunner.server().addUser("Zoe", 2, "1996-05-01", false);
            AppSteps.signInWithToken(me);
            // notifications allowed (else the page asks for them first, in a sheet over it)
            org.robolectric.Shadows.shadowOf(AppSteps.app()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
            AppSteps.open(AppSteps.launcher());
            androidx.fragment.app.FragmentActivity apply = AppSteps.follow(com.lordavex.who.ui.applystreamer.ApplyStreamerActivity.class);
            AppSteps.waitFor("the in-review page", () -> AppSteps.fragment(apply,
                    com.lordavex.who.ui.applystreamer.applyresult.inreview.ApplyStreamerInReviewFragment.class) != null);
            com.lordavex.who.services.notification.WhoMessagingService service = org.robolectric.Robolectric
                    .buildService(com.lordavex.who.services.notification.WhoMessagingService.class).create().get();
            android.os.Bundle bundle = new android.os.Bundle();
            Map.of("type", "become_streamer", "notif_type", "normal", "title_text", "Your application",
                    "body_text", "was not approved", "is_become_streamer_success", "0").forEach(bundle::putString);
            service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(bundle));
            AppSteps.waitFor("the refusal page", () -> AppSteps.fragment(apply,
                    com.lordavex.who.ui.applystreamer.applyresult.unsuccessful.ApplyStreamerUnsuccessfulFragment.class) != null);
            android.app.NotificationManager nm = (android.app.NotificationManager)
                    AppSteps.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            assertTrue("a notification over the open app", org.robolectric.Shadows.shadowOf(nm).getAllNotifications().stream()
                    .noneMatch(n -> "Your application".equals(n.extras.getString(android.app.Notification.EXTRA_TITLE))));
        } finally {
            if (previous == null) settings.remove("self_become_popular_settings"); else settings.put("self_become_popular_settings", previous);
        }
    }

    /** A push tapped while the app is in the background: the splash, then the home screen (returned, resumed). */
    static androidx.fragment.app.FragmentActivity homeFromPush(Map<String, String> data) throws Exception {
        Intent tap = GeneralJobsTest.notificationTap(data);
        assertEquals(com.lordavex.who.activities.SplashActivity.class.getName(), tap.getComponent().getClassName());
        OPENED.add(org.robolectric.Robolectric.buildActivity(com.lordavex.who.activities.SplashActivity.class, tap).setup());
        Intent next = AppSteps.nextScreen();
        assertNotNull("the app started no home screen", next);
        assertEquals(com.lordavex.who.ui.main.MainActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.lordavex.who.ui.main.MainActivity> home =
                org.robolectric.Robolectric.buildActivity(com.lordavex.who.ui.main.MainActivity.class, next).setup();
        OPENED.add(home);
        return home.get();
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /** The user leaves the app: the screens {@link #homeFromPush} opened go to the background. */
    static void leaveApp() throws InterruptedException {
        for (org.robolectric.android.controller.ActivityController<?> c : OPENED) {
            c.pause().stop();
        }
        OPENED.clear();
        AppSteps.idle(200);
    }
}
