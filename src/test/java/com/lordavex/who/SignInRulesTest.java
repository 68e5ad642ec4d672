package com.lordavex.who;

import static com.lordavex.who.AppSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.provider.Settings;
import android.widget.DatePicker;
import android.widget.EditText;
import com.lordavex.who.ui.login.LoginActivity;
import com.lordavex.who.ui.profileselection.ProfileSelectionActivity;
import com.lordavex.who.ui.signup.birthday.VerifyBirthdayActivity;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Rules of the sign-up: the age gate (S5) and the name the profile selection takes (S6). */
@RunWith(WhoTestRunner.class)
public class SignInRulesTest {
    /** The signed-in user lives in process-wide singletons: later test classes of this JVM start signed out. */
    @org.junit.After
    public void signOut() {
        SignInJobsTest.auth().signOut();
    }


    // S1: a signed-in start whose popular-user call answers with no list still leaves the splash for the home screen
    @Test
    public void s1_startWithoutGoddessListReachesHome() throws Exception {
        stub.server.State.User user = WhoTestRunner.server().addUser("Nora", 2, "1995-04-02", false);
        String backend = WhoTestRunner.server().baseUrl();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 16);
        // the backend's functions as they are, but getGoddesses answers without a list
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            int status = 200;
            byte[] reply = "{\"result\":{\"meta\":{},\"goddesses\":null}}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            if (!exchange.getRequestURI().getPath().endsWith("/getGoddesses")) {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend + exchange.getRequestURI()).openConnection();
                c.setRequestMethod(exchange.getRequestMethod());
                for (String header : new String[]{"Content-Type", "Authorization"}) {
                    if (exchange.getRequestHeaders().getFirst(header) != null) c.setRequestProperty(header, exchange.getRequestHeaders().getFirst(header));
                }
                if (body.length > 0) {
                    c.setDoOutput(true);
                    c.getOutputStream().write(body);
                }
                status = c.getResponseCode();
                java.io.InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
                reply = in == null ? new byte[0] : in.readAllBytes();
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            if (reply.length > 0) exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        System.setProperty("who.functions.url", "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort());
        try {
            AppSteps.launchSignedIn(user);
        } finally {
            System.setProperty("who.functions.url", backend);
            server.stop(0);
        }
    }

    // S5: the birthday picker offers no date less than 18 years ago
    @Test
    public void s5_underAgeBirthdayIsRefused() throws Exception {
        Activity birthday = toBirthday();
        tap(birthday.findViewById(R.id.edit_text_birth_date));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        int adultYear = Calendar.getInstance().get(Calendar.YEAR) - VerifyBirthdayActivity.MINIMUM_AGE;

        Calendar latest = Calendar.getInstance();
        latest.setTimeInMillis(picker.getMaxDate());
        assertEquals("the latest birthday offered", adultYear, latest.get(Calendar.YEAR));
        assertTrue("the picker opens on an under-age date", picker.getYear() <= adultYear);
    }

    // S6: a name of one letter (or none) is refused, with the rule said: the profile keeps no name, the name page stays
    @Test
    public void s6_emptyOrOneLetterNameIsRefused() throws Exception {
        Activity birthday = toBirthday();
        tap(birthday.findViewById(R.id.button_continue));
        Activity profile = AppSteps.follow(ProfileSelectionActivity.class);
        AppSteps.waitFor("the name page", () -> profile.findViewById(R.id.edittext_name) != null);
        String uid = AppSteps.signedInUser().uid;

        ((EditText) profile.findViewById(R.id.edittext_name)).setText(" R ");
        tap(profile.findViewById(R.id.button_continue));
        AppSteps.idle(500);

        assertEquals("", WhoTestRunner.server().state().user(uid).name());
        assertTrue(profile.findViewById(R.id.edittext_name).isShown());
        assertEquals("Your name needs at least 2 letters", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // S4: a wrong SMS code is refused: the code page shows its warning, the server's message a toast, nobody is signed in
    @Test
    public void s4_wrongSmsCodeIsRefused() throws Exception {
        org.robolectric.Shadows.shadowOf(AppSteps.app().getSystemService(android.telephony.TelephonyManager.class)).setNetworkCountryIso("us");
        String national = String.valueOf(2015560000L + (System.nanoTime() % 9000));
        Activity phonePage = SignInJobsTest.toSmsCodePage(SignInJobsTest.toLoginSignedOut(), national);
        String code = WhoTestRunner.server().state().latestVerificationCode("+1" + national);
        String wrong = code.charAt(0) == '9' ? "1" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1);

        ((com.lordavex.who.customviews.DigitPinEntryViewGroup) phonePage.findViewById(R.id.input_verification_code)).setPin(wrong);
        tap(phonePage.findViewById(R.id.button_verify));

        AppSteps.shown(phonePage, "text_invalid_code");
        assertEquals("The code is not correct.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!phonePage.isFinishing());
        org.junit.Assert.assertNull(SignInJobsTest.auth().getCurrentUser());
    }

    // S4: a code shorter than the boxes fills the first boxes only: the others stay empty, verify stays off
    @Test
    public void s4_shortCodeLeavesOtherBoxesEmpty() throws Exception {
        org.robolectric.Shadows.shadowOf(AppSteps.app().getSystemService(android.telephony.TelephonyManager.class)).setNetworkCountryIso("us");
        String national = String.valueOf(2015580000L + (System.nanoTime() % 9000));
        Activity phonePage = SignInJobsTest.toSmsCodePage(SignInJobsTest.toLoginSignedOut(), national);
        com.lordavex.who.customviews.DigitPinEntryViewGroup pin =
                (com.lordavex.who.customviews.DigitPinEntryViewGroup) phonePage.findViewById(R.id.input_verification_code);

        pin.setPin("12");

        assertEquals("12", pin.getPin());
        assertTrue(!phonePage.findViewById(R.id.button_verify).isEnabled());
    }

    // S4: a phone with no SIM (no network or SIM country) takes a number of the default country, the US
    @Test
    public void s4_phoneWithoutCountryTakesUsNumber() throws Exception {
        android.telephony.TelephonyManager phone = AppSteps.app().getSystemService(android.telephony.TelephonyManager.class);
        org.robolectric.Shadows.shadowOf(phone).setNetworkCountryIso("");
        org.robolectric.Shadows.shadowOf(phone).setSimCountryIso("");
        String national = String.valueOf(2015570000L + (System.nanoTime() % 9000));
        SignInJobsTest.toSmsCodePage(SignInJobsTest.toLoginSignedOut(), national);
        org.junit.Assert.assertNotNull(WhoTestRunner.server().state().latestVerificationCode("+1" + national));
    }

    // S3: a wrong password is refused: the mail page stays, nobody is signed in
    @Test
    public void s3_wrongPasswordIsRefused() throws Exception {
        stub.server.State.User user = SignInJobsTest.userWithProfile("Ines", 2);
        String email = "ines." + Long.toHexString(System.nanoTime()) + "@example.com";
        SignInJobsTest.linkEmail(user.uid, email, "secret-pass-4");
        Activity emailPage = SignInJobsTest.openEmailPage().page();
        SignInJobsTest.submitEmailLogin(emailPage, email, "secret-pass-5");
        AppSteps.waitFor("the server's refusal", () -> "The password is wrong.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        assertTrue(!emailPage.isFinishing());
        org.junit.Assert.assertNull(SignInJobsTest.auth().getCurrentUser());
    }

    // S3: a forgotten password: a code to the mail address, a new password, signed in with it
    @Test
    public void s3_forgottenPasswordIsRenewed() throws Exception {
        stub.server.State.User user = SignInJobsTest.userWithProfile("Olga", 2);
        String email = "olga." + Long.toHexString(System.nanoTime()) + "@example.com";
        SignInJobsTest.linkEmail(user.uid, email, "secret-pass-7");
        SignInJobsTest.EmailPage page = SignInJobsTest.openEmailPage();
        Activity emailPage = page.page();
        tap(AppSteps.shown(emailPage, "text_forgot_password"));
        AppSteps.waitFor("the forgot password page", () -> emailPage.findViewById(R.id.button_continue) != null);
        ((com.lordavex.who.customviews.CustomLoginEditText) AppSteps.shown(emailPage, "input_email")).getEditText().setText(email);
        tap(AppSteps.shown(emailPage, "button_continue"));
        ((com.lordavex.who.customviews.DigitPinEntryViewGroup) AppSteps.shown(emailPage, "input_verification_code"))
                .setPin(WhoTestRunner.server().state().latestVerificationCode(email));
        tap(AppSteps.shown(emailPage, "button_verify"));
        AppSteps.waitFor("the new password page", () -> emailPage.findViewById(R.id.input_password_repeat) != null
                && emailPage.findViewById(R.id.input_password_repeat).isShown());
        ((com.lordavex.who.customviews.CustomLoginEditText) AppSteps.shown(emailPage, "input_password")).getEditText().setText("renewed-pass-8");
        ((com.lordavex.who.customviews.CustomLoginEditText) AppSteps.shown(emailPage, "input_password_repeat")).getEditText().setText("renewed-pass-8");
        tap(AppSteps.shown(emailPage, "buttonContinue"));
        SignInJobsTest.returnResult(page.login(), page.request(), emailPage);

        AppSteps.follow(com.lordavex.who.ui.main.MainActivity.class);
        assertEquals(user.uid, AppSteps.signedInUser().uid);
        // the new password is the one that counts now
        org.junit.Assert.assertNotNull(AppSteps.callAs(user.uid, "emailAuthSignin",
                java.util.Map.of("email", email, "password", "renewed-pass-8")).get("token"));
    }

    /** A new device through the login screen's quick login to the birthday screen. */
    private static Activity toBirthday() throws Exception {
        Settings.Secure.putString(AppSteps.app().getContentResolver(), Settings.Secure.ANDROID_ID,
                "rules-" + Long.toHexString(System.nanoTime()));
        try {
            SignInJobsTest.auth().signOut();
        } catch (IllegalStateException noAppYet) {
            // the first test of this JVM: nobody signed in
        }
        AppSteps.launch();
        Activity login = AppSteps.follow(LoginActivity.class);
        tap(login.findViewById(R.id.button_login));
        return AppSteps.follow(VerifyBirthdayActivity.class);
    }
}
