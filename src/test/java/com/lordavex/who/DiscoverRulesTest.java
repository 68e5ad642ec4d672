/*
 * Robolectric tests that drive the app's Discover page against the stub server and check the rules
 * its screens keep. Saving the country selection with no country ticked is refused. Each
 * leaderboard interval ranks only the gifts inside its own time window. An age range no one fits
 * empties the list and shows a warning. Each test creates users on the server, signs in through
 * AppSteps, navigates as a user would, then waits on the views or reads the server's State. Every
 * direct read or write of that State happens inside a block synchronized on it, and the
 * leaderboard tests move the server's shared clock forward two days and back again.
 */
package com.lordavex.who;

import static com.lordavex.who.AppSteps.id;
import static com.lordavex.who.DiscoverJobsTest.openPage;
import static com.lordavex.who.DiscoverJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.activities.discovercountry.DiscoverCountrySelectionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import stub.server.State;

/** Rules the Discover jobs rest on: country choice, leaderboard intervals, the age filter's empty list. */
@RunWith(WhoTestRunner.class)
public class DiscoverRulesTest {

    // D3: the country screen saves nothing without a country; it warns and stays open.
    @Test
    public void d3_emptyCountryChoiceIsRefused() throws Exception {
        State.User me = user("Me", false, "1990-01-01");
        // The test user is born in 1995 and made popular, while the signed-in user is not.
        user("Countrywoman", true, "1995-01-01");   // a popular user's country gives Discover its country section
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(me));
        openPage(main, 1);
        DiscoverJobsTest.closeTutorial(main);
        TabLayout sections = main.findViewById(id("discover_tab_layout_sections"));
        // Waiting until more than three tabs exist makes sure index 3, tapped next, is there.
        AppSteps.waitFor("the discover sections", () -> sections.getTabCount() > 3);
        AppSteps.tap(sections.getTabAt(3).view);
        AppSteps.idle(300);
        AppSteps.click(main, "container_country_selection");
        Activity screen = AppSteps.follow(DiscoverCountrySelectionActivity.class);
        RecyclerView rows = screen.findViewById(id("rvDiscoverCountries"));
        // More than ten rows means the country list has loaded before it is searched.
        AppSteps.waitFor("the countries", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 10);
        // the device's country comes preselected: take it off
        ((androidx.appcompat.widget.SearchView) screen.findViewById(id("searchCountryView"))).setQuery("United States", false);
        // The idle gives the search query time to filter the list before the row is looked up.
        AppSteps.idle(200);
        // Tapping the preselected row unticks it, so no country is left chosen when Save is
        // pressed.
        AppSteps.tap(DiscoverJobsTest.row(rows, "United States"));
        AppSteps.click(screen, "btnSave");
        assertEquals(screen.getString(R.string.who_vip_country_warning), String.valueOf(ShadowToast.getTextOfLatestToast()));
        // A refused save must leave the screen open, so it must not be finishing.
        assertFalse(screen.isFinishing());
        // The pause gives any save request time to reach the server before its stored preferences
        // are checked.
        AppSteps.idle(300);
        synchronized (WhoTestRunner.server().state()) {
            // A null value means the server never received a discover_countries preference.
            assertNull(me.preferences.get("discover_countries"));
        }
    }

    // D4: the 24-hour leaderboard leaves out gifts of two days ago; the 7-day one counts them.
    @Test
    public void d4_leaderboardIntervalsCountTheirOwnGifts() throws Exception {
        State.User earlier = user("Earlybird", true, "1995-01-01");
        State.User fan = user("Generous", false, "1990-01-01");
        synchronized (WhoTestRunner.server().state()) {
            // The large balance lets both gifts be sent whatever they cost.
            fan.coins = 1_000_000;
        }
        // This gift is sent before the clock moves, so it ends up two days old.
        AppSteps.callAs(fan.uid, "sendGiftMessage", java.util.Map.of("receiver_id", earlier.uid, "gift_id", 6));
        // 2 × 86,400,000 ms is 48 hours, which falls outside a 24-hour window but inside a 7-day
        // one.
        WhoTestRunner.server().state().advanceClock(2 * 86_400_000L);
        try {
            State.User today = user("Todayan", true, "1995-01-01");
            AppSteps.callAs(fan.uid, "sendGiftMessage", java.util.Map.of("receiver_id", today.uid, "gift_id", 5));

            Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(user("Me", false, "1990-01-01")));
            DiscoverJobsTest.openLeaderboard(main);
            AppSteps.waitFor("today's gift counted, the earlier one not", () -> {
                java.util.List<String> r = ranking(main);
                // The condition passes whether the earlier receiver is missing from the list or
                // only ranked below today's receiver.
                return r.contains(today.uid) && (!r.contains(earlier.uid) || r.indexOf(today.uid) < r.indexOf(earlier.uid));
            });

            TabLayout intervals = main.findViewById(id("tab_layout_interval"));
            // Tab index 1 is the 7-day interval.
            AppSteps.tap(intervals.getTabAt(1).view);
            // Once both gifts count, the gift 6 receiver must rank above the gift 5 receiver.
            AppSteps.waitFor("the 7-day ranking counts both", () -> ranking(main).contains(earlier.uid) && ranking(main).contains(today.uid)
                    && ranking(main).indexOf(earlier.uid) < ranking(main).indexOf(today.uid));
        } finally {  // the server's clock is shared by the tests that follow
            // The clock moves back by exactly the amount it was advanced.
            WhoTestRunner.server().state().advanceClock(-2 * 86_400_000L);
        }
    }

    // D4: the 7-day interval chosen while the 24-hour ranking still loads shows the 7-day ranking.
    @Test
    public void d4_intervalChosenWhileLoadingShowsItsOwnRanking() throws Exception {
        State.User earlier = user("Earlybird", true, "1995-01-01");
        State.User fan = user("Generous", false, "1990-01-01");
        synchronized (WhoTestRunner.server().state()) {
            fan.coins = 1_000_000;
        }
        AppSteps.callAs(fan.uid, "sendGiftMessage", java.util.Map.of("receiver_id", earlier.uid, "gift_id", 6));
        WhoTestRunner.server().state().advanceClock(2 * 86_400_000L);
        try {
            State.User today = user("Todayan", true, "1995-01-01");
            AppSteps.callAs(fan.uid, "sendGiftMessage", java.util.Map.of("receiver_id", today.uid, "gift_id", 5));

            Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(user("Me", false, "1990-01-01")));
            openPage(main, 1);
            DiscoverJobsTest.closeTutorial(main);
            TabLayout hostTabs = main.findViewById(id("tabLayoutSections"));
            AppSteps.waitFor("the leaderboard tab", () -> hostTabs.getTabCount() > 1);
            // Holding the state's lock stalls the server, so both taps land before either ranking
            // is answered. Whatever order the replies then arrive in, the 7-day ranking must be
            // the one shown.
            synchronized (WhoTestRunner.server().state()) {   // the server answers the 24-hour ranking after the tap on 7 days
                AppSteps.tap(hostTabs.getTabAt(1).view);
                // The interval tabs are created only after the leaderboard tab is selected, so
                // they are looked up fresh.
                AppSteps.waitFor("the interval tabs", () -> main.findViewById(id("tab_layout_interval")) != null);
                AppSteps.tap(((TabLayout) main.findViewById(id("tab_layout_interval"))).getTabAt(1).view);
            }
            AppSteps.waitFor("the 7-day ranking", () -> ranking(main).contains(earlier.uid) && ranking(main).contains(today.uid)
                    && ranking(main).indexOf(earlier.uid) < ranking(main).indexOf(today.uid));
        } finally {  // the server's clock is shared by the tests that follow
            WhoTestRunner.server().state().advanceClock(-2 * 86_400_000L);
        }
    }

    /**
     * Delegates to DiscoverJobsTest.ranking, which reads the ranked uids shown on the page.
     */
    private static java.util.List<String> ranking(Activity main) {
        return DiscoverJobsTest.ranking(main);
    }

    // D2: an age range nobody is in empties the list and shows the age filter's warning.
    @Test
    public void d2_ageRangeWithNobodyShowsTheWarning() throws Exception {
        State.User me = user("Me", false, "1990-01-01");
        user("Middleaged", true, "1980-01-01");
        synchronized (WhoTestRunner.server().state()) {
            // The range 18 to 18 admits only users aged 18; the other user, born in 1980, falls
            // outside it.
            me.preferences.put("age_filter", new int[]{18, 18});
            me.preferences.put("discover_countries", new java.util.ArrayList<>(java.util.List.of("VN")));   // a country no test user is in
        }
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(me));
        openPage(main, 1);
        // The warning view may not exist yet, so both that it exists and that it is shown are
        // checked.
        AppSteps.waitFor("the age filter warning", () -> {
            View warning = main.findViewById(id("empty_list_age_filter_warning"));
            return warning != null && warning.isShown();
        });
        // No names may be shown alongside the warning.
        assertEquals(java.util.List.of(), DiscoverJobsTest.shownNames(main));
    }
}
