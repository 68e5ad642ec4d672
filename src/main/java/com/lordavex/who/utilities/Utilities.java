package com.lordavex.who.utilities;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lordavex.who.BuildConfig;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.di.AppSessionManagerProvider;

import dagger.hilt.android.EntryPointAccessors;

import timber.log.Timber;

/**
 * Static helpers for code that has no injected dependencies: tagged logging, the welcome settings
 * of the session, the shared progress dialog and the encoded purchase key table.
 */
public final class Utilities {

    private Utilities() {
    }

    public static void logDebugMessage(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void logError(String tag, String message) {
        Timber.tag(tag).e(message);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Timber.tag(tag).e(throwable, message);
    }

    public static boolean isNullOrEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }

    @Nullable
    public static APIWelcomeSettings getWelcomeSettings(Context context) {
        return appSessionManager(context).getWelcomeSettings();
    }

    // True once the session holds welcome settings (the server configuration).
    public static boolean hasWelcomeConfig(Context context) {
        return getWelcomeSettings(context) != null;
    }

    // Density-independent pixels to pixels on this device, e.g. 10 dp at density 2 gives 20 px.
    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void saveWelcomeSettings(Context context, APIWelcomeSettings welcomeSettings) {
        appSessionManager(context).updateWelcomeSettings(welcomeSettings);
    }

    public static void showProgressDialog(Context context) {
        GenericProgressDialog.INSTANCE.show(context);
    }

    public static void dismissProgressDialog() {
        GenericProgressDialog.INSTANCE.dismiss();
    }

    // The encoded table, for XORCrypt.decrypt
    public static int[] getEncryptedPublicKeyIap() {
        return BuildConfig.APP.getEncryptedPublicKeyIap();
    }

    private static AppSessionManager appSessionManager(Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), AppSessionManagerProvider.class).getAppSessionManager();
    }
}
