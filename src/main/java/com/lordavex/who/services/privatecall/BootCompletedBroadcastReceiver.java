/*
 * Handles boot and app-replaced broadcasts for a logged-in, non-skipped user. It arms an alarm for
 * PrivateServiceAlarmBroadcastReceiver and, if cached or freshly fetched welcome settings enable
 * it, makes sure PrivateCallReceiverService is running. To check the service, it sends a local
 * ping and waits 200 ms. callbackReceiver sets callbackReceived if the service answers. The
 * delayed task starts the service only when no answer came.
 */
package com.lordavex.who.services.privatecall;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lordavex.who.WhoApplication;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Calendar;

import javax.inject.Inject;

@AndroidEntryPoint
public class BootCompletedBroadcastReceiver extends Hilt_BootCompletedBroadcastReceiver {
    private static String logTag = "BootCompletedBroadcastReceiver";
    @Inject
    API api;
    /**
     * Set only by callbackReceiver and never cleared in this class. The delayed check in
     * startPrivateCallService reads it.
     */
    private boolean callbackReceived = false;
    /**
     * Ignores every other action. On the first alive response it unregisters itself, so it sees no
     * later responses.
     */
    private BroadcastReceiver callbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Check what event we received
            if (intent.getAction() != null && intent.getAction().equals(PrivateCallReceiverService.ALIVE_RESPONSE_ACTION)) {
                Utilities.logDebugMessage(logTag, "Received callback from PrivateCallReceiverService. It's alive!");

                callbackReceived = true;
                // Unregister broadcast receiver
                LocalBroadcastManager.getInstance(context).unregisterReceiver(callbackReceiver);
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this receiver, so
     * the 200 ms check runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Matches case-insensitively and returns false for null. ACTION_LOCKED_BOOT_COMPLETED counts
     * only on API 24 and up, so on API 23 it yields false. By contrast,
     * "ANDROID.INTENT.ACTION.REBOOT" yields true.
     */
    private boolean isBootAction(String action) {
        return action != null &&
                (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED) ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                                action.equalsIgnoreCase(Intent.ACTION_LOCKED_BOOT_COMPLETED)) ||
                        action.equalsIgnoreCase(Intent.ACTION_MY_PACKAGE_REPLACED) ||
                        action.equalsIgnoreCase("android.intent.action.QUICKBOOT_POWERON") ||
                        action.equalsIgnoreCase("com.htc.intent.action.QUICKBOOT_POWERON") ||
                        action.equalsIgnoreCase("android.intent.action.REBOOT")
                );
    }

    private void startPrivateCallService(final Context context) {
        final WhoApplication application = WhoApplication.getInstance();
        // Rechecks login and the skip flag because the settings-fetch callback may call this
        // later, after either has changed.
        if (!api.isUserLoggedIn()) {
            return;
        }

        if (application != null && application.skipPrivateCallService) {
            return;
        }

            // The receiver is registered before the ping is sent, so a reply always has a receiver
            // waiting to catch it.
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            IntentFilter intentFilter = new IntentFilter(PrivateCallReceiverService.ALIVE_RESPONSE_ACTION);
            intentFilter.setPriority(999);
            localBroadcastManager.registerReceiver(callbackReceiver, intentFilter);

            Intent intent = new Intent(PrivateCallReceiverService.ALIVE_CHECK_ACTION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localBroadcastManager.sendBroadcast(intent);

            // 200 ms is the whole wait. A reply that comes later is not caught, because the
            // receiver is unregistered when the time is up.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(callbackReceiver);
                    WhoApplication application = WhoApplication.getInstance();
                    if (application != null && application.skipPrivateCallService) {
                        return;
                    }
                    if (!callbackReceived) {
                        // Private service is not alive. Start it
                        Utilities.logDebugMessage(logTag, "Time is up. PrivateCallReceiverService looks dead");

                        Intent intent = new Intent(context, PrivateCallReceiverService.class);
                        intent.setAction(ServiceAction.START.name());
                        // From Android O, a start from the background must use
                        // startForegroundService, and the service must then call startForeground.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(intent);
                            Utilities.logBreadcrumb("startForegroundService from BootCompleted");
                        } else {
                            context.startService(intent);
                            Utilities.logDebugMessage(logTag, "PrivateCallReceiverService started from here");
                        }
                    }
                }
            }, 200);
            Utilities.logDebugMessage(logTag, "Calling method to start service");
    }

    /**
     * Arms a one-shot wake-up alarm ALARM_INTERVAL_SECONDS from now. For example, an interval of
     * 60 set at 10:00:00 fires at about 10:01:00. If there is no AlarmManager, nothing is
     * scheduled.
     */
    private void scheduleAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, PrivateServiceAlarmIntentService.ALARM_INTERVAL_SECONDS);

        AlarmManager alarmService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmService != null) {
            // Add some flags
            int alarmFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, PrivateServiceAlarmBroadcastReceiver.class), alarmFlags);

            // From API 31, exact alarms need the app to have that permission. Without it, the
            // inexact call is used, which still fires in Doze but may be late.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmService.canScheduleExactAlarms()) {
                alarmService.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmService.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
            Utilities.logDebugMessage(logTag, "Private service alarm has been set");
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Must run first, because the superclass injects api, which the code below dereferences.
        super.onReceive(context, intent);
        Utilities.logDebugMessage(logTag, "Received callback: " + intent.getAction());

        // Start app service
        if (isBootAction(intent.getAction())) {
            WhoApplication application = WhoApplication.getInstance();
            // A null application counts as not skipping. The alarm is armed even if the settings
            // later turn out to disable the service.
            if (api.isUserLoggedIn() && (application == null || !application.skipPrivateCallService)) {
                scheduleAlarm(context);

                // Check ttl
                APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);
                // Cached settings with a valid TTL are used without a network call. If the service
                // is disabled there, it is simply not started.
                if (welcomeSettings != null && welcomeSettings.getPrivateCallNotificationSettings() != null && welcomeSettings.getPrivateCallNotificationSettings().isTtlValid()) {
                    Utilities.logDebugMessage(logTag, "TTL valid");
                    if (welcomeSettings.getPrivateCallNotificationSettings().isEnabled()) {
                        startPrivateCallService(context);
                    }
                } else {
                    Utilities.logDebugMessage(logTag, "TTL is not valid");
                    // Otherwise fresh settings are fetched, saved for the next check, and applied
                    // the same way. A failed fetch starts nothing, and the alarm set above stays
                    // armed.
                    api.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                        @Override
                        public void onWelcomeSettings(APIWelcomeSettings result) {
                            Utilities.saveWelcomeSettings(context, result);
                            if (result != null && result.getPrivateCallNotificationSettings() != null && result.getPrivateCallNotificationSettings().isEnabled()) {
                                WhoApplication application = WhoApplication.getInstance();
                                if (application != null && application.skipPrivateCallService) {
                                    return;
                                }
                                startPrivateCallService(context);
                            }
                        }

                        @Override
                        public void onError(APIError error) {

                        }
                    });
                }
            }
        }
    }
}
