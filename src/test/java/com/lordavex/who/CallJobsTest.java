package com.lordavex.who;

import static com.lordavex.who.AppSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.lordavex.who.activities.VideoChatActivity;
import com.lordavex.who.ui.search.SearchActivity;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stub.server.State;

/** Jobs C1–C10: random video calls, private calls, rating, call history, face filters. */
@RunWith(WhoTestRunner.class)
public class CallJobsTest {

    /** A second user who acts through the stub server's functions, as their own app would. */
    static final class Peer {
        final State.User user;

        Peer(String name, int gender) {
            user = WhoTestRunner.server().addUser(name, gender, "1994-03-01", false);
        }

        /** The function's result (AppSteps.callAs: numbers are Doubles); fails when the server refuses it. */
        Map<String, Object> call(String function, Object... keyValues) {
            Map<String, Object> data = new LinkedHashMap<>();
            for (int i = 0; i < keyValues.length; i += 2) data.put((String) keyValues[i], keyValues[i + 1]);
            return AppSteps.callAs(user.uid, function, data);
        }
    }

    /** The app's task, the top first: each an ActivityController, or the home screen AppSteps opened. */
    private static final java.util.Deque<Object> task = new java.util.ArrayDeque<>();

    /** The home screen AppSteps.signIn opened becomes the bottom of the task. */
    static Activity home(Activity main) {
        task.clear();
        task.push(main);
        return main;
    }

    private static Activity activity(Object entry) {
        return entry instanceof ActivityController ? ((ActivityController<?>) entry).get() : (Activity) entry;
    }

    private static android.app.Instrumentation instrumentation() {
        return androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
    }

    private static void pause(Object entry) {
        if (entry instanceof ActivityController) ((ActivityController<?>) entry).pause();
        else instrumentation().callActivityOnPause((Activity) entry);
    }

    private static void stop(Object entry) {
        if (entry instanceof ActivityController) ((ActivityController<?>) entry).stop();
        else instrumentation().callActivityOnStop((Activity) entry);
    }

    private static void restart(Object entry) {
        if (entry instanceof ActivityController) {
            ((ActivityController<?>) entry).restart().resume();
        } else {
            instrumentation().callActivityOnRestart((Activity) entry);
            instrumentation().callActivityOnStart((Activity) entry);
            instrumentation().callActivityOnResume((Activity) entry);
        }
    }

    /** The next activity the app starts must be of the class given: created and resumed over the one before. */
    static <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent next = AppSteps.nextScreen();
        assertNotNull("the app started no activity (expected " + expected.getSimpleName() + ")", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        Object below = task.peek();
        if (below != null) pause(below);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        if (below != null) {
            stop(below);
            if (activity(below).isFinishing() && below instanceof ActivityController) {
                ((ActivityController<?>) below).destroy();
                task.pop();
            }
        }
        task.push(controller);
        return controller.get();
    }

    /** The activity finishes: it is paused, stopped and destroyed, and the one below it comes back. */
    static void settle(Activity activity) throws InterruptedException {
        AppSteps.waitFor(activity.getClass().getSimpleName() + " to finish", activity::isFinishing);
        Object top = task.peek();
        assertTrue(activity.getClass().getSimpleName() + " is not on top", top instanceof ActivityController && activity(top) == activity);
        task.pop();
        ((ActivityController<?>) top).pause().stop().destroy();
        Object below = task.peek();
        if (below != null) restart(below);
        AppSteps.idle(100);
    }

    static boolean called(State.User user, String function) {
        return calls(user, function) > 0;
    }

    static int calls(State.User user, String function) {
        int n = 0;
        for (Map<String, Object> c : WhoTestRunner.server().state().calls()) {
            if (function.equals(c.get("name")) && user.uid.equals(c.get("uid"))) n++;
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> events(String collection, String callId, State.User user) {
        Map<String, Object> doc = WhoTestRunner.server().state().document(collection + "/" + callId + "_" + user.uid);
        return doc == null ? new ArrayList<>() : (List<Map<String, Object>>) doc.get("events");
    }

    static boolean hasEvent(String collection, String callId, State.User user, int type) {
        for (Map<String, Object> e : events(collection, callId, user)) {
            if (((Number) e.get("type")).intValue() == type) return true;
        }
        return false;
    }

    static View findView(View root, java.util.function.Predicate<View> p) {
        if (p.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View v = findView(((ViewGroup) root).getChildAt(k), p);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** FirebaseApp and the auth stand-in outlive a test in this JVM: each test starts signed out. */
    @org.junit.Before
    public void signedOut() {
        if (System.getProperty("calls.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
            timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        }
        for (com.google.firebase.FirebaseApp firebaseApp : com.google.firebase.FirebaseApp.getApps(AppSteps.app())) {
            com.google.firebase.auth.FirebaseAuth.getInstance(firebaseApp).signOut();
        }
    }

    /** The activities a test left open are closed, so nothing of theirs runs into the next test. */
    @org.junit.After
    public void closeTask() {
        while (!task.isEmpty()) {
            Object entry = task.pop();
            if (entry instanceof ActivityController && !activity(entry).isDestroyed()) {
                ((ActivityController<?>) entry).pause().stop().destroy();
            }
        }
    }

    /** The user has allowed camera, microphone and notifications on this device. */
    static void grantDevicePermissions() {
        org.robolectric.Shadows.shadowOf(AppSteps.app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.POST_NOTIFICATIONS);
    }

    /** From the home screen's call tab to a random call with a peer the server pairs us with. */
    static VideoChatActivity startRandomCall(Activity main, State.User me, Peer peer) throws Exception {
        tap(main, "buttonTapToStart");
        follow(SearchActivity.class);
        AppSteps.waitFor("my ask for a match", () -> called(me, "askForMatch"));
        peer.call("askForMatch", "match_ask_id", UUID.randomUUID().toString());
        VideoChatActivity chat = follow(VideoChatActivity.class);
        String room = room(me);
        io.agora.rtc2.ChannelState.remoteUserJoined(room, peer.user.agoraId());
        AppSteps.waitFor("the call to connect", () -> called(me, "enterConnection"));
        return chat;
    }

    /** The cost notice of a call to a popular user, when the app shows it, is accepted. */
    static void acceptCostNotice(Activity main, State.User me) throws InterruptedException {
        AppSteps.waitFor("the cost notice", () -> dialog(main, "button_continue") != null || called(me, "startPrivateCall"));
        if (dialog(main, "button_continue") != null) tap(dialog(main, "button_continue"));
    }

    /** The newest entry of the peer's call history. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> lastCall(Peer peer) throws Exception {
        List<Map<String, Object>> calls = (List<Map<String, Object>>) peer.call("getCallHistory").get("calls");
        assertTrue("no call in the history of " + peer.user.name(), !calls.isEmpty());
        return calls.get(0);
    }

    static int callState(State.User user) {
        Map<String, Object> doc = WhoTestRunner.server().state().document("privateCallState/" + user.uid);
        return doc == null ? 0 : ((Number) doc.get("type")).intValue();
    }

    static String room(State.User me) {
        return (String) WhoTestRunner.server().state().document("matches/" + me.uid).get("room_id");
    }

    // C1: matched by the server, the call opens, a message and a gift pass, then one leaves.
    @Test
    public void c1_randomCallTalksGiftsAndLeaves() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        Peer peer = new Peer("Alex", 1);
        VideoChatActivity chat = startRandomCall(main, me, peer);
        String room = room(me);
        tap(chat, "button_open_chat");
        // Robolectric has no soft keyboard: the device reports the one the chat button opened
        chat.onKeyboardHeightChanged(560, android.content.res.Configuration.ORIENTATION_PORTRAIT);
        ((android.widget.EditText) chat.findViewById(R.id.edittext_message)).setText("hello there");
        tap(chat, "button_send");
        AppSteps.waitFor("my message reaches Alex", () -> hasEvent("publicCallEvents", room, peer.user, 8));
        tap(chat, "view_video");  // a tap on the video closes the keyboard
        AppSteps.giveCoins(me, 100);
        int coins = me.coins;
        tap(chat, "button_gift");
        AppSteps.waitFor("the gifts", () -> dialog(chat, "recycler_view_gift_page") != null
                && ((ViewGroup) dialog(chat, "recycler_view_gift_page")).getChildCount() > 0);
        tap(((ViewGroup) dialog(chat, "recycler_view_gift_page")).getChildAt(0));  // the rose, 10 coins
        AppSteps.waitFor("my gift reaches Alex", () -> hasEvent("publicCallEvents", room, peer.user, 5));
        assertEquals(coins - 10, me.coins);
        tap(chat, "button_exit_video");
        settle(chat);
        AppSteps.waitFor("Alex told I left", () -> hasEvent("publicCallEvents", room, peer.user, 4));
        assertTrue(called(me, "leaveMatch"));
    }

    // C1 (with D7): a user favorited during a call shows on the Favorites page, which had loaded before the call.
    @Test
    public void c1_favoriteInCallShowsOnFavoritesPage() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        State.User known = WhoTestRunner.server().addUser("Nora", 1, "1995-05-01", false);
        AppSteps.callAs(me.uid, "addFavoriteUser", Map.of("other_uid", known.uid));
        DiscoverJobsTest.openPage(main, 2);
        java.util.function.Supplier<List<String>> cards = () -> DiscoverJobsTest.cardUids(AppSteps.fragment(main,
                com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.class).requireView().findViewById(R.id.recycleview));
        AppSteps.waitFor("Nora on the Favorites page", () -> cards.get().equals(List.of(known.uid)));
        DiscoverJobsTest.closeSortingTutorial(main);
        DiscoverJobsTest.openPage(main, 0);
        Peer peer = new Peer("Lena", 1);
        VideoChatActivity chat = startRandomCall(main, me, peer);
        tap(chat, "button_user_favorite");
        AppSteps.waitFor("Lena favorited at the server", () -> DiscoverJobsTest.followingUids(me).contains(peer.user.uid));
        tap(chat, "button_exit_video");
        settle(chat);
        DiscoverJobsTest.openPage(main, 2);
        AppSteps.waitFor("Lena on the Favorites page", () -> cards.get().contains(peer.user.uid));
    }

    /** A shown view with this id in a dialog over the activity (dialog fragments), or null. */
    static View dialog(Activity activity, String idName) {
        return dialogView(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), AppSteps.id(idName));
    }

    private static View dialogView(androidx.fragment.app.FragmentManager manager, int id) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                View v = ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(id);
                if (v != null && v.isShown()) return v;
            }
            if (f.isAdded()) {
                View v = dialogView(f.getChildFragmentManager(), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * The home screen's start-up dialogs: the welcome coins are taken, the offers after them (phone
     * award, daily award) are backed out of, up to the gender interest choice.
     */
    static void toGenderInterest(Activity main) throws InterruptedException {
        AppSteps.waitFor("the welcome coins", () -> dialog(main, "buttonContinue") != null);
        tap(dialog(main, "buttonContinue"));
        for (int k = 0; k < 40 && dialog(main, "constraintlayout_female") == null; k++) {
            AppSteps.idle(250);
            if (dialog(main, "close_image_view") != null) {
                tap(dialog(main, "close_image_view"));  // the phone award: no thanks
                continue;
            }
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) c).getDialog() != null
                            && ((androidx.fragment.app.DialogFragment) c).getDialog().isShowing()
                            && ((androidx.fragment.app.DialogFragment) c).getDialog().findViewById(R.id.constraintlayout_female) == null) {
                        ((androidx.fragment.app.DialogFragment) c).getDialog().onBackPressed();
                    }
                }
            }
        }
        assertNotNull("no gender interest choice", dialog(main, "constraintlayout_female"));
    }

    /** Selects the home screen's tab with this title. */
    static void selectPage(Activity main, int titleRes) throws InterruptedException {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        String title = main.getString(titleRes);
        for (int k = 0; k < tabs.getTabCount(); k++) {
            if (title.contentEquals(tabs.getTabAt(k).getText())) {
                tabs.getTabAt(k).select();
                AppSteps.idle(300);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** A shown list row whose name text is this. */
    static View historyRow(Activity main, String name) {
        View text = findView(main.getWindow().getDecorView(), v -> v.getId() == R.id.tv_item_name
                && v instanceof android.widget.TextView && name.contentEquals(((android.widget.TextView) v).getText()) && v.isShown());
        if (text == null) return null;
        View row = text;
        while (row.getId() != R.id.call_history_item_root) row = (View) row.getParent();
        return row;
    }

    /** The call history tab that shows these words (the tab a user taps). */
    static View historyTab(Activity main, String words) {
        View page = AppSteps.fragment(main, com.lordavex.who.ui.main.callhistory.CallHistoryFragment.class).requireView();
        View text = findView(page.findViewById(R.id.tab_layout), v -> v instanceof android.widget.TextView && v.isShown()
                && words.contentEquals(((android.widget.TextView) v).getText()));
        assertNotNull("no call history tab shows '" + words + "'", text);
        return (View) text.getParent();
    }

    // C9, C5: the random call shows in call history; calling back from its row places a private call,
    // which then heads the history.
    @Test
    public void c9_callHistoryShowsTheCallAndCallsBack() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        Peer peer = new Peer("Kim", 1);
        VideoChatActivity chat = startRandomCall(main, me, peer);
        tap(chat, "button_exit_video");
        settle(chat);
        selectPage(main, R.string.main_page_call_history);
        AppSteps.waitFor("Kim in my call history", () -> historyRow(main, "Kim") != null);
        // the All and Missed tabs show their words; Kim's answered call is not a missed one
        tap(historyTab(main, "Missed"));
        AppSteps.waitFor("the missed calls, without Kim's", () -> historyRow(main, "Kim") == null);
        tap(historyTab(main, "All"));
        AppSteps.waitFor("Kim in all my calls", () -> historyRow(main, "Kim") != null);
        // the row's message button opens the chat with Kim
        tap(historyRow(main, "Kim").findViewById(R.id.button_message));
        Intent message = AppSteps.nextScreen();
        assertEquals(com.lordavex.who.ui.message.MessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals(peer.user.uid, message.getStringExtra("uuid"));
        View row = historyRow(main, "Kim");
        tap(row.findViewById(R.id.button_private_call));
        // C5: the call goes out and the calling screen opens; Kim answers, they talk, I hang up.
        Activity call = follow(com.lordavex.who.activities.PrivateCallActivity.class);
        assertEquals(3, callState(peer.user));  // Kim's phone rings
        String session = (String) WhoTestRunner.server().state().document("privateCallState/" + me.uid).get("session_id");
        peer.call("acceptPrivateCall", "session_id", session);
        io.agora.rtc2.ChannelState.remoteUserJoined(session, peer.user.agoraId());
        AppSteps.waitFor("the call to connect", () -> called(me, "enterPrivateCallConnection"));
        tap(call, "button_close_video");
        settle(call);
        AppSteps.waitFor("the call to end for both", () -> callState(peer.user) == 1);
        assertEquals(3, ((Number) ((Map<?, ?>) lastCall(peer).get("call_details")).get("call_type")).intValue());  // incoming, answered
        // my call shows at the top of my call history without a tab switch
        AppSteps.waitFor("my call to Kim at the top of my call history", () -> historyRow(main, "Kim") != null
                && ((android.widget.TextView) historyRow(main, "Kim").findViewById(R.id.tv_call_history_info)).getText().toString().startsWith("Outgoing call"));
    }

    // C6, C7: an incoming private call rings, is answered, talked in and ended.
    @Test
    public void c6_incomingPrivateCallAnsweredAndEnded() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.signIn());
        State.User me = AppSteps.signedInUser();
        Peer peer = new Peer("Sam", 1);
        AppSteps.idle(1600);  // the app takes call states from 1.5 s after it starts listening
        String session = (String) peer.call("startPrivateCall", "receiver_id", me.uid).get("session_id");
        Activity call = follow(com.lordavex.who.activities.PrivateCallActivity.class);
        AppSteps.idle(500);
        tap(call, "button_accept_call");
        AppSteps.waitFor("my answer", () -> called(me, "acceptPrivateCall"));
        io.agora.rtc2.ChannelState.remoteUserJoined(session, peer.user.agoraId());
        AppSteps.waitFor("the call to connect", () -> called(me, "enterPrivateCallConnection"));
        assertEquals(5, callState(me));  // ON_CALL
        // C7: Sam writes, and the chat button answers; then a gift in the call
        peer.call("sendPrivateCallMessage", "session_id", session, "text", "hi, how are you?");
        AppSteps.waitFor("Sam's message on my screen", () -> findView(call.findViewById(R.id.recycleview_message), v -> v.isShown()
                && v instanceof android.widget.TextView && "hi, how are you?".contentEquals(((android.widget.TextView) v).getText())) != null);
        assertEquals("a line under Sam's message, which has no translation", null,
                findView(call.findViewById(R.id.recycleview_message), v -> v.getId() == R.id.transition_textview && v.isShown()));
        tap(call, "button_open_chat");
        ((com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver) call).onKeyboardHeightChanged(600,
                android.content.res.Configuration.ORIENTATION_PORTRAIT);
        AppSteps.idle(100);
        ((android.widget.EditText) call.findViewById(R.id.edittext_message)).setText("fine, thanks");
        tap(call, "button_send");
        AppSteps.waitFor("my answer reaches Sam", () -> hasEvent("privateCallEvents", session, peer.user, 8));
        AppSteps.giveCoins(me, 100);
        tap(call, "button_gift");
        AppSteps.waitFor("the gifts", () -> dialog(call, "recycler_view_gift_page") != null
                && ((ViewGroup) dialog(call, "recycler_view_gift_page")).getChildCount() > 0);
        tap(((ViewGroup) dialog(call, "recycler_view_gift_page")).getChildAt(0));  // the rose, 10 coins
        AppSteps.waitFor("my gift reaches Sam", () -> hasEvent("privateCallEvents", session, peer.user, 5));
        assertEquals(90, me.coins);
        AppSteps.dismissDialog();  // the gift sheet, over the call's controls
        tap(call, "button_close_video");
        settle(call);
        AppSteps.waitFor("the call to end for both", () -> callState(peer.user) == 1);
        Map<String, Object> last = lastCall(peer);
        assertEquals(me.uid, last.get("uid"));
        assertEquals(4, ((Number) ((Map<?, ?>) last.get("call_details")).get("call_type")).intValue());  // outgoing, answered
    }

    // C6: an incoming private call declined on the call screen ends for the caller too.
    @Test
    public void c6_incomingPrivateCallDeclined() throws Exception {
        grantDevicePermissions();
        home(AppSteps.signIn());
        State.User me = AppSteps.signedInUser();
        Peer peer = new Peer("Lee", 1);
        AppSteps.idle(1600);
        peer.call("startPrivateCall", "receiver_id", me.uid);
        Activity call = follow(com.lordavex.who.activities.PrivateCallActivity.class);
        AppSteps.idle(500);
        tap(call, "button_decline_call");
        AppSteps.waitFor("Lee told the call ended", () -> callState(peer.user) == 1);
        assertTrue(called(me, "rejectPrivateCall"));
        assertEquals(me.uid, lastCall(peer).get("uid"));
        settle(call);
    }

    // C8: after a paid random call with a popular user, the rating sheet sends the rating.
    @Test
    public void c8_ratingAfterPaidCall() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        me.coins = 200;
        Peer star = new Peer("Star", 1);
        star.user.popular = true;
        VideoChatActivity chat = startRandomCall(main, me, star);
        star.call("requestCoinEarningPublicCall", "room_id", room(me));
        AppSteps.waitFor("the offer to continue paid", () -> dialog(chat, "button_continue_coin_purchase") != null);
        assertEquals(chat.getString(R.string.who_continue_button),
                ((android.widget.TextView) dialog(chat, "button_continue_coin_purchase")).getText().toString());
        tap(dialog(chat, "button_continue_coin_purchase"));
        AppSteps.waitFor("the paid chat to start", () -> called(me, "acceptCoinEarningPublicCall"));
        AppSteps.waitFor("the safety dialog", () -> dialog(chat, "button_okay") != null);  // the call turned private
        tap(dialog(chat, "button_okay"));
        tap(chat, "button_exit_video");
        AppSteps.waitFor("the rating sheet", () -> dialog(chat, "ratingBar") != null);
        ((com.lordavex.who.customviews.SmartRatingBar) dialog(chat, "ratingBar")).setRating(4f);
        tap(dialog(chat, "buttonSend"));
        AppSteps.waitFor("the rating sent", () -> called(me, "ratePopularPaidCall"));
        Map<?, ?> rating = (Map<?, ?>) ((Map<?, ?>) star.call("getSelfProfile").get("profile")).get("rating_status");
        assertEquals(4.0, ((Number) rating.get("rating")).doubleValue(), 0.01);
        assertTrue("the paid minute was charged", me.coins < 200);
    }

    /**
     * From a random call with a popular user, through my call history (its Call button and the cost
     * notice), to a paid private call with them that they answer and that connects.
     */
    static Activity paidPrivateCall(Activity main, State.User me, Peer star) throws Exception {
        VideoChatActivity chat = startRandomCall(main, me, star);
        tap(chat, "button_exit_video");
        settle(chat);
        String name = star.user.name();
        selectPage(main, R.string.main_page_call_history);
        AppSteps.waitFor(name + " in my call history", () -> historyRow(main, name) != null);
        tap(historyRow(main, name).findViewById(R.id.button_private_call));
        acceptCostNotice(main, me);
        Activity call = follow(com.lordavex.who.activities.PrivateCallActivity.class);
        String session = (String) WhoTestRunner.server().state().document("privateCallState/" + me.uid).get("session_id");
        star.call("acceptPrivateCall", "session_id", session);
        io.agora.rtc2.ChannelState.remoteUserJoined(session, star.user.agoraId());
        AppSteps.waitFor("the call to connect", () -> called(me, "enterPrivateCallConnection"));
        return call;
    }

    // C7: in a paid private call with a popular user, a message passes, then the user reports the
    // other from the top bar; the report reaches the server and ends the call.
    @Test
    public void c7_paidPrivateCallChatAndReport() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        AppSteps.giveCoins(me, 200);  // a minute with Ivy costs 60
        Peer star = new Peer("Ivy", 2);
        star.user.popular = true;
        Activity call = paidPrivateCall(main, me, star);
        String session = (String) WhoTestRunner.server().state().document("privateCallState/" + me.uid).get("session_id");
        tap(call, "button_open_chat");
        // the soft keyboard opens (Robolectric draws none): the keyboard watcher reports its height
        ((com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver) call).onKeyboardHeightChanged(600,
                android.content.res.Configuration.ORIENTATION_PORTRAIT);
        AppSteps.idle(100);
        ((android.widget.EditText) call.findViewById(R.id.edittext_message)).setText("hi Ivy");
        tap(call, "button_send");
        AppSteps.waitFor("my message reaches Ivy", () -> hasEvent("privateCallEvents", session, star.user, 8));
        tap(call, "imageview_report");
        AppSteps.waitFor("the report sheet", () -> dialog(call, "buttonSend") != null);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) call).getSupportFragmentManager().findFragmentByTag("reportBottomSheetFragment");
        tap(sheet.requireView().findViewWithTag(2));
        tap(dialog(call, "buttonSend"));
        AppSteps.waitFor("the report on the server", () -> WhoTestRunner.server().reports().stream()
                .anyMatch(r -> me.uid.equals(r.get("reporter")) && star.user.uid.equals(r.get("reported"))
                        && Integer.valueOf(2).equals(r.get("reason"))));
        settle(call);  // the report closes the call
        AppSteps.waitFor("the call to end for Ivy", () -> callState(star.user) == 1);
    }

    // C8: after a paid private call to a popular user, the rating sheet rates the call. A user past
    // the Play coin limit who picks a gift dearer than their coins gets the hybrid top-up sheet;
    // back from it, a rating without the gift is sent and the sheet closes the call screen.
    @Test
    public void c8_ratingAfterPaidPrivateCall() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        for (int i = 0; i < 3; i++) {  // 11,250 coins bought: past the Play coin limit
            WhoTestRunner.server().acceptPurchaseToken("c8-" + me.uid + "-" + i);
            AppSteps.callAs(me.uid, "consumeAndroidInappPurchase",
                    Map.of("token", "c8-" + me.uid + "-" + i, "product_sku", "who.coins.3750"));
        }
        synchronized (WhoTestRunner.server().state()) {
            me.coins = 200;  // spent since: a minute with Gia costs 60, the castle 5,000
        }
        for (int level = 1; level <= 2; level++) {  // the VIP upgrades that the purchases bring, over the home screen: each put off
            AppSteps.waitFor("a VIP upgrade", () -> AppSteps.fragment(main, com.lordavex.who.ui.vip.VipUpgradeDialogFragment.class) != null);
            androidx.fragment.app.DialogFragment upgrade = AppSteps.fragment(main, com.lordavex.who.ui.vip.VipUpgradeDialogFragment.class);
            assertNotNull("no panel under the VIP notice's words", upgrade.requireView().getBackground());
            upgrade.requireDialog().onBackPressed();
            AppSteps.waitFor("the VIP upgrade put off", () -> !upgrade.isAdded());
        }
        Peer star = new Peer("Gia", 2);
        star.user.popular = true;
        Activity call = paidPrivateCall(main, me, star);
        tap(call, "button_close_video");
        AppSteps.waitFor("the rating sheet", () -> dialog(call, "ratingBar") != null);
        AppSteps.waitFor("the call to end for Gia", () -> callState(star.user) == 1);
        com.lordavex.who.utilities.CoinLimitInfoManager coins = dagger.hilt.android.EntryPointAccessors.fromApplication(
                AppSteps.app(), com.lordavex.who.di.CoinLimitInfoManagerProvider.class).getCoinLimitInfoManager();
        AppSteps.waitFor("the paid minute charged in the app", () -> coins.getCoinInfo() != null
                && coins.getCoinInfo().hasPaymentHybridUrl() && coins.getCoinInfo().getCoins() < 200);
        ((com.lordavex.who.customviews.SmartRatingBar) dialog(call, "ratingBar")).setRating(5f);
        AppSteps.waitFor("the gifts to give with five stars", () -> dialog(call, "recycler_view_gift_page") != null
                && ((androidx.recyclerview.widget.RecyclerView) dialog(call, "recycler_view_gift_page"))
                        .findViewHolderForAdapterPosition(6) != null);
        tap(((androidx.recyclerview.widget.RecyclerView) dialog(call, "recycler_view_gift_page"))
                .findViewHolderForAdapterPosition(6).itemView);  // the castle, after the free gift and five others
        tap(dialog(call, "buttonSend"));
        AppSteps.waitFor("the hybrid top-up sheet", () -> AppSteps.fragment(call, com.lordavex.who.hybrid.HybridPurchaseDialog.class) != null
                && AppSteps.fragment(call, com.lordavex.who.hybrid.HybridPurchaseDialog.class).getDialog() != null);
        assertTrue("a rating was sent without the gift paid", !called(me, "ratePopularPaidCall"));
        // its close button; the payment page answers "close"
        android.app.Dialog topUp = AppSteps.fragment(call, com.lordavex.who.hybrid.HybridPurchaseDialog.class).getDialog();
        tap(topUp.findViewById(R.id.hybridPurchaseClose));
        org.robolectric.Shadows.shadowOf(CoinJobsTest.findWebView(topUp.getWindow().getDecorView()))
                .getLastEvaluatedJavascriptCallback().onReceiveValue("\"close\"");
        AppSteps.waitFor("the top-up sheet closed", () -> AppSteps.fragment(call, com.lordavex.who.hybrid.HybridPurchaseDialog.class) == null);
        ((com.lordavex.who.customviews.SmartRatingBar) dialog(call, "ratingBar")).setRating(4f);
        tap(dialog(call, "buttonSend"));
        settle(call);  // the sheet closes the call screen once the rating is sent
        Map<?, ?> rating = (Map<?, ?>) ((Map<?, ?>) star.call("getSelfProfile").get("profile")).get("rating_status");
        assertEquals(4.0, ((Number) rating.get("rating")).doubleValue(), 0.01);
    }

    // C2: the search's gender chip closes the search and opens the gender choice on the home
    // screen, where men only is picked and saved (a VIP user).
    @Test
    public void c2_genderChipOpensTheChoice() throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, Object> ui = (Map<String, Object>) WhoTestRunner.server().state().settings().get("UI");
        ui.put("show_gender_button_on_search", 1);
        try {
            grantDevicePermissions();
            Activity main = home(AppSteps.signIn());
            State.User me = AppSteps.signedInUser();
            WhoTestRunner.server().acceptSubscriptionToken("sub-token-chip", true);
            AppSteps.callAs(me.uid, "updateSubscription", Map.of("token", "sub-token-chip", "sub_id", "who.vip.month"));
            toGenderInterest(main);  // the start-up dialogs first: both, as it was
            tap(dialog(main, "constraintlayout_both"));
            tap(dialog(main, "button_ok"));
            AppSteps.waitFor("the start-up gender choice to close", () -> dialog(main, "constraintlayout_both") == null);
            tap(main, "buttonTapToStart");
            Activity search = follow(SearchActivity.class);
            AppSteps.waitFor("my ask for a match", () -> called(me, "askForMatch"));
            tap(AppSteps.shown(search, "textview_gender_interest"));
            settle(search);
            AppSteps.waitFor("the gender choice", () -> dialog(main, "constraintlayout_male") != null);
            tap(dialog(main, "constraintlayout_male"));
            tap(dialog(main, "button_ok"));
            AppSteps.waitFor("the gender choice to close", () -> dialog(main, "constraintlayout_male") == null);
            assertEquals(1, ((Number) me.profile.get("interest")).intValue());  // men only
        } finally {
            ui.remove("show_gender_button_on_search");
        }
    }

    /** The two digits of the minutes a countdown timer shows. */
    static String minutesShown(View timer) {
        View group = timer.findViewById(R.id.countdown_digit_group_minutes);
        return "" + ((android.widget.TextView) group.findViewById(R.id.view_first_digit).findViewById(R.id.text_digit)).getText()
                + ((android.widget.TextView) group.findViewById(R.id.view_second_digit).findViewById(R.id.text_digit)).getText();
    }

    // C3: through the start dialogs (welcome coins, gender interest); a popular user over the match
    // limit is refused by the server, and the next start shows the countdown until the limit ends.
    @Test
    public void c3_matchLimitCountdown() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.signIn());
        State.User me = AppSteps.signedInUser();
        me.popular = true;
        WhoTestRunner.server().state().settings().put("popular_match_limit", 0);
        try {
            toGenderInterest(main);
            tap(dialog(main, "constraintlayout_both"));
            tap(dialog(main, "button_ok"));
            AppSteps.waitFor("the gender interest choice to close", () -> dialog(main, "constraintlayout_both") == null);
            tap(main, "buttonTapToStart");
            Activity search = follow(SearchActivity.class);
            settle(search);  // the server refused the match: the search closes by itself
            assertEquals(1, calls(me, "askForMatch"));
            assertEquals(null, WhoTestRunner.server().state().document("matches/" + me.uid));
            tap(main, "buttonTapToStart");
            AppSteps.waitFor("the match limit countdown", () -> dialog(main, "countdown_timer") != null);
            assertEquals(null, org.robolectric.Shadows.shadowOf(AppSteps.app()).getNextStartedActivity());  // no search while the limit lasts
            assertEquals(1, calls(me, "askForMatch"));
            assertEquals("59", minutesShown(dialog(main, "countdown_timer")));  // an hour from the server's time
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(30));
            assertEquals("29", minutesShown(dialog(main, "countdown_timer")));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(30));
            AppSteps.waitFor("the countdown to end the limit", () -> dialog(main, "countdown_timer") == null);
            WhoTestRunner.server().state().advanceClock(3_600_000L);  // the hour passed for the server too
            tap(main, "buttonTapToStart");
            follow(SearchActivity.class);  // the search goes on again
            AppSteps.waitFor("my second ask for a match", () -> calls(me, "askForMatch") == 2);
            assertEquals(null, dialog(main, "countdown_timer"));
        } finally {
            WhoTestRunner.server().state().settings().remove("popular_match_limit");
            WhoTestRunner.server().state().advanceClock(-3_600_000L);
        }
    }

    // C2: after the welcome coins the user picks whom to meet; women only needs VIP, both is saved.
    @Test
    public void c2_genderInterestChoice() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.signIn());
        State.User me = AppSteps.signedInUser();
        toGenderInterest(main);
        tap(dialog(main, "constraintlayout_female"));
        tap(dialog(main, "button_ok"));
        Intent offer = AppSteps.nextStarted();
        assertNotNull("no subscription offer", offer);
        assertTrue(offer.getComponent().getClassName(), offer.getComponent().getClassName().contains("Subscription"));
        assertTrue(called(me, "updateSelfUser"));
        assertEquals(3, ((Number) me.profile.get("interest")).intValue());  // still both
    }
    // C2: a VIP user picks women only in the start dialog; the server's matching pairs them with the
    // woman who waits, not with the man who waited before her.
    @Test
    public void c2_vipWomenOnlyIsMatchedWithAWoman() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.signIn());
        State.User me = AppSteps.signedInUser();
        WhoTestRunner.server().acceptSubscriptionToken("sub-token-c2", true);
        AppSteps.callAs(me.uid, "updateSubscription", Map.of("token", "sub-token-c2", "sub_id", "who.vip.month"));
        toGenderInterest(main);
        tap(dialog(main, "constraintlayout_female"));
        tap(dialog(main, "button_ok"));
        AppSteps.waitFor("the gender interest choice to close", () -> dialog(main, "constraintlayout_female") == null);
        assertEquals(2, ((Number) me.profile.get("interest")).intValue());  // women only
        Peer man = new Peer("Max", 1);
        man.call("updateSubscription", "token", "sub-token-c2", "sub_id", "who.vip.month");
        man.user.profile.put("interest", 1);  // a VIP too, who meets men only: Eva does not pair with him
        Peer woman = new Peer("Eva", 2);
        try {
            man.call("askForMatch", "match_ask_id", UUID.randomUUID().toString());
            tap(main, "buttonTapToStart");
            open(SearchActivity.class, AppSteps.nextStarted());
            AppSteps.waitFor("my ask for a match", () -> called(me, "askForMatch"));
            assertEquals(null, WhoTestRunner.server().state().document("matches/" + me.uid));  // not with Max
            woman.call("askForMatch", "match_ask_id", UUID.randomUUID().toString());
            follow(VideoChatActivity.class);
            assertEquals(woman.user.uid, WhoTestRunner.server().state().document("matches/" + me.uid).get("user_id"));
            assertEquals(null, WhoTestRunner.server().state().document("matches/" + man.user.uid));
        } finally {
            man.call("leaveAskForMatch");
            woman.call("leaveMatch");
        }
    }
    // C4: the server has blur on for a monitored random call: the other's video, with no face in it,
    // shows blurred until the user taps "Show video". The user reports the other; the report reaches
    // the server as one from a public call, and the call ends for both.
    @Test
    public void c4_blurAndReportInCall() throws Exception {
        Map<String, Object> settings = WhoTestRunner.server().state().settings();
        settings.put("blur_settings", Map.of("blur_on", true));
        settings.put("call_monitoring", Map.of("type", "public", "direction", 2, "timing", List.of()));
        try {
            grantDevicePermissions();
            Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
            State.User me = AppSteps.signedInUser();
            Peer peer = new Peer("Rex", 1);
            VideoChatActivity chat = startRandomCall(main, me, peer);
            String room = room(me);
            android.widget.ImageView blur = chat.findViewById(R.id.imageview_blur);  // over the other's video
            AppSteps.waitFor("the other's video blurred", () -> blur.isShown() && blur.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) blur.getDrawable()).getBitmap() != null);
            tap(chat, "imageview_safe_mode");  // safe mode hides the video; off again, the blurred video tells why
            tap(chat, "imageview_safe_mode");
            tap(chat, "button_blur_info_message");  // "Show video"
            AppSteps.waitFor("the other's video unblurred", () -> !blur.isShown() && chat.findViewById(R.id.remote_video_view_container).isShown());
            tap(chat, "button_report");
            AppSteps.waitFor("the report sheet", () -> dialog(chat, "buttonSend") != null);
            androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                    chat.getSupportFragmentManager().findFragmentByTag("reportBottomSheetFragment");
            tap(sheet.requireView().findViewWithTag(2));
            tap(dialog(chat, "buttonSend"));
            AppSteps.waitFor("the report on the server", () -> WhoTestRunner.server().reports().stream()
                    .anyMatch(r -> me.uid.equals(r.get("reporter")) && peer.user.uid.equals(r.get("reported"))
                            && Integer.valueOf(2).equals(r.get("reason")) && Integer.valueOf(4).equals(r.get("location"))));
            settle(chat);  // the report closes the call
            AppSteps.waitFor("Rex told I left", () -> hasEvent("publicCallEvents", room, peer.user, 4));
        } finally {
            settings.remove("blur_settings");
            settings.remove("call_monitoring");
        }
    }
    // C4: a call with a popular user turns private once paid: the badge says so and the safety
    // dialog explains it in the server's words; "don't ask again" is kept, so the next paid call
    // shows no dialog.
    @Test
    public void c4_safetyStatusTurnsPrivateWhenPaid() throws Exception {
        Map<?, ?> uiStrings = (Map<?, ?>) WhoTestRunner.server().state().settings().get("UIStrings");
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        me.coins = 200;
        for (int call = 1; call <= 2; call++) {
            Peer star = new Peer("Star" + call, 1);
            star.user.popular = true;
            VideoChatActivity chat = startRandomCall(main, me, star);
            star.call("requestCoinEarningPublicCall", "room_id", room(me));
            AppSteps.waitFor("the offer to continue paid", () -> dialog(chat, "button_continue_coin_purchase") != null);
            assertTrue("private before it was paid", !chat.findViewById(R.id.text_view_safety_status_private).isShown());
            tap(dialog(chat, "button_continue_coin_purchase"));
            AppSteps.waitFor("the call to turn private", () -> chat.findViewById(R.id.text_view_safety_status_private).isShown()
                    && !chat.findViewById(R.id.text_view_safety_status_safe).isShown());
            if (call == 1) {
                AppSteps.waitFor("the safety dialog", () -> dialog(chat, "checkbox_safety_dont_ask") != null);
                assertEquals(uiStrings.get("match_call_safety_dialog_title"), ((android.widget.TextView) dialog(chat, "text_view_title")).getText().toString());
                assertEquals(uiStrings.get("match_call_safety_dialog_description"), ((android.widget.TextView) dialog(chat, "text_view_description")).getText().toString());
                tap(dialog(chat, "checkbox_safety_dont_ask"));
                tap(dialog(chat, "button_okay"));
                AppSteps.waitFor("the safety dialog to close", () -> dialog(chat, "button_okay") == null);
            } else {
                AppSteps.idle(4000);  // longer than the badge animation the dialog waits for
                assertEquals(null, dialog(chat, "checkbox_safety_dont_ask"));
            }
            tap(chat, "button_exit_video");
            AppSteps.waitFor("the rating sheet", () -> dialog(chat, "ratingBar") != null);
            ((com.lordavex.who.customviews.SmartRatingBar) dialog(chat, "ratingBar")).setRating(3f);
            tap(dialog(chat, "buttonSend"));
            settle(chat);
        }
    }
    /** A shown dialog (of a dialog fragment over the activity) holding this text, or null. */
    static View dialogText(Activity activity, String text) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                View v = findView(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(),
                        w -> w instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) w).getText()) && w.isShown());
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The view that takes the tap for this text (the text itself or the row around it). */
    static View clickable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** From the call's menu to the face filter panel of beauty (skin) effects. */
    static View openBeautyFilters(VideoChatActivity chat) throws InterruptedException {
        tap(chat, "button_hamburger_menu");
        String filters = chat.getString(R.string.who_face_filter_filters);
        AppSteps.waitFor("the filters option", () -> dialogText(chat, filters) != null);
        tap(clickable(dialogText(chat, filters)));
        AppSteps.waitFor("the filter types", () -> dialog(chat, "linear_layout_beauty") != null);
        tap(dialog(chat, "linear_layout_beauty"));
        View panel = chat.findViewById(R.id.beauty_controller_view);
        AppSteps.waitFor("the beauty panel", () -> panel.isShown() && panel.findViewById(R.id.relative_layout_item_progress).isShown());
        return panel;
    }

    // C10 (with G1): a popular user turns face filters on in the settings; in a call they pick a
    // skin smoothing strength, and the next call starts with the same choice.
    @Test
    public void c10_faceFilterChoiceKeptForTheNextCall() throws Exception {
        WhoTestRunner.server().state().settings().put("face_filter", Map.of("is_available", true));
        try {
            grantDevicePermissions();
            Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
            State.User me = AppSteps.signedInUser();
            me.popular = true;
            // the first call: face filters are off (not yet turned on in the settings), none is offered
            VideoChatActivity first = startRandomCall(main, me, new Peer("Ann", 2));
            tap(first, "button_hamburger_menu");
            AppSteps.waitFor("the call menu", () -> dialogText(first, first.getString(R.string.who_camera_flip)) != null);
            assertEquals(null, dialogText(first, first.getString(R.string.who_face_filter_filters)));
            AppSteps.dismissDialog();  // the call menu, over the call's controls
            tap(first, "button_exit_video");
            settle(first);
            // the settings: the profile tab loads the profile (now popular), face filters are switched on
            int loads = calls(me, "getSelfProfile");
            AppSteps.idle(1000);
            Activity hub = AppSteps.openProfilePage(main);
            AppSteps.waitFor("my profile reloaded", () -> calls(me, "getSelfProfile") > loads);
            AppSteps.idle(300);
            tap(AppSteps.shown(hub, "button_settings"));
            Activity settings = follow(com.lordavex.who.ui.preferences.PreferencesActivity.class);
            AppSteps.dismissDialog();  // the settings' first-visit warning, understood
            tap(AppSteps.shown(settings, "switch_face_filter"));
            AppSteps.waitFor("the face filter notice", () -> dialog(settings, "button_confirm") != null);
            tap(dialog(settings, "button_confirm"));
            settings.onBackPressed();
            settle(settings);
            DiscoverJobsTest.openPage(hub, 0);
            // the second call: blur (skin smoothing) set to 60, the panel and the filter sheet closed
            VideoChatActivity second = startRandomCall(main, me, new Peer("Bea", 2));
            View panel = openBeautyFilters(second);
            android.widget.SeekBar seekBar = panel.findViewById(R.id.seek_bar);
            seekBar.setProgress(60);
            org.robolectric.Shadows.shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60, true);
            assertEquals("60", ((android.widget.TextView) panel.findViewById(R.id.text_view_progress)).getText().toString());
            // Reset asks first; cancelled, the strength stays
            tap(panel.findViewById(R.id.text_view_reset_makeup));
            AppSteps.waitFor("the reset question", () -> dialogText(second, second.getString(R.string.who_face_filter_confirmation)) != null);
            tap(dialog(second, "text_view_cancel"));
            tap(panel.findViewById(R.id.image_view_back));
            AppSteps.waitFor("the filter types again", () -> dialog(second, "linear_layout_beauty") != null);
            ((androidx.fragment.app.DialogFragment) second.getSupportFragmentManager()
                    .findFragmentByTag(com.garreza.lib_face_unity.view.bottomsheet.BottomSheetFilter.class.getName())).getDialog().cancel();
            AppSteps.idle(300);
            tap(second, "button_exit_video");
            settle(second);
            // the third call: the panel opens with the strength chosen before
            VideoChatActivity third = startRandomCall(main, me, new Peer("Cat", 2));
            View restored = openBeautyFilters(third);
            assertEquals("60", ((android.widget.TextView) restored.findViewById(R.id.text_view_progress)).getText().toString());
        } finally {
            WhoTestRunner.server().state().settings().remove("face_filter");
        }
    }
}
