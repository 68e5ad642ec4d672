package com.lordavex.who;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import com.lordavex.who.activities.SplashActivity;
import com.lordavex.who.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** S1: the app starts as Android starts it; a logged-out user is sent from the splash to login. */
@RunWith(WhoTestRunner.class)
public class StartTest {
    @Test
    public void loggedOutStartOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(WhoApplication.class, app.getClass());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        AppSteps.open(launch);
        Intent next = AppSteps.nextStarted();  // the welcome settings come from the stub backend
        assertNotNull("the splash started no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
