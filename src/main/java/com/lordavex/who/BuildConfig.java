/**
 * Build constants of the app (the release build of the Panda app of the ZazarApp family).
 */
package com.lordavex.who;

import com.lordavex.who.application.ZazarApp;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lordavex.who";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.100";
    // The app of the family this build is; its per-app settings (ad units, Adjust, product ids,
    // the encoded purchase key table) come from ZazarApp.
    public static final ZazarApp APP = ZazarApp.PANDA;
}
