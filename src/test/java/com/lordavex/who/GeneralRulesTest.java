package com.lordavex.who;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.lordavex.who.activities.gamecenter.GameCenterActivity;
import com.lordavex.who.ui.preferences.PreferencesActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import stub.server.State;

/** Rules the general jobs (G1, G2, G9, G10) rest on: refusals, order of updates, signed-out pushes. */
@RunWith(WhoTestRunner.class)
public class GeneralRulesTest {

    // G1: a one-gender interest needs a subscription: unsubscribed, the server refuses it, the app
    // opens the subscription offer and the interest stays as it was.
    @Test
    public void g1_oneGenderInterestNeedsSubscription() throws Exception {
        Activity main = GeneralJobsTest.home();
        State.User me = GeneralJobsTest.me();
        PreferencesActivity settings = GeneralJobsTest.openSettings(main);
        GeneralJobsTest.dismissDialog();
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
        Activity main = GeneralJobsTest.home(u -> u.coins = 0);
        State.User me = GeneralJobsTest.me();
        AppSteps.tap(main, "lottie_slot");
        GameCenterActivity center = AppSteps.follow(GameCenterActivity.class);
        RecyclerView games = (RecyclerView) GeneralJobsTest.view(center, "rv_game");
        AppSteps.waitFor("the game list", () -> games.getChildCount() > 0);
        AppSteps.tap(games.getChildAt(0));
        AppSteps.waitFor("the coin purchase", () -> center.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().contains("Purchase")));
        assertTrue("a game URL was asked for", GeneralJobsTest.calls("getGameURL").stream().noneMatch(c -> me.uid.equals(c.get("uid"))));
    }

    // G9: a push that comes while nobody is signed in shows nothing.
    @Test
    public void g9_signedOutPushShowsNothing() throws Exception {
        ManifestProviders.installAll();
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
        State.User me = GeneralJobsTest.me();
        AppSteps.waitFor("the socket", () -> GeneralJobsTest.calls("ws:heartbeat").stream().anyMatch(c -> me.uid.equals(c.get("uid"))));
        long now = System.currentTimeMillis();
        WhoTestRunner.server().send(me.uid, "general_coin_update", Map.of("coin_info", Map.of("coins", 750), "timestamp", now));
        com.lordavex.who.utilities.CoinLimitInfoManager coins = GeneralJobsTest.coinInfoManager(main);
        AppSteps.waitFor("the newer coins", () -> coins.getCoinInfo() != null && Long.valueOf(750).equals(coins.getCoinInfo().getCoins()));
        WhoTestRunner.server().send(me.uid, "general_coin_update", Map.of("coin_info", Map.of("coins", 10), "timestamp", now - 5000));
        AppSteps.idle(1000);
        assertEquals(Long.valueOf(750), coins.getCoinInfo().getCoins());
    }
}
