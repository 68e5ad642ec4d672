package com.lordavex.who;

import static com.lordavex.who.AppSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordavex.who.activities.VideoChatActivity;
import com.lordavex.who.ui.search.SearchActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        final String idToken;

        Peer(String name, int gender) throws Exception {
            user = WhoTestRunner.server().addUser(name, gender, "1994-03-01", false);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("token", WhoTestRunner.server().state().issueCustomToken(user.uid));
            idToken = (String) post("/_stub/auth/signInWithCustomToken", body, null).get("id_token");
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> call(String function, Object... keyValues) throws Exception {
            Map<String, Object> data = new LinkedHashMap<>();
            for (int i = 0; i < keyValues.length; i += 2) data.put((String) keyValues[i], keyValues[i + 1]);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("data", data);
            Map<String, Object> reply = post("/" + function, body, idToken);
            Object result = reply.get("result");
            return result instanceof Map ? (Map<String, Object>) result : reply;
        }

        private static Map<String, Object> post(String path, Map<String, Object> body, String bearer) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(WhoTestRunner.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                Map<String, Object> reply = new Gson().fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
                if (status >= 400) throw new AssertionError(path + " answered " + status + ": " + text);
                return reply;
            }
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
        Intent next = AppSteps.nextStarted();
        while (next != null && next.getComponent() == null) next = AppSteps.nextStarted();  // a system screen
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

    /** Coins credited on the server, which tells the app as it does after a purchase. */
    static void giveCoins(State.User user, int coins) throws InterruptedException {
        user.coins += coins;
        Map<String, Object> coinInfo = new LinkedHashMap<>();
        coinInfo.put("coins", user.coins);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin_info", coinInfo);
        data.put("timestamp", System.currentTimeMillis());
        assertTrue("the app has no socket open", WhoTestRunner.server().send(user.uid, "general_coin_update", data) > 0);
        AppSteps.idle(300);
    }

    /** The user the app signed in as (on the stub server). */
    static State.User self() {
        com.google.firebase.auth.FirebaseUser user = com.google.firebase.auth.FirebaseAuth
                .getInstance(com.google.firebase.FirebaseApp.getInstance("primary_app")).getCurrentUser();
        assertNotNull("nobody is signed in", user);
        return WhoTestRunner.server().state().user(user.getUid());
    }

    /** From the home screen's call tab to a random call with a peer the server pairs us with. */
    static VideoChatActivity startRandomCall(Activity main, State.User me, Peer peer) throws Exception {
        tap(main, "buttonTapToStart");
        open(SearchActivity.class, AppSteps.nextStarted());
        AppSteps.waitFor("my ask for a match", () -> called(me, "askForMatch"));
        peer.call("askForMatch", "match_ask_id", UUID.randomUUID().toString());
        VideoChatActivity chat = follow(VideoChatActivity.class);
        String room = room(me);
        io.agora.rtc2.ChannelState.remoteUserJoined(room, peer.user.agoraId());
        AppSteps.waitFor("the call to connect", () -> called(me, "enterConnection"));
        return chat;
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
        Activity main = home(AppSteps.signIn());
        State.User me = self();
        Peer peer = new Peer("Alex", 1);
        VideoChatActivity chat = startRandomCall(main, me, peer);
        String room = room(me);
        tap(chat, "button_open_chat");
        ((android.widget.EditText) chat.findViewById(R.id.edittext_message)).setText("hello there");
        tap(chat, "button_send");
        AppSteps.waitFor("my message reaches Alex", () -> hasEvent("publicCallEvents", room, peer.user, 8));
        giveCoins(me, 100);
        tap(chat, "button_gift");
        AppSteps.waitFor("the gifts", () -> dialog(chat, "recycler_view_gift_page") != null
                && ((ViewGroup) dialog(chat, "recycler_view_gift_page")).getChildCount() > 0);
        tap(((ViewGroup) dialog(chat, "recycler_view_gift_page")).getChildAt(0));  // the rose, 10 coins
        AppSteps.waitFor("my gift reaches Alex", () -> hasEvent("publicCallEvents", room, peer.user, 5));
        assertEquals(90, me.coins);
        tap(chat, "button_exit");
        settle(chat);
        AppSteps.waitFor("Alex told I left", () -> hasEvent("publicCallEvents", room, peer.user, 4));
        assertTrue(called(me, "leaveMatch"));
    }

    /** A shown view with this id in a dialog over the activity (dialog fragments), or null. */
    static View dialog(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", AppSteps.app().getPackageName());
        return dialogView(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), id);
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

    // C9, C5: the random call shows in call history; calling back from its row places a private call.
    @Test
    public void c9_callHistoryShowsTheCallAndCallsBack() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.signIn());
        State.User me = self();
        Peer peer = new Peer("Kim", 1);
        VideoChatActivity chat = startRandomCall(main, me, peer);
        tap(chat, "button_exit");
        settle(chat);
        selectPage(main, R.string.main_page_call_history);
        AppSteps.waitFor("Kim in my call history", () -> historyRow(main, "Kim") != null);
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
    }

    // C6, C7: an incoming private call rings, is answered, talked in and ended.
    @Test
    public void c6_incomingPrivateCallAnsweredAndEnded() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.signIn());
        State.User me = self();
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
        State.User me = self();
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
        Activity main = home(AppSteps.signIn());
        State.User me = self();
        me.coins = 200;
        Peer star = new Peer("Star", 1);
        star.user.popular = true;
        VideoChatActivity chat = startRandomCall(main, me, star);
        star.call("requestCoinEarningPublicCall", "room_id", room(me));
        AppSteps.waitFor("the offer to continue paid", () -> dialog(chat, "button_continue_coin_purchase") != null);
        tap(dialog(chat, "button_continue_coin_purchase"));
        AppSteps.waitFor("the paid chat to start", () -> called(me, "acceptCoinEarningPublicCall"));
        AppSteps.idle(300);
        tap(chat, "button_exit");
        AppSteps.waitFor("the rating sheet", () -> dialog(chat, "ratingBar") != null);
        ((com.lordavex.who.customviews.SmartRatingBar) dialog(chat, "ratingBar")).setRating(4f);
        tap(dialog(chat, "buttonSend"));
        AppSteps.waitFor("the rating sent", () -> called(me, "ratePopularPaidCall"));
        Map<?, ?> rating = (Map<?, ?>) ((Map<?, ?>) star.call("getSelfProfile").get("profile")).get("rating_status");
        assertEquals(4.0, ((Number) rating.get("rating")).doubleValue(), 0.01);
        assertTrue("the paid minute was charged", me.coins < 200);
    }

    // C3: a popular user over the match limit is refused by the server and the search closes.
    @Test
    public void c3_matchLimitStopsTheSearch() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.signIn());
        State.User me = self();
        me.popular = true;
        WhoTestRunner.server().state().settings().put("popular_match_limit", 0);
        try {
            Peer peer = new Peer("Ray", 1);
            peer.call("askForMatch", "match_ask_id", UUID.randomUUID().toString());
            tap(main, "buttonTapToStart");
            Activity search = open(SearchActivity.class, AppSteps.nextStarted());
            settle(search);  // the server refused the match: the search closes by itself
            assertEquals(1, calls(me, "askForMatch"));
            assertEquals(null, WhoTestRunner.server().state().document("matches/" + me.uid));  // not paired with Ray
        } finally {
            WhoTestRunner.server().state().settings().remove("popular_match_limit");
            Peer cleanup = new Peer("Sol", 1);  // takes Ray out of the queue for later tests
            cleanup.call("askForMatch", "match_ask_id", UUID.randomUUID().toString());
            cleanup.call("leaveMatch");
        }
    }

    // C2: after the welcome coins the user picks whom to meet; women only needs VIP, both is saved.
    @Test
    public void c2_genderInterestChoice() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.signIn());
        State.User me = self();
        toGenderInterest(main);
        tap(dialog(main, "constraintlayout_female"));
        tap(dialog(main, "button_ok"));
        Intent offer = AppSteps.nextStarted();
        assertNotNull("no subscription offer", offer);
        assertTrue(offer.getComponent().getClassName(), offer.getComponent().getClassName().contains("Subscription"));
        assertTrue(called(me, "updateSelfUser"));
        assertEquals(3, ((Number) me.profile.get("interest")).intValue());  // still both
    }
}
