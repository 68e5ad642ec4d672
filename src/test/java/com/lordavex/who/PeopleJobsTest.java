/*
 * Runs the app's people screens end to end against the server that WhoTestRunner.server() and
 * callAs reach, and checks both what the screens show and what the server records. The screens
 * covered are profiles, own photos, the edit form, the account overview, blocked users, reports,
 * rating, top gifters and the penalty notice. Each test first seeds users and server state through
 * callAs and the server's State objects. It then calls signIn to reach the home screen and walks
 * from screen to screen with AppSteps taps and follow calls, waiting on conditions rather than
 * fixed delays. signIn stores the home screen in the static main field, and openHub,
 * profileFromLeaderboard and the favorites test read that field, so signIn must run first in every
 * test. The helpers at the end read text by view id name, turn server replies into uid lists, and
 * dispatch touches through a view's window.
 */
package com.lordavex.who;

import static com.lordavex.who.AppSteps.callAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.lordavex.who.activities.PenaltyActivity;
import com.lordavex.who.activities.profilerating.ProfileRatingActivity;
import com.lordavex.who.activities.profilerating.ratingmoreinfo.RatingMoreInfoActivity;
import com.lordavex.who.activities.topgifters.TopGiftersActivity;
import com.lordavex.who.ui.blockedusers.BlockedUsersActivity;
import com.lordavex.who.ui.preferences.PreferencesActivity;
import com.lordavex.who.ui.profile.ProfileActivity;
import com.lordavex.who.ui.profile.editprofile.EditProfileActivity;
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import stub.server.State;

/** Jobs D9–D17: profiles, own media, edit profile, overview hub, blocked users, reports, rating, top gifters, penalty. */
@RunWith(WhoTestRunner.class)
public class PeopleJobsTest {

    // D9, D14: another user's profile opened from the Discover leaderboard, followed (the server counts the
    // follower), then reported and blocked.
    @Test
    public void d9_otherProfileFollowAndReport() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Selin", 2, "1996-03-01", true);
        State.User fan = WhoTestRunner.server().addUser("Fan", 1, "1990-01-01", false);
        // The fan gets coins and sends gift 5 to Selin before the app signs in, so the server
        // already has gift activity for her when the leaderboard step below waits for her name.
        fan.coins = 1_000_000;
        callAs(fan.uid, "sendGiftMessage", Map.of("receiver_id", other.uid, "gift_id", 5));
        // signIn runs only after the server users exist, and it sets main, which
        // profileFromLeaderboard reads.
        State.User me = signIn();

        ProfileActivity profile = profileFromLeaderboard("Selin");
        // Only the start of the text is checked, so text after the name does not fail the wait.
        AppSteps.waitFor("the other user's name", () -> text(profile, "username_textview").startsWith("Selin"));

        AppSteps.click(profile, "button_follow");
        // The follow is checked on the server from both sides: the followed user's follower list
        // here, and my own favorites list on the next line.
        AppSteps.waitFor("the server to count the follower", () -> followerUids(other.uid).contains(me.uid));
        assertTrue("not among my favorites", uids(callAs(me.uid, "getFavoriteUsers", Map.of())).contains(other.uid));

        AppSteps.click(profile, "button_send_message");
        // nextStarted gives the intent the message button started; the chat screen itself is not
        // opened, only its class and uuid extra are checked.
        Intent chat = AppSteps.nextStarted();
        assertNotNull("the message button opened nothing", chat);
        assertEquals(com.lordavex.who.ui.message.MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.uid, chat.getStringExtra("uuid"));

        AppSteps.click(profile, "buttonReport");
        ReportUserBottomSheetFragment sheet = waitForFragment(profile, "reportBottomSheetFragment");
        // Report reasons are radio buttons tagged with Integer values, and findViewWithTag matches
        // with equals, so the boxed 2 finds reason 2, the same reason the server check below
        // expects.
        RadioButton reason = sheet.requireView().findViewWithTag(2);
        assertNotNull("no report reason 2 in the sheet", reason);
        AppSteps.tap(reason);
        // The send button lives in the sheet's dialog window, not in the profile's window, so the
        // search starts at the dialog's decor view.
        clickIn(sheet.requireDialog().getWindow().getDecorView(), "buttonSend");
        // Integer.valueOf(2).equals(...) lets a report with no reason simply fail the match
        // instead of throwing.
        AppSteps.waitFor("the report on the server", () -> WhoTestRunner.server().reports().stream()
                .anyMatch(r -> me.uid.equals(r.get("reporter")) && other.uid.equals(r.get("reported"))
                        && Integer.valueOf(2).equals(r.get("reason"))));
        // A sent report also finishes the profile and leaves a block from me on the reported user,
        // which getBlockedUsers reads back from the server.
        AppSteps.waitFor("the profile to close after the report", profile::isFinishing);
        assertTrue("the reported user is not blocked", blockedUids(me.uid).contains(other.uid));
    }

    // D12, D15, D16: the account overview (the profile tab) shows my name; from it my rating (after a rated paid call),
    // whose "more info" page lists the server's entries, and my top gifter (the gift sent with that rating), whom I follow.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // pictures' pixels
    public void d12_overviewRatingAndTopGifters() throws Exception {
        State.User me = signIn();
        // Setting the field changes the server's user directly, with no app call, before the
        // caller starts the call.
        me.popular = true;
        State.User caller = WhoTestRunner.server().addUser("Kerem", 1, "1990-01-01", false);
        // The caller holds 1000 coins before the call and before the gift sent with its rating.
        caller.coins = 1000;
        // The session id returned by startPrivateCall ties the accept, end and rate calls
        // together. They run in this order on the server, all before the app opens the overview.
        String session = (String) callAs(caller.uid, "startPrivateCall", Map.of("receiver_id", me.uid)).get("session_id");
        callAs(me.uid, "acceptPrivateCall", Map.of("session_id", session));
        callAs(caller.uid, "endPrivateCall", Map.of("session_id", session));
        callAs(caller.uid, "ratePopularPaidCall", Map.of("session_id", session, "rating", 4, "gift_id", 2));

        Activity hub = openHub(me);

        AppSteps.click(hub, "button_profile_rating");
        ProfileRatingActivity rating = AppSteps.follow(ProfileRatingActivity.class);
        // The rating of 4 is expected to read "4.0". The assertion message is the shown text
        // itself, so a failure reports what was actually shown.
        assertTrue(text(rating, "tv_rating_general_info"), text(rating, "tv_rating_general_info").contains("4.0"));
        androidx.recyclerview.widget.RecyclerView info = AppSteps.view(rating, "rv_profile_rating_info");
        AppSteps.waitFor("the more-info row", () -> info.getChildCount() > 0);
        // The list's last row is the more-info entry, and the tap goes to its container view
        // inside the row.
        AppSteps.tap(info.getChildAt(info.getChildCount() - 1).findViewById(AppSteps.id("profile_rating_info_item_container")));
        RatingMoreInfoActivity moreInfo = AppSteps.follow(RatingMoreInfoActivity.class);
        List<String> titles = new java.util.ArrayList<>();
        // The expected titles come from getSelfProfile: the rating_faq list of the profile map.
        // Each title is read with String.valueOf, so a missing title becomes "null" and fails the
        // comparison.
        for (Object entry : (List<?>) ((Map<?, ?>) callAs(me.uid, "getSelfProfile", Map.of()).get("profile")).get("rating_faq")) {
            titles.add(String.valueOf(((Map<?, ?>) entry).get("title")));
        }
        assertTrue("the server sends no rating entries", titles.size() > 0);
        // List.equals compares position by position, so the screen must show the server's titles
        // in the same order.
        AppSteps.waitFor("the server's rating entries", () -> DiscoverJobsTest.texts(moreInfo, "tv_more_info_title").equals(titles));
        // Both back presses come before the next click on the hub, so that click reaches the
        // overview and not a rating screen.
        moreInfo.getOnBackPressedDispatcher().onBackPressed();
        rating.getOnBackPressedDispatcher().onBackPressed();

        AppSteps.click(hub, "button_profile_top_gifters");
        TopGiftersActivity gifters = AppSteps.follow(TopGiftersActivity.class);
        AppSteps.waitFor("the gifter in the list", () -> text(gifters, "tv_top_gifter_name").startsWith("Kerem"));
        // The gifter's coin total must read exactly "50".
        assertEquals("50", text(gifters, "tv_top_gifter_coin_count"));

        // the follow control beside the gifter follows him at the server, and shows its followed picture
        assertTrue(!DiscoverJobsTest.followingUids(me).contains(caller.uid));
        // The colour of the icon's middle pixel before the follow; the native graphics mode set on
        // this test gives real pixels, and a change in this colour is taken as the switch to the
        // followed picture.
        int follow = DiscoverJobsTest.middleColour(AppSteps.view(gifters, "iv_favorite_top_gifter"));
        // The click targets the layout named as the icon's parent, not the icon view read above.
        AppSteps.click(gifters, "rv_favorite_top_gifter_parent");
        AppSteps.waitFor("the gifter followed at the server", () -> DiscoverJobsTest.followingUids(me).contains(caller.uid));
        AppSteps.waitFor("the followed picture", () -> DiscoverJobsTest.middleColour(AppSteps.view(gifters, "iv_favorite_top_gifter")) != follow);
    }

    // D13: a user I blocked is listed under settings > blocked users; unblocking removes the block on the server.
    @Test
    public void d13_blockedUserUnblocked() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Ayla", 2, "1997-06-01", true);
        State.User me = signIn();
        // The block is made on the server before the app opens, so the blocked list must load it
        // from the server rather than reflect a tap in the app.
        callAs(me.uid, "blockUser", Map.of("other_uid", other.uid));

        Activity hub = openHub(me);
        AppSteps.click(hub, "button_settings");
        PreferencesActivity settings = AppSteps.follow(PreferencesActivity.class);
        AppSteps.dismissDialog();  // the settings' first-visit warning, understood
        AppSteps.click(settings, "constraintlayout_blockedusers");
        BlockedUsersActivity blocked = AppSteps.follow(BlockedUsersActivity.class);
        AppSteps.waitFor("the blocked user in the list", () -> text(blocked, "username_textview").startsWith("Ayla"));

        androidx.recyclerview.widget.RecyclerView list = blocked.findViewById(
                blocked.getResources().getIdentifier("recycleview", "id", blocked.getPackageName()));
        // The list's first row is the one blocked user. Tapping it opens an unblock dialog, and
        // getLatestDialog returns the last dialog Robolectric saw.
        AppSteps.tap(list.getChildAt(0));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no unblock dialog", dialog);
        assertTrue("the unblock dialog is not showing", dialog.isShowing());
        AppSteps.tap(((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Both sides are checked: the server's block list must be empty, and then the row's name
        // must read empty, which text() also returns once the view no longer exists.
        AppSteps.waitFor("the block removed on the server", () -> blockedUids(me.uid).isEmpty());
        AppSteps.waitFor("the row removed", () -> text(blocked, "username_textview").isEmpty());
    }

    // D12, D10, D11: from the overview to my own profile, then edit profile: a new bio is saved, an emptied name is not.
    @Test
    public void d11_editProfileSavesBioKeepsName() throws Exception {
        State.User me = signIn();
        Activity hub = openHub(me);
        AppSteps.click(hub, "constraintlayout_profile_pic");
        ProfileActivity own = AppSteps.follow(ProfileActivity.class);
        AppSteps.waitFor("my name on my profile", () -> text(own, "username_textview").startsWith(me.name()));

        AppSteps.click(own, "linearlayout_edit_profile");
        EditProfileActivity edit = AppSteps.follow(EditProfileActivity.class);
        // The name is kept from before the edit so the last assertion can compare the server's
        // name with it.
        String name = me.name();
        AppSteps.waitFor("my name in the form", () -> text(edit, "edittext_name").equals(name));
        // one tap opens the date picker; its OK and Cancel read on the dialog's background
        android.app.DatePickerDialog picker = AppSteps.openDatePicker(AppSteps.view(edit, "edittext_birthday"));
        // The background must be an InsetDrawable wrapping a GradientDrawable, or a cast fails;
        // the wrapped drawable's default colour is the dialog's fill.
        int back = ((android.graphics.drawable.GradientDrawable) ((android.graphics.drawable.InsetDrawable)
                picker.getWindow().getDecorView().getBackground()).getDrawable()).getColor().getDefaultColor();
        for (int which : new int[]{android.content.DialogInterface.BUTTON_POSITIVE, android.content.DialogInterface.BUTTON_NEGATIVE}) {
            android.widget.Button button = picker.getButton(which);
            // 4.5 is the WCAG minimum contrast ratio for normal text. calculateContrast throws if
            // the background colour is not opaque.
            assertTrue(button.getText() + " does not read on the dialog",
                    androidx.core.graphics.ColorUtils.calculateContrast(button.getCurrentTextColor(), back) >= 4.5);
        }
        // Cancel leaves the picker without setting a date.
        AppSteps.tap(picker.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        // The picker taps came less than a second earlier, so this wait keeps the copy tap from
        // being dropped, and it also clears any screen started meanwhile.
        forgetStarted();
        AppSteps.tap(edit, "edittext_copy_id");   // and one shares my ID
        // The shared text must equal the user's sharedId exactly.
        assertEquals(me.sharedId, AppSteps.sharedText());
        // The name is emptied and the bio changed in the same form; the back press then saves, and
        // the server must take the bio but keep the old name.
        setText(edit, "edittext_name", "");
        setText(edit, "edittext_bio", "Loves jazz");
        edit.getOnBackPressedDispatcher().onBackPressed();
        // me.profile is the server's stored profile map, read directly rather than through an app
        // call.
        AppSteps.waitFor("the bio saved on the server", () -> "Loves jazz".equals(me.profile.get("bio")));
        assertEquals(name, me.profile.get("name"));
        AppSteps.waitFor("the form to close", edit::isFinishing);
    }

    // D17 (with D9's call button): after reports from three users, a call from a profile (opened from my
    // favorites) opens the penalty notice.
    @Test
    public void d17_reportedUserSeesPenalty() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Deniz", 2, "1994-02-02", false);
        State.User me = signIn();
        // Three distinct reporters each file reason 2 at location 1; the report count of "3"
        // asserted on the penalty screen rests on this loop.
        for (String name : new String[]{"R1", "R2", "R3"}) {
            State.User reporter = WhoTestRunner.server().addUser(name, 1, "1990-01-01", false);
            callAs(reporter.uid, "reportUser", Map.of("reported_user_uid", me.uid, "report_reason", 2, "report_location", 1));
        }
        // Deniz is made my favorite on the server, so the favorites list holds one row.
        callAs(me.uid, "addFavoriteUser", Map.of("other_uid", other.uid));

        DiscoverJobsTest.openPage(main, 2);
        DiscoverJobsTest.closeSortingTutorial(main);
        // The favorites fragment is looked up among the home screen's fragments, and its list is
        // found inside that fragment's view.
        androidx.recyclerview.widget.RecyclerView favorites = AppSteps.fragment(main, com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.class)
                .getView().findViewById(AppSteps.id("recycleview"));
        // A view holder at position 0 means the one favorite row is bound.
        AppSteps.waitFor("Deniz in my favorites", () -> favorites.findViewHolderForAdapterPosition(0) != null);
        // Earlier started screens are dropped so that follow finds the profile this tap opens.
        forgetStarted();
        AppSteps.tap(favorites.findViewHolderForAdapterPosition(0).itemView.findViewById(AppSteps.id("containerView")));
        ProfileActivity profile = AppSteps.follow(ProfileActivity.class);
        AppSteps.waitFor("the other user's name", () -> text(profile, "username_textview").startsWith("Deniz"));
        forgetStarted();
        // After the three reports, a call from the profile must open the penalty notice and not a
        // call screen.
        AppSteps.click(profile, "button_private_call");
        PenaltyActivity penalty = AppSteps.follow(PenaltyActivity.class);
        assertEquals("Your account is restricted", text(penalty, "textview_title"));
        assertEquals("3", text(penalty, "textview_report_count"));
        assertEquals("Harassment or insults", text(penalty, "textview_report_reason"));
        // The countdown must show hours 23 or 24 followed by two-digit minutes and seconds.
        AppSteps.waitFor("the countdown", () -> text(penalty, "textview_time").matches("2[34]:\\d\\d:\\d\\d"));
    }

    // D10: on my own profile I add a photo from the gallery (cropped); it is uploaded and becomes my profile photo.
    @Test
    public void d10_ownProfileAddsPhoto() throws Exception {
        State.User me = signIn();
        // Every media and camera permission the app could ask for is granted first, keeping
        // permission prompts out of the flow.
        org.robolectric.Shadows.shadowOf(AppSteps.app()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // Puts an image in the device gallery and returns its Uri, which is handed back below as
        // the picker's result.
        android.net.Uri picked = MessagingJobsTest.Gallery.add(AppSteps.app(), "photo.png");
        Activity hub = openHub(me);
        AppSteps.click(hub, "constraintlayout_profile_pic");
        ProfileActivity own = AppSteps.follow(ProfileActivity.class);
        androidx.recyclerview.widget.RecyclerView photos = own.findViewById(
                own.getResources().getIdentifier("recycleview_photos", "id", own.getPackageName()));
        AppSteps.waitFor("the add-photo tile", () -> photos.getChildCount() > 0);
        // With no photos yet, the list's first tile is the add-photo tile.
        clickIn(photos.getChildAt(0), "containerView");

        androidx.appcompat.app.AlertDialog options = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no photo source dialog", options);
        assertTrue(options.isShowing());
        android.widget.ListView items = options.getListView();
        // Item 1 of the source dialog must be the gallery choice. touch sends a real down and up
        // to that row, because a list row's click comes from touch events.
        assertEquals("Choose from gallery", String.valueOf(items.getAdapter().getItem(1)));
        touch(items.getChildAt(1));
        Intent pick = AppSteps.nextStarted();
        assertNotNull("no gallery opened", pick);
        // The gallery app never runs; its answer is fed to the profile as RESULT_OK carrying the
        // picked Uri.
        org.robolectric.Shadows.shadowOf(own).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = AppSteps.nextStarted();
        assertNotNull("no crop screen", crop);
        // The crop screen is really opened from its intent, and its own result code and intent are
        // relayed to the profile, as the system does when a started screen finishes.
        Activity cropper = AppSteps.open(crop);
        org.robolectric.Shadows.shadowOf(own).receiveResult(crop, org.robolectric.Shadows.shadowOf(cropper).getResultCode(),
                org.robolectric.Shadows.shadowOf(cropper).getResultIntent());

        // me.photos is the server's list; one entry means the upload reached the server.
        AppSteps.waitFor("the photo on the server", () -> me.photos.size() == 1);
        Object id = me.photos.get(0).get("id");
        // the app sends the new photo first in image_ids; the server's profile picture is its first photo
        assertEquals(id, ((Map<?, ?>) callAs(me.uid, "getSelfProfile", Map.of()).get("profile")).get("ppImageID"));
        AppSteps.waitFor("my photo after the add tile", () -> photos.getChildCount() == 2);
        // The uploaded file is stored at pp/<uid>/<photo id> in the server's files.
        assertNotNull("the photo file was not uploaded", WhoTestRunner.server().state().file("pp/" + me.uid + "/" + id));
    }

    // D10: on my own profile I open one of my photos and delete it; the server drops it from my photos.
    @Test
    public void d10_ownProfileDeletesPhoto() throws Exception {
        State.User me = signIn();
        // A photo entry is put straight into server state, in the same shape as the server's own
        // entries, and made the profile picture through ppImageID.
        Map<String, Object> photo = new java.util.LinkedHashMap<>();
        photo.put("id", "p1");
        photo.put("name", "pp/" + me.uid + "/p1");
        photo.put("review_status", 1);
        me.photos.add(photo);
        me.profile.put("ppImageID", "p1");

        Activity hub = openHub(me);
        AppSteps.click(hub, "constraintlayout_profile_pic");
        ProfileActivity own = AppSteps.follow(ProfileActivity.class);
        androidx.recyclerview.widget.RecyclerView photos = own.findViewById(
                own.getResources().getIdentifier("recycleview_photos", "id", own.getPackageName()));
        // Two children are the add tile followed by the one seeded photo.
        AppSteps.waitFor("my photo after the add tile", () -> photos.getChildCount() == 2);
        clickIn(photos.getChildAt(1), "containerView");
        // Tapping the photo starts the story gallery. The test checks the intent's class and then
        // opens the screen itself.
        Intent galleryIntent = AppSteps.nextStarted();
        assertNotNull("no photo screen", galleryIntent);
        assertEquals(com.lordavex.who.ui.story.gallery.StoryGalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());
        Activity gallery = AppSteps.open(galleryIntent);

        // A second on the main looper lets the gallery settle and lets the one-second tap drop
        // pass before the overflow button is clicked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppSteps.click(gallery, "moreOverflowButton");
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = choice.getListView();
        int delete = -1;
        // The delete item is found by its string, not by a fixed position; if several items match,
        // the last one wins.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (gallery.getString(R.string.story_dialog_delete_photo).equals(String.valueOf(items.getAdapter().getItem(i)))) delete = i;
        }
        assertTrue("no delete choice", delete >= 0);
        touch(items.getChildAt(delete));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirmation may be an AndroidX or a platform AlertDialog, and the positive button
        // is tapped on whichever one is shown.
        if (confirm instanceof androidx.appcompat.app.AlertDialog) {
            AppSteps.tap(((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        } else {
            AppSteps.tap(((android.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        }
        // Going back sets the gallery's result, which the shadow then hands to the profile as the
        // gallery's answer.
        gallery.onBackPressed();
        org.robolectric.Shadows.shadowOf(own).receiveResult(galleryIntent, org.robolectric.Shadows.shadowOf(gallery).getResultCode(),
                org.robolectric.Shadows.shadowOf(gallery).getResultIntent());
        AppSteps.waitFor("the photo deleted on the server", me.photos::isEmpty);
        AppSteps.waitFor("only the add tile left", () -> photos.getChildCount() == 1);
    }

    // ------------------------------------------------------------------------------ steps

    /** The home screen of the user signIn() made. */
    static Activity main;

    /** A fresh user through the app's quick login and onboarding to the home screen (AppSteps.signIn). */
    static State.User signIn() throws Exception {
        // closeStartUpDialogs returns the home screen once the start-up dialogs are closed; it is
        // kept in main for the helpers below.
        main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
        return AppSteps.signedInUser();
    }

    /** The account overview, the home screen's profile tab (D12). */
    static Activity openHub(State.User me) throws Exception {
        // Screens started before this point are dropped, and the wait on my name ties the opened
        // overview to this user.
        forgetStarted();
        Activity hub = AppSteps.openProfilePage(main);
        AppSteps.waitFor("my name on the overview", () -> text(hub, "profile_username_textview").equals(me.name()));
        return hub;
    }

    /**
     * Forgets the screens the home screen started meanwhile (e.g. an incoming call's), waiting a
     * second of the app's clock (its buttons drop taps within a second).
     */
    static void forgetStarted() throws InterruptedException {
        AppSteps.idle(300);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Each getNextStartedActivity call removes the intent it returns, so the empty loop drains
        // the queue until it returns null.
        while (org.robolectric.Shadows.shadowOf(AppSteps.app()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /**
     * Finds the view with this id name under root and taps it. An unknown name gives id 0, which
     * is treated as not found, so the assertion names the missing id.
     */
    static void clickIn(android.view.View root, String idName) throws InterruptedException {
        int id = AppSteps.id(idName);
        android.view.View v = id == 0 ? null : root.findViewById(id);
        assertNotNull("no view with id '" + idName + "'", v);
        AppSteps.tap(v);
    }

    /** A finger's tap (down, then up) on the middle of a shown view, through the window it shows in (a list's row). */
    static void touch(android.view.View v) throws InterruptedException {
        assertNotNull("nothing to touch", v);
        // The view must be shown and have a non-zero size, so that its centre is a real on-screen
        // point.
        assertTrue("cannot touch a view not shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Window coordinates of the centre: a view at left 40 with width 200 gives x = 40 + 100 =
        // 140.
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Both events share down time t, and the up comes 50 ms later. They are sent to the root
        // view, so the window's hit testing picks the target row just as it would for a finger.
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The idle lets the click that the up event posts run before the caller continues.
        AppSteps.idle(300);
    }

    /** Another user's profile, from the leaderboard of the home screen's Discover page: a tap on the user's name. */
    static ProfileActivity profileFromLeaderboard(String name) throws Exception {
        DiscoverJobsTest.openLeaderboard(main);
        // The search runs once inside the wait and again below to keep the found view.
        AppSteps.waitFor(name + " on the leaderboard", () -> named(main.getWindow().getDecorView(), name) != null);
        android.view.View row = named(main.getWindow().getDecorView(), name);
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        forgetStarted();
        AppSteps.tap(row);
        return AppSteps.follow(ProfileActivity.class);
    }

    /** A shown name of a leaderboard's place or row with this text, or null. */
    private static android.view.View named(android.view.View v, String name) {
        // A hidden view is skipped together with its whole subtree.
        if (!v.isShown()) return null;
        // Only the two name ids count, and contentEquals compares characters, so styled text with
        // the same characters still matches.
        if ((v.getId() == AppSteps.id("tvName") || v.getId() == AppSteps.id("tv_viewer_name"))
                && name.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            // The search is depth first, and the first match in child order wins.
            for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) {
                android.view.View found = named(((android.view.ViewGroup) v).getChildAt(k), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sets the field's text directly, then idles so the screen's text listeners can react.
     */
    static void setText(Activity activity, String idName, String value) throws InterruptedException {
        AppSteps.<TextView>view(activity, idName).setText(value);
        AppSteps.idle(100);
    }

    /**
     * Opens the profile directly with a uuid extra, with no list screen in between.
     */
    static ProfileActivity openProfile(String uid) throws Exception {
        Intent intent = new Intent(AppSteps.app(), ProfileActivity.class).putExtra("uuid", uid);
        return (ProfileActivity) AppSteps.open(intent);
    }

    /**
     * Returns "" for a missing view or null text, so waits can test for emptiness without null
     * checks.
     */
    static String text(Activity activity, String idName) {
        TextView v = activity.findViewById(AppSteps.id(idName));
        return v == null || v.getText() == null ? "" : v.getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T> T waitForFragment(FragmentActivity activity, String tag) throws InterruptedException {
        AppSteps.waitFor("fragment " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    static List<String> uids(Map<String, Object> reply) {
        List<Map<String, Object>> users = (List<Map<String, Object>>) reply.get("users");
        return users.stream().map(u -> String.valueOf(u.get("uid"))).collect(java.util.stream.Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    static List<String> blockedUids(String uid) {
        // Reads my block list through getBlockedUsers on the server.
        List<Map<String, Object>> users = (List<Map<String, Object>>) callAs(uid, "getBlockedUsers", Map.of()).get("users");
        return users.stream().map(u -> String.valueOf(u.get("uid"))).collect(java.util.stream.Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    static List<String> followerUids(String uid) {
        // getFavoritedByUsers lists the users who follow this uid, which are the followers the
        // follow tests wait for.
        List<Map<String, Object>> users = (List<Map<String, Object>>) callAs(uid, "getFavoritedByUsers", Map.of()).get("users");
        return users.stream().map(u -> String.valueOf(u.get("uid"))).collect(java.util.stream.Collectors.toList());
    }
}
