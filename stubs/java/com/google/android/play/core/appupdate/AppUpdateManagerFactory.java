// Stand-in for Play Core's AppUpdateManagerFactory (com.google.android.play.core.appupdate): the Play Store's update service, which a JVM has not. It hands on to Play Core's own fake manager; the version the store offers comes from the stub backend (GET /_stub/store/update).
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.tasks.Task;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import stub.firebase.Backend;

/**
 * One store a device (application): each time the app asks what the store has, the store asks the
 * backend which version is released and offers it when it is newer than the installed one. The
 * rest is Play Core's fake manager: the store's dialog (accepted or declined by the user), the
 * download and the install.
 */
public class AppUpdateManagerFactory {

    private static Store store;

    public static synchronized AppUpdateManager create(Context context) {
        Context app = context.getApplicationContext();
        if (store == null || store.context != app) {
            store = new Store(app);
        }
        return store;
    }

    static final class Store extends FakeAppUpdateManager {
        final Context context;
        /** The version offered now; 0 before the first question. */
        private int offered;

        Store(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            int released = releasedVersion();
            if (released != offered) {
                offered = released;
                if (released > installedVersion()) {
                    setUpdateAvailable(released);
                } else {
                    setUpdateNotAvailable();
                }
            }
            return super.getAppUpdateInfo();
        }

        private long installedVersion() {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }

        /** The backend's released version (asked off the main thread); 0 when it cannot be reached. */
        private static int releasedVersion() {
            try {
                Map<String, Object> reply = Backend.io().submit(() ->
                        Backend.get(Backend.endpoint("/_stub/store/update"), null, 5_000, null).json(false))
                        .get(10, TimeUnit.SECONDS);
                Object version = reply == null ? null : reply.get("version_code");
                return version instanceof Number ? ((Number) version).intValue() : 0;
            } catch (Exception unreachable) {
                return 0;
            }
        }
    }
}
