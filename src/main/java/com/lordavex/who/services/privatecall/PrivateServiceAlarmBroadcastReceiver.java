/*
 * Runs when the periodic alarm fires: it first schedules the next alarm by starting
 * PrivateServiceAlarmIntentService, then decides from the welcome settings whether the call
 * service should run. Cached settings are used while their TTL is valid; otherwise they are
 * fetched and saved first. The decision is acted on through a ping-and-wait: a local PING is sent,
 * and after 200 ms the service is started with START when no PONG came, or sent STOP when a PONG
 * came but it should be off. The callbackReceived flag is shared between the PONG receiver and the
 * delayed checks. When the application's skipPrivateCallService flag is set, onReceive returns at
 * once and the next alarm is not scheduled.
 */
package com.lordavex.who.services.privatecall;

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

import javax.inject.Inject;

@AndroidEntryPoint
public class PrivateServiceAlarmBroadcastReceiver extends Hilt_PrivateServiceAlarmBroadcastReceiver {
    /**
     * Used only in debug log messages.
     */
    private final String logTag = PrivateServiceAlarmBroadcastReceiver.class.getSimpleName();

    /**
     * Injected during super.onReceive(), so it is usable only after that call in onReceive.
     */
    @Inject
    API api;

    /**
     * Written by callbackReceiver when a PONG arrives and read by the delayed runnables to decide
     * whether the service answered.
     */
    private boolean callbackReceived = false;

    /**
     * Unregisters itself on the first PONG, so later replies do not reach it; the delayed runnable
     * also unregisters it when the wait ends.
     */
    private BroadcastReceiver callbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(PrivateCallReceiverService.ALIVE_RESPONSE_ACTION)) {
                Utilities.logDebugMessage(logTag, "Received callback from PrivateCallReceiverService. It's alive!");
                callbackReceived = true;
                LocalBroadcastManager.getInstance(context).unregisterReceiver(callbackReceiver);
            }
        }
    };

    /**
     * Bound to the looper of the thread that constructs the receiver, so the 200 ms checks run on
     * that thread.
     */
    private Handler handler = new Handler();

    /**
     * Starts PrivateCallReceiverService only if it does not answer the ping within 200 ms and the
     * skip flag is still unset when the wait ends.
     */
    private void checkAndStartService(final Context context) {
        WhoApplication pandaApplication = WhoApplication.getInstance();
        if (pandaApplication != null && pandaApplication.skipPrivateCallService) {
            return;
        }

        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
        // register callback receiver
        IntentFilter receiverFilter = new IntentFilter(PrivateCallReceiverService.ALIVE_RESPONSE_ACTION);
        receiverFilter.setPriority(999);
        // Registered before the ping is sent so that a PONG, which LocalBroadcastManager delivers
        // asynchronously, cannot arrive before anyone is listening.
        instance.registerReceiver(callbackReceiver, receiverFilter);

        // send the ping
        Intent pingIntent = new Intent(PrivateCallReceiverService.ALIVE_CHECK_ACTION);
        pingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.sendBroadcast(pingIntent);


        // After 200 ms with no pong, the service is taken to be not running and is started. The
        // callback receiver is unregistered when the wait ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(callbackReceiver);
                WhoApplication pandaApplication = WhoApplication.getInstance();
                // The skip flag is read again after the delay, since it may have been set during
                // the wait.
                if (pandaApplication != null && pandaApplication.skipPrivateCallService) {
                    return;
                }

                if (!callbackReceived) {
                    Utilities.logDebugMessage(logTag, "Time is up. PrivateCallReceiverService looks dead");
                    Intent serviceIntent = new Intent(context, PrivateCallReceiverService.class);
                    serviceIntent.setAction(ServiceAction.START.name());
                    // The service calls startForeground in its onCreate, which meets the
                    // foreground-start requirement on O and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent);
                        Utilities.logBreadcrumb("startForegroundService from PrivateServiceAlarm");
                    } else {
                        context.startService(serviceIntent);
                        Utilities.logDebugMessage(logTag, "PrivateCallReceiverService started from here");
                    }
                }
            }
        }, 200);
    }

    /**
     * Sends STOP only when the service answered the ping; if no PONG arrives within 200 ms nothing
     * is sent, since there is nothing to stop. Unlike the start path, the skip flag is not checked
     * here.
     */
    private void checkAndStopService(final Context context) {
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
        // register callback receiver
        IntentFilter receiverFilter = new IntentFilter(PrivateCallReceiverService.ALIVE_RESPONSE_ACTION);
        receiverFilter.setPriority(999);
        instance.registerReceiver(callbackReceiver, receiverFilter);

        // send the ping
        Intent pingIntent = new Intent(PrivateCallReceiverService.ALIVE_CHECK_ACTION);
        pingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.sendBroadcast(pingIntent);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(callbackReceiver);
                if (callbackReceived) {
                    Utilities.logDebugMessage(logTag, "Time is up. PrivateCallReceiverService looks alive");
                    // send stop service action
                    Intent serviceIntent = new Intent(context, PrivateCallReceiverService.class);
                    serviceIntent.setAction(ServiceAction.STOP.name());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // STOP also goes through startForegroundService on O and above; the
                        // service's onCreate and stop path both call startForeground before it
                        // stops itself.
                        context.startForegroundService(serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                        Utilities.logDebugMessage(logTag, "PrivateCallReceiverService stopped from here");
                    }
                }
            }
        }, 200);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Injects api first.
        super.onReceive(context, intent);
        // start PrivateServiceAlarmIntentService again to schedule for another alarm
        Utilities.logDebugMessage(logTag, "Received callback from alarm");

        WhoApplication pandaApplication = WhoApplication.getInstance();
        if (pandaApplication != null && pandaApplication.skipPrivateCallService) {
            return;
        }

        // Starting the intent service schedules the next alarm, keeping the repeating chain going;
        // the skip-flag return above is the only path that ends the chain.
        Intent serviceIntent = new Intent(context, PrivateServiceAlarmIntentService.class);
        context.startService(serviceIntent);

        // check TTL value
        APIWelcomeSettings appConfig = Utilities.getWelcomeSettings(context);
        // if TTL is valid, check if private call service needs to be killed
        if (appConfig != null && appConfig.getPrivateCallNotificationSettings() != null && appConfig.getPrivateCallNotificationSettings().isTtlValid()) {
            if (appConfig.getPrivateCallNotificationSettings().shouldSendAliveEvent()) {
                // The alive event is logged with no user or session id; it depends only on the
                // settings.
                api.logPrivateCallEvent("private_call_i_am_alive", null, null);
            }
            Utilities.logDebugMessage(logTag, "TTL valid");
            if (appConfig.getPrivateCallNotificationSettings().isEnabled()) {
                // service needs to be started
                Utilities.logDebugMessage(logTag, "Calling method to start service");
                checkAndStartService(context);
            } else {
                Utilities.logDebugMessage(logTag, "Calling method to stop service");
                checkAndStopService(context);
            }
            return;
        }

        // if TTL is not valid, fetch the config again
        Utilities.logDebugMessage(logTag, "TTL is not valid");
        // On a failed fetch nothing is started or stopped this round; the next alarm has already
        // been scheduled, so the check runs again then.
        api.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
            @Override
            public void onWelcomeSettings(APIWelcomeSettings appConfig) {
                // save the new config info
                Utilities.saveWelcomeSettings(context, appConfig);
                if (appConfig != null && appConfig.getPrivateCallNotificationSettings() != null && appConfig.getPrivateCallNotificationSettings().shouldSendAliveEvent()) {
                    api.logPrivateCallEvent("private_call_i_am_alive", null, null);
                }

                // A null config or missing notification settings falls through to the stop branch,
                // so a running service is stopped.
                if (appConfig != null && appConfig.getPrivateCallNotificationSettings() != null && appConfig.getPrivateCallNotificationSettings().isEnabled()) {
                    // service needs to be started
                    Utilities.logDebugMessage(logTag, "Calling method to start service");
                    checkAndStartService(context);

                } else {
                    Utilities.logDebugMessage(logTag, "Calling method to stop service");
                    checkAndStopService(context);
                }
            }

            @Override
            public void onError(APIError responseObject) {
            }
        });
    }
}
