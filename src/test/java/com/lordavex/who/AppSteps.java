package com.lordavex.who;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Steps through the app as a user does: the launcher's intent, the activities the app starts, clicks,
 * and the main looper meanwhile (in real time too, for the replies of the stub backend).
 */
final class AppSteps {
    static final long WAIT_MS = 10_000;

    private AppSteps() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's content providers, then the launcher activity, created and resumed. */
    static Activity launch() throws Exception {
        ManifestProviders.installAll();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        return open(launch);
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds; fails after WAIT_MS. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long t = 0; !condition.getAsBoolean(); t += 50) {
            if (t > WAIT_MS) throw new AssertionError("timed out waiting for " + what);
            idle(50);
        }
    }

    /** The next activity the app starts (its intent), waiting up to WAIT_MS; null if none. */
    static Intent nextStarted() throws InterruptedException {
        Intent next = shadowOf(app()).getNextStartedActivity();
        for (long t = 0; next == null && t < WAIT_MS; t += 50) {
            idle(50);
            next = shadowOf(app()).getNextStartedActivity();
        }
        return next;
    }

    /** The next activity the app starts must be of the class given: it is created and resumed. */
    static <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent next = nextStarted();
        assertNotNull("the app started no activity (expected " + expected.getSimpleName() + ")", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return expected.cast(open(next));
    }

    static void click(Activity activity, String idName) throws InterruptedException {
        int id = activity.getResources().getIdentifier(idName, "id", app().getPackageName());
        View v = id == 0 ? null : activity.findViewById(id);
        assertNotNull("no view with id '" + idName + "' on " + activity.getClass().getSimpleName(), v);
        v.performClick();
        idle(100);
    }
}
