package com.lordavex.who;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
    static final long WAIT_MS = 20_000;

    private AppSteps() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's content providers, then the launcher activity, created and resumed. */
    static Activity launch() throws Exception {
        startProcess();
        return open(launcher());
    }

    /** The app's process as a device starts it: its name, a WorkManager of its own, the manifest's content providers. */
    static void startProcess() throws Exception {
        // a device names the main process after the package; WorkManager runs work only there
        app().getApplicationInfo().processName = app().getPackageName();
        // the device's user allowed camera, microphone and notifications before: the home screen opens no permission screen
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.POST_NOTIFICATIONS);
        freshWorkManager();
        ManifestProviders.installAll();
        // a phone's screen is in touch mode: no text box holds the focus on start, a tap on one first focuses it
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    static Intent launcher() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        return launch;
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

    /** The next screen of the app that starts (nextStarted), the system's (store, share, permission requests) passed by; null if none. */
    static Intent nextScreen() throws InterruptedException {
        Intent next = nextStarted();
        while (next != null && next.getComponent() == null) next = nextStarted();
        return next;
    }

    /** The text that the next screen the app starts, the system's share sheet, shares. */
    static String sharedText() throws InterruptedException {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser == null ? null : chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The next screen the app starts (nextScreen) must be of the class given: it is created and resumed. */
    static <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent next = nextScreen();
        assertNotNull("the app started no activity (expected " + expected.getSimpleName() + ")", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return expected.cast(open(next));
    }

    /** A tap on the view with this id (by its name), as tap(View) checks it. */
    static void click(Activity activity, String idName) throws InterruptedException {
        tapNow(view(activity, idName));
    }

    /** The view with this id (by its name) on the activity; fails when it has none. */
    static <T extends View> T view(Activity activity, String idName) {
        int id = id(idName);
        T v = id == 0 ? null : activity.findViewById(id);
        assertNotNull("no view with id '" + idName + "' on " + activity.getClass().getSimpleName(), v);
        return v;
    }

    /** A fragment of the class on the activity, or among its fragments' children (nearest first), or null. */
    static <T> T fragment(Activity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fragments(activity)) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The fragments on the activity and, after them, their children's (nearest first). */
    private static java.util.List<androidx.fragment.app.Fragment> fragments(Activity activity) {
        java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int k = 0; k < all.size(); k++) if (all.get(k).isAdded()) all.addAll(all.get(k).getChildFragmentManager().getFragments());
        return all;
    }

    private static final java.util.concurrent.atomic.AtomicInteger DEVICES = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * A fresh user (jobs S2, S5, S6, S8): from the launcher through the login screen's quick login
     * (on a device of its own, so the server makes a new user), the birthday gate (a day before the adult date
     * the picker offers), the name and gender pages (the language page shows only when streamer mode
     * is off; the stub server's settings have it on), to the home screen: the MainActivity, created
     * and resumed with its pages shown. The user: "Robin", male.
     */
    static Activity signIn() throws Exception {
        android.provider.Settings.Secure.putString(app().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID,
                "device-" + DEVICES.incrementAndGet() + "-" + Long.toHexString(System.nanoTime()));
        try {  // a user an earlier test of this JVM left signed in (process-wide singletons)
            com.google.firebase.auth.FirebaseAuth.getInstance(
                    com.google.firebase.FirebaseApp.getInstance("primary_app")).signOut();
        } catch (IllegalStateException noAppYet) {
            // the first test: nobody signed in
        }
        // the user allowed notifications before: the home screen asks for nothing on start
        shadowOf(app()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        launch();
        Activity login = follow(com.lordavex.who.ui.login.LoginActivity.class);
        tap(shown(login, "button_login"));
        Activity birthday = follow(com.lordavex.who.ui.signup.birthday.VerifyBirthdayActivity.class);
        // the picker: a day before the adult date it offers
        android.app.DatePickerDialog picker = openDatePicker(shown(birthday, "edit_text_birth_date"));
        java.time.LocalDate day = java.time.LocalDate.now().minusYears(18).minusDays(1);
        picker.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        tap(shown(birthday, "button_continue"));
        Activity profile = follow(com.lordavex.who.ui.profileselection.ProfileSelectionActivity.class);
        ((android.widget.EditText) shown(profile, "edittext_name")).setText("Robin");
        tap(shown(profile, "button_continue"));
        tap(shown(profile, "text_view_male"));
        tap(shown(profile, "button_continue"));   // the first press warns about the choice
        dismissDialog();
        tap(shown(profile, "button_continue"));
        Activity main = follow(com.lordavex.who.ui.main.MainActivity.class);
        int pager = main.getResources().getIdentifier("view_pager_main", "id", app().getPackageName());
        waitFor("the home pages", () -> {
            View v = main.findViewById(pager);
            return v instanceof android.view.ViewGroup && ((android.view.ViewGroup) v).getChildCount() > 0
                    && ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments().size() > 1;
        });
        return main;
    }

    /** Taps a birthday box: the tap opens a date picker, showing. */
    static android.app.DatePickerDialog openDatePicker(View box) throws InterruptedException {
        tap(box);
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the tap opened no date picker", shown instanceof android.app.DatePickerDialog && shown.isShowing());
        return (android.app.DatePickerDialog) shown;
    }

    /**
     * The app's process started (see launch) and signed in as a user the server made, with a token the
     * server issued (no login screens); no screen is open yet.
     */
    static void signInWithToken(stub.server.State.User user) throws Exception {
        startProcess();
        com.google.android.gms.tasks.Task<?> t = com.google.firebase.auth.FirebaseAuth
                .getInstance(com.google.firebase.FirebaseApp.getInstance("primary_app"))
                .signInWithCustomToken(WhoTestRunner.server().state().issueCustomToken(user.uid));
        waitFor("sign-in", t::isComplete);
        assertTrue("sign-in failed", t.isSuccessful());
    }

    /**
     * A user the server made, signed in with its token (signInWithToken); then the app from its
     * launcher: the splash asks for the home screen (the MainActivity), not yet created: openHome()
     * creates it.
     */
    static void launchSignedIn(stub.server.State.User user) throws Exception {
        signInWithToken(user);
        open(launcher());
        home = nextScreen();
        assertNotNull("the splash opened no screen", home);
        assertEquals(com.lordavex.who.ui.main.MainActivity.class.getName(), home.getComponent().getClassName());
    }

    /** The home screen's intent of the last launchSignedIn. */
    private static Intent home;

    /** The home screen the splash asked for in launchSignedIn, created and resumed. */
    static com.lordavex.who.ui.main.MainActivity openHome() throws Exception {
        return (com.lordavex.who.ui.main.MainActivity) open(home);
    }

    /**
     * As launchSignedIn, the home screen created and resumed; the clock a second on (the app's buttons
     * drop taps within a second of its start).
     */
    static Activity homeSignedIn(stub.server.State.User user) throws Exception {
        launchSignedIn(user);
        Activity main = openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** The user the app signed in as, on the stub server; fails when nobody is signed in. */
    static stub.server.State.User signedInUser() {
        com.google.firebase.auth.FirebaseUser user = com.google.firebase.auth.FirebaseAuth
                .getInstance(com.google.firebase.FirebaseApp.getInstance("primary_app")).getCurrentUser();
        assertNotNull("nobody is signed in", user);
        return WhoTestRunner.server().state().user(user.getUid());
    }

    /** The id of a view, by its name in the app's resources (0 if there is none). */
    static int id(String name) {
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    /** Waits until a view with this id shows on the screen (pages of a navigation host come late). */
    static View shown(Activity activity, String idName) throws InterruptedException {
        int id = activity.getResources().getIdentifier(idName, "id", app().getPackageName());
        waitFor("view '" + idName + "' on " + activity.getClass().getSimpleName(), () -> {
            View v = activity.findViewById(id);
            return v != null && v.isShown();
        });
        return activity.findViewById(id);
    }

    /** A tap a second after the last one: the app's buttons drop taps within a second. */
    static void tap(View v) throws InterruptedException {
        assertNotNull("nothing to tap", v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapNow(v);
    }

    /**
     * A user's tap, as a finger's: refused on a view that is not shown, not enabled, of zero width or height,
     * or whose middle lies outside the window. The page or list that holds the view scrolls to it; then a
     * touch (down, up) at its middle goes to the topmost window there that takes touches, and in it to the
     * topmost view that takes the touch. Refused unless that window is the view's own and that view is the
     * view, lies inside it, or holds it (a row or card that a tap on it clicks).
     */
    private static void tapNow(View v) throws InterruptedException {
        String name = name(v);
        assertTrue("cannot tap " + name + ": not shown", v.isShown());
        assertTrue("cannot tap " + name + ": not enabled", v.isEnabled());
        assertTrue("cannot tap " + name + ": " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
        // a user scrolls the page or list that holds the view until it shows, then taps its middle
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle(50);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        android.graphics.Rect visible = new android.graphics.Rect();
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        assertTrue("cannot tap " + name + ": its middle (" + x + "," + y + ") lies outside the window or its parents "
                + visible, v.getGlobalVisibleRect(visible) && visible.contains(x, y));
        View root = v.getRootView();
        int[] window = new int[2];
        root.getLocationOnScreen(window);
        View top = windowAt(window[0] + x, window[1] + y);
        assertTrue("cannot tap " + name + ": " + (top == null ? "no window" : windowName(top)) + " takes the touch there", top == root);
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(touch(t, android.view.MotionEvent.ACTION_DOWN, x, y));
        View taker = root;  // the touch targets of each group from the window down: the view that took the touch
        for (Object target; taker instanceof android.view.ViewGroup
                && (target = org.robolectric.util.ReflectionHelpers.getField(taker, "mFirstTouchTarget")) != null; ) {
            taker = org.robolectric.util.ReflectionHelpers.getField(target, "child");
        }
        boolean reaches = taker != root && (isWithin(taker, v) || isWithin(v, taker) && (taker.isClickable() || taker.isLongClickable()));
        root.dispatchTouchEvent(touch(t, reaches ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_CANCEL, x, y));
        assertTrue("cannot tap " + name + ": " + (taker == root ? "nothing there takes the touch" : name(taker) + " takes the touch there"), reaches);
        idle(100);
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceName(v.getId());
        } catch (android.content.res.Resources.NotFoundException noName) {
            return v.getClass().getSimpleName();  // a view without an id of the resources
        }
    }

    /** A window by its activity or dialog fragment, else by the first view of the app's that it shows (breadth first). */
    private static String windowName(View root) {
        for (Activity a : startedActivities()) {
            if (a.getWindow().getDecorView() == root) return "the screen " + a.getClass().getSimpleName();
            for (androidx.fragment.app.Fragment f : fragments(a)) {
                android.app.Dialog d = f instanceof androidx.fragment.app.DialogFragment ? ((androidx.fragment.app.DialogFragment) f).getDialog() : null;
                if (d != null && d.getWindow() != null && d.getWindow().peekDecorView() == root) return "the dialog " + f.getClass().getSimpleName();
            }
        }
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.List.of(root));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (name(v).startsWith(app().getPackageName() + ":")) return "the window that shows " + name(v);
            for (int k = 0; v instanceof android.view.ViewGroup && k < ((android.view.ViewGroup) v).getChildCount(); k++) {
                todo.add(((android.view.ViewGroup) v).getChildAt(k));
            }
        }
        return "a window (" + root.getClass().getSimpleName() + ")";
    }

    /** The activities started or resumed, and not finishing. */
    static java.util.List<Activity> startedActivities() {
        java.util.List<Activity> started = new java.util.ArrayList<>();
        androidx.test.runner.lifecycle.ActivityLifecycleMonitor monitor = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance();
        for (androidx.test.runner.lifecycle.Stage stage : new androidx.test.runner.lifecycle.Stage[]{
                androidx.test.runner.lifecycle.Stage.STARTED, androidx.test.runner.lifecycle.Stage.RESUMED}) {
            for (Activity a : monitor.getActivitiesInStage(stage)) if (!a.isFinishing()) started.add(a);
        }
        return started;
    }

    private static boolean isWithin(View view, View outer) {
        for (Object p = view; p instanceof View; p = ((View) p).getParent()) if (p == outer) return true;
        return false;
    }

    private static android.view.MotionEvent touch(long downTime, int action, int x, int y) {
        android.view.MotionEvent e = android.view.MotionEvent.obtain(downTime, downTime, action, x, y, 0);
        e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        return e;
    }

    /**
     * The root view of the window that a finger's touch at this point of the screen reaches: of the windows
     * shown, top-most first (see stacking), the first that takes touches and holds the point or is modal
     * (focusable and not FLAG_NOT_TOUCH_MODAL: a dialog's takes every touch); null if none.
     */
    private static View windowAt(int x, int y) {
        android.view.WindowManagerGlobal global = android.view.WindowManagerGlobal.getInstance();
        java.util.List<android.view.ViewRootImpl> roots = org.robolectric.util.ReflectionHelpers.getField(global, "mRoots");
        java.util.List<android.view.WindowManager.LayoutParams> params = org.robolectric.util.ReflectionHelpers.getField(global, "mParams");
        java.util.Set<View> started = new java.util.HashSet<>();
        for (Activity a : startedActivities()) started.add(a.getWindow().getDecorView());
        java.util.Map<Integer, java.util.List<Integer>> stacking = new java.util.HashMap<>();
        for (int k = 0; k < roots.size(); k++) {
            java.util.List<Integer> key = stacking(k, roots, params, started);
            if (key != null) stacking.put(k, key);
        }
        java.util.List<Integer> topFirst = new java.util.ArrayList<>(stacking.keySet());
        topFirst.sort((i, j) -> compare(stacking.get(j), stacking.get(i)));
        for (int k : topFirst) {
            View root = roots.get(k).getView();
            int flags = params.get(k).flags;
            if ((flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            boolean modal = (flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if (modal || new android.graphics.Rect(at[0], at[1], at[0] + root.getWidth(), at[1] + root.getHeight()).contains(x, y)) return root;
        }
        return null;
    }

    /**
     * Where window k stacks, as the window manager stacks them (the greater, compared element by element,
     * lies over the less), or null when it does not show: the system's windows (a higher type on top) over
     * the app's; of these, the started activities' (the one shown last on top), each with its other windows
     * (dialogs) over its own (the last added on top); a window's pop-ups (sub-windows) just over it.
     */
    private static java.util.List<Integer> stacking(int k, java.util.List<android.view.ViewRootImpl> roots,
            java.util.List<android.view.WindowManager.LayoutParams> params, java.util.Set<View> started) {
        View root = roots.get(k).getView();
        android.view.WindowManager.LayoutParams p = params.get(k);
        if (root == null || !root.isShown()) return null;
        if (p.type >= android.view.WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) return java.util.List.of(Integer.MAX_VALUE, p.type, k);
        boolean sub = p.type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW;
        for (int j = 0; j < roots.size(); j++) {
            View other = roots.get(j).getView();
            if (sub && other != null && other.getWindowToken() == p.token) {
                java.util.List<Integer> key = stacking(j, roots, params, started);
                if (key == null) return null;
                key = new java.util.ArrayList<>(key);
                key.add(k);
                return key;
            }
            if (!sub && params.get(j).type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION && params.get(j).token == p.token) {
                return started.contains(other) ? java.util.List.of(j, j == k ? 0 : 1, k) : null;
            }
        }
        return java.util.List.of(k);
    }

    private static int compare(java.util.List<Integer> a, java.util.List<Integer> b) {
        for (int k = 0; k < Math.min(a.size(), b.size()); k++) {
            if (!a.get(k).equals(b.get(k))) return Integer.compare(a.get(k), b.get(k));
        }
        return Integer.compare(a.size(), b.size());
    }

    static void tap(Activity activity, String idName) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(activity, idName);
    }

    /** Coins credited on the server (a purchase made elsewhere); the server tells the app over its socket. */
    static void giveCoins(stub.server.State.User user, int coins) throws InterruptedException {
        synchronized (WhoTestRunner.server().state()) {
            user.coins += coins;
        }
        java.util.Map<String, Object> coinInfo = java.util.Map.of("coins", user.coins,
                "coins_purchased", user.coinsPurchased, "earnings", user.earnings);
        int sockets = WhoTestRunner.server().send(user.uid, "general_coin_update",
                java.util.Map.of("coin_info", coinInfo, "timestamp", System.currentTimeMillis()));
        org.junit.Assert.assertTrue("the app has no socket open", sockets > 0);
        idle(300);
    }

    /** Calls a function of the stub server as the given user, over HTTP, as that user's own app would; fails on an error. */
    @SuppressWarnings("unchecked")
    static java.util.Map<String, Object> callAs(String uid, String function, java.util.Map<String, Object> data) {
        java.util.Map<String, Object> reply = replyAs(uid, function, data);
        if (reply.containsKey("error")) throw new AssertionError(function + " failed: " + reply);
        Object result = reply.get("result");
        return result instanceof java.util.Map ? (java.util.Map<String, Object>) result : null;
    }

    /**
     * The server's whole reply to a function called as the given user, over HTTP: {result} or, when it
     * refuses, {error}. Parsed by Gson: every number is a Double.
     */
    static java.util.Map<String, Object> replyAs(String uid, String function, java.util.Map<String, Object> data) {
        try {
            String token = WhoTestRunner.server().state().issueCustomToken(uid);
            java.util.Map<String, Object> session = post("/_stub/auth/signInWithCustomToken", java.util.Map.of("token", token), null);
            if (session.containsKey("error")) throw new AssertionError("no session for " + uid + ": " + session);
            return post("/" + function, java.util.Map.of("data", data), (String) session.get("id_token"));
        } catch (java.io.IOException e) {
            throw new AssertionError(function + " failed", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Object> post(String path, Object body, String idToken) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(WhoTestRunner.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (idToken != null) c.setRequestProperty("Authorization", "Bearer " + idToken);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(new com.google.gson.Gson().toJson(body).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        try (java.io.InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            String text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            if (status >= 400 && !text.contains("\"error\"")) throw new AssertionError(path + " answered " + status + ": " + text);
            return new com.google.gson.Gson().fromJson(text, java.util.Map.class);
        }
    }

    /** A WorkManager that an earlier test of this JVM left (a static bound to that test's Application) is stopped. */
    static void freshWorkManager() {
        androidx.work.impl.WorkManagerImpl made = androidx.work.impl.WorkManagerImpl.getInstance();
        if (made != null && made.getApplicationContext() != AppSteps.app()) stopWorkManager();
    }

    /**
     * Stops this test's WorkManager; WhoTestRunner calls it after each test (its threads would go on
     * using its database after the test, and an exception there ends the JVM through the app's crash
     * handler); the next use makes a new one from the app's configuration.
     */
    static void stopWorkManager() {
        androidx.work.impl.WorkManagerImpl made = androidx.work.impl.WorkManagerImpl.getInstance();
        if (made != null) {
            try {
                androidx.work.impl.WorkManagerImplExtKt.close(made);
            } catch (RuntimeException alreadyClosed) {
                // the database of an earlier test's Application
            }
        }
        try {
            for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The game center promotion, which the home screen shows on a user's first starts after its other
     * start-up dialogs, put off by its close control once it shows.
     */
    static void putOffPromotion(Activity main) throws InterruptedException {
        waitFor("the game center promotion", () -> fragment(main, PROMOTION) != null && fragment(main, PROMOTION).getView() != null
                && fragment(main, PROMOTION).requireView().findViewById(id("close_image_view")).isShown());
        tap(fragment(main, PROMOTION).requireView().findViewById(id("close_image_view")));
        waitFor("the game center promotion put off", () -> fragment(main, PROMOTION) == null);
    }

    /**
     * The home screen's start-up dialogs, each closed as a user closes it, up to the game center promotion,
     * which the start queues last: the welcome coins taken by its continue (the gender interest question
     * that this brings, after the promotion, answered "both"), the other offers put off by their close
     * control, else by the back key, the promotion by its close control. Returns the home screen.
     */
    static <T extends Activity> T closeStartUpDialogs(T main) throws InterruptedException {
        boolean promotionClosed = false, genderAsked = false;
        while (!promotionClosed || genderAsked) {
            waitFor("a start-up dialog", () -> shownDialog(main) != null);
            androidx.fragment.app.DialogFragment dialog = shownDialog(main);
            boolean gender = dialog instanceof com.lordavex.who.ui.dialog.genderinterest.GenderInterestDialogFragment;
            boolean welcome = dialog instanceof com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsDialogFragment;
            View control = dialog.requireView().findViewById(id(gender ? "constraintlayout_both" : welcome ? "buttonContinue" : "close_image_view"));
            if (control == null) control = dialog.requireView().findViewById(id("image_view_close"));
            if (control == null) {
                dialog.requireDialog().onBackPressed();
            } else {
                waitFor(dialog.getClass().getSimpleName() + "'s control", control::isShown);
                tap(control);
                if (gender) tap(dialog.requireView().findViewById(id("button_ok")));
            }
            promotionClosed |= PROMOTION.isInstance(dialog);
            genderAsked = welcome || genderAsked && !gender;
            waitFor(dialog.getClass().getSimpleName() + " closed", () -> !dialog.isAdded());
        }
        return main;
    }

    /** The dialog fragment that shows over the activity, or null. */
    private static androidx.fragment.app.DialogFragment shownDialog(Activity activity) {
        for (androidx.fragment.app.Fragment f : fragments(activity)) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing() && f.getView() != null) {
                return (androidx.fragment.app.DialogFragment) f;
            }
        }
        return null;
    }

    static final Class<com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionDialogFragment> PROMOTION =
            com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionDialogFragment.class;

    /** Waits for a dialog to show, then closes it as a user does: by its button (the positive, else the neutral, else the negative), else by the back key. */
    static void dismissDialog() throws InterruptedException {
        waitFor("a dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (int button : new int[]{android.R.id.button1, android.R.id.button3, android.R.id.button2}) {
            View v = dialog.findViewById(button);
            if (v != null && v.isShown()) {
                tap(v);
                return;
            }
        }
        dialog.onBackPressed();
        idle(50);
    }

    /**
     * Home -> a tap on the profile tab: the account overview, a page of the home screen (the tab
     * bar ordering names "profile"); returns the home screen, shown at its overview.
     */
    static Activity openProfilePage(Activity main) throws InterruptedException {
        com.google.android.material.tabs.TabLayout tabs = view(main, "tab_layout_main");
        String profile = main.getString(main.getResources().getIdentifier("main_page_profile", "string", app().getPackageName()));
        for (int k = 0; k < tabs.getTabCount(); k++) {
            if (profile.contentEquals(tabs.getTabAt(k).getText())) tap(tabs.getTabAt(k).view);
        }
        shown(main, "button_settings");
        return main;
    }

    /** Home -> the profile tab (openProfilePage) -> settings, whose first-visit warning is understood (its button). */
    static com.lordavex.who.ui.preferences.PreferencesActivity openSettings(Activity main) throws Exception {
        tap(openProfilePage(main), "button_settings");
        com.lordavex.who.ui.preferences.PreferencesActivity settings = follow(com.lordavex.who.ui.preferences.PreferencesActivity.class);
        dismissDialog();
        return settings;
    }
}
