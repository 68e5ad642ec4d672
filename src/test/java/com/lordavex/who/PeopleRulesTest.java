/*
 * Checks rules and edge branches of the same people screens. The cases are profiles opened without
 * a uid or for a deleted account, follow and report behaviour, screens rebuilt after recreation or
 * from saved state, what the edit form saves, a top gifters tab whose load fails, and the penalty
 * notice. Each test signs in through PeopleJobsTest.signIn and opens screens directly by intent
 * with openProfile or AppSteps.open. It then checks both the views and the server's recorded
 * state. Two private helpers serve the tests: reviewLabelShown tests a photo page's review label,
 * and saves counts the updateSelfUser calls the server recorded for a user.
 */
package com.lordavex.who;

import static com.lordavex.who.PeopleJobsTest.openProfile;
import static com.lordavex.who.PeopleJobsTest.signIn;
import static com.lordavex.who.PeopleJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.lordavex.who.activities.PenaltyActivity;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.ui.profile.ProfileActivity;
import com.lordavex.who.ui.profile.editprofile.EditProfileActivity;
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment;
import com.lordavex.who.utilities.Utilities;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import stub.server.State;

/** Rules and branches of D9, D10, D11, D14, D16 and D17. */
@RunWith(WhoTestRunner.class)
public class PeopleRulesTest {

    // D9: a profile opened without a uid closes at once; a deleted account shows the deleted view.
    @Test
    public void d9_missingOrDeletedProfile() throws Exception {
        State.User gone = WhoTestRunner.server().addUser("Gone", 2, "1990-05-05", false);
        // The account is flagged deleted in server state before sign-in, so the app finds it
        // already deleted.
        gone.deleted = true;
        signIn();

        // The intent carries an unrelated extra but no uuid, and the returned activity must
        // already be finishing.
        ProfileActivity noUid = (ProfileActivity) AppSteps.open(new Intent(AppSteps.app(), ProfileActivity.class).putExtra("x", 1));
        assertTrue("a profile without uuid stays open", noUid.isFinishing());

        ProfileActivity deleted = openProfile(gone.uid);
        AppSteps.waitFor("the deleted-account view", () -> AppSteps.view(deleted, "lyt_account_deleted").getVisibility() == View.VISIBLE);
        // Unlike a missing uid, a deleted account keeps the screen open.
        assertFalse(deleted.isFinishing());
    }

    // D14: the report sheet's send button cannot be tapped until a reason is chosen; D9: follow, then unfollow, on the server.
    @Test
    public void d14_reportNeedsReason_d9_unfollow() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Lale", 2, "1995-05-05", true);
        State.User me = signIn();
        ProfileActivity profile = openProfile(other.uid);
        AppSteps.waitFor("the profile", () -> text(profile, "username_textview").startsWith("Lale"));

        AppSteps.click(profile, "button_follow");
        AppSteps.waitFor("followed", () -> PeopleJobsTest.followerUids(other.uid).contains(me.uid));
        // 1100 ms passes the one-second window in which a repeated tap is dropped; without it the
        // unfollow tap would be lost.
        AppSteps.idle(1100);
        AppSteps.click(profile, "button_follow");
        AppSteps.waitFor("unfollowed", () -> !PeopleJobsTest.followerUids(other.uid).contains(me.uid));

        AppSteps.click(profile, "buttonReport");
        ReportUserBottomSheetFragment sheet = PeopleJobsTest.waitForFragment(profile, "reportBottomSheetFragment");
        // Lets the sheet lay out before its button is checked.
        AppSteps.idle(300);
        View send = sheet.requireDialog().getWindow().getDecorView().findViewById(AppSteps.id("buttonSend"));
        assertTrue("no send button shown", send.isShown());
        // Three checks together show nothing was sent: the send button is disabled, the sheet is
        // still added, and the server holds no report from me.
        assertFalse("the send button is enabled without a reason", send.isEnabled());
        assertTrue("the sheet closed without a reason", sheet.isAdded());
        assertTrue("a report without a reason reached the server", WhoTestRunner.server().reports().stream()
                .noneMatch(r -> me.uid.equals(r.get("reporter"))));
    }

    // D14: the report sheet, made anew with the profile (a rotation), has lost who takes its report and closes;
    // the report made again from the profile reaches the server.
    @Test
    public void d14_reportSheetMadeAnewClosesAndReportAgainReaches() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Lale", 2, "1995-05-05", true);
        State.User me = signIn();
        ProfileActivity profile = openProfile(other.uid);
        AppSteps.waitFor("the profile", () -> text(profile, "username_textview").startsWith("Lale"));
        AppSteps.click(profile, "buttonReport");
        PeopleJobsTest.waitForFragment(profile, "reportBottomSheetFragment");
        // recreate replaces this instance with a new one, so profile no longer refers to the shown
        // screen.
        profile.recreate();
        // A one-element array lets the lambda below store the new instance it finds.
        ProfileActivity[] anew = new ProfileActivity[1];
        // The new instance is any started ProfileActivity other than the old one.
        AppSteps.waitFor("the profile made anew", () -> (anew[0] = (ProfileActivity) AppSteps.startedActivities().stream()
                .filter(a -> a instanceof ProfileActivity && a != profile).findFirst().orElse(null)) != null);
        // The sheet rebuilt with the new profile has to remove itself.
        AppSteps.waitFor("the sheet made anew to close", () -> anew[0].getSupportFragmentManager().findFragmentByTag("reportBottomSheetFragment") == null);
        AppSteps.waitFor("the profile", () -> text(anew[0], "username_textview").startsWith("Lale"));
        // The second report is made through the new instance.
        AppSteps.tap(anew[0], "buttonReport");
        ReportUserBottomSheetFragment sheet = PeopleJobsTest.waitForFragment(anew[0], "reportBottomSheetFragment");
        AppSteps.idle(300);
        AppSteps.tap((View) sheet.requireView().findViewWithTag(2));
        PeopleJobsTest.clickIn(sheet.requireDialog().getWindow().getDecorView(), "buttonSend");
        AppSteps.waitFor("the report on the server", () -> WhoTestRunner.server().reports().stream()
                .anyMatch(r -> me.uid.equals(r.get("reporter")) && other.uid.equals(r.get("reported"))));
    }

    // D9: a follow the server refuses (the user has blocked me) leaves the follow button working: once unblocked, a tap follows.
    @Test
    public void d9_followWorksAfterRefusedFollow() throws Exception {
        State.User other = WhoTestRunner.server().addUser("Nur", 2, "1995-05-05", true);
        State.User me = signIn();
        ProfileActivity profile = openProfile(other.uid);
        AppSteps.waitFor("the profile", () -> text(profile, "username_textview").startsWith("Nur"));
        // The block comes after the profile has loaded, so the follow button is still shown and
        // the refusal comes from the server.
        AppSteps.callAs(other.uid, "blockUser", java.util.Map.of("other_uid", me.uid));

        AppSteps.click(profile, "button_follow");
        // The refusal is seen only as the text of the latest toast.
        AppSteps.waitFor("the refusal", () -> "You can't reach this user.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Passes the one-second tap drop before the second follow tap.
        AppSteps.idle(1100);
        AppSteps.callAs(other.uid, "removeUserBlock", java.util.Map.of("other_uid", me.uid));
        AppSteps.click(profile, "button_follow");
        AppSteps.waitFor("followed", () -> PeopleJobsTest.followerUids(other.uid).contains(me.uid));
    }

    // D10: my photo's page in the gallery, made anew by the system after the app's process was
    // stopped, still shows the photo (its review label).
    @Test
    public void d10_galleryPageMadeAnewKeepsItsPhoto() throws Exception {
        State.User me = signIn();
        // The seeded photo has the same shape as in PeopleJobsTest's delete test, with
        // review_status 1 so that the review label shows.
        java.util.Map<String, Object> photo = new java.util.LinkedHashMap<>();
        photo.put("id", "p1");
        photo.put("name", "pp/" + me.uid + "/p1");
        photo.put("review_status", 1);
        me.photos.add(photo);
        me.profile.put("ppImageID", "p1");
        android.app.Activity hub = PeopleJobsTest.openHub(me);
        AppSteps.click(hub, "constraintlayout_profile_pic");
        ProfileActivity own = AppSteps.follow(ProfileActivity.class);
        androidx.recyclerview.widget.RecyclerView photos = own.findViewById(AppSteps.id("recycleview_photos"));
        AppSteps.waitFor("my photo after the add tile", () -> photos.getChildCount() == 2);
        PeopleJobsTest.clickIn(photos.getChildAt(1), "containerView");
        android.app.Activity gallery = AppSteps.follow(com.lordavex.who.ui.story.gallery.StoryGalleryActivity.class);
        String inReview = gallery.getString(R.string.story_in_review);
        Class<com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoFragment> page = com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoFragment.class;
        // The label must show before the state is saved, so a failure afterwards points at the
        // rebuild.
        AppSteps.waitFor("the photo's review label", () -> reviewLabelShown(gallery, page, inReview));
        android.os.Bundle saved = new android.os.Bundle();
        // Saves the gallery's state into a bundle, as the system does before it stops the process.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(gallery, saved);
        // A separate instance is built from the same intent with the saved bundle, as after the
        // process is restarted; the first gallery stays alive and is not checked again.
        android.app.Activity anew = org.robolectric.Robolectric.buildActivity(
                com.lordavex.who.ui.story.gallery.StoryGalleryActivity.class, gallery.getIntent()).setup(saved).get();
        AppSteps.waitFor("the review label on the page made anew", () -> reviewLabelShown(anew, page, inReview));
    }

    // D10: a page of the older photo screen, made anew after a configuration change, still shows
    // my photo (its review label).
    @Test
    public void d10_olderPhotoPageMadeAnewKeepsItsStory() throws Exception {
        State.User me = signIn();
        // The image URL points into the test server's own base URL.
        String url = WhoTestRunner.server().baseUrl() + "/_stub/p1.jpg";
        // The profile JSON is built by hand with one image whose review_status is 1; its ID, URL
        // and thumbnailURL keys are passed to the screen in the ownApiUserProfile extra.
        String profile = "{\"uid\":\"" + me.uid + "\",\"name\":\"" + me.name() + "\",\"ppImages\":[{\"ID\":\"p1\",\"URL\":\"" + url
                + "\",\"thumbnailURL\":\"" + url + "\",\"review_status\":1}]}";
        android.app.Activity photos = AppSteps.open(new Intent(AppSteps.app(), com.lordavex.who.activities.StoryPhotoViewActivity.class)
                .putExtra("source", com.lordavex.who.activities.StoryPhotoViewActivity.SOURCE_OWN_PROFILE).putExtra("innerPage", 0)
                .putExtra("ownApiUserProfile", profile).putExtra("isIntentImage", true));
        String inReview = photos.getString(R.string.story_in_review);
        Class<com.lordavex.who.fragments.StoryPhotoDisplayFragment> page = com.lordavex.who.fragments.StoryPhotoDisplayFragment.class;
        AppSteps.waitFor("the photo's review label", () -> reviewLabelShown(photos, page, inReview));
        // recreate stands in for a configuration change, and the new instance is then found among
        // the started activities, as in the profile test.
        photos.recreate();
        android.app.Activity[] anew = new android.app.Activity[1];
        AppSteps.waitFor("the screen made anew", () -> (anew[0] = AppSteps.startedActivities().stream()
                .filter(a -> a.getClass() == photos.getClass() && a != photos).findFirst().orElse(null)) != null);
        AppSteps.waitFor("the review label on the page made anew", () -> reviewLabelShown(anew[0], page, inReview));
    }

    /**
     * Returns false when the page fragment is absent, has no view yet, or lacks the label, and
     * also when the label is hidden or shows other text.
     */
    private static boolean reviewLabelShown(android.app.Activity screen, Class<? extends androidx.fragment.app.Fragment> page, String text) {
        androidx.fragment.app.Fragment shown = AppSteps.fragment(screen, page);
        android.widget.TextView label = shown == null || shown.getView() == null ? null
                : shown.getView().findViewById(AppSteps.id("textViewReviewStatus"));
        return label != null && label.isShown() && text.contentEquals(label.getText());
    }

    // D11: leaving the edit form without a change saves nothing.
    @Test
    public void d11_unchangedFormSavesNothing() throws Exception {
        State.User me = signIn();
        EditProfileActivity edit = (EditProfileActivity) AppSteps.open(new Intent(AppSteps.app(), EditProfileActivity.class));
        AppSteps.waitFor("my name in the form", () -> text(edit, "edittext_name").equals(me.name()));
        // The count of updateSelfUser calls taken before leaving must stay the same after leaving.
        long saves = saves(me);
        edit.getOnBackPressedDispatcher().onBackPressed();
        AppSteps.waitFor("the form to close", edit::isFinishing);
        // Gives a late save time to reach the server before the recount.
        AppSteps.idle(300);
        assertEquals("an unchanged form was saved", saves, saves(me));
    }

    // D11: a birthday picked while the local day differs from UTC's is saved on the day picked.
    @Test
    public void d11_birthdaySavedOnPickedDay() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // 14 hours ahead of UTC in UTC's afternoon, 12 hours behind in its morning: another day
        int utcHour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        // setDefault changes the zone for the whole JVM, which is why the finally block restores
        // it.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(utcHour >= 12 ? "Etc/GMT-14" : "Etc/GMT+12"));
        try {
            State.User me = signIn();
            EditProfileActivity edit = (EditProfileActivity) AppSteps.open(new Intent(AppSteps.app(), EditProfileActivity.class));
            AppSteps.waitFor("my name in the form", () -> text(edit, "edittext_name").equals(me.name()));
            android.app.DatePickerDialog picker = AppSteps.openDatePicker(AppSteps.view(edit, "edittext_birthday"));
            // DatePicker months start at 0, so 5 is June and the expected stored day is
            // 1995-06-15.
            picker.getDatePicker().updateDate(1995, 5, 15);
            AppSteps.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            edit.getOnBackPressedDispatcher().onBackPressed();
            AppSteps.waitFor("the form to close", edit::isFinishing);
            // The birthday must be stored at midnight UTC on the picked day, whatever the local
            // zone.
            assertEquals("1995-06-15T00:00Z", me.profile.get("birthday"));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    // D16: a tab whose list fails to load (no network) shows no other tab's gifters or total.
    @Test
    public void d16_failedTabShowsNoOtherList() throws Exception {
        State.User fan = WhoTestRunner.server().addUser("Kerem", 1, "1990-01-01", false);
        fan.coins = 1_000_000;
        State.User me = signIn();
        // Gift 5 from the funded fan makes Kerem the gifter the first tab waits for.
        AppSteps.callAs(fan.uid, "sendGiftMessage", java.util.Map.of("receiver_id", me.uid, "gift_id", 5));
        AppSteps.click(PeopleJobsTest.openHub(me), "button_profile_top_gifters");
        com.lordavex.who.activities.topgifters.TopGiftersActivity gifters = AppSteps.follow(com.lordavex.who.activities.topgifters.TopGiftersActivity.class);
        AppSteps.waitFor("the gifter in the list", () -> text(gifters, "tv_top_gifter_name").startsWith("Kerem"));

        // The backend URL is taken from this system property; the old value is kept so the finally
        // block can restore it.
        String backend = System.getProperty("who.functions.url");
        System.setProperty("who.functions.url", "http://127.0.0.1:9");
        try {
            // Tab 1 is the This week tab named in the assertion messages below.
            AppSteps.tap(((com.google.android.material.tabs.TabLayout) AppSteps.view(gifters, "tb_top_gifters_tab")).getTabAt(1).view);
            // The error toast shows that the tab's load failed.
            AppSteps.waitFor("the error", () -> gifters.getString(R.string.error_occurred).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("who.functions.url", backend);
        }
        // Once the URL is restored, the name and the total must both be empty, not left over from
        // the first tab.
        AppSteps.idle(300);
        assertEquals("the all-time gifter under This week", "", text(gifters, "tv_top_gifter_name"));
        assertEquals("the all-time total under This week", "", text(gifters, "tv_coin_count"));
    }

    // D17: with no stored restriction the notice closes at once; a ban shows the banned view, once.
    @Test
    public void d17_penaltyWithoutRestrictionOrBan() throws Exception {
        signIn();
        PenaltyActivity none = (PenaltyActivity) AppSteps.open(new Intent(AppSteps.app(), PenaltyActivity.class));
        // With no restriction stored, the notice finishes at once.
        assertTrue(none.isFinishing());

        // Stores a restriction marked APIError.BANNED with this title and message, which the next
        // opened notice reads.
        Utilities.setRestrictionError(AppSteps.app(), new APIRestrictionError(AppSteps.app(), "Banned", "You are banned for good.",
                null, 9, APIError.BANNED, null, new Date()));
        PenaltyActivity ban = (PenaltyActivity) AppSteps.open(new Intent(AppSteps.app(), PenaltyActivity.class));
        assertFalse(ban.isFinishing());
        assertEquals(View.VISIBLE, AppSteps.view(ban, "linearlayout_banned").getVisibility());
        assertEquals(View.GONE, AppSteps.view(ban, "scrollView").getVisibility());
        assertEquals("You are banned for good.", text(ban, "textview_infinite"));
        // The stored restriction is shown only once, so a second notice finishes at once.
        PenaltyActivity again = (PenaltyActivity) AppSteps.open(new Intent(AppSteps.app(), PenaltyActivity.class));
        assertTrue("the restriction was shown twice", again.isFinishing());
    }

    private static long saves(State.User user) {
        // Counts the calls recorded in server state whose uid is this user's and whose name is
        // updateSelfUser.
        return WhoTestRunner.server().state().calls().stream()
                .filter(c -> user.uid.equals(c.get("uid")) && "updateSelfUser".equals(c.get("name"))).count();
    }
}
