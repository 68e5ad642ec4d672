package com.lordavex.who;

import static com.lordavex.who.AppSteps.fragment;
import static com.lordavex.who.AppSteps.tap;
import static com.lordavex.who.AppSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lordavex.who.activities.FeedbackActivity;
import com.lordavex.who.activities.generic.webview.GenericWebViewActivity;
import com.lordavex.who.activities.gamecenter.GameCenterActivity;
import com.lordavex.who.activities.gamecenter.game.HybridGameActivity;
import com.lordavex.who.ui.preferences.PreferencesActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import stub.server.State;

/** Jobs G1–G12: settings, game center, permissions, rules, web pages, push, live updates, feedback, update. */
@RunWith(WhoTestRunner.class)
public class GeneralJobsTest {

    // G1: from the home screen to the settings; the gender interest "both" is chosen, kept on the
    // server and shown ticked when the settings open again; the community guidelines open at the
    // address the server's welcome settings give.
    @Test
    public void g1_genderInterestChangedAndKept() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(home(u -> u.profile.put("interest", 1)));   // men only, before
        State.User me = AppSteps.signedInUser();
        PreferencesActivity settings = AppSteps.openSettings(main);
        tap(settings, "edittext_copy_id");   // one tap shares my ID
        assertEquals(me.sharedId, AppSteps.sharedText());
        tap(settings, "constraintlayout_both");
        AppSteps.waitFor("the interest on the server", () -> Integer.valueOf(3).equals(me.profile.get("interest")));
        settings.finish();
        tap(main, "button_settings");
        PreferencesActivity again = AppSteps.follow(PreferencesActivity.class);
        AppSteps.waitFor("the tick on 'both'", () -> view(again, "imageview_tick_both").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(again, "imageview_tick_male").getVisibility());
        tap(again, "constraintlayout_communutyguidelines");
        GenericWebViewActivity guide = AppSteps.follow(GenericWebViewActivity.class);
        android.webkit.WebView web = (android.webkit.WebView) view(guide, "myWebView");
        AppSteps.waitFor("the guidelines page", () -> org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(WhoTestRunner.server().baseUrl() + "/_stub/pages/guide",
                org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }

    // G2: the game center (from the home screen's entry, found by its word) lists the server's
    // games, each row drawing the banner the server holds for it; a tapped game is opened in the hybrid game screen at the URL the server gave for it.
    @Test
    public void g2_gameListShownAndGameOpened() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(home(u -> u.coins = 200));
        tap(MessagingJobsTest.findText(main.getWindow().getDecorView(), "Game center"));
        GameCenterActivity center = AppSteps.follow(GameCenterActivity.class);
        RecyclerView games = (RecyclerView) view(center, "rv_game");
        AppSteps.waitFor("the game list", () -> games.getAdapter() != null && games.getAdapter().getItemCount() == 4);
        View coinMachine = gameRow(games, 0);
        AppSteps.waitFor("the Coin Machine's banner", () -> ((android.widget.ImageView) coinMachine).getDrawable() != null);
        tap(gameRow(games, 2));
        HybridGameActivity game = AppSteps.follow(HybridGameActivity.class);
        android.webkit.WebView web = firstWebView(view(game, "hybrid_web_view"));
        assertNotNull("no web view in the game screen", web);
        AppSteps.waitFor("the game page", () -> org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl() != null);
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/_stub/pages/game?id=dice&uid=" + AppSteps.signedInUser().uid));
    }

    // G2: the server's "Coin Machine" opens the slot machine; the bet is raised by its plus (twice)
    // and lowered by its minus; a spin places the bet shown on the server,
    // which draws the digits and moves the coins; the app holds the balance the server keeps (the
    // reels stop by view animations, which run only where frames are drawn). Its rules show every
    // payout row the server sends.
    @Test
    public void g2_coinMachineSpun() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(home(u -> { }, u -> {
            CoinJobsTest.quietStart(u);
            u.coins = 200;
        }));
        State.User me = AppSteps.signedInUser();
        tap(main, "lottie_slot");
        GameCenterActivity center = AppSteps.follow(GameCenterActivity.class);
        RecyclerView games = (RecyclerView) view(center, "rv_game");
        AppSteps.waitFor("the game list", () -> games.getAdapter() != null && games.getAdapter().getItemCount() == 4);
        tap(gameRow(games, 0));
        com.lordavex.who.activities.SlotMachineActivity slot = AppSteps.follow(com.lordavex.who.activities.SlotMachineActivity.class);
        android.widget.TextView bet = (android.widget.TextView) AppSteps.shown(slot, "textViewBet");
        String least = bet.getText().toString();
        tap(slot, "imagebutton_increment");
        String raised = bet.getText().toString();
        tap(slot, "imagebutton_increment");
        tap(slot, "imagebutton_decrement");
        assertTrue(least + " not raised", Integer.parseInt(raised) > Integer.parseInt(least));
        assertEquals(raised, bet.getText().toString());
        tap(AppSteps.shown(slot, "imageButtonSpin"));
        AppSteps.waitFor("the bet on the server", () -> calls("placeBetOnDigitSumGame").stream().anyMatch(c -> me.uid.equals(c.get("uid"))
                && raised.equals(String.valueOf(((java.util.Map<?, ?>) c.get("data")).get("amount")))));
        assertTrue("no coins moved", me.coins != 200);
        com.lordavex.who.utilities.CoinLimitInfoManager coins = coinInfoManager(main);
        AppSteps.waitFor("the server's balance in the app", () -> coins.getCoinInfo() != null
                && Long.valueOf(me.coins).equals(coins.getCoinInfo().getCoins()));
        tap(slot, "linearLayoutInfo");
        android.view.ViewGroup rules = (android.view.ViewGroup) AppSteps.shown(slot, "linearLayoutInfoContaier");
        java.util.List<String> sums = new java.util.ArrayList<>();
        for (int k = 0; k < rules.getChildCount(); k++) {
            sums.add(((android.widget.TextView) ((android.view.ViewGroup) rules.getChildAt(k)).getChildAt(0)).getText().toString());
        }
        assertEquals(java.util.List.of("0", "1-3", "13-14", "24-26", "27"), sums);
    }

    // G6: the privacy policy from the settings opens in the web page screen at the server's URL.
    @Test
    public void g6_legalPageOpened() throws Exception {
        PreferencesActivity settings = AppSteps.openSettings(AppSteps.closeStartUpDialogs(home()));
        tap(settings, "constraintlayout_privacy");
        GenericWebViewActivity page = AppSteps.follow(GenericWebViewActivity.class);
        android.webkit.WebView web = (android.webkit.WebView) view(page, "myWebView");
        AppSteps.waitFor("the page", () -> org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(WhoTestRunner.server().baseUrl() + "/_stub/pages/privacy",
                org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }

    // G11: help and support in the settings: the typed message reaches the server; the screen closes.
    @Test
    public void g11_feedbackSent() throws Exception {
        PreferencesActivity settings = AppSteps.openSettings(AppSteps.closeStartUpDialogs(home()));
        tap(settings, "constraintlayout_helpandsupport");
        FeedbackActivity feedback = AppSteps.follow(FeedbackActivity.class);
        ((android.widget.EditText) view(feedback, "edittext_feedback")).setText("The camera turns black");
        tap(feedback, "button_send");
        AppSteps.waitFor("the message on the server", () -> calls("supportMessage").stream()
                .anyMatch(c -> String.valueOf(c.get("data")).contains("The camera turns black")));
        AppSteps.waitFor("the screen to close", feedback::isFinishing);
    }

    // G10: while the home screen is open the app holds the websocket and sends its online heartbeat;
    // the coin updates the server pushes over it (two in one millisecond, as a winning spin's bet
    // and win; and those of bets placed on the server, as a hybrid game's are, through eight wins)
    // are what the app holds and the account overview then shows.
    @Test
    public void g10_coinUpdateOverSocketShown() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(home(u -> { }, u -> {
            CoinJobsTest.quietStart(u);
            u.coins = 1200;
        }));
        State.User me = AppSteps.signedInUser();
        AppSteps.waitFor("the socket and its heartbeat", () -> calls("ws:heartbeat").stream().anyMatch(c -> me.uid.equals(c.get("uid"))));
        WhoTestRunner.server().creditCoins(me.uid, 100, 450);   // two credits back to back, each pushed to the app
        assertEquals(1750, me.coins);
        com.lordavex.who.utilities.CoinLimitInfoManager coins = coinInfoManager(main);
        AppSteps.waitFor("the pushed coins in the app", () -> coins.getCoinInfo() != null
                && Long.valueOf(1750).equals(coins.getCoinInfo().getCoins()));
        for (int wins = 0; wins < 8; ) {   // each bet pushes game_bet, each win then game_win
            if (Boolean.TRUE.equals(AppSteps.callAs(me.uid, "placeBetOnDigitSumGame", java.util.Map.of("amount", 12)).get("win"))) {
                wins++;
                AppSteps.waitFor("the win's coins in the app", () -> Long.valueOf(me.coins).equals(coins.getCoinInfo().getCoins()));
                AppSteps.idle(300);   // no later handled bet update takes them back
                assertEquals(Long.valueOf(me.coins), coins.getCoinInfo().getCoins());
            }
        }
        String shown = java.text.NumberFormat.getInstance().format(me.coins);
        Activity overview = AppSteps.openProfilePage(main);
        AppSteps.waitFor("the pushed coins on the overview", () -> {
            View v = overview.findViewById(AppSteps.id("textview_user_coin_amount"));
            return v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(shown);
        });
    }

    // G9: pushes that come while the app is in the background show a notification; its tap opens
    // the app through the splash, and the home screen opens the screen of the push's type.
    @Test
    public void g9_pushesOpenTheirScreens() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Robin", 1, "1995-04-02", false);
        State.User other = WhoTestRunner.server().addUser("Selin", 2, "1996-03-01", true);
        AppSteps.signInWithToken(me);
        push(java.util.Map.of("type", "coin_earnings", "notif_type", "normal", "title_text", "Coins earned",
                "body_text", "You earned 20 coins", "hybrid_extra", "week"), com.lordavex.who.activities.CoinGainsActivity.class);
        Activity chat = push(java.util.Map.of("type", "chat_screen", "notif_type", "normal", "title_text", "Selin",
                "body_text", "Hello", "message_id", other.uid, "user_name", "Selin"), com.lordavex.who.ui.message.MessageActivity.class);
        assertEquals(other.uid, chat.getIntent().getStringExtra("uuid"));
        Activity web = push(java.util.Map.of("type", "hybrid_page_navigator", "notif_type", "normal", "title_text", "News",
                "body_text", "Read this", "url_to_navigate", WhoTestRunner.server().baseUrl() + "/_stub/pages/tos"),
                GenericWebViewActivity.class);
        assertEquals(WhoTestRunner.server().baseUrl() + "/_stub/pages/tos", web.getIntent().getStringExtra("url"));
    }

    // G9: the call, offer and stream pushes, each tapped while the app is in the background: a
    // private call that rang past its time shows as missed and opens the chat with the caller; a
    // subscription offer opens the subscription screen its offer names; a streamer gone live opens
    // the watcher on that stream, which the app enters on the server.
    @Test
    public void g9_callOfferAndStreamPushesOpenTheirScreens() throws Exception {
        State.User me = WhoTestRunner.server().addUser("Robin", 1, "1995-04-02", false);
        State.User other = WhoTestRunner.server().addUser("Selin", 2, "1996-03-01", true);
        AppSteps.signInWithToken(me);
        Activity chat = push(java.util.Map.of("type", "private_call", "notif_type", "normal", "title_text", "Selin",
                "notification_text", "Selin is calling you", "private_call_missed_text", "You missed a call from Selin",
                "caller_id", other.uid, "call_screen_on", "true", "google.sent_time", String.valueOf(System.currentTimeMillis() - 300_000),
                "other_user", "{\"uid\":\"" + other.uid + "\",\"user\":{\"name\":\"Selin\"},\"userExtra\":{}}"),
                com.lordavex.who.ui.message.MessageActivity.class);
        assertEquals(other.uid, chat.getIntent().getStringExtra("uuid"));
        AppSteps.waitFor("the caller's name from the server", () -> MessagingJobsTest.findText(chat.getWindow().getDecorView(), "Selin") != null);

        Activity offer = push(java.util.Map.of("type", "subscription", "notif_type", "normal", "title_text", "VIP for less",
                "body_text", "Today only", "sub_ui_info", "{\"show_main\":true,\"meta_id\":\"subscription\",\"main_data\":{\"type\":1,"
                        + "\"promotedSubID\":\"who.vip.month\",\"promotedSubs\":[{\"subID\":\"who.vip.week\"},{\"subID\":\"who.vip.month\"}]}}"),
                com.lordavex.who.activities.SubscriptionActivity.class);
        assertEquals(11, offer.getIntent().getIntExtra(com.lordavex.who.activities.SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 0));
        assertTrue(offer.getIntent().getStringExtra("jsonSubOfferData"), offer.getIntent().getStringExtra("jsonSubOfferData").contains("who.vip.month"));
        assertTrue("the subscription screen closed", !offer.isFinishing());

        String live = (String) AppSteps.callAs(other.uid, "livestreamStart", java.util.Map.of("type", 1)).get("livestream_id");
        try {
            // the watcher stays open until it has entered the stream (it enters once its page has loaded)
            AppSteps.open(notificationTap(java.util.Map.of("type", "livestream", "notif_type", "normal", "title_text", "Selin is live", "body_text", "Watch now",
                    "livestream_brief_data", "{\"id\":\"" + live + "\",\"type\":\"1\",\"viewer_count\":0,\"total_earnings\":0}")));
            AppSteps.follow(com.lordavex.who.ui.main.MainActivity.class);
            AppSteps.follow(com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity.class);
            AppSteps.waitFor("the stream entered", () -> calls("livestreamEnter").stream().anyMatch(c -> me.uid.equals(c.get("uid"))
                    && String.valueOf(c.get("data")).contains(live)));
        } finally {
            AppSteps.callAs(other.uid, "livestreamFinish", java.util.Map.of("livestream_id", live));
        }
    }

    // G9 (S7): a streamer applicant's "become streamer" push, tapped, opens the app on the
    // application's result the server holds: approved.
    @Test
    public void g9_becomeStreamerPushOpensTheApprovedApplication() throws Exception {
        java.util.Map<String, Object> settings = WhoTestRunner.server().state().settings();
        Object previous = settings.put("self_become_popular_settings",
                new java.util.HashMap<>(java.util.Map.of("state", "5", "is_feature_enabled", true)));
        try {
            State.User me = WhoTestRunner.server().addUser("Zoe", 2, "1996-05-01", false);
            AppSteps.signInWithToken(me);
            android.content.Intent tap = notificationTap(java.util.Map.of("type", "become_streamer", "notif_type", "normal",
                    "title_text", "You are a streamer", "body_text", "Your application was approved", "is_become_streamer_success", "1"));
            AppSteps.open(tap);
            Activity apply = AppSteps.follow(com.lordavex.who.ui.applystreamer.ApplyStreamerActivity.class);
            AppSteps.waitFor("the approval page", () -> fragment(apply,
                    com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulFragment.class) != null);
        } finally {
            if (previous == null) settings.remove("self_become_popular_settings"); else settings.put("self_become_popular_settings", previous);
        }
    }

    // G8: a message push while the home screen is open shows the in-app banner over it; its tap
    // opens the chat with the sender.
    @Test
    public void g8_inAppBannerOpensChat() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Selin", 2, "1996-03-01", true);
        Activity main = AppSteps.closeStartUpDialogs(home());
        com.lordavex.who.services.notification.WhoMessagingService service = org.robolectric.Robolectric
                .buildService(com.lordavex.who.services.notification.WhoMessagingService.class).create().get();
        android.os.Bundle bundle = new android.os.Bundle();
        java.util.Map.of("type", "chat_screen", "notif_type", "normal", "body_text", "Hello there",
                "message_id", other.uid, "user_name", "Selin").forEach(bundle::putString);
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(bundle));
        AppSteps.waitFor("the banner", () -> findBanner(main) != null);
        View banner = findBanner(main);
        assertEquals("Hello there", ((android.widget.TextView) banner.findViewById(
                main.getResources().getIdentifier("message_textview", "id", main.getPackageName()))).getText().toString());
        tap(banner.findViewById(main.getResources().getIdentifier("containerView", "id", main.getPackageName())));
        Activity chat = AppSteps.follow(com.lordavex.who.ui.message.MessageActivity.class);
        assertEquals(other.uid, chat.getIntent().getStringExtra("uuid"));
    }

    // G3: a user who has not allowed camera and microphone gets the permission screen over the home
    // screen, a row for each; camera refused keeps it, with its warning (put off); camera, then
    // microphone allowed from the rows close it, back to the home screen.
    @Test
    public void g3_permissionScreenFromHome() throws Exception {
        State.User user = WhoTestRunner.server().addUser("Robin", 1, "1995-04-02", false);
        AppSteps.launchSignedIn(user);
        org.robolectric.Shadows.shadowOf(AppSteps.app()).denyPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        Activity main = AppSteps.openHome();
        com.lordavex.who.ui.permission.PermissionRequestActivity screen =
                AppSteps.follow(com.lordavex.who.ui.permission.PermissionRequestActivity.class);
        android.view.ViewGroup host = (android.view.ViewGroup) view(screen, "view_permission_request_host");
        AppSteps.waitFor("the permission rows", () -> host.getChildCount() == 2);
        tap(host.getChildAt(0));
        assertTrue(answer(screen, false).contains(android.Manifest.permission.CAMERA));
        AppSteps.waitFor("the warning", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        assertTrue("the screen closed after a refusal", !screen.isFinishing());
        tap(host.getChildAt(0));
        assertTrue(answer(screen, true).contains(android.Manifest.permission.CAMERA));
        assertTrue("the screen closed with the microphone not allowed", !screen.isFinishing());
        tap(host.getChildAt(1));
        assertTrue(answer(screen, true).contains(android.Manifest.permission.RECORD_AUDIO));
        AppSteps.waitFor("the permission screen closed", screen::isFinishing);
        assertTrue("the home screen closed", !main.isFinishing());
    }

    // G5: the profile of a followed user whose account the server marks as an agency shows the
    // agency badge; its tap shows the agency info with the app's name.
    @Test
    public void g5_agencyBadgeInfo() throws Exception {
        State.User agency = WhoTestRunner.server().addUser("Selin", 2, "1996-03-01", true);
        synchronized (WhoTestRunner.server().state()) {
            agency.flags.put("agency", true);
        }
        Activity main = AppSteps.closeStartUpDialogs(home(u -> { }, u -> AppSteps.callAs(u.uid, "addFavoriteUser", java.util.Map.of("other_uid", agency.uid))));
        DiscoverJobsTest.openPage(main, 2);
        DiscoverJobsTest.closeSortingTutorial(main);
        RecyclerView favorites = fragment(main, com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.class)
                .getView().findViewById(AppSteps.id("recycleview"));
        AppSteps.waitFor("the followed user's card", () -> favorites.findViewHolderForAdapterPosition(0) != null);
        tap(favorites.findViewHolderForAdapterPosition(0).itemView.findViewById(AppSteps.id("containerView")));
        Activity profile = AppSteps.follow(com.lordavex.who.ui.profile.ProfileActivity.class);
        tap(AppSteps.shown(profile, "agency_badge"));
        AppSteps.waitFor("the agency info", () -> fragment(profile,
                com.lordavex.who.ui.dialog.agency.AgencyInfoDialogFragment.class) != null);
        androidx.fragment.app.DialogFragment info = fragment(profile,
                com.lordavex.who.ui.dialog.agency.AgencyInfoDialogFragment.class);
        AppSteps.waitFor("the info's view", () -> info.getView() != null);
        android.widget.TextView text = info.requireView().findViewById(AppSteps.id("reseller_intro_textview"));
        AppSteps.waitFor("the info text", () -> text.getText().toString().contains(profile.getString(R.string.app_name)));
    }

    // G4: a user whom others reported as under 18 is shown the app's rules on the home screen
    // (accepted), then the server's ID verification request, whose button opens the support chat.
    @Test
    public void g4_rulesThenIdVerificationOpensSupportChat() throws Exception {
        State.User reporter = WhoTestRunner.server().addUser("Selin", 2, "1996-03-01", true);
        Activity main = home(u -> { }, u -> AppSteps.callAs(reporter.uid, "reportUser",
                java.util.Map.of("reported_user_uid", u.uid, "report_reason", 4, "report_location", 1)));
        AppSteps.waitFor("the app rules", () -> fragment(main, com.lordavex.who.ui.dialog.apprules.AppRulesDialogFragment.class) != null
                && fragment(main, com.lordavex.who.ui.dialog.apprules.AppRulesDialogFragment.class).getView() != null);
        assertTrue("the rules recorded before they were accepted", !rulesRecorded(main));
        tap(fragment(main, com.lordavex.who.ui.dialog.apprules.AppRulesDialogFragment.class).requireView()
                .findViewById(R.id.button_accept_rules));
        AppSteps.waitFor("the rules recorded as accepted", () -> rulesRecorded(main));
        AppSteps.waitFor("the ID verification request", () -> fragment(main,
                com.lordavex.who.ui.dialog.verification.required.VerificationRequiredDialogFragment.class) != null
                && fragment(main, com.lordavex.who.ui.dialog.verification.required.VerificationRequiredDialogFragment.class).getView() != null);
        View request = fragment(main, com.lordavex.who.ui.dialog.verification.required.VerificationRequiredDialogFragment.class).requireView();
        AppSteps.waitFor("the request's text", () -> ((android.widget.TextView) request.findViewById(R.id.textViewTitle))
                .getText().toString().equals("Verify your age"));
        tap(request.findViewById(R.id.buttonVerify));
        Activity chat = AppSteps.follow(com.lordavex.who.ui.message.MessageActivity.class);
        assertEquals("Support", WhoTestRunner.server().state().user(chat.getIntent().getStringExtra("uuid")).name());
    }

    // G4: a user whom the server asks to confirm the age sees the age check (its question) on the
    // home screen; its button closes it; the next start of the app asks no more.
    @Test
    public void g4_ageConfirmed() throws Exception {
        Activity main = home(u -> u.flags.put("age_verification", true));
        AppSteps.waitFor("the age check", () -> fragment(main,
                com.lordavex.who.ui.dialog.verification.age.AgeVerificationDialogFragment.class) != null
                && fragment(main, com.lordavex.who.ui.dialog.verification.age.AgeVerificationDialogFragment.class).getView() != null);
        androidx.fragment.app.DialogFragment check = fragment(main,
                com.lordavex.who.ui.dialog.verification.age.AgeVerificationDialogFragment.class);
        assertNotNull("no question", MessagingJobsTest.findText(check.requireView(), "Are you 18 or older?"));
        tap(check.requireView().findViewById(AppSteps.id("button_enter")));
        AppSteps.waitFor("the age check closed", () -> fragment(main,
                com.lordavex.who.ui.dialog.verification.age.AgeVerificationDialogFragment.class) == null);
        main.finish();
        Activity next = AppSteps.homeSignedIn(AppSteps.signedInUser());
        AppSteps.idle(1000);
        assertEquals(null, fragment(next, com.lordavex.who.ui.dialog.verification.age.AgeVerificationDialogFragment.class));
    }

    // G7: a video someone sent in a chat (from the inbox) plays full screen: its play button opens
    // the video player with the message's video, which the player loads.
    @Test
    public void g7_chatVideoPlaysFullScreen() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Selin", 2, "1996-03-01", true);
        Activity main = AppSteps.closeStartUpDialogs(home(u -> { }, u -> AppSteps.callAs(other.uid, "sendVideoMessage",
                java.util.Map.of("receiver_id", u.uid, "video", "m/" + other.uid + "/video/clip.mp4",
                        "thumbnail", "m/" + other.uid + "/thumbnail/clip.jpg", "video_mode", 2))));
        com.lordavex.who.ui.main.inbox.InboxFragment inbox = MessagingJobsTest.openInbox((com.lordavex.who.ui.main.MainActivity) main);
        AppSteps.waitFor("the chat in the inbox", () -> MessagingJobsTest.findText(inbox.getView(), "Selin") != null);
        MessagingJobsTest.clickRow(MessagingJobsTest.findText(inbox.getView(), "Selin"));
        Activity chat = AppSteps.follow(com.lordavex.who.ui.message.MessageActivity.class);
        View play = AppSteps.shown(chat, "button_play_video");
        assertNotNull("the gallery video is not marked as such", MessagingJobsTest.findText(chat.getWindow().getDecorView(), "From gallery"));
        tap(play);
        com.lordavex.who.activities.generic.video.GenericVideoPlayerActivity player =
                AppSteps.follow(com.lordavex.who.activities.generic.video.GenericVideoPlayerActivity.class);
        String path = player.getIntent().getStringExtra("path");
        assertTrue(path, path != null && path.contains("clip.mp4"));
        AppSteps.idle(300);
        assertTrue("the player closed", !player.isFinishing());
    }

    // G12: a release the store has (the server's) is offered at start as a Play update (flexible,
    // with a notice); the user accepts it in the store, and once the store has downloaded it the
    // app posts its notice, whose tap opens the home screen, which has the store install it.
    @Test
    @org.robolectric.annotation.Config(shadows = PlayServicesShadow.class)
    public void g12_updateFinishedFromNotification() throws Exception {
        java.util.Map<String, Object> settings = WhoTestRunner.server().state().settings();
        settings.put("nativeUpdateSettings", java.util.Map.of("type", 1, "notification", java.util.Map.of("text", "The update is ready")));
        try {
            WhoTestRunner.server().state().releaseToStore(2);
            com.google.android.play.core.appupdate.testing.FakeAppUpdateManager store =
                    (com.google.android.play.core.appupdate.testing.FakeAppUpdateManager)
                            com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(AppSteps.app());
            org.robolectric.Shadows.shadowOf(AppSteps.app()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
            home();
            AppSteps.waitFor("the update offered", store::isConfirmationDialogVisible);
            store.userAcceptsUpdate();
            store.downloadStarts();
            store.downloadCompletes();
            android.app.NotificationManager nm = (android.app.NotificationManager)
                    AppSteps.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            java.util.function.Supplier<android.app.Notification> notice = () -> org.robolectric.Shadows.shadowOf(nm)
                    .getAllNotifications().stream()
                    .filter(n -> "The update is ready".equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT))))
                    .findFirst().orElse(null);
            AppSteps.waitFor("the update notice", () -> notice.get() != null);
            assertTrue("installed before the notice was tapped", !store.isInstallSplashScreenVisible());
            android.content.Intent tap = org.robolectric.Shadows.shadowOf(notice.get().contentIntent).getSavedIntent();
            AppSteps.open(tap);
            AppSteps.waitFor("the update installing", store::isInstallSplashScreenVisible);
        } finally {
            settings.remove("nativeUpdateSettings");
            WhoTestRunner.server().state().releaseToStore(0);
        }
    }

    // ---- steps ----

    /**
     * The user's answer in the system's permission request the screen made last (allowed: the
     * device then holds it); the permissions it asked for. The answer returns as the system's
     * request activity's result, which also ends the request (the activity then may ask again).
     */
    static java.util.List<String> answer(Activity screen, boolean allow) throws InterruptedException {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(screen);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertNotNull("no permission asked", asked);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertTrue("no system permission request", request != null && request.requestCode == asked.requestCode);
        if (allow) org.robolectric.Shadows.shadowOf(AppSteps.app()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new android.content.Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        AppSteps.idle(300);
        return java.util.Arrays.asList(asked.requestedPermissions);
    }

    /** The app's record that the user accepted its rules (the home screen then shows them no more). */
    static boolean rulesRecorded(Activity main) {
        com.lordavex.who.data.local.storage.KeyValueStorage storage =
                ((com.lordavex.who.ui.main.MainActivity) main).getKeyValueStorage().get();
        try {
            Boolean shown = kotlinx.coroutines.BuildersKt.<Boolean>runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> storage.isAppRulesDialogShown(cont));
            return shown;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The game center's row at this position, scrolled to as a user does. */
    static View gameRow(RecyclerView games, int position) throws InterruptedException {
        games.scrollToPosition(position);
        AppSteps.waitFor("game row " + position, () -> games.findViewHolderForAdapterPosition(position) != null
                && games.findViewHolderForAdapterPosition(position).itemView.isShown());
        return games.findViewHolderForAdapterPosition(position).itemView;
    }

    static android.webkit.WebView firstWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) {
                android.webkit.WebView w = firstWebView(((android.view.ViewGroup) v).getChildAt(k));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The in-app banner on the activity's window, if one shows: the view that holds the sender's name. */
    static View findBanner(Activity a) {
        int id = a.getResources().getIdentifier("username_textview", "id", a.getPackageName());
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(a.getWindow().getDecorView());
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getId() == id && v instanceof android.widget.TextView && "Selin".contentEquals(((android.widget.TextView) v).getText())) {
                int container = a.getResources().getIdentifier("containerView", "id", a.getPackageName());
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.findViewById(container) != null) return p;
                }
            }
            if (v instanceof android.view.ViewGroup) {
                for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) queue.add(((android.view.ViewGroup) v).getChildAt(k));
            }
        }
        return null;
    }

    /** A push handed to the app's messaging service while no screen is open: the intent of the notification it shows. */
    static android.content.Intent notificationTap(java.util.Map<String, String> data) throws Exception {
        android.app.NotificationManager nm = (android.app.NotificationManager)
                AppSteps.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        com.lordavex.who.services.notification.WhoMessagingService service = org.robolectric.Robolectric
                .buildService(com.lordavex.who.services.notification.WhoMessagingService.class).create().get();
        android.os.Bundle bundle = new android.os.Bundle();
        data.forEach(bundle::putString);
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(bundle));
        java.util.function.Supplier<android.app.Notification> shown = () -> org.robolectric.Shadows.shadowOf(nm)
                .getAllNotifications().stream()
                .filter(n -> data.get("title_text").equals(n.extras.getString(android.app.Notification.EXTRA_TITLE)))
                .findFirst().orElse(null);
        AppSteps.waitFor("the notification", () -> shown.get() != null);
        return org.robolectric.Shadows.shadowOf(shown.get().contentIntent).getSavedIntent();
    }

    /**
     * A push handed to the app's messaging service while no screen is open; the notification it
     * shows is tapped: the splash, then the home screen, then the screen expected (returned).
     */
    static <T extends Activity> T push(java.util.Map<String, String> data, Class<T> expected) throws Exception {
        android.content.Intent tap = notificationTap(data);
        java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();
        assertEquals(com.lordavex.who.activities.SplashActivity.class.getName(), tap.getComponent().getClassName());
        opened.add(org.robolectric.Robolectric.buildActivity(com.lordavex.who.activities.SplashActivity.class, tap).setup());
        for (Class<? extends Activity> next : java.util.List.of(com.lordavex.who.ui.main.MainActivity.class, expected)) {
            android.content.Intent intent = AppSteps.nextScreen();
            assertNotNull("the app started no " + next.getSimpleName(), intent);
            assertEquals(next.getName(), intent.getComponent().getClassName());
            opened.add(org.robolectric.Robolectric.buildActivity(next, intent).setup());
        }
        T screen = expected.cast(opened.get(opened.size() - 1).get());
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            c.pause().stop();   // the user leaves the app again
        }
        AppSteps.idle(200);
        return screen;
    }

    /** The app's coin balance holder (a singleton), as the home screen's view model holds it. */
    static com.lordavex.who.utilities.CoinLimitInfoManager coinInfoManager(Activity main) throws Exception {
        Object model = ((com.lordavex.who.ui.main.MainActivity) main).getViewModel();
        java.lang.reflect.Field f = model.getClass().getDeclaredField("coinLimitInfoManager");
        f.setAccessible(true);
        return (com.lordavex.who.utilities.CoinLimitInfoManager) f.get(model);
    }

    static java.util.List<java.util.Map<String, Object>> calls(String name) {
        return WhoTestRunner.server().state().calls().stream().filter(c -> name.equals(c.get("name")))
                .collect(java.util.stream.Collectors.toList());
    }

    /** A user with a complete profile, signed in; the app from its launcher to the home screen. */
    static Activity home() throws Exception {
        return home(u -> { });
    }

    static Activity home(java.util.function.Consumer<State.User> setUp) throws Exception {
        return home(setUp, u -> { });
    }

    /** As {@link #home(java.util.function.Consumer)}; overHttp: what others do through the server's functions first. */
    static Activity home(java.util.function.Consumer<State.User> setUp, java.util.function.Consumer<State.User> overHttp) throws Exception {
        State.User user = WhoTestRunner.server().addUser("Robin", 1, "1995-04-02", false);
        synchronized (WhoTestRunner.server().state()) {
            setUp.accept(user);
        }
        overHttp.accept(user);   // outside the state's lock, which the server's functions take
        return AppSteps.homeSignedIn(user);
    }
}
