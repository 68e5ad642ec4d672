package com.lordavex.who;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric 4.18 does not create the content providers of the manifest (a real device creates
 * them before Application.onCreate). This creates them afterwards: e.g. androidx.startup's
 * InitializationProvider, which then runs the initializers listed in the merged manifest's meta-data
 * (ProcessLifecycleInitializer, EmojiCompatInitializer, ...).
 */
final class ManifestProviders {
    private ManifestProviders() {}

    @SuppressWarnings("unchecked")
    static int installAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        int n = 0;
        if (info.providers == null) return 0;
        for (ProviderInfo p : info.providers) {
            Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(p.name);
            try {
                Robolectric.setupContentProvider(cls, p.authority);
            } catch (IllegalStateException e) {
                // process-wide state an earlier test of the same JVM set up (e.g. MlKitContext)
                continue;
            }
            n++;
        }
        return n;
    }
}
