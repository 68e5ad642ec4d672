package com.lordavex.who;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lordavex.who.ui.followerlist.FollowerListActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import stub.server.State;

/** Jobs D1–D8: discover, age filter, countries, leaderboard, stories, photos, favorites, followers. */
@RunWith(WhoTestRunner.class)
public class DiscoverJobsTest {

    // D1: the Discover page lists the popular users the server holds (and no ordinary user); the age filter
    // tutorial, once closed, shows no more in the session, on a Discover page made anew.
    @Test
    public void d1_discoverListsPopularUsers() throws Exception {
        State.User star = user("Starla", true, "1995-01-01");
        State.User plain = user("Plainly", false, "1995-01-01");
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(user("Me", false, "1990-01-01")));
        openPage(main, 1);
        AppSteps.waitFor("Starla in discover", () -> shownNames(main).contains("Starla, " + age(star)));
        assertFalse(shownNames(main).toString(), shownNames(main).toString().contains("Plainly"));

        closeTutorial(main);
        // the user turns the phone: the home screen, and its Discover page, are made anew in the same session
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        main.recreate();
        Activity[] turned = new Activity[1];
        AppSteps.waitFor("the home screen made anew", () -> (turned[0] = AppSteps.startedActivities().stream()
                .filter(a -> a.getClass() == main.getClass() && a != main).findFirst().orElse(null)) != null);
        AppSteps.waitFor("Starla in discover again", () -> shownNames(turned[0]).contains("Starla, " + age(star)));
        com.google.android.material.tabs.TabLayout sections = turned[0].findViewById(AppSteps.id("discover_tab_layout_sections"));
        AppSteps.tap(sections.getTabAt(1).view);   // refused while a tutorial covers the page; shows one that waits for a layout
        AppSteps.idle(500);
        assertNull("the closed tutorial shows again", shownOnWindows("btnClose"));
    }

    // D1: with the Live tab on, each of Discover's section titles reads whole, on one line.
    @Test
    public void d1_sectionTitlesReadWhole() throws Exception {
        synchronized (WhoTestRunner.server().state()) {
            WhoTestRunner.server().state().settings().put("discover_live_tab_options", Map.of("enabled", true, "refresh_button_await_time", 10));
        }
        try {
            Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(user("Me", false, "1990-01-01")));
            openPage(main, 1);
            com.google.android.material.tabs.TabLayout sections = main.findViewById(AppSteps.id("tabLayoutSections"));
            AppSteps.waitFor("Live, Now online and Leaderboard", () -> sections.getTabCount() == 3);
            AppSteps.idle(200);
            for (int k = 0; k < 3; k++) {
                android.widget.TextView title = sections.getTabAt(k).getCustomView().findViewById(AppSteps.id("titleTextView"));
                assertEquals(title.getText() + " wraps", 1, title.getLineCount());
                assertEquals(title.getText() + " is cut", 0, title.getLayout().getEllipsisCount(0));
                assertTrue(title.getText() + " is wider than its view", title.getLayout().getLineWidth(0) <= title.getWidth());
                android.graphics.Rect shown = new android.graphics.Rect();
                assertTrue(title.getText() + " is cut by the bar", title.getGlobalVisibleRect(shown)
                        && shown.width() == title.getWidth() && shown.height() == title.getHeight());
            }
        } finally {
            synchronized (WhoTestRunner.server().state()) {
                WhoTestRunner.server().state().settings().remove("discover_live_tab_options");
            }
        }
    }

    // D2: the age filter sheet, opened from the Discover page, saves the range and narrows the list.
    @Test
    public void d2_ageFilterNarrowsDiscover() throws Exception {
        State.User young = user("Youngling", true, "2004-06-01");
        State.User old = user("Elderly", true, "1970-06-01");
        State.User me = user("Me", false, "1990-01-01");
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(me));
        openPage(main, 1);
        AppSteps.waitFor("both in discover", () -> shownNames(main).toString().contains("Elderly")
                && shownNames(main).toString().contains("Youngling"));
        // the age filter tutorial covers the page on the first visit: its close picture opens the filter sheet
        View close = tutorialClose();
        assertNotNull("the tutorial's close button shows no picture", ((android.widget.ImageView) close).getDrawable());
        AppSteps.tap(close);
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
        AppSteps.waitFor("the age filter sheet", () -> fm.getFragments().stream()
                .anyMatch(f -> f instanceof com.lordavex.who.ui.discover.agefilter.AgeFilterBottomSheetDialogFragment && f.getView() != null));
        androidx.fragment.app.Fragment sheet = fm.getFragments().stream()
                .filter(f -> f instanceof com.lordavex.who.ui.discover.agefilter.AgeFilterBottomSheetDialogFragment).findFirst().get();
        com.google.android.material.slider.RangeSlider slider = sheet.getView().findViewById(AppSteps.id("rangeSlider"));
        AppSteps.waitFor("the slider's range", () -> slider.getValues().size() == 2);
        drag(slider, slider.getValues().get(1), 30f);
        AppSteps.tap(sheet.getView().findViewById(AppSteps.id("save_btn")));
        AppSteps.waitFor("the filter saved", () -> {
            synchronized (WhoTestRunner.server().state()) {
                return me.preferences.get("age_filter") instanceof int[];
            }
        });
        assertEquals(30, ((int[]) me.preferences.get("age_filter"))[1]);
        AppSteps.waitFor("the older user filtered out", () -> !shownNames(main).toString().contains("Elderly")
                && shownNames(main).toString().contains("Youngling"));
    }

    /** The age filter tutorial, which covers Discover on the first visit, closed by its close picture; the filter sheet this opens, by its cancel. */
    static void closeTutorial(Activity main) throws InterruptedException {
        AppSteps.tap(tutorialClose());
        Class<com.lordavex.who.ui.discover.agefilter.AgeFilterBottomSheetDialogFragment> sheet =
                com.lordavex.who.ui.discover.agefilter.AgeFilterBottomSheetDialogFragment.class;
        AppSteps.waitFor("the age filter sheet", () -> AppSteps.fragment(main, sheet) != null && AppSteps.fragment(main, sheet).getView() != null);
        AppSteps.tap(AppSteps.fragment(main, sheet).requireView().findViewById(AppSteps.id("cancel_tv")));
        AppSteps.waitFor("the age filter sheet closed", () -> AppSteps.fragment(main, sheet) == null);
    }

    /** The close picture of the tutorial's balloon, on the balloon's own window over the page. */
    static View tutorialClose() throws InterruptedException {
        return tutorialView("btnClose");
    }

    /** The shown view of this id on the tutorial's balloon, which has a window of its own over the page. */
    static View tutorialView(String idName) throws InterruptedException {
        View[] found = new View[1];
        AppSteps.waitFor("the tutorial's " + idName, () -> (found[0] = shownOnWindows(idName)) != null);
        return found[0];
    }

    /** The shown view of this id on any window, or null. */
    static View shownOnWindows(String idName) {
        View found = null;
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View v = windows.getRootView(name).findViewById(AppSteps.id(idName));
            if (v != null && v.isShown()) found = v;
        }
        return found;
    }

    /** A user's drag of the slider's thumb at one value to another, by touches on the window it shows in. */
    static void drag(com.google.android.material.slider.RangeSlider slider, float from, float to) throws InterruptedException {
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        float y = at[1] + slider.getHeight() / 2f;
        float x0 = at[0] + x(slider, from);
        float x1 = at[0] + x(slider, to);
        View window = slider.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int k = 1; k <= 10; k++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * k, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * k / 10, y, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x1, y, 0));
        AppSteps.idle(100);
    }

    private static float x(com.google.android.material.slider.RangeSlider slider, float value) {
        return slider.getTrackSidePadding() + (value - slider.getValueFrom()) / (slider.getValueTo() - slider.getValueFrom()) * slider.getTrackWidth();
    }

    // D3: from a country section of Discover, the country screen saves the chosen countries at the server.
    @Test
    public void d3_discoverCountriesChosen() throws Exception {
        user("Countrina", true, "1995-01-01");
        for (String country : new String[] {"BR", "DE", "ES", "FR", "GB", "IT", "JP"}) {   // more sections than the screen is wide
            State.User star = user("Star" + country, true, "1995-01-01");
            synchronized (WhoTestRunner.server().state()) {
                star.country = country;
            }
        }
        State.User me = user("Me", false, "1990-01-01");
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(me));
        openPage(main, 1);
        closeTutorial(main);
        com.google.android.material.tabs.TabLayout sections = main.findViewById(AppSteps.id("discover_tab_layout_sections"));
        AppSteps.waitFor("the discover sections", () -> sections.getTabCount() == 11);
        AppSteps.tap(sections.getTabAt(10).view);   // All, New, Featured, then the countries: the last, United States
        AppSteps.idle(300);
        AppSteps.click(main, "container_country_selection");
        Activity screen = AppSteps.follow(com.lordavex.who.activities.discovercountry.DiscoverCountrySelectionActivity.class);
        RecyclerView rows = screen.findViewById(AppSteps.id("rvDiscoverCountries"));
        AppSteps.waitFor("the countries", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 10);
        // a tap on Germany's flag (the row's middle), then one on France's check box: each ticks what Save sends
        androidx.appcompat.widget.SearchView search = screen.findViewById(AppSteps.id("searchCountryView"));
        search.setQuery("Germany", false);
        AppSteps.idle(200);
        AppSteps.tap(((com.hbb20.CountryCodePicker) row(rows, "Germany").findViewById(AppSteps.id("searchCountryPicker"))).getImageViewFlag());
        search.setQuery("France", false);
        AppSteps.idle(200);
        AppSteps.tap(row(rows, "France").findViewById(AppSteps.id("cbCountrySelection")));
        AppSteps.waitFor("France ticked", () -> ((android.widget.CheckBox) row(rows, "France").findViewById(AppSteps.id("cbCountrySelection"))).isChecked());
        AppSteps.click(screen, "btnSave");
        AppSteps.waitFor("the countries saved", () -> {
            synchronized (WhoTestRunner.server().state()) {
                String saved = String.valueOf(me.preferences.get("discover_countries"));
                return saved.contains("DE") && saved.contains("FR");
            }
        });
        AppSteps.waitFor("the screen closed with its result", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
    }

    /** The shown country row of this name. */
    static View row(RecyclerView rows, String text) {
        for (int k = 0; k < rows.getChildCount(); k++) {
            View t = rows.getChildAt(k).findViewById(AppSteps.id("tvDiscoverCountryText"));
            if (t instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) t).getText())) return rows.getChildAt(k);
        }
        throw new AssertionError("no " + text + " row");
    }

    // D4: the Leaderboard tab of Discover ranks popular users by the coins received: the more gifted above the other.
    @Test
    public void d4_leaderboardRanksByGifts() throws Exception {
        State.User leader = user("Leaderix", true, "1995-01-01");
        State.User runnerUp = user("Runnerup", true, "1995-01-01");
        State.User fan = user("Fanatic", false, "1990-01-01");
        synchronized (WhoTestRunner.server().state()) {
            fan.coins = 1_000_000;
        }
        AppSteps.callAs(fan.uid, "sendGiftMessage", java.util.Map.of("receiver_id", runnerUp.uid, "gift_id", 5));
        AppSteps.callAs(fan.uid, "sendGiftMessage", java.util.Map.of("receiver_id", leader.uid, "gift_id", 6));
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(user("Me", false, "1990-01-01")));
        openLeaderboard(main);
        AppSteps.waitFor("both ranked", () -> ranking(main).contains(leader.uid) && ranking(main).contains(runnerUp.uid));
        assertTrue(ranking(main).toString(), ranking(main).indexOf(leader.uid) < ranking(main).indexOf(runnerUp.uid));
        if (ranking(main).indexOf(leader.uid) < 3) {
            AppSteps.waitFor("the leader's name on the podium", () -> texts(main, "tvName").contains("Leaderix"));
        }
    }

    static void openLeaderboard(Activity main) throws InterruptedException {
        openPage(main, 1);
        closeTutorial(main);
        com.google.android.material.tabs.TabLayout hostTabs = main.findViewById(AppSteps.id("tabLayoutSections"));
        AppSteps.waitFor("the leaderboard tab", () -> hostTabs.getTabCount() > 1);
        AppSteps.tap(hostTabs.getTabAt(1).view);
        AppSteps.waitFor("the leaderboard page", () -> main.findViewById(AppSteps.id("rv_leaders")) != null);
    }

    /** The uids of the leaderboard shown, first place first (the podium shows second, first, third; then the list). */
    static java.util.List<String> ranking(Activity main) {
        java.util.List<String> out = new java.util.ArrayList<>();
        RecyclerView podium = main.findViewById(AppSteps.id("rv_leaders"));
        RecyclerView rest = main.findViewById(AppSteps.id("rv_leaderboard_users"));
        if (podium == null || rest == null || !(podium.getAdapter() instanceof androidx.recyclerview.widget.ListAdapter)) return out;
        java.util.List<?> top = ((androidx.recyclerview.widget.ListAdapter<?, ?>) podium.getAdapter()).getCurrentList();
        java.util.List<Object> ordered = new java.util.ArrayList<>();
        for (int k : new int[]{1, 0, 2}) if (k < top.size()) ordered.add(top.get(k));
        if (rest.getAdapter() instanceof androidx.recyclerview.widget.ListAdapter) {
            ordered.addAll(((androidx.recyclerview.widget.ListAdapter<?, ?>) rest.getAdapter()).getCurrentList());
        }
        for (Object o : ordered) {
            if (o instanceof com.lordavex.who.model.response.leaderboard.LeaderboardUserUiModel) {
                out.add(((com.lordavex.who.model.response.leaderboard.LeaderboardUserUiModel) o).getUser().getId());
            }
        }
        return out;
    }

    // D5, D9: with the story discover mode, tapping a user's card in Discover opens that user's stories; the story's user opens the profile.
    @SuppressWarnings("unchecked")
    @Test
    public void d5_storiesOpenFromDiscover() throws Exception {
        State.User teller = user("Storyteller", true, "1995-01-01");
        Map<String, Object> settings = WhoTestRunner.server().state().settings();
        synchronized (WhoTestRunner.server().state()) {
            Map<String, Object> photo = new HashMap<>();
            photo.put("id", "p1");
            photo.put("name", "photos/" + teller.uid + "/p1.jpg");
            photo.put("review_status", 1);
            teller.photos.add(photo);
            ((Map<String, Object>) settings.get("UI")).put("discoverMode", 0);   // DiscoverPopularUserMode.STORY_DISCOVER
        }
        try {
            Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(user("Me", false, "1990-01-01")));
            openPage(main, 1);
            closeTutorial(main);
            AppSteps.waitFor("Storyteller in discover", () -> shownNames(main).contains("Storyteller, " + age(teller)));
            AppSteps.tap(card(main, teller.uid));
            Activity stories = AppSteps.follow(com.lordavex.who.ui.story.display.StoryDisplayActivity.class);
            AppSteps.waitFor("the story of Storyteller", () -> texts(stories, "storyDisplayNick").stream().anyMatch(t -> t.contains("Storyteller")));
            // the user holds the story (it pauses; the app judges a tap by the wall clock, and the first pause and
            // resume of the story's player load slowly here), lets go, then a touch on the story's user (picture
            // and name) opens that user's profile
            View who = shownView(stories, "storyDisplayProfile");
            long t = android.os.SystemClock.uptimeMillis();
            float x = who.getWidth() / 2f, y = who.getHeight() / 2f;
            who.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            AppSteps.idle(700);
            who.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
            AppSteps.idle(300);
            PeopleJobsTest.touch(who);
            Intent profile = AppSteps.nextScreen();
            assertNotNull("the story's user opened no profile", profile);
            assertEquals(com.lordavex.who.ui.profile.ProfileActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(teller.uid, profile.getStringExtra("uuid"));
        } finally {
            synchronized (WhoTestRunner.server().state()) {
                ((Map<String, Object>) settings.get("UI")).remove("discoverMode");
            }
        }
    }

    /** The card of a user in the shown Discover section, scrolled into view. */
    static View card(Activity main, String uid) throws InterruptedException {
        java.util.List<View> pagers = new java.util.ArrayList<>();
        views(main.getWindow().getDecorView(), AppSteps.id("popular_user_list_pager"), pagers);
        androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) pagers.get(0);
        java.util.List<View> lists = new java.util.ArrayList<>();
        views(((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView, AppSteps.id("list_users"), lists);
        RecyclerView list = (RecyclerView) lists.get(0);
        java.util.List<?> items = ((androidx.recyclerview.widget.ListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        int position = -1;
        for (int k = 0; k < items.size(); k++) {
            Object o = items.get(k);
            if (o instanceof com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel
                    && uid.equals(((com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel) o).getUid())) position = k;
        }
        assertTrue("no card of " + uid, position >= 0);
        list.scrollToPosition(position);
        AppSteps.idle(200);
        final int at = position;
        AppSteps.waitFor("the card laid out", () -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    // D6: from a followed user's profile, a photo opens the photo gallery and the profile picture opens full screen.
    @Test
    public void d6_photosAndPictureFullScreen() throws Exception {
        State.User me = user("Me", false, "1990-01-01");
        State.User model = user("Photogenia", true, "1994-01-01");
        synchronized (WhoTestRunner.server().state()) {
            for (String id : new String[]{"p1", "p2"}) {
                Map<String, Object> photo = new HashMap<>();
                photo.put("id", id);
                photo.put("name", "photos/" + model.uid + "/" + id + ".jpg");
                photo.put("review_status", 1);
                model.photos.add(photo);
            }
        }
        AppSteps.callAs(me.uid, "addFavoriteUser", java.util.Map.of("other_uid", model.uid));
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(me));
        openPage(main, 2);
        closeSortingTutorial(main);
        RecyclerView favorites = AppSteps.fragment(main, com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.class).getView().findViewById(AppSteps.id("recycleview"));
        AppSteps.waitFor("the followed user's card", () -> favorites.findViewHolderForAdapterPosition(0) != null);
        AppSteps.tap(favorites.findViewHolderForAdapterPosition(0).itemView.findViewById(AppSteps.id("containerView")));
        Activity profile = AppSteps.follow(com.lordavex.who.ui.profile.ProfileActivity.class);
        RecyclerView photos = profile.findViewById(AppSteps.id("recycleview_photos"));
        AppSteps.waitFor("the profile's photos", () -> photos.getAdapter() != null && photos.getChildCount() >= 2);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppSteps.tap(photos.getChildAt(1));
        Activity gallery = AppSteps.follow(com.lordavex.who.ui.story.gallery.StoryGalleryActivity.class);
        androidx.viewpager2.widget.ViewPager2 pager = gallery.findViewById(AppSteps.id("viewPager"));
        AppSteps.waitFor("the gallery's photos", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        gallery.onBackPressed();   // back to the profile
        AppSteps.waitFor("the gallery closed", gallery::isFinishing);

        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppSteps.click(profile, "circular_profile_picture");
        Intent full = AppSteps.nextScreen();
        assertNotNull("the picture opened no screen", full);
        assertEquals(com.lordavex.who.activities.generic.image.GenericImageViewActivity.class.getName(), full.getComponent().getClassName());
        assertTrue(full.getStringExtra("imageUrl"), full.getStringExtra("imageUrl").contains(model.uid) && full.getStringExtra("imageUrl").contains("p1.jpg"));
        Activity image = AppSteps.open(full);
        assertFalse("the full-screen image closed", image.isFinishing());
    }

    // D7: the Favorites page shows the people I follow, in the order chosen from its sort control; "unfollow" in a
    // card's options removes one.
    @Test
    public void d7_favoritesSortedAndUnfollow() throws Exception {
        State.User me = user("Me", false, "1990-01-01");
        State.User idol = user("Idolina", true, "1996-01-01");
        State.User later = user("Laterna", true, "1997-01-01");
        AppSteps.callAs(me.uid, "addFavoriteUser", java.util.Map.of("other_uid", idol.uid));
        Thread.sleep(10);
        AppSteps.callAs(me.uid, "addFavoriteUser", java.util.Map.of("other_uid", later.uid));
        synchronized (WhoTestRunner.server().state()) {
            later.lastOnlineAt -= 3_600_000L;   // followed last, seen an hour ago
        }
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(me));
        openPage(main, 2);
        com.lordavex.who.ui.main.favorites.FavoriteUsersFragment page =
                AppSteps.fragment(main, com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.class);
        RecyclerView list = page.getView().findViewById(AppSteps.id("recycleview"));
        AppSteps.waitFor("the followed, latest first", () -> cardUids(list).equals(java.util.List.of(later.uid, idol.uid)));

        closeSortingTutorial(main);
        AppSteps.tap(page.getView().findViewById(AppSteps.id("tv_toolbar_favorites_sort")));
        RecyclerView menu = page.getView().findViewById(AppSteps.id("rv_favorites_sorting_dialog"));
        AppSteps.waitFor("the sort options", () -> menu.isShown() && menu.getChildCount() == 3);
        assertEquals("[Date added (chosen), Most called, Last seen]", sortOptions(menu).toString());
        AppSteps.tap(menu.getChildAt(2));
        AppSteps.waitFor("the followed, last seen first", () -> cardUids(list).equals(java.util.List.of(idol.uid, later.uid))
                && list.findViewHolderForAdapterPosition(0) != null);
        assertFalse("an empty likes badge on the card", list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(AppSteps.id("linearlayout_fav_count")).isShown());

        AppSteps.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(AppSteps.id("image_button_more")));
        AppSteps.waitFor("the follow options", () -> optionsSheet(main, page) != null && optionsSheet(main, page).getView() != null);
        View sheet = optionsSheet(main, page).getView();
        assertEquals("the options sheet's panel is not opaque", 255, sheet.getBackground().getAlpha());
        RecyclerView options = sheet.findViewById(AppSteps.id("rv_follow_user_options"));
        AppSteps.waitFor("the options' rows", () -> options.getChildCount() > 0);
        AppSteps.tap(options.getChildAt(0));
        AppSteps.waitFor("the unfollow at the server", () -> followingUids(me).equals(java.util.List.of(later.uid)));
        AppSteps.waitFor("Idolina gone from favorites", () -> cardUids(list).equals(java.util.List.of(later.uid)));
    }

    /** The uids of the Favorites page's cards, in their order. */
    static java.util.List<String> cardUids(RecyclerView list) {
        java.util.List<String> uids = new java.util.ArrayList<>();
        if (list.getAdapter() != null) {
            for (Object card : ((androidx.recyclerview.widget.ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
                uids.add(((com.lordavex.who.ui.main.favorites.FollowingUserUiModel) card).getUid());
            }
        }
        return uids;
    }

    /** The sort menu's rows as shown: each option's words, the one with the chosen mark so noted. */
    static java.util.List<String> sortOptions(RecyclerView menu) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            rows.add(((android.widget.TextView) row.findViewById(AppSteps.id("tv_item_favorites_sorting_title"))).getText()
                    + (row.findViewById(AppSteps.id("iv_item_favorites_sorting_selection")).isShown() ? " (chosen)" : ""));
        }
        return rows;
    }

    /** A finger beside the tutorial's balloon: the balloon's window hears a touch outside it, and the tutorial ends. */
    static void touchBesideTutorial() throws InterruptedException {
        View balloon = tutorialView("tutorial_description").getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        balloon.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        AppSteps.waitFor("the tutorial ended", () -> !balloon.isShown());
        AppSteps.idle(100);
    }

    static androidx.fragment.app.Fragment optionsSheet(Activity main, androidx.fragment.app.Fragment page) {
        for (androidx.fragment.app.FragmentManager fm : new androidx.fragment.app.FragmentManager[]{
                page.getChildFragmentManager(), page.getParentFragmentManager()}) {
            androidx.fragment.app.Fragment f = fm.findFragmentByTag("FollowUserOptionsBottomSheet");
            if (f != null) return f;
        }
        return null;
    }

    /** The uids a user follows, as the server answers the user's own getFavoriteUsers. */
    @SuppressWarnings("unchecked")
    static java.util.List<String> followingUids(State.User user) {
        try {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (Object u : (java.util.List<Object>) AppSteps.callAs(user.uid, "getFavoriteUsers", java.util.Map.of()).get("users")) {
                out.add(String.valueOf(((Map<String, Object>) u).get("uid")));
            }
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // D8: from my own profile's follow summary to my followers; I follow one back from the list (its picture
    // changes), who then shows among my followings.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // pictures' pixels
    public void d8_followersListedAndFollowedBack() throws Exception {
        State.User me = user("Me", false, "1990-01-01");
        State.User fan = user("Fandango", true, "1995-01-01");
        AppSteps.callAs(fan.uid, "addFavoriteUser", java.util.Map.of("other_uid", me.uid));
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(me));
        Activity hub = AppSteps.openProfilePage(main);
        AppSteps.click(hub, "constraintlayout_profile_pic");
        Activity own = AppSteps.follow(com.lordavex.who.ui.profile.ProfileActivity.class);
        AppSteps.waitFor("my profile loaded", () -> own.findViewById(AppSteps.id("ll_follower")) != null
                && texts(own, "username_textview").stream().anyMatch(t -> t.startsWith("Me")));
        AppSteps.click(own, "ll_follower");
        Activity list = AppSteps.follow(FollowerListActivity.class);
        RecyclerView rows = list.findViewById(AppSteps.id("rv_follower_list"));
        AppSteps.waitFor("Fandango among my followers", () -> texts(list, "tv_viewer_name").contains("Fandango"));
        assertFalse(followingUids(me).contains(fan.uid));
        int follow = middleColour(rows.getChildAt(0).findViewById(AppSteps.id("iv_favorite_viewer")));
        AppSteps.tap(rows.getChildAt(0).findViewById(AppSteps.id("iv_favorite_viewer")));
        AppSteps.waitFor("the follow-back at the server", () -> followingUids(me).contains(fan.uid));
        AppSteps.waitFor("the row's followed picture", () -> rows.findViewHolderForAdapterPosition(0) != null
                && middleColour(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(AppSteps.id("iv_favorite_viewer"))) != follow);

        // back on my profile, "Following" opens the people I follow: the one just followed back
        ((androidx.activity.ComponentActivity) list).getOnBackPressedDispatcher().onBackPressed();
        AppSteps.click(own, "ll_following");
        Activity followings = AppSteps.follow(FollowerListActivity.class);
        AppSteps.waitFor("Fandango among my followings", () -> texts(followings, "tv_viewer_name").contains("Fandango"));
        assertEquals("Following", texts(followings, "toolbar_title").get(0));
    }

    // ------------------------------------------------------------------ steps

    /** The colour at the middle of the picture an image view shows (a placeholder's one shape). */
    static int middleColour(View image) {
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) image).getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** A ready account at the server (a popular one is listed in Discover), in the United States. */
    static State.User user(String name, boolean popular, String birthday) {
        State.User u = WhoTestRunner.server().addUser(name, popular ? 2 : 1, birthday, popular);
        synchronized (WhoTestRunner.server().state()) {
            u.country = "US";
            u.lastOnlineAt = WhoTestRunner.server().state().now();   // recently seen: on the lists' first page
        }
        return u;
    }

    static int age(State.User u) {
        return java.time.Period.between(java.time.LocalDate.parse((String) u.profile.get("birthday")), java.time.LocalDate.now()).getYears();
    }

    /** Selects a page of the home screen by its tab (0 call, 1 discover, 2 favorites, ...). */
    static void openPage(Activity main, int index) throws InterruptedException {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(AppSteps.id("tab_layout_main"));
        AppSteps.waitFor("the home tabs", () -> tabs.getTabCount() > index);
        AppSteps.tap(tabs.getTabAt(index).view);
        AppSteps.idle(200);
    }

    /** The Favorites page's first visit opens the sort menu under a tutorial: a touch beside its balloon ends the tutorial, the dim the menu. */
    static void closeSortingTutorial(Activity main) throws InterruptedException {
        touchBesideTutorial();
        View menuShade = AppSteps.fragment(main, com.lordavex.who.ui.main.favorites.FavoriteUsersFragment.class)
                .requireView().findViewById(AppSteps.id("view_sorting_menu_background"));
        AppSteps.tap(menuShade);
        AppSteps.waitFor("the sort menu closed", () -> !menuShade.isShown());
    }

    /** The shown view with this id on the activity's window (of the pages of a pager, the one shown). */
    static View shownView(Activity activity, String idName) throws InterruptedException {
        java.util.List<View> found = new java.util.ArrayList<>();
        AppSteps.waitFor("a shown " + idName, () -> {
            found.clear();
            views(activity.getWindow().getDecorView(), AppSteps.id(idName), found);
            found.removeIf(v -> !v.isShown() || v.getWidth() == 0);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** The texts of the shown views with this id, anywhere on the activity's window. */
    static java.util.List<String> texts(Activity activity, String idName) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), AppSteps.id(idName), out);
        return out;
    }

    private static void collect(View v, int id, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id && v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) collect(((android.view.ViewGroup) v).getChildAt(k), id, out);
        }
    }

    /** "name, age" of each user the discover lists hold (their adapters' lists, shown or scrolled away). */
    static java.util.List<String> shownNames(Activity main) {
        java.util.List<String> out = new java.util.ArrayList<>();
        java.util.List<View> pagers = new java.util.ArrayList<>();
        views(main.getWindow().getDecorView(), AppSteps.id("popular_user_list_pager"), pagers);
        java.util.List<View> lists = new java.util.ArrayList<>();
        for (View p : pagers) {   // the list of the section shown (the pager's current page)
            androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) p;
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
            if (holder != null) views(holder.itemView, AppSteps.id("list_users"), lists);
        }
        for (View v : lists) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            if (a instanceof androidx.recyclerview.widget.ListAdapter) {
                for (Object o : ((androidx.recyclerview.widget.ListAdapter<?, ?>) a).getCurrentList()) {
                    if (o instanceof com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel) {
                        com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel m = (com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel) o;
                        out.add(m.getName() + ", " + m.getAge());
                    }
                }
            }
        }
        return out;
    }

    private static void views(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) views(((android.view.ViewGroup) v).getChildAt(k), id, out);
        }
    }
}
