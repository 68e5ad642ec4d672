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

    // S6: a name of one letter (or none) is refused: the profile keeps no name, the name page stays
    @Test
    public void s6_emptyOrOneLetterNameIsRefused() throws Exception {
        Activity birthday = toBirthday();
        tap(birthday.findViewById(R.id.button_continue));
        Activity profile = AppSteps.follow(ProfileSelectionActivity.class);
        AppSteps.waitFor("the name page", () -> profile.findViewById(R.id.edittext_name) != null);
        String uid = SignInJobsTest.signedInUid();

        ((EditText) profile.findViewById(R.id.edittext_name)).setText(" R ");
        tap(profile.findViewById(R.id.button_continue));
        AppSteps.idle(500);

        assertEquals("", WhoTestRunner.server().state().user(uid).name());
        assertTrue(profile.findViewById(R.id.edittext_name).isShown());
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
