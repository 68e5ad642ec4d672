/*
 * Drives in-app updates through the Play Core update API, with the given APINativeUpdateSettings
 * choosing the path by update type. startUpdateFlow stores the settings, creates an
 * AppUpdateManager and requests update info. handleUpdateInfo then optionally shows a dialog and
 * starts a flexible flow for types 1 and 3, or an immediate flow for type 2. During flexible flows
 * an install-state listener reacts when the download finishes, by notifying the user or by setting
 * installReady, and is removed once the update is installed or the dialog is cancelled.
 * checkForUpdate later finishes a downloaded update.
 */
package com.lordavex.who.utilities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.lordavex.who.R;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.activities.CompleteUpdateFromNotificationActivity;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.api.APINativeUpdateSettings;

import javax.inject.Singleton;

@Singleton
public class NativeUpdateManager {
    private final Context context;
    /**
     * Set true only when a flexible download finishes under type 3; checkForUpdate clears it
     * again, so while true a downloaded update is waiting to be completed.
     */
    public boolean installReady = false;
    /**
     * Kept in a field so registerListener and unregisterListener receive the same object; a fresh
     * method reference at each call might not match the registered one, and the listener would
     * stay attached.
     */
    private InstallStateUpdatedListener
            installStateListener = this::onInstallStateChanged;
    /**
     * Saved by startUpdateFlow and read later by handleInstallStatus and showUpdateNotification
     * from the listener callback; it stays null until startUpdateFlow runs, so those paths rely on
     * that call coming first.
     */
    private APINativeUpdateSettings updateSettings = null;
    /**
     * Created lazily; checkForUpdate treats null here as meaning no update flow has been set up
     * yet.
     */
    private AppUpdateManager appUpdateManager = null;
    private Task<AppUpdateInfo> updateTask = null;

    public NativeUpdateManager(Context context) {

        this.context = context;
    }

    /**
     * Reached only from the listener on DOWNLOADED, and the listener is registered only for types
     * 1 and 3, so other types never get here.
     */
    private void handleInstallStatus() {
        // 1: tell the user by notification, 3: only mark the update as ready to install
        switch (updateSettings.getType()) {
            case 1:
                showUpdateNotification();
                break;
            case 3:
                installReady = true;
                break;
        }
    }

    /**
     * Success callback of the info request that checkForUpdate makes when no manager existed; it
     * finishes the install only if the download is already complete, and any other state leaves
     * the update alone.
     */
    private void completeIfDownloaded(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate();
        }
    }

    /**
     * DOWNLOADED hands off to the type-specific reaction, and INSTALLED ends the listener's job;
     * other states, such as downloading, are ignored.
     */
    private void onInstallStateChanged(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            handleInstallStatus();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            unregisterInstallListener();
        }
    }

    /**
     * The dialog and button index only match the click listener signature and are not read; a
     * failed launch is just printed, so no update starts.
     */
    private void startFlexibleUpdate(AppUpdateInfo appUpdateInfo, Activity activity,
                                     DialogInterface dialogInterface, int which) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                    AppUpdateType.FLEXIBLE, activity, 2563);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as startFlexibleUpdate but with the immediate type; used by the type 2 dialog button.
     */
    private void startImmediateUpdate(AppUpdateInfo appUpdateInfo, Activity activity,
                                      DialogInterface dialogInterface, int which) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                    AppUpdateType.IMMEDIATE, activity, 2563);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void handleUpdateInfo(APINativeUpdateSettings updateSettings, Activity activity,
                                  AppUpdateInfo appUpdateInfo) {
        // Example for type 1 with a dialog title set: FLEXIBLE is allowed, the listener is
        // registered and the dialog is shown. Tapping update starts the flow, and the finished
        // download reaches onInstallStateChanged, which posts the notification. INSTALLED then
        // removes the listener.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            switch (updateSettings.getType()) {
                case 1:
                case 3:
                    // If the flexible type isn't allowed, types 1 and 3 do nothing at all and no
                    // listener is registered.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        // Registered before the user decides, which is why a cancel has to undo it
                        // through onDialogCancelled.
                        appUpdateManager.registerListener(installStateListener);
                        // A dialog is shown when either the title or the message is set; with both
                        // null, the flow starts straight away.
                        if (updateSettings.getDialog().getTitle() != null
                                || updateSettings.getDialog().getSubtitle() != null) {
                            if (activity != null) {
                                try {
                                    AlertDialog.Builder builder = new
                                            AlertDialog.Builder(context);
                                    builder.setTitle(updateSettings.getDialog().getTitle());
                                    builder.setMessage(updateSettings.getDialog().getSubtitle());
                                    builder.setNegativeButton(R.string.cancel, this::onDialogCancelled);
                                    builder.setPositiveButton(R.string.update,
                                            (dialogInterface, which) -> startFlexibleUpdate(
                                                    appUpdateInfo, activity, dialogInterface, which));
                                    // Not cancelable, so the dialog closes only through its
                                    // buttons and a dismissal never skips onDialogCancelled.
                                    builder.setCancelable(false);
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                } catch (Exception e) {
                                    try {
                                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                                AppUpdateType.FLEXIBLE, activity, 2563);
                                    } catch (IntentSender.SendIntentException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else {
                                try {
                                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                            AppUpdateType.FLEXIBLE, activity, 2563);
                                } catch (IntentSender.SendIntentException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                        AppUpdateType.FLEXIBLE, activity, 2563);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                // Type 2 uses the immediate flow and registers no listener; its dialog has only an
                // update button, so the user can't decline.
                case 2:
                    if (updateSettings.getDialog().getTitle() != null
                            || updateSettings.getDialog().getSubtitle() != null) {
                        try {
                            if (activity != null) {
                                AlertDialog.Builder builder = new
                                        AlertDialog.Builder(context);
                                builder.setTitle(updateSettings.getDialog().getTitle());
                                builder.setMessage(updateSettings.getDialog().getSubtitle());
                                builder.setPositiveButton(R.string.update,
                                        (dialogInterface, which) -> startImmediateUpdate(
                                                appUpdateInfo, activity, dialogInterface, which));
                                builder.setCancelable(false);
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            } else {
                                try {
                                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                            AppUpdateType.IMMEDIATE, activity, 2563);
                                } catch (IntentSender.SendIntentException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            try {
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                        AppUpdateType.IMMEDIATE, activity, 2563);
                            } catch (IntentSender.SendIntentException ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                    AppUpdateType.IMMEDIATE, activity, 2563);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } else if (appUpdateInfo.updateAvailability() ==
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // An immediate update that the app already started is resumed instead of being left
            // unfinished.
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                        AppUpdateType.IMMEDIATE, activity, 2563);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            // No update is available, but one was downloaded earlier; the manager is already set
            // at this point, so checkForUpdate calls completeUpdate directly.
            checkForUpdate();
        }
    }

    private void showUpdateNotification() {
        // Posts nothing when the context or the message text is missing, when there is no
        // application instance, or when notifications aren't allowed.
        if (context != null && updateSettings.getNotification().getText() != null &&
                WhoApplication.getInstance() != null &&
                ContextExtensionKt.areNotificationsAllowed(WhoApplication.getInstance())) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O onward; re-creating a channel with the same id
            // doesn't add a second one, so this runs on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        context.getString(R.string.default_notification_channel_id),
                        context.getString(R.string.default_notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(
                        notificationChannel);
            }
            Uri soundUri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Tapping the notification opens CompleteUpdateFromNotificationActivity in a new task;
            // the PendingIntent sets an explicit mutability flag, which Android 12 and later
            // require.
            Intent intent = new Intent(context,
                    CompleteUpdateFromNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(context,
                    context.getString(R.string.default_notification_channel_id))
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                    .setSmallIcon(R.drawable.ic_stat_logo)
                    .setColor(ContextCompat.getColor(context, R.color.notification_color))
                    .setColorized(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(updateSettings.getNotification().getText())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(soundUri)
                    .build();
            // The fixed id makes a repeated download notice replace the earlier one instead of
            // stacking.
            notificationManager.notify(401, notification);
        }
    }

    private void unregisterInstallListener() {
        // Does nothing if no manager was ever created.
        if (appUpdateManager != null)
            appUpdateManager.unregisterListener(installStateListener);
    }

    private void onDialogCancelled(DialogInterface dialogInterface, int which) {
        unregisterInstallListener();
    }

    /**
     * Two cases. With a manager from an earlier flow, it asks Play to finish the install at once.
     * Without one, it creates a manager and completes only if the fetched info says the download
     * is done.
     */
    public void checkForUpdate() {
        // Cleared first, so callers stop treating the update as waiting once completion has been
        // requested.
        installReady = false;
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        } else {
            appUpdateManager = AppUpdateManagerFactory.create(context);
            if (appUpdateManager != null) {
                updateTask = appUpdateManager.getAppUpdateInfo();
                updateTask.addOnSuccessListener(this::completeIfDownloaded);
            }
        }
    }

    /**
     * Entry point; each call replaces the stored settings and the manager, and the success of the
     * info request drives handleUpdateInfo with this call's settings and activity.
     */
    public void startUpdateFlow(APINativeUpdateSettings updateSettings, Activity activity) {
        this.updateSettings = updateSettings;
        appUpdateManager = AppUpdateManagerFactory.create(context);
        if (appUpdateManager != null) {
            updateTask = appUpdateManager.getAppUpdateInfo();
            // Only success is handled; if the info request fails, no update flow starts.
            updateTask.addOnSuccessListener(appUpdateInfo -> handleUpdateInfo(updateSettings, activity, appUpdateInfo));
        }
    }

}
