package com.lordavex.who;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For tests only: the Play Store's update service, which a JVM has not, is the update library's own
 * FakeAppUpdateManager ({@link #store}); a test plays the store's part on it (update available,
 * user accepts, download completes) and reads what the app asked of it.
 */
@Implements(className = "com.google.android.play.core.appupdate.AppUpdateManagerFactory", isInAndroidSdk = false)
public class AppUpdateStoreShadow {
    static FakeAppUpdateManager store;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return store;
    }
}
