/*
 * Checks under Robolectric that the application context reports SDK 35, the package name and the
 * app name string from resources.
 */
package com.lordavex.who;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's Android pieces reach Robolectric: SDK 35, the app's package and its resources. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void appResourcesLoadOnSdk35() {
        Context context = ApplicationProvider.getApplicationContext();
        // Robolectric sets SDK_INT to the SDK it simulates for this test.
        assertEquals(35, Build.VERSION.SDK_INT);
        assertEquals("com.lordavex.who", context.getPackageName());
        // The app's resources are resolved here.
        assertEquals("Who", context.getString(R.string.app_name));
    }
}
