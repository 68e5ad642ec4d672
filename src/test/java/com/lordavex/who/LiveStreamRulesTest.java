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
