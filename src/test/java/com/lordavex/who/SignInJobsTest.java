package com.lordavex.who;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lordavex.who.activities.CallPageHelperProfileActivity;
import com.lordavex.who.ui.login.LoginActivity;
import com.lordavex.who.ui.main.MainActivity;
import com.lordavex.who.ui.preferences.PreferencesActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import stub.server.State;

/** Jobs S2, S5, S6, S8, S9, S10, S12: quick login, the birthday gate, the profile selection, the home screen, logout, account deletion, a forced restart. */
@RunWith(WhoTestRunner.class)
public class SignInJobsTest {
    /** The signed-in user lives in process-wide singletons: later test classes of this JVM start signed out. */
    @org.junit.After
    public void signOut() {
        SignInJobsTest.auth().signOut();
    }

    // S2, S5, S6, S8
    @Test
    public void s2_s5_s6_s8_newUserReachesTheHomeScreen() throws Exception {
        Activity main = AppSteps.signIn();

        State.User user = WhoTestRunner.server().state().user(signedInUid());
        assertEquals("Robin", user.name());
        assertEquals(1, user.gender());
        assertTrue(main instanceof MainActivity);
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        ViewPager2 pager = main.findViewById(R.id.view_pager_main);
        assertEquals(5, tabs.getTabCount());
        assertEquals(5, pager.getAdapter().getItemCount());
    }

    // S9
    @Test
    public void s9_logoutReturnsToLogin() throws Exception {
        Activity main = AppSteps.signIn();
        String idToken = idToken();
        assertNotNull(WhoTestRunner.server().state().uidOfIdToken(idToken));
        Activity settings = openSettings(main);

        AppSteps.click(settings, "button_logout");

        AppSteps.follow(LoginActivity.class);
        assertNull(auth().getCurrentUser());
        assertNull("the server still accepts the session", WhoTestRunner.server().state().uidOfIdToken(idToken));
    }

    // S10
    @Test
    public void s10_deleteAccountRemovesTheUser() throws Exception {
        Activity main = AppSteps.signIn();
        String uid = signedInUid();
        Activity settings = openSettings(main);
        AppSteps.click(settings, "container_account_settings");
        AppSteps.waitFor("the account settings", () -> settings.findViewById(R.id.lyt_account_settings_header) != null);
        // the delete row: the second child of the account settings page
        ((android.view.ViewGroup) settings.findViewById(R.id.lyt_account_settings_header).getParent()).getChildAt(1).performClick();
        AppSteps.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();

        AppSteps.follow(LoginActivity.class);
        assertTrue(WhoTestRunner.server().state().user(uid).deleted);
        assertNull(auth().getCurrentUser());
    }

    /** Home -> the profile button -> the account overview -> settings. */
    static Activity openSettings(Activity main) throws Exception {
        AppSteps.click(main, "layout_main_profile_button");
        Activity overview = AppSteps.follow(CallPageHelperProfileActivity.class);
        AppSteps.waitFor("the settings button", () -> overview.findViewById(R.id.button_settings) != null);
        AppSteps.click(overview, "button_settings");
        return AppSteps.follow(PreferencesActivity.class);
    }

    static String idToken() throws InterruptedException {
        com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> token =
                auth().getCurrentUser().getIdToken(false);
        AppSteps.waitFor("the ID token", token::isComplete);
        return token.getResult().getToken();
    }

    // S12
    @Test
    public void s12_serverForcesARestart() throws Exception {
        Activity main = AppSteps.signIn();
        String uid = signedInUid();
        java.util.Map<String, Object> data = java.util.Map.of(
                "title", "A new version", "description", "Restart to go on", "button_name", "Restart");
        AppSteps.waitFor("the websocket", () -> WhoTestRunner.server().send(uid, "force_restart", data) > 0);

        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager();
        AppSteps.waitFor("the restart dialog", () -> fm.findFragmentByTag("restartAppDialogFragment") != null
                && fm.findFragmentByTag("restartAppDialogFragment").getView() != null);
        android.view.View dialog = fm.findFragmentByTag("restartAppDialogFragment").getView();
        assertTrue(viewTexts(dialog).contains("A new version"));
        assertTrue(viewTexts(dialog).contains("Restart to go on"));
    }

    private static java.util.List<String> viewTexts(android.view.View v) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) texts.add(String.valueOf(((android.widget.TextView) v).getText()));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts.addAll(viewTexts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return texts;
    }

    static FirebaseAuth auth() {
        return FirebaseAuth.getInstance(FirebaseApp.getInstance("primary_app"));
    }

    static String signedInUid() {
        FirebaseUser user = auth().getCurrentUser();
        assertNotNull("nobody is signed in", user);
        return user.getUid();
    }
}
