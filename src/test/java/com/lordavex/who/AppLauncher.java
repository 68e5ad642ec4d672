package com.lordavex.who;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way a launcher would, outside of any assertion: the Application of the
 * manifest, then the activity with MAIN/LAUNCHER, lets the main looper run, optionally clicks views,
 * follows activities that get started, and writes a screenshot and a view-tree dump per step.
 * Not picked up by a plain "mvn test" (its name matches none of Surefire's default patterns).
 * The stub backend runs in-process (WhoTestRunner).
 * Run it with tools/launch.sh, which passes the options below as system properties:
 *   launch.activity  class name of the activity to start (default: the manifest's launcher activity)
 *   launch.clicks    comma-separated view id names to click, one step each (e.g. button,button)
 *   launch.idleMs    how long to run the main looper after each step (default 1000)
 *   launch.out       output folder (default target/launch)
 */
@RunWith(WhoTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        File out = new File(System.getProperty("launch.out", "target/launch"));
        out.mkdirs();
        long idleMs = Long.parseLong(System.getProperty("launch.idleMs", "1000"));
        Application app = RuntimeEnvironment.getApplication();
        log("application: %s (package %s)", app.getClass().getName(), app.getPackageName());
        log("content providers of the manifest created: %d", ManifestProviders.installAll());
        // the device's own id, as every device has one (quick login signs in with it)
        android.provider.Settings.Secure.putString(app.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f2c8e1a9b3d4c70");

        Intent intent;
        String forced = System.getProperty("launch.activity", "");
        if (!forced.isEmpty()) {
            intent = new Intent().setClassName(app, forced);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        Activity activity = follow(app, start(intent), idleMs);
        snapshot(activity, out, 0, "launch");

        String clicks = System.getProperty("launch.clicks", "");
        int step = 0;
        for (String name : clicks.split(",")) {
            if (name.isBlank()) continue;
            step++;
            int id = activity.getResources().getIdentifier(name.trim(), "id", app.getPackageName());
            View v = id == 0 ? null : activity.findViewById(id);
            if (v == null) throw new IllegalArgumentException("no view with id '" + name + "' on screen");
            log("step %d: click %s", step, name);
            AppSteps.tap(v);
            activity = follow(app, activity, idleMs);
            snapshot(activity, out, step, "click " + name);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        log("starting %s", intent.getComponent().getClassName());
        return AppSteps.open(intent);
    }

    /** Runs the main looper for ms, then starts the activities the app started meanwhile, one after the other. */
    private static Activity follow(Application app, Activity activity, long ms) throws Exception {
        AppSteps.idle(ms);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() != null) {
            log("app started %s", next.getComponent().getClassName());
            activity = start(next);
            AppSteps.idle(ms);
        }
        return activity;
    }

    static void snapshot(Activity activity, File out, int step, String what) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File(out, String.format("step%02d.png", step));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        File tree = new File(out, String.format("step%02d-views.txt", step));
        try (PrintWriter w = new PrintWriter(tree, StandardCharsets.UTF_8)) {
            w.printf("# %s: %s%n", what, activity.getClass().getName());
            dump(root, 0, w);
        }
        log("step %d (%s): %s, %s", step, what, png, tree);
    }

    private static void dump(View v, int depth, PrintWriter w) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        StringBuilder sb = new StringBuilder("  ".repeat(depth)).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                Resources res = v.getResources();
                sb.append(" id=").append(res.getResourcePackageName(v.getId())).append(":id/").append(res.getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(' ').append(r.toShortString());
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        w.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, w);
        }
    }

    private static void log(String fmt, Object... args) {
        System.out.println("[launcher] " + String.format(fmt, args));
    }
}
