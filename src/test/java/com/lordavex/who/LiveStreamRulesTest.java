package com.lordavex.who;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import stub.server.State;

/** Rules the live-stream jobs (L2, L3) rest on, at the server the app talks to. */
@RunWith(WhoTestRunner.class)
public class LiveStreamRulesTest {

    // L2: a gift the sender cannot pay for is refused; no coins move and the streamer earns nothing
    @Test
    public void l2_giftRefusedForWantOfCoins() throws Exception {
        LiveStreamJobsTest.Remote host = LiveStreamJobsTest.streamer("Ada");
        LiveStreamJobsTest.Remote poor = new LiveStreamJobsTest.Remote(WhoTestRunner.server().addUser("Poor", 1, "1990-01-01", false));
        String live = host.user.livestreamId;
        poor.call("livestreamEnter", Map.of("livestream_id", live));
        Map<String, Object> reply = poor.reply("livestreamSendGift", Map.of("livestream_id", live,
                "gift_id", LiveStreamJobsTest.gift(0).get("id"), "guid", "g-poor"));
        assertTrue("the gift went through: " + reply, reply.containsKey("error"));
        assertEquals(0, poor.user.coins);
        assertEquals(0, host.user.earnings);
        host.call("livestreamFinish", Map.of("livestream_id", live));
    }

    // L4: the entry gift sheet of a premium stream, made anew with the stream screen (a rotation), has
    // lost the screen it reports to and closes; the screen made anew offers its rules again
    @SuppressWarnings("unchecked")
    @Test
    public void l4_entryGiftSheetMadeAnewCloses() throws Exception {
        Map<String, Object> ui = (Map<String, Object>) WhoTestRunner.server().state().settings().get("UI");
        synchronized (WhoTestRunner.server().state()) {
            ui.put("canStartPrivateLiveStream", 1);
        }
        try {
            AppSteps.closeStartUpDialogs(AppSteps.signIn());
            android.app.Activity stream = AppSteps.open(new android.content.Intent(AppSteps.app(),
                    com.lordavex.who.stream.broadcaster.StreamActivity.class));
            AppSteps.tap(AppSteps.shown(stream, "cvPremiumStream"));
            AppSteps.tap(AppSteps.shown(stream, "cbTermsOfUsage"));
            AppSteps.tap(AppSteps.shown(stream, "btnAcceptTerms"));
            String tag = "LiveStreamCostSelectionFragment";
            AppSteps.waitFor("the entry gift sheet", () -> ((androidx.fragment.app.FragmentActivity) stream)
                    .getSupportFragmentManager().findFragmentByTag(tag) != null && ((androidx.fragment.app.FragmentActivity) stream)
                    .getSupportFragmentManager().findFragmentByTag(tag).isResumed());
            stream.recreate();
            androidx.fragment.app.FragmentActivity[] anew = new androidx.fragment.app.FragmentActivity[1];
            AppSteps.waitFor("the screen made anew", () -> (anew[0] = (androidx.fragment.app.FragmentActivity) AppSteps.startedActivities().stream()
                    .filter(a -> a.getClass() == stream.getClass() && a != stream).findFirst().orElse(null)) != null);
            AppSteps.waitFor("the sheet made anew to close", () -> anew[0].getSupportFragmentManager().findFragmentByTag(tag) == null);
            AppSteps.shown(anew[0], "btnAcceptTerms");
        } finally {
            synchronized (WhoTestRunner.server().state()) {
                ui.remove("canStartPrivateLiveStream");
            }
        }
    }

    // L3: without paying its entry gift a viewer of a private stream gets no channel token
    @SuppressWarnings("unchecked")
    @Test
    public void l3_privateStreamClosedUntilPaid() throws Exception {
        State.User star = WhoTestRunner.server().addUser("Bea", 2, "1996-03-01", true);
        LiveStreamJobsTest.Remote host = new LiveStreamJobsTest.Remote(star);
        host.call("livestreamStart", Map.of("type", 2, "private_entry_gift_id", LiveStreamJobsTest.gift(0).get("id")));
        LiveStreamJobsTest.Remote viewer = new LiveStreamJobsTest.Remote(WhoTestRunner.server().addUser("Vic", 1, "1990-01-01", false));
        Map<String, Object> details = (Map<String, Object>) viewer.call("livestreamRetrieve",
                Map.of("livestream_id", star.livestreamId)).get("stream_details");
        assertFalse((Boolean) details.get("is_accepted"));
        assertEquals(null, details.get("agora_channel_token"));
        host.call("livestreamFinish", Map.of("livestream_id", star.livestreamId));
    }

    // L1: a top gifters request the server refuses ends the sheet's loading: the spinner goes, the list can be pulled again
    @Test
    public void l1_topGiftersRefusedEndsLoading() throws Exception {
        android.app.Activity main = AppSteps.homeSignedIn(WhoTestRunner.server().addUser("Tia", 1, "1990-01-01", false));
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
        com.lordavex.who.stream.fragments.streamtopgifters.LiveStreamTopGiftersDialogFragment.Companion
                .newInstance(false, "no-such-stream", null).show(fm, "gifters");
        AppSteps.waitFor("the sheet", () -> fm.findFragmentByTag("gifters") != null && fm.findFragmentByTag("gifters").getView() != null);
        android.view.View sheet = fm.findFragmentByTag("gifters").getView();
        AppSteps.waitFor("the loading to end", () -> sheet.isShown() && !sheet.findViewById(AppSteps.id("progress_bar")).isShown()
                && sheet.findViewById(AppSteps.id("swipe_refresh_layout")).isEnabled());
    }
}
