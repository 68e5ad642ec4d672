/*
 * Runs the app's live-stream screens against the server the test runner provides. Each test starts
 * streams as other users through Remote, then drives the signed-in user's screens by taps and
 * waits. The checks read both the views and the server's state: coins, earnings, stream ids,
 * viewer lists and the recorded push calls. The Live tab setting is put into the shared server
 * settings before each test and removed after it, and every stream still open is then finished.
 * Writes to that state are made while holding the lock of the state object.
 */
package com.lordavex.who;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import android.view.View;
import android.widget.EditText;
import com.lordavex.who.stream.model.APIStreamType;
import com.lordavex.who.stream.model.APIVIPState;
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel;
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity;
import com.lordavex.who.stream.watcher.fragment.WatchStreamFragment;
import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import stub.server.State;

/** Jobs L1–L5: watch live streams, chat and gifts in them, private streams and refunds, broadcast, card previews. */
@RunWith(WhoTestRunner.class)
public class LiveStreamJobsTest {

    /** A second user acting through the stub server's functions, as their own app would. */
    static final class Remote {
        /**
         * The server-side record of this user; tests read its coins, earnings and livestreamId
         * fields straight after calls to see what the server did.
         */
        final State.User user;

        Remote(State.User user) {
            this.user = user;
        }

        /** The server's whole reply: {result} or {error}. */
        Map<String, Object> reply(String function, Map<String, Object> data) {
            // Used where a refusal is the expected outcome, so the test can look for the error key
            // instead of catching a failure.
            return AppSteps.replyAs(user.uid, function, data);
        }

        /** The function's result; fails when the server refuses it. */
        Map<String, Object> call(String function, Map<String, Object> data) {
            return AppSteps.callAs(user.uid, function, data);
        }
    }

    /** The server offers Discover's Live tab while these tests run (it is off by default). */
    @org.junit.Before
    public void liveTabOn() {
        // The settings map is shared with the server, so it is changed only while holding the
        // state's lock, as every other write to server state in this class is.
        synchronized (WhoTestRunner.server().state()) {
            WhoTestRunner.server().state().settings().put("discover_live_tab_options",
                    Map.of("enabled", true, "refresh_button_await_time", 10));
        }
    }

    @org.junit.After
    public void liveTabOff() throws Exception {
        // The setting is removed first, so that no later test sees the Live tab switched on.
        synchronized (WhoTestRunner.server().state()) {
            WhoTestRunner.server().state().settings().remove("discover_live_tab_options");
        }
        // Each user whose livestreamId is still set has that stream finished as that user, so no
        // stream started in one test stays open in the next.
        for (State.User user : WhoTestRunner.server().state().users()) {
            String live = user.livestreamId;
            // call fails when the server refuses, so one refused finish throws out of this method
            // and the remaining users are not visited.
            if (live != null) new Remote(user).call("livestreamFinish", Map.of("livestream_id", live));
        }
    }

    /**
     * Registers the user, sets the country under the lock, and only then starts a type 1 stream,
     * unlike the type 2 streams further down that carry an entry gift.
     */
    static Remote streamer(String name) throws Exception {
        State.User user = WhoTestRunner.server().addUser(name, 2, "1996-03-01", true);
        synchronized (WhoTestRunner.server().state()) {
            user.country = "US";
        }
        Remote host = new Remote(user);
        // brief, watching and the tests read host.user.livestreamId after this call, so they rely
        // on the server having stored the new stream's id there.
        host.call("livestreamStart", Map.of("type", 1));
        return host;
    }

    /**
     * Builds the card model the pager is given from the host's stream id and name; the other
     * fields are passed as zeros, null and NONE.
     */
    static LivestreamBriefUIModel brief(Remote host) {
        return new LivestreamBriefUIModel(host.user.livestreamId, APIStreamType.LIVE_STREAM, 0, 0,
                host.user.name(), null, APIVIPState.NONE);
    }

    /** The watcher screen as the discover list opens it: the streams listed, the one tapped selected. */
    static WatchStreamPagerActivity watch(String selectedId, Remote... hosts) throws Exception {
        // The pager receives the streams in the order the hosts are passed, and selectedId picks
        // which one is shown first.
        ArrayList<LivestreamBriefUIModel> list = new ArrayList<>();
        for (Remote host : hosts) list.add(brief(host));
        return (WatchStreamPagerActivity) AppSteps.open(
                WatchStreamPagerActivity.Companion.createIntent(AppSteps.app(), list, selectedId, null, null));
    }

    @SuppressWarnings("unchecked")
    static boolean watching(Remote host, State.User viewer) {
        try {
            Map<String, Object> list = host.call("livestreamGetActiveViewerList", Map.of("livestream_id", host.user.livestreamId));
            for (Object v : (List<Object>) list.get("viewers")) {
                if (viewer.uid.equals(((Map<String, Object>) v).get("user_id"))) return true;
            }
            return false;
        } catch (Exception e) {
            // Wrapping the checked failure from call means this method declares no exception, so
            // it can serve as a waitFor condition; a refused request fails the test instead of
            // counting as "not watching".
            throw new AssertionError(e);
        }
    }

    /**
     * Matches a recorded call whose name is "push:" plus the type, whose uid matches, and whose
     * data maps the key to the value. For example, pushed("livestream_message_sent", Lena's uid,
     * "text", "hello Lena") needs a recorded "push:livestream_message_sent" to Lena with text
     * "hello Lena". The value must not be null, because equals is called on it.
     */
    static boolean pushed(String type, String uid, String key, Object value) {
        for (Map<String, Object> call : WhoTestRunner.server().state().calls()) {
            if (("push:" + type).equals(call.get("name")) && uid.equals(call.get("uid"))
                    && value.equals(((Map<?, ?>) call.get("data")).get(key))) return true;
        }
        return false;
    }

    /**
     * Returns null while no fragment with that tag has been added; the cast assumes the activity
     * is a FragmentActivity.
     */
    static WatchStreamFragment watcherFragment(Activity activity) {
        return (WatchStreamFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("WatcherStreamFragmentTag");
    }

    /** Home -> Discover -> its Live tab -> the streamer's card: the watcher screen opens. */
    static WatchStreamPagerActivity openLiveFromDiscover(Activity main, String streamer) throws Exception {
        tapLiveCard(main, streamer);
        // follow waits for and returns the activity that the tap started.
        return AppSteps.follow(WatchStreamPagerActivity.class);
    }

    /** Home -> Discover -> its Live tab -> a tap on the streamer's card. */
    static void tapLiveCard(Activity main, String streamer) throws Exception {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(AppSteps.id("tab_layout_main"));
        // Tab 1 is read only once more than one home tab exists, so getTabAt(1) cannot return
        // null.
        AppSteps.waitFor("the home tabs", () -> tabs.getTabCount() > 1);
        AppSteps.tap(tabs.getTabAt(1).view);
        // The Discover tutorial is closed after Discover opens and before its section tabs are
        // read.
        DiscoverJobsTest.closeTutorial(main);
        com.google.android.material.tabs.TabLayout sections = main.findViewById(AppSteps.id("tabLayoutSections"));
        // The sections must number exactly 3 before tab 0, the Live tab, is tapped.
        AppSteps.waitFor("the discover tabs", () -> sections.getTabCount() == 3);
        AppSteps.tap(sections.getTabAt(0).view);
        AppSteps.waitFor("the streamer's card", () -> card(main, streamer) != null);
        // The card is searched for again at the moment of the tap, so the view that is tapped is
        // the one present then.
        AppSteps.tap(card(main, streamer));
    }

    /** The live card whose name starts with the streamer's name. */
    static View card(Activity main, String streamer) {
        // Gives null while Discover's list is not on screen, so waitFor keeps polling.
        View list = main.findViewById(AppSteps.id("discover_popular_user_list"));
        View name = list == null ? null : find(list, v -> v.getId() == AppSteps.id("textview_name_age")
                && ((android.widget.TextView) v).getText().toString().startsWith(streamer) && v.isShown());
        // Climbs from the name text to the view directly under the RecyclerView, which is the
        // whole card row that is tapped. If no ancestor is a RecyclerView child, the climb ends in
        // null. A prefix match means a card named "Lenara" would also match "Lena".
        while (name != null && !(name.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            name = name.getParent() instanceof View ? (View) name.getParent() : null;
        }
        return name;
    }

    /**
     * Depth-first and pre-order: the root is tested before its children, and the first match in
     * child order is returned.
     */
    static View find(View root, java.util.function.Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A swipe to the next stream: the pager's list scrolls one page on and settles. */
    static void swipeUp(Activity pager) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView rv = pager.findViewById(AppSteps.id("recycler_view_virtual_pager"));
        androidx.recyclerview.widget.LinearLayoutManager lm = (androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager();
        // The target is one past the first visible page, so each call moves exactly one stream on.
        int at = lm.findFirstVisibleItemPosition();
        rv.smoothScrollToPosition(at + 1);
        // The pause lets the scroll begin, so the wait below does not pass on the idle state left
        // over from before the scroll.
        AppSteps.idle(500);
        AppSteps.waitFor("the swipe to settle", () -> rv.getScrollState() == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The first item of the innermost list under the view (a gift in the gift pages). */
    static View firstItem(View root) {
        // Children are searched before the view itself, so a RecyclerView nested deeper wins over
        // an outer one. The first child laid out is returned, not necessarily adapter position 0.
        // Returns null when no RecyclerView below has children.
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstItem(group.getChildAt(i));
                if (found != null) return found;
            }
            if (root instanceof androidx.recyclerview.widget.RecyclerView && group.getChildCount() > 0) return group.getChildAt(0);
        }
        return null;
    }

    // L1, L2: watch a stream, chat, send a gift that costs coins
    @Test
    public void l1_l2_watchChatAndGift() throws Exception {
        // Lena's stream is started before the user signs in.
        Remote lena = streamer("Lena");
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
        State.User me = AppSteps.signedInUser();
        // The balance is topped up so the first gift can be paid for.
        AppSteps.giveCoins(me, 1000);
        WatchStreamPagerActivity pager = openLiveFromDiscover(main, "Lena");
        // Entry is confirmed on the server, through the active viewer list, rather than through
        // the screen.
        AppSteps.waitFor("entered Lena's stream", () -> watching(lena, me));

        AppSteps.click(pager, "livestreamChat");
        EditText text = AppSteps.view(pager, "livestreamMessageText");
        text.setText("hello Lena");
        AppSteps.click(pager, "livestreamMessageSend");
        // The message counts as delivered only once the server has recorded a push to Lena
        // carrying the same text.
        AppSteps.waitFor("Lena got the message", () -> pushed("livestream_message_sent", lena.user.uid, "text", "hello Lena"));
        // the sender's own row comes through the server's reply
        AppSteps.waitFor("my message in my chat", () -> chatRow(pager, "hello Lena"));
        // with a "joined" row last, lines and an arrival that come at once each show once, the arrival last
        String live = lena.user.livestreamId;
        // Paz enters through the server directly, with no app behind that account, so only the
        // "joined" row reaches this chat.
        new Remote(WhoTestRunner.server().addUser("Paz", 1, "1990-02-02", false)).call("livestreamEnter", Map.of("livestream_id", live));
        AppSteps.waitFor("Paz joined", () -> chatRow(pager, "Join the stream"));
        // Lena's three lines are sent back to back and then Ada enters. The expected list below
        // holds one "Join the stream" row, placed after Lena's lines, even though Paz joined
        // before them and Ada after them.
        for (String line : List.of("welcome", "enjoy", "have fun")) {
            lena.call("livestreamSendTextMessage", Map.of("livestream_id", live, "text", line));
        }
        new Remote(WhoTestRunner.server().addUser("Ada", 1, "1990-02-02", false)).call("livestreamEnter", Map.of("livestream_id", live));
        AppSteps.waitFor("Lena's messages in my chat", () -> chatRow(pager, "welcome") && chatRow(pager, "enjoy") && chatRow(pager, "have fun"));
        // The first row, "Be kind in the chat.", is present before anyone speaks; l4 uses that
        // same row as the sign that the chat has opened.
        assertEquals(List.of("Be kind in the chat.", "hello Lena", "welcome", "enjoy", "have fun", "Join the stream"), chatTexts(pager));
        // a tap on Lena's line opens it in a dialog; its translate control shows the translation (the stubs keep the text)
        AppSteps.tap(find(AppSteps.view(pager, "livestreamMessagesRv"), v -> v instanceof android.widget.TextView
                && v.isShown() && ((android.widget.TextView) v).getText().toString().trim().endsWith("welcome")));
        // The dialog is a child of the watcher fragment, so it is looked up through that
        // fragment's child manager and not through the activity's manager.
        androidx.fragment.app.Fragment said = watcherFragment(pager).getChildFragmentManager().findFragmentByTag("message_dialog_overlay");
        assertNotNull("the message dialog did not open", said);
        android.widget.TextView line = said.getView().findViewById(AppSteps.id("message_dialog_message"));
        android.widget.TextView translate = said.getView().findViewById(AppSteps.id("message_dialog_translate"));
        assertEquals("Lena", ((android.widget.TextView) said.getView().findViewById(AppSteps.id("message_dialog_username"))).getText().toString());
        assertEquals("welcome", line.getText().toString());
        AppSteps.tap(translate);
        // The translate control counts as done once its own text has turned into the translated
        // string.
        AppSteps.waitFor("the translation", () -> pager.getString(R.string.translated).equals(translate.getText().toString()));
        // The line is checked again after translating, to show it still reads "welcome".
        assertEquals("welcome", line.getText().toString());
        AppSteps.dismissDialog();

        // Balances are taken before the gift so the wait can compare against them.
        int coins = me.coins;
        long earnings = lena.user.earnings;
        AppSteps.click(pager, "livestreamSendGift");
        androidx.fragment.app.Fragment sheet = watcherFragment(pager).getChildFragmentManager()
                .findFragmentByTag("live_stream_gift_overlay");
        assertNotNull("the gift sheet did not open", sheet);
        AppSteps.waitFor("gifts listed", () -> firstItem(sheet.getView()) != null);
        AppSteps.tap(firstItem(sheet.getView()));
        // the server charges the sender, then credits the streamer
        AppSteps.waitFor("the gift was paid and earned", () -> me.coins < coins && lena.user.earnings > earnings);
        // What was charged must equal what was credited: a gift that takes 50 coins must raise
        // Lena's earnings by exactly 50.
        assertEquals(coins - me.coins, lena.user.earnings - earnings);
        assertTrue(pushed("livestream_gift_sent", lena.user.uid, "user_id", me.uid));

        // a gift the user cannot pay for is refused in the app, with words that fit a gift
        AppSteps.giveCoins(me, -me.coins);
        long earned = lena.user.earnings;
        // The gift sheet is reopened only if it has closed since the first gift.
        if (sheet.getView() == null || !sheet.getView().isShown()) AppSteps.tap(pager, "livestreamSendGift");
        // Looked up again, because reopening the sheet can add a new fragment.
        androidx.fragment.app.Fragment gifts = watcherFragment(pager).getChildFragmentManager().findFragmentByTag("live_stream_gift_overlay");
        AppSteps.waitFor("gifts listed", () -> gifts.getView() != null && firstItem(gifts.getView()) != null);
        AppSteps.tap(firstItem(gifts.getView()));
        // The toast must match both the string resource and the literal English words.
        assertEquals(pager.getString(R.string.slot_dont_have_enough), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("You do not have enough coins", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Earnings are compared with no wait, right after the refused tap.
        assertEquals(earned, lena.user.earnings);
        AppSteps.dismissDialog();

        // the top bar's boxes: the viewer list, the top gifters, the streamer's profile card
        androidx.fragment.app.FragmentManager fm = watcherFragment(pager).getChildFragmentManager();
        // The signed-in user is both the viewer and the only gifter, so both lists must show that
        // name.
        openFromTopBar(pager, fm, "livestreamViewersContainer", "LiveStreamViewerDialogFragment", me.name());
        openFromTopBar(pager, fm, "livestreamCoinsContainer", "LiveStreamTopGiftersDialogFragment", me.name());
        openFromTopBar(pager, fm, "livestreamStreamerInfoContainer", "profile_overlay", "Lena");
        // the card's Follow (its picture and word) follows Lena
        AppSteps.tap(AppSteps.shown(pager, "livestreamStreamerInfoContainer"));
        AppSteps.waitFor("the card's Follow", () -> fm.findFragmentByTag("profile_overlay") != null
                && fm.findFragmentByTag("profile_overlay").getView() != null
                && fm.findFragmentByTag("profile_overlay").getView().findViewById(AppSteps.id("tvFollow")).isShown());
        // The tap goes to the Follow container, not to the word it holds.
        AppSteps.tap(fm.findFragmentByTag("profile_overlay").getView().findViewById(AppSteps.id("layoutFollow")));
        AppSteps.waitFor("I follow Lena", () -> pushed("livestream_new_follower", lena.user.uid, "user_id", me.uid));
        AppSteps.dismissDialog();
    }

    /** A row of the stream's chat that shows the text. */
    static boolean chatRow(Activity screen, String text) {
        // Matches on text that ends with the given text after trimming, so a row with anything
        // before the message still counts; only shown views are considered.
        return find(AppSteps.view(screen, "livestreamMessagesRv"), v -> v instanceof android.widget.TextView
                && v.isShown() && ((android.widget.TextView) v).getText().toString().trim().endsWith(text)) != null;
    }

    /** The texts of the stream chat's rows, in order. */
    static List<String> chatTexts(Activity screen) {
        // Reads the adapter's current list rather than the views, so rows scrolled out of sight
        // are included, in the adapter's order.
        androidx.recyclerview.widget.RecyclerView rv = AppSteps.view(screen, "livestreamMessagesRv");
        List<String> texts = new ArrayList<>();
        for (com.lordavex.who.stream.messaging.LiveMessage m
                : ((com.lordavex.who.stream.messaging.LiveStreamMessageAdapter) rv.getAdapter()).getCurrentList()) {
            texts.add(m.getMessage());
        }
        return texts;
    }

    /** A tap on a box of a stream's top bar opens its dialog (by its tag), which shows the name; then it is closed. */
    static void openFromTopBar(Activity screen, androidx.fragment.app.FragmentManager fm, String box, String tag, String name) throws Exception {
        // The dialog counts as open once it has been added under its tag, has a view, and shows a
        // TextView starting with the name.
        AppSteps.tap(AppSteps.shown(screen, box));
        AppSteps.waitFor(tag + " showing " + name, () -> {
            androidx.fragment.app.Fragment f = fm.findFragmentByTag(tag);
            return f != null && f.getView() != null && find(f.getView(), v -> v instanceof android.widget.TextView && v.isShown()
                    && ((android.widget.TextView) v).getText().toString().startsWith(name)) != null;
        });
        AppSteps.dismissDialog();
        // Waiting until the tag is gone means the next call cannot find this dialog instead of its
        // own.
        AppSteps.waitFor(tag + " closed", () -> fm.findFragmentByTag(tag) == null);
    }

    // L1: a swipe moves on to the next stream of the list; the close control leaves it, back to Discover's Live tab
    @Test
    public void l1_swipeToTheNextStreamAndLeave() throws Exception {
        // Mia's stream is started after Lena's, and the swipe is expected to reach Mia's stream
        // next.
        Remote lena = streamer("Lena");
        Remote mia = streamer("Mia");
        Activity main = CallJobsTest.home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        tapLiveCard(main, "Lena");
        WatchStreamPagerActivity pager = CallJobsTest.follow(WatchStreamPagerActivity.class);
        AppSteps.waitFor("entered Lena's stream", () -> watching(lena, me));
        swipeUp(pager);
        // Moving on means both joining Mia's viewer list and leaving Lena's.
        AppSteps.waitFor("moved on to Mia's stream", () -> watching(mia, me) && !watching(lena, me));
        AppSteps.tap(AppSteps.shown(pager, "livestreamCloseBtn"));
        CallJobsTest.settle(pager);
        AppSteps.waitFor("left Mia's stream", () -> !watching(mia, me));
        // Lena's card being found again shows the Live tab is back on screen.
        assertNotNull("Discover's Live tab is not back", card(main, "Lena"));
    }

    /** Gift ids and costs the server offers. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> gift(int index) {
        // Returns the server's gift entry at that index; callers read its "id" and "cost" keys.
        return ((List<Map<String, Object>>) WhoTestRunner.server().state().settings().get("gift_options")).get(index);
    }

    // L4: a streamer goes live from the call tab, a viewer's gift reaches the stream, the broadcast is finished with its summary
    @SuppressWarnings("unchecked")
    @Test
    public void l4_broadcastAndFinish() throws Exception {
        // The UI settings map is fetched before the lock is taken, changed under the lock, and
        // cleared again in finally, so other tests see the flag unset.
        Map<String, Object> ui = (Map<String, Object>) WhoTestRunner.server().state().settings().get("UI");
        synchronized (WhoTestRunner.server().state()) {
            ui.put("shouldShowCallOrLiveStreamDialog", 1);
        }
        try {
            Activity main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
            State.User me = AppSteps.signedInUser();
            synchronized (WhoTestRunner.server().state()) {
                me.popular = true;
            }
            AppSteps.tap(AppSteps.shown(main, "buttonTapToStart"));
            androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
            AppSteps.waitFor("the call-or-live dialog", () -> fm.findFragmentByTag("StartCallOrLiveStreamDialogFragment") != null
                    && fm.findFragmentByTag("StartCallOrLiveStreamDialogFragment").getView() != null);
            // The live broadcast card of the call-or-live dialog is chosen.
            AppSteps.tap(fm.findFragmentByTag("StartCallOrLiveStreamDialogFragment").getView().findViewById(AppSteps.id("card_view_live_broadcast")));
            com.lordavex.who.stream.broadcaster.StreamActivity stream = AppSteps.follow(com.lordavex.who.stream.broadcaster.StreamActivity.class);
            AppSteps.tap(AppSteps.shown(stream, "cbTermsOfUsage"));
            AppSteps.tap(AppSteps.shown(stream, "btnAcceptTerms"));
            // The server having stored a stream id is taken as proof that the stream has started.
            AppSteps.waitFor("the stream started on the server", () -> me.livestreamId != null);
            AppSteps.waitFor("my stream's chat open", () -> chatRow(stream, "Be kind in the chat."));   // the app has the stream
            String live = me.livestreamId;

            Remote fan = new Remote(WhoTestRunner.server().addUser("Fan", 1, "1990-02-02", false));
            synchronized (WhoTestRunner.server().state()) {
                // Fan's balance is set directly so both gifts below can be paid for.
                fan.user.coins = 1000;
            }
            fan.call("livestreamEnter", Map.of("livestream_id", live));
            AppSteps.waitFor("Fan's arrival in my chat", () -> chatRow(stream, "Join the stream"));
            // two gifts and a line that come at once each show once, before the "joined" row
            Map<String, Object> gift = gift(0);
            // Each gift carries its own guid, g-1 and g-2, and the chat expects two separate gift
            // rows.
            fan.call("livestreamSendGift", Map.of("livestream_id", live, "gift_id", gift.get("id"), "guid", "g-1"));
            fan.call("livestreamSendGift", Map.of("livestream_id", live, "gift_id", gift.get("id"), "guid", "g-2"));
            fan.call("livestreamSendTextMessage", Map.of("livestream_id", live, "text", "hi there"));
            // The streamer's takings are twice one gift's cost: a gift costing 20 would make "40"
            // the expected summary.
            int cost = 2 * ((Number) gift.get("cost")).intValue();
            AppSteps.waitFor("Fan's line in my chat", () -> chatRow(stream, "hi there"));
            // The single "joined" row comes last, even though Fan entered before the gifts and the
            // line.
            assertEquals(List.of("Be kind in the chat.", "I sent a gift", "I sent a gift", "hi there", "Join the stream"), chatTexts(stream));

            // the top bar's boxes: the viewer list, the top gifters, the streamer's own profile card
            androidx.fragment.app.FragmentManager streamFm = stream.getSupportFragmentManager();
            // Fan is the only viewer and the only gifter, so both lists must show Fan; the profile
            // card shows the streamer's own name.
            openFromTopBar(stream, streamFm, "livestreamViewersContainer", "LiveStreamViewerDialogFragment", "Fan");
            openFromTopBar(stream, streamFm, "livestreamCoinsContainer", "LiveStreamTopGiftersDialogFragment", "Fan");
            openFromTopBar(stream, streamFm, "livestreamStreamerInfoContainer", "profile_overlay", me.name());

            AppSteps.tap(AppSteps.shown(stream, "livestreamCloseBtn"));
            AppSteps.waitFor("the summary", () -> stream.findViewById(AppSteps.id("tvEarnedCoin")) != null
                    && stream.findViewById(AppSteps.id("tvEarnedCoin")).isShown());
            // The server has cleared the stream id once the summary is shown.
            assertNull("the stream still runs on the server", me.livestreamId);
            // The summary's text must be the plain decimal of the total, with no formatting.
            assertEquals(String.valueOf(cost), ((android.widget.TextView) stream.findViewById(AppSteps.id("tvEarnedCoin"))).getText().toString());
        } finally {
            synchronized (WhoTestRunner.server().state()) {
                ui.remove("shouldShowCallOrLiveStreamDialog");
            }
        }
    }

    // L3, L1: a private stream is entered for its entry gift, then ended at once: the entry is refunded; the
    // watcher stays and is shown another live stream
    @Test
    public void l3_privateStreamEnteredAndRefunded() throws Exception {
        // Lena's public stream is there so there is another live stream to suggest once Nora's
        // ends.
        streamer("Lena");
        Map<String, Object> entry = gift(0);
        int cost = ((Number) entry.get("cost")).intValue();
        State.User user = WhoTestRunner.server().addUser("Nora", 2, "1996-03-01", true);
        synchronized (WhoTestRunner.server().state()) {
            user.country = "US";
        }
        Remote nora = new Remote(user);
        // A type 2 stream whose entry price is the first gift on the server's list.
        nora.call("livestreamStart", Map.of("type", 2, "private_entry_gift_id", entry.get("id")));
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
        State.User me = AppSteps.signedInUser();
        AppSteps.giveCoins(me, 1000);
        // The balance is taken after the top-up, so the payment and the refund are both measured
        // against it.
        int coins = me.coins;
        WatchStreamPagerActivity pager = openLiveFromDiscover(main, "Nora");
        android.widget.TextView note = (android.widget.TextView) AppSteps.shown(pager, "tv_refund_information");   // the refund tutorial, over the entry
        // The note must show exactly the server's refund_tutorial_message setting.
        assertEquals(WhoTestRunner.server().state().settings().get("refund_tutorial_message"), note.getText().toString());
        AppSteps.tap(AppSteps.shown(pager, "iv_close_tutorial"));
        // Closing the tutorial must also hide its dimmed background.
        assertFalse("the refund tutorial's dim stays", pager.findViewById(AppSteps.id("tutorial_background_blur")).isShown());
        AppSteps.tap(AppSteps.shown(pager, "enterPrivateLivestreamConfirmBtn"));
        // Exactly one entry cost must be taken from the balance.
        AppSteps.waitFor("the entry paid", () -> me.coins == coins - cost);
        AppSteps.waitFor("in Nora's private stream", () -> watching(nora, me));

        nora.call("livestreamFinish", Map.of("livestream_id", user.livestreamId == null ? "" : user.livestreamId));
        // The refund is checked right after the finish call returns, with no wait.
        assertEquals("the entry gift was not refunded", coins, me.coins);
        // The viewer must also have been pushed a livestream_ended notice marked as refunded.
        assertTrue(pushed("livestream_ended", me.uid, "is_refunded", true));
        // Searches the whole window for a shown suggestion box that holds a shown text starting
        // with "Lena".
        AppSteps.waitFor("Lena's stream suggested", () -> find(pager.getWindow().getDecorView(),
                box -> box.getId() == AppSteps.id("suggestedStreamsContainer") && box.isShown() && find(box,
                        v -> v instanceof android.widget.TextView && v.isShown()
                                && ((android.widget.TextView) v).getText().toString().startsWith("Lena")) != null) != null);
        // The watcher screen must stay open after the stream ends.
        assertFalse("the watcher left", pager.isFinishing());
    }

    // L3: coins that just cover the entry gift are enough to enter a private stream
    @Test
    public void l3_privateStreamEnteredWithExactCoins() throws Exception {
        Map<String, Object> entry = gift(0);
        State.User user = WhoTestRunner.server().addUser("Nora", 2, "1996-03-01", true);
        synchronized (WhoTestRunner.server().state()) {
            user.country = "US";
        }
        Remote nora = new Remote(user);
        nora.call("livestreamStart", Map.of("type", 2, "private_entry_gift_id", entry.get("id")));
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
        State.User me = AppSteps.signedInUser();
        // Adds cost minus the balance so the balance becomes exactly the cost: a balance of 30 and
        // a cost of 50 get 20 more.
        AppSteps.giveCoins(me, ((Number) entry.get("cost")).intValue() - me.coins);
        WatchStreamPagerActivity pager = openLiveFromDiscover(main, "Nora");
        // The tutorial is closed first, since it lies over the entry screen.
        AppSteps.tap(AppSteps.shown(pager, "iv_close_tutorial"));
        AppSteps.tap(AppSteps.shown(pager, "enterPrivateLivestreamConfirmBtn"));
        // Paying with coins that exactly cover the cost leaves 0.
        AppSteps.waitFor("the entry paid", () -> me.coins == 0);
        AppSteps.waitFor("in Nora's private stream", () -> watching(nora, me));
    }

    // L5: with previews on, a live card in Discover plays the stream: the app joins its channel as a preview
    @Test
    public void l5_liveCardPreviewsTheStream() throws Exception {
        // The preview settings are added under the lock and removed in finally, so only this test
        // sees them.
        synchronized (WhoTestRunner.server().state()) {
            WhoTestRunner.server().state().settings().put("preview_settings", Map.of("is_preview_enabled", true, "duration", 8));
        }
        try {
            Remote lena = streamer("Lena");
            // The channel name the preview is expected to join is "live_" followed by the stream
            // id.
            String channel = "live_" + lena.user.livestreamId;
            Activity main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
            // The same path as tapLiveCard, except that the card is never tapped: the preview must
            // start from the card alone.
            com.google.android.material.tabs.TabLayout tabs = main.findViewById(AppSteps.id("tab_layout_main"));
            AppSteps.waitFor("the home tabs", () -> tabs.getTabCount() > 1);
            AppSteps.tap(tabs.getTabAt(1).view);
            DiscoverJobsTest.closeTutorial(main);
            // The section tabs are looked up again on each poll, because the view may not exist
            // yet when Discover first opens.
            AppSteps.waitFor("the discover tabs", () -> main.findViewById(AppSteps.id("tabLayoutSections")) != null
                    && ((com.google.android.material.tabs.TabLayout) main.findViewById(AppSteps.id("tabLayoutSections"))).getTabCount() == 3);
            AppSteps.tap(((com.google.android.material.tabs.TabLayout) main.findViewById(AppSteps.id("tabLayoutSections"))).getTabAt(0).view);
            AppSteps.waitFor("Lena's card", () -> card(main, "Lena") != null);
            // Joining counts as done once the channel state lists at least one local user for that
            // channel.
            AppSteps.waitFor("the card joined Lena's channel", () -> !io.agora.rtc2.ChannelState.localUsers(channel).isEmpty());
        } finally {
            synchronized (WhoTestRunner.server().state()) {
                WhoTestRunner.server().state().settings().remove("preview_settings");
            }
        }
    }
}
