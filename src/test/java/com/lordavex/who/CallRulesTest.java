package com.lordavex.who;

import static com.lordavex.who.AppSteps.tap;
import static com.lordavex.who.CallJobsTest.acceptCostNotice;
import static com.lordavex.who.CallJobsTest.callState;
import static com.lordavex.who.CallJobsTest.called;
import static com.lordavex.who.CallJobsTest.follow;
import static com.lordavex.who.CallJobsTest.grantDevicePermissions;
import static com.lordavex.who.CallJobsTest.historyRow;
import static com.lordavex.who.CallJobsTest.home;
import static com.lordavex.who.CallJobsTest.open;
import static com.lordavex.who.CallJobsTest.selectPage;
import static com.lordavex.who.CallJobsTest.settle;
import static com.lordavex.who.CallJobsTest.startRandomCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.lordavex.who.CallJobsTest.Peer;
import com.lordavex.who.activities.VideoChatActivity;
import com.lordavex.who.ui.search.SearchActivity;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import stub.server.State;

/** The rules the call jobs (C1, C5, C6, C9) rest on: coins for paid calls, declined and missed calls, blocks. */
@RunWith(WhoTestRunner.class)
public class CallRulesTest {

    private final CallJobsTest steps = new CallJobsTest();

    @Before
    public void signedOut() {
        steps.signedOut();
    }

    @After
    public void closeTask() {
        steps.closeTask();
    }

    /** From the call history tab, the call button on the row of this user. */
    private static void callBackFromHistory(Activity main, String name) throws InterruptedException {
        selectPage(main, R.string.main_page_call_history);
        AppSteps.waitFor(name + " in my call history", () -> historyRow(main, name) != null);
        tap(historyRow(main, name).findViewById(R.id.button_private_call));
    }

    @SuppressWarnings("unchecked")
    private static int lastCallType(State.User user) {
        List<Map<String, Object>> calls = (List<Map<String, Object>>) AppSteps.callAs(user.uid, "getCallHistory", Map.of()).get("calls");
        return ((Number) ((Map<?, ?>) calls.get(0).get("call_details")).get("call_type")).intValue();
    }

    /** The calls the All list of the call history holds. */
    private static List<?> allCalls(Activity main) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) CallJobsTest.findView(
                main.getWindow().getDecorView(), v -> v.getId() == R.id.call_history_rv && v.isShown());
        return list == null ? List.of() : ((androidx.recyclerview.widget.ListAdapter<?, ?>) list.getAdapter()).getCurrentList();
    }

    private static boolean hasMissedCall(List<?> calls) {
        return calls.stream().anyMatch(c -> ((com.lordavex.who.ui.main.callhistory.model.CallHistoryUiModel) c).getCallDetail()
                .getCallTypeEnum() == com.lordavex.who.ui.main.callhistory.model.APICallTypeEnum.MISSED);
    }

    // C5 (from C9's row, the profile): a call to a popular user costs coins: with fewer coins than
    // a minute costs the app sends the user to buy coins and nobody's phone rings; with enough the
    // same button places the call.
    @Test
    public void c5_privateCallToPopularUserNeedsCoins() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        Peer star = new Peer("Nova", 2);
        star.user.popular = true;
        VideoChatActivity chat = startRandomCall(main, me, star);
        tap(chat, "button_exit_video");
        settle(chat);
        me.coins = 0;
        AppSteps.giveCoins(me, 10);  // a minute with Nova costs 60
        selectPage(main, R.string.main_page_call_history);
        AppSteps.waitFor("Nova in my call history", () -> historyRow(main, "Nova") != null);
        tap(historyRow(main, "Nova"));
        Activity profile = follow(com.lordavex.who.ui.profile.ProfileActivity.class);
        tap(AppSteps.shown(profile, "button_private_call"));
        acceptCostNotice(profile, me);
        android.content.Intent purchase = AppSteps.nextStarted();
        assertEquals(com.lordavex.who.activities.PurchaseCoinActivity.class.getName(), purchase.getComponent().getClassName());
        assertTrue(!called(me, "startPrivateCall"));
        assertEquals(0, callState(star.user));  // never rang
        AppSteps.giveCoins(me, 100);
        tap(profile, "button_private_call");
        acceptCostNotice(profile, me);
        follow(com.lordavex.who.activities.PrivateCallActivity.class);
        assertEquals(3, callState(star.user));  // ringing now
        star.call("rejectPrivateCall");
    }

    // C4: the safety dialog a call screen shows is made anew after a configuration change, without
    // the listener the screen gave it; OK still closes it.
    @Test
    public void c4_safetyDialogMadeAnewStillCloses() throws Exception {
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        com.lordavex.who.fragments.SafetyStatusDialogFragment safety = new com.lordavex.who.fragments.SafetyStatusDialogFragment();
        safety.setTitleAndDescription("Your call is private", "Stay kind.", true);
        safety.setDialogFragmentClosedListener(safety::dismissAllowingStateLoss);
        safety.show(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager(),
                com.lordavex.who.fragments.SafetyStatusDialogFragment.TAG);
        AppSteps.waitFor("the safety dialog", () -> CallJobsTest.dialog(main, "button_okay") != null);
        main.recreate();
        Activity[] anew = new Activity[1];
        AppSteps.waitFor("the screen made anew", () -> (anew[0] = AppSteps.startedActivities().stream()
                .filter(a -> a.getClass() == main.getClass() && a != main).findFirst().orElse(null)) != null);
        AppSteps.waitFor("the safety dialog made anew", () -> CallJobsTest.dialog(anew[0], "button_okay") != null);
        tap(CallJobsTest.dialog(anew[0], "button_okay"));
        AppSteps.waitFor("the safety dialog to close", () -> CallJobsTest.dialog(anew[0], "button_okay") == null);
    }

    // C6: a call pushed while the app is in the background, on a phone where the app may not draw
    // over other apps, rings as the heads-up call notification (answer, decline) even when the
    // caller's picture does not load.
    @Test
    public void c6_backgroundCallRingsWhenCallerPictureFails() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Robin", 1, "1995-04-02", false);
        State.User other = WhoTestRunner.server().addUser("Selin", 2, "1996-03-01", true);
        AppSteps.signInWithToken(me);
        com.lordavex.who.services.notification.WhoMessagingService messaging = org.robolectric.Robolectric
                .buildService(com.lordavex.who.services.notification.WhoMessagingService.class).create().get();
        android.os.Bundle bundle = new android.os.Bundle();
        Map.of("type", "private_call", "notif_type", "normal", "title_text", "Selin", "notification_text", "Selin is calling you",
                "caller_id", other.uid, "session_id", UUID.randomUUID().toString(), "call_screen_on", "true", "agora_id", "4242",
                "google.sent_time", String.valueOf(System.currentTimeMillis()),
                "other_user", "{\"uid\":\"" + other.uid + "\",\"user\":{},\"userExtra\":{\"name\":\"Selin\",\"ppImageURL\":\""
                        + WhoTestRunner.server().baseUrl() + "/_stub/no-such-picture.jpg\"}}").forEach(bundle::putString);
        messaging.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(bundle));
        android.content.Intent[] start = new android.content.Intent[1];
        AppSteps.waitFor("the heads-up service started", () -> (start[0] = org.robolectric.Shadows.shadowOf(AppSteps.app()).getNextStartedService()) != null);
        com.lordavex.who.services.PrivateCallHeadsUpNotificationService headsUp = org.robolectric.Robolectric
                .buildService(com.lordavex.who.services.PrivateCallHeadsUpNotificationService.class, start[0]).create().startCommand(0, 1).get();
        java.util.function.Supplier<android.app.Notification> shown = () -> org.robolectric.Shadows.shadowOf(headsUp).getLastForegroundNotification();
        AppSteps.waitFor("the call notification", () -> shown.get() != null && shown.get().actions != null && shown.get().actions.length == 2);
        assertEquals("Selin", String.valueOf(shown.get().extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
    }

    // C5, C6, C9: a call the other side declines closes my calling screen and stays in my history
    // as an outgoing call; a call the caller gives up before I answer is a missed call for me,
    // listed under All as it arrives and still after the home screen comes back.
    @Test
    public void c6_declinedAndMissedCalls() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        Peer peer = new Peer("Joe", 1);
        VideoChatActivity chat = startRandomCall(main, me, peer);
        tap(chat, "button_exit_video");
        settle(chat);
        callBackFromHistory(main, "Joe");
        Activity calling = follow(com.lordavex.who.activities.PrivateCallActivity.class);
        peer.call("rejectPrivateCall");
        settle(calling);  // the decline closes my calling screen
        assertEquals(1, callState(me));
        assertEquals(4, lastCallType(me));  // outgoing
        assertEquals(1, lastCallType(peer.user));  // missed for Joe, who declined

        AppSteps.idle(1600);  // the app takes call states from 1.5 s after it starts listening
        peer.call("startPrivateCall", "receiver_id", me.uid);
        Activity incoming = follow(com.lordavex.who.activities.PrivateCallActivity.class);
        peer.call("cancelPrivateCall");
        settle(incoming);  // the ringing screen closes when the caller gives up
        assertTrue(!called(me, "acceptPrivateCall"));
        assertEquals(1, lastCallType(me));  // missed
        // C9: the missed call is listed under All, and stays there when the home screen comes back
        AppSteps.waitFor("the missed call under All", () -> hasMissedCall(allCalls(main)));
        tap(historyRow(main, "Joe"));
        Activity profile = follow(com.lordavex.who.ui.profile.ProfileActivity.class);
        profile.onBackPressed();
        settle(profile);
        assertTrue("the missed call dropped out of All", hasMissedCall(allCalls(main)));
    }

    // C6: leaving a call that was never answered tells the server how long the calling screen was
    // open as the elapsed time, and no call duration, as no sound ever came.
    @Test
    public void c6_leftCallSendsElapsedTimeAsElapsedTime() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        Peer peer = new Peer("Joe", 1);
        VideoChatActivity chat = startRandomCall(main, me, peer);
        tap(chat, "button_exit_video");
        settle(chat);
        callBackFromHistory(main, "Joe");
        Activity calling = follow(com.lordavex.who.activities.PrivateCallActivity.class);
        peer.call("rejectPrivateCall");
        settle(calling);
        AppSteps.waitFor("my exit from the call", () -> called(me, "exitPrivateCall"));
        for (Map<String, Object> c : WhoTestRunner.server().state().calls()) {
            if (!"exitPrivateCall".equals(c.get("name")) || !me.uid.equals(c.get("uid"))) continue;
            Map<?, ?> data = (Map<?, ?>) c.get("data");
            assertTrue("no elapsed time in " + data, data.get("elapsed_time") instanceof Number);
            assertNull("a call duration in " + data, data.get("call_duration"));
        }
    }

    // C1: the server never pairs users when one has blocked the other; the search waits for the
    // next user instead.
    @Test
    public void c1_blockedUserIsNeverMatched() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        Peer blocked = new Peer("Bo", 1);
        AppSteps.callAs(me.uid, "blockUser", Map.of("other_uid", blocked.user.uid));
        Peer other = new Peer("Al", 1);
        try {
            blocked.call("askForMatch", "match_ask_id", UUID.randomUUID().toString());
            tap(main, "buttonTapToStart");
            open(SearchActivity.class, AppSteps.nextStarted());
            AppSteps.waitFor("my ask for a match", () -> called(me, "askForMatch"));
            assertNull(WhoTestRunner.server().state().document("matches/" + me.uid));  // not with Bo
            blocked.call("leaveAskForMatch");
            other.call("askForMatch", "match_ask_id", UUID.randomUUID().toString());
            follow(VideoChatActivity.class);
            assertEquals(other.user.uid, WhoTestRunner.server().state().document("matches/" + me.uid).get("user_id"));
        } finally {
            blocked.call("leaveAskForMatch");
            other.call("leaveMatch");
        }
    }

    // C1: a call left at once after it connects: the report button's tooltip, due two seconds after
    // the connection, does not open over the closed call screen.
    @Test
    public void c1_callLeftAtOnceOpensNoReportTooltip() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        VideoChatActivity chat = startRandomCall(main, me, new Peer("Alex", 1));
        String tip = chat.getString(R.string.report_inappropriate_behavior);
        tap(chat, "button_exit_video");
        settle(chat);
        AppSteps.idle(3000);
        List<android.view.ViewRootImpl> roots = org.robolectric.util.ReflectionHelpers.getField(
                android.view.WindowManagerGlobal.getInstance(), "mRoots");
        for (android.view.ViewRootImpl root : roots) {
            assertNull("the report tooltip opened after the call closed", MessagingJobsTest.findText(root.getView(), tip));
        }
    }
    // C10: two quick taps on a filter panel's Reset, the second before the reset question shows,
    // ask the question once, and the call stays open.
    @Test
    public void c10_quickSecondResetTapAsksOnce() throws Exception {
        WhoTestRunner.server().state().settings().put("face_filter", Map.of("is_available", true));
        try {
            grantDevicePermissions();
            Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
            State.User me = AppSteps.signedInUser();
            me.popular = true;
            int loads = CallJobsTest.calls(me, "getSelfProfile");
            AppSteps.idle(1000);
            Activity hub = AppSteps.openProfilePage(main);
            AppSteps.waitFor("my profile reloaded", () -> CallJobsTest.calls(me, "getSelfProfile") > loads);
            AppSteps.idle(300);
            tap(AppSteps.shown(hub, "button_settings"));
            Activity settings = follow(com.lordavex.who.ui.preferences.PreferencesActivity.class);
            AppSteps.dismissDialog();  // the settings' first-visit warning, understood
            tap(AppSteps.shown(settings, "switch_face_filter"));
            AppSteps.waitFor("the face filter notice", () -> CallJobsTest.dialog(settings, "button_confirm") != null);
            tap(CallJobsTest.dialog(settings, "button_confirm"));
            settings.onBackPressed();
            settle(settings);
            DiscoverJobsTest.openPage(hub, 0);
            VideoChatActivity chat = startRandomCall(main, me, new Peer("Bea", 2));
            android.view.View panel = CallJobsTest.openBeautyFilters(chat);
            android.widget.SeekBar seekBar = panel.findViewById(R.id.seek_bar);
            seekBar.setProgress(60);
            org.robolectric.Shadows.shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60, true);
            android.view.View reset = panel.findViewById(R.id.text_view_reset_makeup);
            AppSteps.waitFor("Reset enabled", reset::isEnabled);
            int[] at = new int[2];
            reset.getLocationInWindow(at);
            float x = at[0] + reset.getWidth() / 2f, y = at[1] + reset.getHeight() / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP,
                    android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {  // a double tap
                android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action, x, y, 0);
                e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
                reset.getRootView().dispatchTouchEvent(e);
            }
            AppSteps.waitFor("the reset question", () -> CallJobsTest.dialogText(chat, chat.getString(R.string.who_face_filter_confirmation)) != null);
            assertEquals(1, chat.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof com.garreza.lib_face_unity.view.dialog.FilterResetDialog).count());
            tap(CallJobsTest.dialog(chat, "text_view_cancel"));
            assertTrue("the call closed", !chat.isFinishing());
        } finally {
            WhoTestRunner.server().state().settings().remove("face_filter");
        }
    }

    // C10: the beauty sheet, made anew by the system after a configuration change, cannot reach
    // the face filter of the screen made anew, so it closes; the screen stays.
    @Test
    public void c10_beautySheetMadeAnewCloses() throws Exception {
        androidx.fragment.app.FragmentActivity main = (androidx.fragment.app.FragmentActivity) home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        com.lordavex.who.facefilter.FaceFilterManager manager = new com.lordavex.who.facefilter.FaceFilterManager(main, main, available -> { });
        com.lordavex.who.ui.facefilter.beauty.FaceFilterBeautyBottomSheet.Companion.show(manager, main.getSupportFragmentManager(),
                new com.lordavex.who.ui.facefilter.model.FaceFilterBottomSheetParams.Beauty(true), null);
        String tag = com.lordavex.who.ui.facefilter.beauty.FaceFilterBeautyBottomSheet.TAG;
        AppSteps.waitFor("the beauty sheet", () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).isResumed());
        main.recreate();
        androidx.fragment.app.FragmentActivity[] anew = new androidx.fragment.app.FragmentActivity[1];
        AppSteps.waitFor("the screen made anew", () -> (anew[0] = (androidx.fragment.app.FragmentActivity) AppSteps.startedActivities().stream()
                .filter(a -> a.getClass() == main.getClass() && a != main).findFirst().orElse(null)) != null);
        AppSteps.waitFor("the sheet made anew to close", () -> anew[0].getSupportFragmentManager().findFragmentByTag(tag) == null);
        assertTrue("the screen made anew closed", !anew[0].isFinishing());
    }

    // C8: only a paid call asks for a rating: leaving a free call with a popular user closes the
    // call at once, with no rating sheet and no rating sent.
    @Test
    public void c8_noRatingAfterAFreeCall() throws Exception {
        grantDevicePermissions();
        Activity main = home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        Peer star = new Peer("Vera", 2);
        star.user.popular = true;
        VideoChatActivity chat = startRandomCall(main, me, star);
        tap(chat, "button_exit_video");
        settle(chat);  // closes without waiting for a rating
        assertNull(CallJobsTest.dialog(chat, "ratingBar"));
        assertTrue(!called(me, "ratePopularPaidCall"));
    }
}
