package com.lordavex.who;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.lordavex.who.activities.PurchaseCoinActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import stub.server.State;

/** The rules the coin jobs rest on: purchase checks, crediting once, daily and ad reward limits. */
@RunWith(WhoTestRunner.class)
public class CoinRulesTest {

    // P1: a purchase the store reports paid, but whose signature the app cannot verify with its key,
    // is refused on the device: it never reaches the server, which would credit its token.
    @Test
    @Config(shadows = PaidStoreShadow.class)
    public void p1_paidPurchaseWithUnverifiableSignatureIsRefused() throws Exception {
        State.User me = CoinJobsTest.signIn();
        PaidStoreShadow.OWNED.clear();
        PaidStoreShadow.nextSale = PaidStoreShadow.sale("who.coins.100", "paid-token-1");
        WhoTestRunner.server().acceptPurchaseToken("paid-token-1");
        WhoTestRunner.server().acceptPurchaseToken("GPA.test-paid-token-1");

        android.app.Activity hub = CoinJobsTest.openHub();
        int before = me.coins;
        AppSteps.click(hub, "button_getcoins");
        PurchaseCoinActivity purchase = AppSteps.follow(PurchaseCoinActivity.class);
        RecyclerView items = (RecyclerView) AppSteps.view(purchase, "recycler_view_coin_items");
        AppSteps.waitFor("the coin products", () -> items.getChildCount() > 0);
        AppSteps.tap(purchase, "button_purchase_continue");
        AppSteps.waitFor("the paid sale taken", () -> PaidStoreShadow.nextSale == null);
        AppSteps.idle(1500);
        assertEquals(before, me.coins);
        assertEquals(0, me.coinsPurchased);
    }

    // P1: the web coin sheet (which the coin purchase opens for a product with a Stripe price) shows
    // at 60% of the screen's height, its payment page loaded.
    @Test
    public void p1_coinSheetShowsAtItsHeight() throws Exception {
        com.lordavex.who.fragments.CoinGainsBottomSheetDialog sheet = coinSheet();
        android.util.DisplayMetrics screen = new android.util.DisplayMetrics();
        sheet.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(screen);
        android.view.View bottomSheet = sheet.requireDialog().findViewById(com.lordavex.who.R.id.design_bottom_sheet);
        assertEquals(screen.heightPixels * 60 / 100, bottomSheet.getLayoutParams().height);
    }

    // P1: the web coin sheet keeps the links to its payment site in the sheet; a link to another
    // site opens outside it, away from the app's bridge.
    @Test
    public void p1_coinSheetOpensOtherSitesOutside() throws Exception {
        android.webkit.WebView web = sheetWeb(coinSheet());
        android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(web).getWebViewClient();
        while (org.robolectric.Shadows.shadowOf(AppSteps.app()).getNextStartedActivity() != null) { }
        assertFalse("the payment site left the sheet",
                client.shouldOverrideUrlLoading(web, WhoTestRunner.server().baseUrl() + "/_stub/pages/payment?step=2"));
        assertTrue("another site loaded in the sheet with the bridge", client.shouldOverrideUrlLoading(web, "https://example.com/news"));
        android.content.Intent outside = AppSteps.nextStarted();
        assertEquals("https://example.com/news", outside == null ? null : outside.getDataString());
    }

    // P1: the web coin sheet's page that asks the app's bridge for the clipboard gets the copied
    // text as it is, quotes and all.
    @Test
    public void p1_coinSheetGetsClipboardAsCopied() throws Exception {
        android.webkit.WebView web = sheetWeb(coinSheet());
        ((android.content.ClipboardManager) AppSteps.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("label", "Code \"WHO-7\" for Dana"));
        ((com.lordavex.who.api.APIJSI) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("whoapi")).paste();
        AppSteps.waitFor("the clipboard handed to the page", () ->
                String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript()).startsWith("gotClipboard("));
        assertEquals("gotClipboard(\"Code \\\"WHO-7\\\" for Dana\")", org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
    }

    // P1: the sign-in token the web coin sheet's page asked for, arriving after the sheet has
    // closed, is dropped: the screen under it goes on.
    @Test
    public void p1_coinSheetTokenAfterCloseIsDropped() throws Exception {
        com.lordavex.who.fragments.CoinGainsBottomSheetDialog sheet = coinSheet();
        android.webkit.WebView web = sheetWeb(sheet);
        java.util.function.LongSupplier asked = () -> WhoTestRunner.server().state().calls().stream()
                .filter(c -> "hybridAuth".equals(c.get("name"))).count();
        long before = asked.getAsLong();
        ((com.lordavex.who.api.APIJSI) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("whoapi")).requestAuthToken();
        sheet.dismissNow();
        AppSteps.waitFor("the token asked of the server", () -> asked.getAsLong() > before);
        AppSteps.idle(1500);
        assertFalse("the token went to the closed sheet's page",
                String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript()).startsWith("tokenAuth("));
    }

    // P2: the hybrid payment sheet keeps the links to its payment site in the sheet, a link to
    // another site opens outside it, away from the app's bridge; a paste hands the page the text
    // as it was copied.
    @Test
    public void p2_hybridSheetOpensOtherSitesOutsideAndGetsClipboardAsCopied() throws Exception {
        android.webkit.WebView web = paymentPage("p2r");
        android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(web).getWebViewClient();
        while (org.robolectric.Shadows.shadowOf(AppSteps.app()).getNextStartedActivity() != null) { }
        assertFalse("the payment site left the sheet",
                client.shouldOverrideUrlLoading(web, WhoTestRunner.server().baseUrl() + "/_stub/pages/payment?step=2"));
        assertTrue("another site loaded in the sheet with the bridge", client.shouldOverrideUrlLoading(web, "https://example.com/news"));
        android.content.Intent outside = AppSteps.nextStarted();
        assertEquals("https://example.com/news", outside == null ? null : outside.getDataString());

        ((android.content.ClipboardManager) AppSteps.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("label", "Code \"WHO-7\" for Dana"));
        ((com.lordavex.who.api.APIJSI) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("whoapi")).paste();
        AppSteps.waitFor("the clipboard handed to the page", () ->
                String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript()).startsWith("gotClipboard("));
        assertEquals("gotClipboard(\"Code \\\"WHO-7\\\" for Dana\")", org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
    }

    // P2: a picture the hybrid payment page lacks (a sub-resource) shows no connection error over the
    // loaded page; the page itself failing still does.
    @Test
    public void p2_hybridSheetMissingPictureShowsNoConnectionError() throws Exception {
        android.webkit.WebView web = paymentPage("p2e");
        android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(web).getWebViewClient();
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        client.onReceivedError(web, webRequest(WhoTestRunner.server().baseUrl() + "/_stub/pages/coin.png", false), webError(android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND));
        AppSteps.idle(500);
        assertEquals("a connection error shown for a missing picture", toasts, org.robolectric.shadows.ShadowToast.shownToastCount());
        client.onReceivedError(web, webRequest(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl(), true), webError(android.webkit.WebViewClient.ERROR_HOST_LOOKUP));
        AppSteps.waitFor("the connection error", () -> AppSteps.app().getString(R.string.connection_failed).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in a user past the Play coin limit (so the hub's "get coins" opens the hybrid payment
     *  sheet), opens that sheet and waits for its payment page; returns the sheet's web view, whose
     *  context wraps the hub. */
    static android.webkit.WebView paymentPage(String tokenPrefix) throws Exception {
        CoinJobsTest.signIn(me -> {
            for (int i = 0; i < 3; i++) {
                WhoTestRunner.server().acceptPurchaseToken(tokenPrefix + "-" + me.uid + "-" + i);
                AppSteps.callAs(me.uid, "consumeAndroidInappPurchase",
                        Map.of("token", tokenPrefix + "-" + me.uid + "-" + i, "product_sku", "who.coins.3750"));
            }
        });
        android.app.Activity hub = CoinJobsTest.openHub();
        AppSteps.tap(hub, "button_getcoins");
        AppSteps.waitFor("the hybrid payment sheet", () -> AppSteps.fragment(hub, com.lordavex.who.hybrid.HybridPurchaseDialog.class) != null
                && AppSteps.fragment(hub, com.lordavex.who.hybrid.HybridPurchaseDialog.class).getDialog() != null);
        android.webkit.WebView web = CoinJobsTest.findWebView(AppSteps.fragment(hub, com.lordavex.who.hybrid.HybridPurchaseDialog.class)
                .getDialog().getWindow().getDecorView());
        AppSteps.waitFor("the payment page", () -> String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()).contains("/_stub/pages/payment"));
        return web;
    }

    /** A request of the web view for url, as WebView hands it to its client: of the page itself (mainFrame) or of a part of it. */
    static android.webkit.WebResourceRequest webRequest(String url, boolean mainFrame) {
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    static android.webkit.WebResourceError webError(int code) {
        return new android.webkit.WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "net::ERR"; }
        };
    }

    // P2: an alert from the hybrid payment page shows as a window of the screen under the sheet (a
    // device refuses a window without one), and its button completes the page's alert.
    @Test
    public void p2_hybridSheetAlertShowsOnItsScreen() throws Exception {
        android.webkit.WebView web = paymentPage("p2a");
        android.content.Context hub = web.getContext();
        while (!(hub instanceof android.app.Activity)) hub = ((android.content.ContextWrapper) hub).getBaseContext();
        boolean[] confirmed = {false};
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.robolectric.Shadows.shadowOf(web).getWebChromeClient().onJsAlert(web, org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl(),
                "Payment received", new android.webkit.JsResult(r -> confirmed[0] = r.getResult()));
        AppSteps.waitFor("the alert", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the alert is no window of the screen", alert.getWindow().getAttributes().token != null
                && alert.getWindow().getAttributes().token == ((android.app.Activity) hub).getWindow().getAttributes().token);
        AppSteps.tap(alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppSteps.waitFor("the page's alert completed", () -> confirmed[0]);
    }

    /**
     * Signed in, the hub; over it the web coin sheet, opened as the coin purchase opens it for a
     * product with a Stripe price (the stub's products have none): the welcome settings' payment
     * page and the product's details. Its page loaded.
     */
    static com.lordavex.who.fragments.CoinGainsBottomSheetDialog coinSheet() throws Exception {
        CoinJobsTest.signIn();
        com.lordavex.who.ui.main.MainActivity hub = CoinJobsTest.openHub();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("url", hub.getAppSessionManager().getWelcomeSettings().getPurchaseUrl());
        bundle.putSerializable("hpi", new com.lordavex.who.hybrid.HybridPurchaseInfo("who.coins.550", 4990000.0, "USD", 550, "inapp", null, null, 1));
        com.lordavex.who.fragments.CoinGainsBottomSheetDialog sheet = com.lordavex.who.fragments.CoinGainsBottomSheetDialog.newInstance(bundle);
        sheet.show(hub.getSupportFragmentManager(), "coinGainsBottomSheetDialog");
        AppSteps.waitFor("the payment page", () -> sheet.getView() != null && String.valueOf(org.robolectric.Shadows
                .shadowOf(sheetWeb(sheet)).getLastLoadedUrl()).startsWith(WhoTestRunner.server().baseUrl() + "/_stub/pages/payment"));
        return sheet;
    }

    static android.webkit.WebView sheetWeb(com.lordavex.who.fragments.CoinGainsBottomSheetDialog sheet) {
        return sheet.requireView().findViewById(AppSteps.id("myWebView"));
    }

    // P1, P3, P4: the server credits a verified purchase token once, by the product's kind; an
    // unverified token and a second consume of the same token credit nothing.
    @Test
    public void p1_serverCreditsVerifiedPurchaseOnce() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Ece", 1, "1993-01-01", false);
        WhoTestRunner.server().acceptPurchaseToken("tok-coins");
        WhoTestRunner.server().acceptPurchaseToken("tok-match");
        int coins = me.coins;
        int matches = me.matchAllowance;

        Map<String, Object> reply = AppSteps.callAs(me.uid, "consumeAndroidInappPurchase",
                Map.of("token", "tok-coins", "product_sku", "who.coins.550"));
        assertEquals(Boolean.TRUE, reply.get("success"));
        assertEquals(coins + 550, me.coins);
        assertEquals(550, me.coinsPurchased);

        AppSteps.callAs(me.uid, "consumeAndroidInappPurchase", Map.of("token", "tok-match", "product_sku", "who.match.10"));
        assertEquals(matches + 10, me.matchAllowance);

        assertFalse(callFails(me, "consumeAndroidInappPurchase", Map.of("token", "tok-coins", "product_sku", "who.coins.550")) == null);
        assertFalse(callFails(me, "consumeAndroidInappPurchase", Map.of("token", "tok-unknown", "product_sku", "who.coins.100")) == null);
        assertEquals(coins + 550, me.coins);
    }

    // P11: the daily award is credited once a day: a second claim the same day is refused.
    @Test
    public void p11_dailyAwardOncePerDay() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Mert", 1, "1993-01-01", false);
        int coins = me.coins;
        Map<String, Object> first = AppSteps.callAs(me.uid, "claimDailyLoginRewards", Map.of());
        assertEquals(1, ((Number) first.get("current_level")).intValue());
        assertEquals(coins + 10, me.coins);
        assertTrue(callFails(me, "claimDailyLoginRewards", Map.of()) != null);
        assertEquals(coins + 10, me.coins);
    }

    // P12: one completed ad earns its coins once: the same ad's payload again earns nothing.
    @Test
    public void p12_sameAdRewardedOnce() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Can", 1, "1993-01-01", false);
        int coins = me.coins;
        Map<String, Object> first = AppSteps.callAs(me.uid, "checkRewardedVideoAdReward", Map.of("dev_payload", "ad-1"));
        assertEquals(Boolean.TRUE, first.get("success"));
        assertEquals(coins + 10, me.coins);
        Map<String, Object> again = AppSteps.callAs(me.uid, "checkRewardedVideoAdReward", Map.of("dev_payload", "ad-1"));
        assertEquals(Boolean.FALSE, again.get("success"));
        assertEquals(coins + 10, me.coins);
    }

    // P9: the first-purchase offer lasts while a user who spent the welcome coins has bought none:
    // the first purchase ends it.
    @Test
    public void p9_initialCoinOfferUntilFirstPurchase() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Ada", 1, "1993-01-01", false);
        me.flags.put("initial_free_coin_offer", "accepted");
        Map<String, Object> settings = AppSteps.callAs(me.uid, "getWelcomeSettings", Map.of());
        assertEquals(Boolean.TRUE, settings.get("shouldShowInitialCoinOffer"));
        assertTrue(settings.get("initialCoinOffer") instanceof Map);
        WhoTestRunner.server().acceptPurchaseToken("tok-first");
        AppSteps.callAs(me.uid, "consumeAndroidInappPurchase", Map.of("token", "tok-first", "product_sku", "who.coins.offer.1000"));
        me.coins = 0;
        settings = AppSteps.callAs(me.uid, "getWelcomeSettings", Map.of());
        assertEquals(Boolean.FALSE, settings.get("shouldShowInitialCoinOffer"));
        assertFalse(settings.containsKey("initialCoinOffer"));
    }

    // P14: hiding the online status is a VIP privilege: refused to others; a VIP hides and shows it.
    @Test
    public void p14_onlyVipHidesOnlineStatus() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Eda", 1, "1993-01-01", false);
        assertTrue(callFails(me, "setVipOnlineStatusHidden", Map.of("vip_online_status_hidden", true)) != null);
        WhoTestRunner.server().acceptPurchaseToken("tok-vip");
        AppSteps.callAs(me.uid, "consumeAndroidInappPurchase", Map.of("token", "tok-vip", "product_sku", "who.coins.offer.1000"));
        assertEquals(Boolean.TRUE, AppSteps.callAs(me.uid, "setVipOnlineStatusHidden", Map.of("vip_online_status_hidden", true)).get("success"));
        assertEquals(Boolean.TRUE, me.preferences.get("vip_online_status_hidden"));
        assertEquals(Boolean.TRUE, AppSteps.callAs(me.uid, "setVipOnlineStatusHidden", Map.of("vip_online_status_hidden", false)).get("success"));
        assertEquals(Boolean.FALSE, me.preferences.get("vip_online_status_hidden"));
    }

    // G2: at an odd balance the Coin Machine's top bet, which the app offers as half the coins rounded, is taken.
    @Test
    public void g2_topBetAtOddBalanceTaken() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Ece", 1, "1993-01-01", false);
        me.coins = 273;
        assertEquals(Boolean.TRUE, AppSteps.callAs(me.uid, "placeBetOnDigitSumGame", Map.of("amount", 137)).get("success"));
    }

    /** The error a refused call carries (null when it succeeded). */
    static Object callFails(State.User user, String function, Map<String, Object> data) {
        try {
            AppSteps.callAs(user.uid, function, data);
            return null;
        } catch (AssertionError e) {
            return e;
        }
    }
}
