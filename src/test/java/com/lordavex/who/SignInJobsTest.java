package com.lordavex.who;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.lordavex.who.ui.login.LoginActivity;
import com.lordavex.who.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import stub.server.State;

/** Jobs S2, S5, S6, S8, S9, S10, S11, S12: quick login, the birthday gate, the profile selection, the home screen, logout, account deletion, a forced restart. */
@RunWith(WhoTestRunner.class)
public class SignInJobsTest {
    /** The signed-in user lives in process-wide singletons: later test classes of this JVM start signed out. */
    @org.junit.After
    public void signOut() {
        SignInJobsTest.auth().signOut();
    }

    // S2, S5, S6, S8: the birthday picked reaches the server; through the start-up pop-ups, each page of the home screen
    @Test
    public void s2_s5_s6_s8_newUserReachesTheHomeScreen() throws Exception {
        synchronized (WhoTestRunner.server().state()) {   // an empty Discover: the streamers of earlier tests of this JVM step down
            WhoTestRunner.server().state().users().forEach(u -> u.popular = false);
        }
        Activity main = AppSteps.signIn();

        State.User user = AppSteps.signedInUser();
        assertEquals("Robin", user.name());
        assertEquals(1, user.gender());
        assertEquals(java.time.LocalDate.now().minusYears(18).minusDays(1).toString(), String.valueOf(user.profile.get("birthday")).substring(0, 10));
        assertTrue(main instanceof MainActivity);
        CallJobsTest.toGenderInterest(main);
        AppSteps.tap(CallJobsTest.dialog(main, "constraintlayout_both"));
        AppSteps.tap(CallJobsTest.dialog(main, "button_ok"));
        AppSteps.waitFor("the start-up pop-ups to close", () -> CallJobsTest.dialog(main, "constraintlayout_both") == null);
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        ViewPager2 pager = main.findViewById(R.id.view_pager_main);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int k = 0; k <= tabs.getTabCount(); k++) {   // each tab in turn, from the empty Discover on, and back to the first
            int page = k % tabs.getTabCount();
            if (k < tabs.getTabCount()) titles.add(String.valueOf(tabs.getTabAt(k).getText()));
            AppSteps.tap(tabs.getTabAt(page).view);
            AppSteps.waitFor("page " + page, () -> pager.getCurrentItem() == page);
            AppSteps.idle(300);
            if (page == 1) {   // the age filter's tutorial over the empty page: its close picture opens the filter sheet, cancelled
                assertEquals("Discover is not empty", java.util.List.of(), DiscoverJobsTest.shownNames(main));
                DiscoverJobsTest.closeTutorial(main);
            }
            if (page == 2) DiscoverJobsTest.closeSortingTutorial(main);
            // nothing lies over the page: no tutorial's dim on the window takes the taps
            android.view.ViewGroup decor = (android.view.ViewGroup) main.getWindow().getDecorView();
            for (int c = 0; c < decor.getChildCount(); c++) {
                assertFalse("a layer over page " + page + " takes the taps", decor.getChildAt(c).isShown() && decor.getChildAt(c).isClickable());
            }
        }
        assertEquals(java.util.stream.Stream.of(R.string.main_page_call_tab, R.string.main_page_discover, R.string.main_page_favorites,
                R.string.main_page_inbox, R.string.main_page_call_history, R.string.main_page_profile).map(main::getString).toList(), titles);
        assertEquals(6, pager.getAdapter().getItemCount());
    }

    // S2: Google on a new device: the device's Google account makes a new user, linked to it, who goes on to the birthday
    @Test
    public void s2_googleSignInMakesANewUser() throws Exception {
        Activity login = toLoginSignedOut();
        showOtherLoginButtons(login);
        AppSteps.tap(AppSteps.shown(login, "button_login_with_google"));

        AppSteps.follow(com.lordavex.who.ui.signup.birthday.VerifyBirthdayActivity.class);
        State.User user = AppSteps.signedInUser();
        assertNotNull(user.googleAccount);
        assertEquals("", user.name());
    }

    // S9
    @Test
    public void s9_logoutReturnsToLogin() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
        String idToken = idToken();
        assertNotNull(WhoTestRunner.server().state().uidOfIdToken(idToken));
        Activity settings = AppSteps.openSettings(main);

        AppSteps.click(settings, "button_logout");

        AppSteps.follow(LoginActivity.class);
        assertNull(auth().getCurrentUser());
        assertNull("the server still accepts the session", WhoTestRunner.server().state().uidOfIdToken(idToken));
    }

    // S10
    @Test
    public void s10_deleteAccountRemovesTheUser() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
        String uid = AppSteps.signedInUser().uid;
        Activity settings = AppSteps.openSettings(main);
        AppSteps.click(settings, "container_account_settings");
        AppSteps.tap(AppSteps.shown(settings, "button_delete_account"));
        AppSteps.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));

        AppSteps.follow(LoginActivity.class);
        assertTrue(WhoTestRunner.server().state().user(uid).deleted);
        assertNull(auth().getCurrentUser());
    }

    // S3
    @Test
    public void s3_signInByEmailReachesTheHomeScreen() throws Exception {
        State.User user = userWithProfile("Mara", 2);
        String email = "mara." + Long.toHexString(System.nanoTime()) + "@example.com";
        linkEmail(user.uid, email, "secret-pass-1");
        signInByEmail(email, "secret-pass-1");

        AppSteps.follow(MainActivity.class);
        assertEquals(user.uid, AppSteps.signedInUser().uid);
    }

    // S7: the application, the ID photos, in review; the admin accepts it: the app's next start shows the result
    @Test
    public void s7_applyToBecomeAStreamerWithIdPhotos() throws Exception {
        java.util.Map<String, Object> settings = WhoTestRunner.server().state().settings();
        Object previous = settings.put("self_become_popular_settings", new java.util.HashMap<>(java.util.Map.of("is_feature_enabled", true)));
        try {
            State.User user = userWithProfile("Zoe", 2);
            String email = "zoe." + Long.toHexString(System.nanoTime()) + "@example.com";
            linkEmail(user.uid, email, "secret-pass-6");
            signInByEmail(email, "secret-pass-6");
            Activity apply = AppSteps.follow(com.lordavex.who.ui.applystreamer.ApplyStreamerActivity.class);
            org.robolectric.Shadows.shadowOf(AppSteps.app()).grantPermissions(android.Manifest.permission.CAMERA);

            AppSteps.tap(AppSteps.shown(apply, "button_become_streamer"));
            AppSteps.tap(AppSteps.shown(apply, "button_start_verification"));
            for (int side = 0; side < 2; side++) {   // the front, then the back of the ID card
                AppSteps.tap(AppSteps.shown(apply, "button_confirm"));
                android.content.Intent camera = AppSteps.nextStarted();
                assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
                android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888);
                photo.eraseColor(side == 0 ? android.graphics.Color.BLUE : android.graphics.Color.GREEN);
                // the camera app writes its picture where the app asked (EXTRA_OUTPUT), else returns it in the result
                android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                if (output != null) {
                    java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
                    photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
                    org.robolectric.Shadows.shadowOf(apply.getContentResolver()).registerInputStream(output, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
                }
                org.robolectric.Shadows.shadowOf(apply).receiveResult(camera, Activity.RESULT_OK, new android.content.Intent().putExtra("data", photo));
                AppSteps.tap(AppSteps.shown(apply, "button_id_verification_finished"));
            }

            AppSteps.shown(apply, "constraint_layout_container");   // "your application is in review"
            long idPhotos = WhoTestRunner.server().state().files().stream().filter(f -> f.name.startsWith("become_streamer/" + user.uid + "/")).count();
            assertEquals(2, idPhotos);
            assertEquals("3", streamerApplication(user).get("state"));

            synchronized (WhoTestRunner.server().state()) {   // the admin's review: accepted
                user.flags.put("streamerApplication", "5");
                user.popular = true;
            }
            AppSteps.launch();
            Activity result = AppSteps.follow(com.lordavex.who.ui.applystreamer.ApplyStreamerActivity.class);
            AppSteps.waitFor("the approval page", () -> AppSteps.fragment(result,
                    com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulFragment.class) != null);
            AppSteps.tap(AppSteps.shown(result, "button_start_verification"));   // start earning
            AppSteps.follow(MainActivity.class);
            assertNull(streamerApplication(user));
        } finally {
            if (previous == null) settings.remove("self_become_popular_settings"); else settings.put("self_become_popular_settings", previous);
        }
    }

    /** The streamer application the server tells the user's app in its welcome settings (null: none). */
    @SuppressWarnings("unchecked")
    static java.util.Map<String, Object> streamerApplication(State.User user) {
        return (java.util.Map<String, Object>) AppSteps.callAs(user.uid, "getWelcomeSettings", java.util.Map.of()).get("self_become_popular_settings");
    }

    /** From a fresh start: the login screen, "log in" with the mail address and password. */
    static void signInByEmail(String email, String password) throws Exception {
        EmailPage page = openEmailPage();
        submitEmailLogin(page.page(), email, password);
        returnResult(page.login(), page.request(), page.page());
    }

    /** The mail login page, opened from the login screen by the request it returns its result to. */
    record EmailPage(Activity login, android.content.Intent request, Activity page) {
    }

    /** From a fresh start: the login screen's "log in with mail address" page. */
    static EmailPage openEmailPage() throws Exception {
        Activity login = toLoginSignedOut();
        showOtherLoginButtons(login);
        AppSteps.tap(AppSteps.shown(login, "button_login_with_email"));
        android.content.Intent request = AppSteps.nextStarted();
        assertEquals(com.lordavex.who.ui.login.email.EmailLoginConnectActivity.class.getName(), request.getComponent().getClassName());
        return new EmailPage(login, request, AppSteps.open(request));
    }

    /** On the mail login page: the address and password, the terms agreed, continue. */
    static void submitEmailLogin(Activity emailPage, String email, String password) throws InterruptedException {
        ((com.lordavex.who.customviews.CustomLoginEditText) AppSteps.shown(emailPage, "input_email")).getEditText().setText(email);
        ((com.lordavex.who.customviews.CustomLoginEditText) AppSteps.shown(emailPage, "input_password")).getEditText().setText(password);
        AppSteps.tap(AppSteps.shown(emailPage, "check_box_hereby_agree"));
        android.view.View button = AppSteps.shown(emailPage, "buttonContinue");
        AppSteps.waitFor("a valid form", button::isEnabled);
        AppSteps.tap(button);
    }

    // S6: the language page shows when streamer mode is off and the user has no language yet
    @Test
    public void s6_languagePageSetsTheUsersLanguage() throws Exception {
        java.util.Map<String, Object> settings = WhoTestRunner.server().state().settings();
        Object streamerMode = settings.put("is_streamer_enabled", false);
        try {
            State.User user = userWithProfile("Lena", 2);   // an account from the web: no language chosen
            String email = "lena." + Long.toHexString(System.nanoTime()) + "@example.com";
            linkEmail(user.uid, email, "secret-pass-3");
            signInByEmail(email, "secret-pass-3");

            Activity profile = AppSteps.follow(com.lordavex.who.ui.profileselection.ProfileSelectionActivity.class);
            androidx.recyclerview.widget.RecyclerView regions =
                    (androidx.recyclerview.widget.RecyclerView) AppSteps.shown(profile, "recycler_view_regions");
            AppSteps.waitFor("the regions", () -> regions.getChildCount() > 2);
            AppSteps.tap(regions.getChildAt(2));   // the third region offered: "de"
            AppSteps.tap(AppSteps.shown(profile, "button_continue"));   // the first press warns
            AppSteps.waitFor("the warning", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            AppSteps.tap(AppSteps.shown(profile, "button_continue"));

            AppSteps.follow(MainActivity.class);
            assertEquals("de", user.profile.get("lang"));
        } finally {
            settings.put("is_streamer_enabled", streamerMode);
        }
    }

    // S4
    @Test
    public void s4_signInByPhoneReachesTheHomeScreen() throws Exception {
        State.User user = userWithProfile("Nora", 2);
        String national = String.valueOf(2015550000L + (System.nanoTime() % 9000));
        linkPhone(user.uid, "+1" + national);
        // the phone is on a German network: the user picks the number's country, the United States (+1)
        org.robolectric.Shadows.shadowOf(AppSteps.app().getSystemService(android.telephony.TelephonyManager.class)).setNetworkCountryIso("de");
        Activity login = toLoginSignedOut();
        showOtherLoginButtons(login);
        AppSteps.tap(AppSteps.shown(login, "button_login_with_phone"));
        android.content.Intent request = AppSteps.nextStarted();
        Activity phonePage = AppSteps.open(request);
        android.widget.TextView code = (android.widget.TextView) AppSteps.shown(phonePage, "text_country_phone_code");
        assertEquals("+49", code.getText().toString());
        AppSteps.tap((android.view.View) code.getParent());   // the flag and code: the country picker
        ((android.widget.EditText) AppSteps.shown(phonePage, "input_search_country")).setText("United States");
        androidx.recyclerview.widget.RecyclerView countries = (androidx.recyclerview.widget.RecyclerView) AppSteps.shown(phonePage, "list_country");
        AppSteps.waitFor("the countries found", () -> countries.getChildCount() > 0
                && viewTexts(countries.getChildAt(0)).contains("United States") && countries.getChildAt(0).isShown());
        AppSteps.tap(countries.getChildAt(0));   // "United States", before "... Minor Outlying Islands"
        assertEquals("+1", ((android.widget.TextView) AppSteps.shown(phonePage, "text_country_phone_code")).getText().toString());
        submitPhoneNumber(phonePage, national);

        ((com.lordavex.who.customviews.DigitPinEntryViewGroup) AppSteps.shown(phonePage, "input_verification_code"))
                .setPin(WhoTestRunner.server().state().latestVerificationCode("+1" + national));
        AppSteps.tap(AppSteps.shown(phonePage, "button_verify"));
        returnResult(login, request, phonePage);

        AppSteps.follow(MainActivity.class);
        assertEquals(user.uid, AppSteps.signedInUser().uid);
    }

    // S11
    @Test
    public void s11_linkEmailFromTheAccountOverview() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
        String uid = AppSteps.signedInUser().uid;
        String email = "robin." + Long.toHexString(System.nanoTime()) + "@example.com";
        Activity linked = openLinkedAccounts(AppSteps.openProfilePage(main));

        // the row's "log in" text takes its taps
        AppSteps.tap(AppSteps.shown(linked, "linked_account_mail").findViewById(R.id.text_login));
        android.content.Intent request = AppSteps.nextStarted();
        assertTrue(request.getBooleanExtra("link_account", false));
        Activity emailPage = AppSteps.open(request);
        ((com.lordavex.who.customviews.CustomLoginEditText) AppSteps.shown(emailPage, "input_email")).getEditText().setText(email);
        ((com.lordavex.who.customviews.CustomLoginEditText) AppSteps.shown(emailPage, "input_password")).getEditText().setText("secret-pass-2");
        ((com.lordavex.who.customviews.CustomLoginEditText) AppSteps.shown(emailPage, "input_password_repeat")).getEditText().setText("secret-pass-2");
        AppSteps.tap(AppSteps.shown(emailPage, "check_box_hereby_agree"));
        android.view.View button = AppSteps.shown(emailPage, "buttonContinue");
        AppSteps.waitFor("a valid form", button::isEnabled);
        AppSteps.tap(button);
        AppSteps.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppSteps.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        com.lordavex.who.customviews.DigitPinEntryViewGroup pin =
                (com.lordavex.who.customviews.DigitPinEntryViewGroup) AppSteps.shown(emailPage, "input_verification_code");
        pin.setPin(WhoTestRunner.server().state().latestVerificationCode(email));
        AppSteps.tap(AppSteps.shown(emailPage, "button_verify"));
        returnResult(linked, request, emailPage);

        assertEquals(email, WhoTestRunner.server().state().user(uid).email);
        AppSteps.waitFor("the linked address", () -> viewTexts(linked.findViewById(R.id.linked_account_mail)).contains(email));
    }

    // S11: the account overview's linked accounts: the phone row, the number and the SMS code
    @Test
    public void s11_linkPhoneFromTheAccountOverview() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
        String uid = AppSteps.signedInUser().uid;
        String national = String.valueOf(2015560000L + (System.nanoTime() % 9000));
        org.robolectric.Shadows.shadowOf(AppSteps.app().getSystemService(android.telephony.TelephonyManager.class)).setNetworkCountryIso("us");
        Activity linked = openLinkedAccounts(AppSteps.openProfilePage(main));

        AppSteps.tap(AppSteps.shown(linked, "linked_account_phone").findViewById(R.id.text_login));
        android.content.Intent request = AppSteps.nextStarted();
        assertEquals(com.lordavex.who.ui.login.phone.PhoneLoginConnectActivity.class.getName(), request.getComponent().getClassName());
        assertTrue(request.getBooleanExtra("link_account", false));
        Activity phonePage = AppSteps.open(request);
        ((com.lordavex.who.customviews.CustomLoginEditText) AppSteps.shown(phonePage, "input_phone_number")).getEditText().setText(national);
        AppSteps.tap(AppSteps.shown(phonePage, "buttonContinue"));
        AppSteps.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppSteps.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        ((com.lordavex.who.customviews.DigitPinEntryViewGroup) AppSteps.shown(phonePage, "input_verification_code"))
                .setPin(WhoTestRunner.server().state().latestVerificationCode("+1" + national));
        AppSteps.tap(AppSteps.shown(phonePage, "button_verify"));
        returnResult(linked, request, phonePage);

        assertEquals("+1" + national, WhoTestRunner.server().state().user(uid).phoneNumber);
        AppSteps.waitFor("the linked number", () -> viewTexts(linked.findViewById(R.id.linked_account_phone)).toString().contains(national));
    }

    // S11: the linked accounts' Google row: the device's Google account is picked and linked to the
    // signed-in account; the linked accounts show it when next opened
    @Test
    public void s11_linkGoogleFromTheAccountOverview() throws Exception {
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.signIn());
        String uid = AppSteps.signedInUser().uid;
        Activity overview = AppSteps.openProfilePage(main);
        Activity linked = openLinkedAccounts(overview);
        AppSteps.tap(AppSteps.shown(linked, "linked_account_google").findViewById(R.id.text_login));
        AppSteps.waitFor("the Google account linked", () -> WhoTestRunner.server().state().user(uid).googleAccount != null);

        ((androidx.activity.ComponentActivity) linked).getOnBackPressedDispatcher().onBackPressed();
        AppSteps.waitFor("the linked accounts to close", linked::isFinishing);
        Activity again = openLinkedAccounts(overview);
        android.view.View google = again.findViewById(R.id.linked_account_google);
        AppSteps.waitFor("the Google row connected", () -> google.findViewById(R.id.text_connected).isShown());
    }

    /** The account overview -> its linked accounts. */
    static Activity openLinkedAccounts(Activity overview) throws Exception {
        AppSteps.tap(AppSteps.shown(overview, "button_linked_accounts"));
        return AppSteps.follow(com.lordavex.who.ui.linkedaccounts.LinkedAccountsActivity.class);
    }

    /** Login screen -> "phone" -> the number (a US one), confirmed: the SMS code page. */
    static Activity toSmsCodePage(Activity login, String national) throws Exception {
        showOtherLoginButtons(login);
        AppSteps.tap(AppSteps.shown(login, "button_login_with_phone"));
        android.content.Intent request = AppSteps.nextStarted();
        assertEquals(com.lordavex.who.ui.login.phone.PhoneLoginConnectActivity.class.getName(), request.getComponent().getClassName());
        Activity phonePage = AppSteps.open(request);
        submitPhoneNumber(phonePage, national);
        return phonePage;
    }

    /** On the number page: the national number, continue, the number confirmed: the SMS code page. */
    static void submitPhoneNumber(Activity phonePage, String national) throws InterruptedException {
        ((com.lordavex.who.customviews.CustomLoginEditText) AppSteps.shown(phonePage, "input_phone_number")).getEditText().setText(national);
        AppSteps.tap(AppSteps.shown(phonePage, "buttonContinue"));
        AppSteps.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppSteps.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppSteps.shown(phonePage, "input_verification_code");
    }

    /** The user links a phone number (the code read off the phone's SMS). */
    static void linkPhone(String uid, String phone) {
        String id = (String) AppSteps.callAs(uid, "phoneAuthSendVerificationCode",
                java.util.Map.of("phone_number", phone)).get("phone_verification_id");
        String code = WhoTestRunner.server().state().latestVerificationCode(phone);
        AppSteps.callAs(uid, "phoneAuthConnect", java.util.Map.of("phone_number", phone, "phone_verification_id", id, "code", code));
    }

    /** A user the server knows with a name and gender (an earlier sign-up on another phone). */
    static State.User userWithProfile(String name, int gender) {
        State.User user = WhoTestRunner.server().state().createUser();
        user.profile.put("name", name);
        user.profile.put("gender", gender);
        user.profile.put("birthday", "1990-04-02");
        return user;
    }

    /** The user links a mail address with a password (the code read off the inbox). */
    static void linkEmail(String uid, String email, String password) {
        String id = (String) AppSteps.callAs(uid, "emailAuthSendVerificationCode",
                java.util.Map.of("email", email, "password", password)).get("email_verification_id");
        String code = WhoTestRunner.server().state().latestVerificationCode(email);
        AppSteps.callAs(uid, "emailAuthVerify", java.util.Map.of("email_verification_id", id, "code", code));
        AppSteps.callAs(uid, "emailAuthConnect", java.util.Map.of("email_verification_id", id, "password", password));
    }

    /** A fresh start of the app with nobody signed in: the login screen. */
    static Activity toLoginSignedOut() throws Exception {
        android.provider.Settings.Secure.putString(AppSteps.app().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "other-" + Long.toHexString(System.nanoTime()));
        try {
            auth().signOut();
        } catch (IllegalStateException noAppYet) {
            // the first test of this JVM: nobody signed in
        }
        org.robolectric.Shadows.shadowOf(AppSteps.app()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        AppSteps.launch();
        return AppSteps.follow(LoginActivity.class);
    }

    /** "Already a member? Log in": the link in the text shows the other sign-in buttons. */
    static void showOtherLoginButtons(Activity login) throws InterruptedException {
        android.widget.TextView member = (android.widget.TextView) AppSteps.shown(login, "textview_already_member");
        android.text.Spanned text = (android.text.Spanned) member.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(member);
    }

    /** The started-for-result screen finished: its result goes back to the screen that asked. */
    static void returnResult(Activity caller, android.content.Intent request, Activity finished) throws InterruptedException {
        AppSteps.waitFor("the screen to finish", finished::isFinishing);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(finished);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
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
        String uid = AppSteps.signedInUser().uid;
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

    // S12: the server logs the user out (another device took the account): back to the login screen
    @Test
    public void s12_serverForcesALogout() throws Exception {
        AppSteps.signIn();
        String uid = AppSteps.signedInUser().uid;
        String idToken = idToken();
        AppSteps.waitFor("the websocket", () -> WhoTestRunner.server().forceLogout(uid) > 0);

        AppSteps.follow(LoginActivity.class);
        assertNull(auth().getCurrentUser());
        // the session logged out is over on the server too: a call with its token is refused
        java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL(WhoTestRunner.server().baseUrl() + "/userEntry").openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/json");
        call.setRequestProperty("Authorization", "Bearer " + idToken);
        call.getOutputStream().write("{\"data\":{}}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals("the old token was accepted", 401, call.getResponseCode());
    }

    // S12 (with D1's call button, D17): an admin bans the user; a call from Discover opens the ban screen
    @Test
    public void s12_bannedUserReachesTheBanScreen() throws Exception {
        State.User star = DiscoverJobsTest.user("Vega", true, "1995-03-03");
        State.User me = DiscoverJobsTest.user("Kit", false, "1990-01-01");
        synchronized (WhoTestRunner.server().state()) {
            me.coins = 1000;   // enough for the call: the app asks the server
            me.flags.put("banned", "You broke the community rules.");   // the admin's step
        }
        Activity main = AppSteps.closeStartUpDialogs(AppSteps.homeSignedIn(me));
        DiscoverJobsTest.openPage(main, 1);
        DiscoverJobsTest.closeTutorial(main);
        AppSteps.waitFor("Vega in discover", () -> DiscoverJobsTest.shownNames(main).contains("Vega, " + DiscoverJobsTest.age(star)));

        AppSteps.tap(DiscoverJobsTest.card(main, star.uid).findViewById(R.id.start_private_call_image_button));
        AppSteps.waitFor("the cost notice", () -> CallJobsTest.dialog(main, "button_continue") != null);
        AppSteps.tap(CallJobsTest.dialog(main, "button_continue"));

        Activity ban = AppSteps.follow(com.lordavex.who.activities.PenaltyActivity.class);
        AppSteps.shown(ban, "linearlayout_banned");
        assertEquals("You broke the community rules.", ((android.widget.TextView) ban.findViewById(R.id.textview_infinite)).getText().toString());
        assertTrue(CallJobsTest.called(me, "startPrivateCall"));
        assertEquals("Vega's phone rang", 0, CallJobsTest.callState(star));
    }

    // S12: an admin bans the user; the random call's search is refused: back on the home screen, the ban screen
    @Test
    public void s12_banWhileSearchingOpensTheBanScreen() throws Exception {
        CallJobsTest.grantDevicePermissions();
        Activity main = CallJobsTest.home(AppSteps.closeStartUpDialogs(AppSteps.signIn()));
        State.User me = AppSteps.signedInUser();
        try {
            synchronized (WhoTestRunner.server().state()) {
                me.flags.put("banned", "You broke the community rules.");   // the admin's step
            }
            AppSteps.tap(main, "buttonTapToStart");
            CallJobsTest.settle(CallJobsTest.follow(com.lordavex.who.ui.search.SearchActivity.class));

            Activity ban = AppSteps.follow(com.lordavex.who.activities.PenaltyActivity.class);
            AppSteps.shown(ban, "linearlayout_banned");
            assertEquals("You broke the community rules.", ((android.widget.TextView) ban.findViewById(R.id.textview_infinite)).getText().toString());
            assertTrue(CallJobsTest.called(me, "askForMatch"));
        } finally {
            new CallJobsTest().closeTask();
        }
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
}
