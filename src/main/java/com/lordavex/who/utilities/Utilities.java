package com.lordavex.who.utilities;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.api.APIConversationMessage;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.core.extension.DateExtensionsKt;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.di.AppSessionManagerProvider;
import com.lordavex.who.domain.file.FileExtensionsKt;
import com.lordavex.who.domain.file.FileType;

import java.util.Date;
import java.util.HashSet;

import dagger.hilt.android.EntryPointAccessors;

import timber.log.Timber;

/**
 * Static helpers for code that has no injected dependencies: tagged logging, the welcome settings
 * of the session, the shared progress dialog and the encoded purchase key table.
 */
public final class Utilities {

    private Utilities() {
    }

    /** Read and cleared by fragments/PopularUsersTabFragment when it resumes, to reload its list. */
    public static boolean pushEnabled = false;

    public static void logDebugMessage(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void logError(String tag, String message) {
        Timber.tag(tag).e(message);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Timber.tag(tag).e(throwable, message);
    }

    /** Leaves a line in the crash report's log, so a later crash shows the steps before it. */
    public static void logBreadcrumb(String message) {
        FirebaseCrashlytics.getInstance().log(message);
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

    // The intent that opens the match search screen.
    public static android.content.Intent getSearchIntent(Context context) {
        return new android.content.Intent(context, com.lordavex.who.ui.search.SearchActivity.class);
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

    public static void showLoading(Context context) {
        showProgressDialog(context);
    }

    public static void hideLoading() {
        dismissProgressDialog();
    }

    public static void showToast(Context context, String message, int duration) {
        ContextExtensionKt.showToast(context, message, null, duration);
    }

    public static void showToast(Context context, int messageResourceId, int duration) {
        ContextExtensionKt.showToast(context, null, messageResourceId, duration);
    }

    public static void showToastMessage(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    public static void showToastResource(Context context, int messageResourceId, int duration) {
        showToast(context, messageResourceId, duration);
    }

    public static void showToastRes(Context context, int messageResourceId, int duration) {
        showToast(context, messageResourceId, duration);
    }

    /** Uuid of the conversation whose chat screen is open, else null; its notifications stay quiet. */
    public static volatile String lastToken;
    /** The last media message of the chat screen that was left, for the screen shown next. */
    public static volatile APIConversationMessage conversationMessage;
    /** Set once the user has followed someone from a profile or chat screen. */
    public static volatile boolean videoEnabled;
    /** Switched off while the sign-up language screen is shown. */
    public static volatile boolean analyticsEnabled = true;
    /** 0 while a chat screen is in front, 2 while a match search runs. */
    private static volatile int applicationMode;
    /** Ids of users or conversations that failed or were removed, for the lists to drop. */
    private static final HashSet<String> pendingErrors = new HashSet<>();
    private static final HashSet<String> pendingDeletes = new HashSet<>();

    /** The banners that the banner strips show. */
    public static volatile java.util.List<com.lordavex.who.api.APIBannerItem> recentItems = new java.util.ArrayList<>();
    /** The inbox message filter last chosen. */
    private static volatile com.lordavex.who.model.MessageFilterParams messageFilterParams = com.lordavex.who.model.MessageFilterParams.ALL;

    public static com.lordavex.who.model.MessageFilterParams getMessageFilterParams() {
        return messageFilterParams;
    }

    public static void setMessageFilterParams(com.lordavex.who.model.MessageFilterParams params) {
        messageFilterParams = params;
    }

    /** The ids added by addPendingError since the last call; the set is emptied. */
    public static synchronized HashSet<String> drainPendingErrors() {
        HashSet<String> ids = new HashSet<>(pendingErrors);
        pendingErrors.clear();
        return ids;
    }

    /** The ids added by addPendingDelete since the last call; the set is emptied. */
    public static synchronized HashSet<String> drainPendingDeletes() {
        HashSet<String> ids = new HashSet<>(pendingDeletes);
        pendingDeletes.clear();
        return ids;
    }

    public static void logDebug(String tag, String message) {
        logDebugMessage(tag, message);
    }

    public static void setApplicationMode(int mode) {
        applicationMode = mode;
    }

    public static synchronized void addPendingError(String id) {
        pendingErrors.add(id);
    }

    public static synchronized void addPendingDelete(String id) {
        pendingDeletes.add(id);
    }

    /** True when no network is available. */
    public static boolean isOffline(Context context) {
        return !NetworkUtilities.INSTANCE.isNetworkAvailable(context);
    }

    @Nullable
    public static APIUserProfile getUserProfile(Context context) {
        return appSessionManager(context).getUserProfile();
    }

    /** Hands a restriction to PenaltyActivity, which reads it from the session. */
    public static void setRestrictionError(Context context, @Nullable APIRestrictionError error) {
        appSessionManager(context).setRestrictionError(error);
    }

    /** How long ago the date was, e.g. "5 minutes"; empty for no date. */
    public static String getTimeAgo(Context context, @Nullable Date date) {
        return DateExtensionsKt.timeAgo(date, context);
    }

    /** A duration in seconds as text, e.g. "2 hours". */
    public static String formatDuration(Context context, long seconds) {
        return DateExtensionsKt.formatDuration(context, seconds);
    }

    /** A new empty file for a cropped image; its path, or null when it cannot be made. */
    @Nullable
    public static String createCroppedImageFile(Context context) {
        return FileExtensionsKt.createMediaFile(context, FileType.IMAGE);
    }

    @Nullable
    public static String createCompressedVideoFile(Context context) {
        return FileExtensionsKt.createMediaFile(context, FileType.VIDEO);
    }

    @Nullable
    public static String createAudioFile(Context context) {
        return FileExtensionsKt.createMediaFile(context, FileType.AUDIO);
    }

    /** Deletes the file if it exists; false only when the path is null or the delete failed. */
    public static boolean deleteFileSafely(Context context, @Nullable String path) {
        return FileExtensionsKt.deleteFileAtPath(context, path);
    }

    public static boolean deleteFile(Context context, @Nullable String path) {
        return deleteFileSafely(context, path);
    }

    /** Shows the message with an OK button; with finish set, OK also closes the activity. */
    public static void showDialogAndMaybeFinish(Context context, String message, boolean finish) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        Activity activity = (Activity) context;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(!finish)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (finish) activity.finish();
                })
                .show();
    }

    public static void showAlertDialog(Context context, String message, boolean finish) {
        showDialogAndMaybeFinish(context, message, finish);
    }

    /** Shows the message (and the title, when given) with a positive and a negative button. */
    public static void showTwoButtonDialog(Context context, String message, @Nullable String title,
                                           String positiveText, android.content.DialogInterface.OnClickListener positiveListener,
                                           String negativeText, android.content.DialogInterface.OnClickListener negativeListener) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }

    // The encoded table, for XORCrypt.decrypt
    public static int[] getEncryptedPublicKeyIap() {
        return BuildConfig.APP.getEncryptedPublicKeyIap();
    }

    /** Keeps the own profile in the session, where the screens read it. */
    public static void saveUserProfile(Context context, APIUserProfile userProfile) {
        appSessionManager(context).setUserProfile(userProfile);
    }

    /**
     * Full years since a "MM/dd/yyyy" birthday, one less while this year's birthday has not come;
     * null for a date that cannot be read.
     */
    @Nullable
    public static String calculateAge(String birthday) {
        final java.util.Date date;
        try {
            date = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).parse(birthday);
        } catch (java.text.ParseException e) {
            return null;
        }
        final java.util.Calendar now = java.util.Calendar.getInstance();
        final java.util.Calendar born = java.util.Calendar.getInstance();
        born.setTime(date);
        int age = now.get(java.util.Calendar.YEAR) - born.get(java.util.Calendar.YEAR);
        if (born.get(java.util.Calendar.MONTH) > now.get(java.util.Calendar.MONTH)
                || (born.get(java.util.Calendar.MONTH) == now.get(java.util.Calendar.MONTH)
                && born.get(java.util.Calendar.DAY_OF_MONTH) > now.get(java.util.Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    private static AppSessionManager appSessionManager(Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), AppSessionManagerProvider.class).getAppSessionManager();
    }
}
