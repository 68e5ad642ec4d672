package com.lordavex.who.services.privatecall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galderio.meet.PandaApplication;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.utilities.AppUtils;

/**
 * Fired by the repeating alarm; it schedules the next alarm, then starts or stops the call service
 * according to the private call config.
 */
public class PrivateServiceAlarmBroadcastReceiver extends BroadcastReceiver {
    private final String logTag = PrivateServiceAlarmBroadcastReceiver.class.getSimpleName();

    /**
     * This flag lives on the receiver instance, so it only holds a pong received during this
     * broadcast's 200 ms wait.
     */
    private boolean callbackReceived = false;

    private BroadcastReceiver callbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(PrivateCallReceiverService.pongAction)) {
                AppUtils.log(logTag, "Received callback from PrivateCallReceiverService. It's alive!");
                callbackReceived = true;
                LocalBroadcastManager.getInstance(context).unregisterReceiver(callbackReceiver);
            }
        }
    };

    /**
     * The handler uses the main looper, where the receiver runs, so the pong is delivered before
     * the delayed check runs, as long as it came within 200 ms.
     */
    private Handler handler = new Handler();

    private void checkAndStartService(final Context context) {
        PandaApplication pandaApplication = PandaApplication.getInstance();
        if (pandaApplication != null && pandaApplication.privateCallServiceBypassed) {
            return;
        }

        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
        // register callback receiver
        IntentFilter receiverFilter = new IntentFilter(PrivateCallReceiverService.pongAction);
        receiverFilter.setPriority(999);
        instance.registerReceiver(callbackReceiver, receiverFilter);

        // send the ping
        Intent pingIntent = new Intent(PrivateCallReceiverService.pingAction);
        pingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.sendBroadcast(pingIntent);


        // After 200 ms with no pong, the service is taken to be not running and is started. The
        // callback receiver stays registered in that case.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PandaApplication pandaApplication = PandaApplication.getInstance();
                // The bypass is checked again because it can change during the delay.
                if (pandaApplication != null && pandaApplication.privateCallServiceBypassed) {
                    return;
                }

                if (!callbackReceived) {
                    AppUtils.log(logTag, "Time is up. PrivateCallReceiverService looks dead");
                    Intent serviceIntent = new Intent(context, PrivateCallReceiverService.class);
                    serviceIntent.setAction(PrivateCallAction.START.name());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent);
                        AppUtils.logBreadcrumb("startForegroundService from PrivateServiceAlarm");
                    } else {
                        context.startService(serviceIntent);
                        AppUtils.log(logTag, "PrivateCallReceiverService started from here");
                    }
                }
            }
        }, 200);
    }

    /**
     * STOP is sent only when a pong proves the service is running, so a stopped service is not
     * created just to be stopped again.
     */
    private void checkAndStopService(final Context context) {
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
        // register callback receiver
        IntentFilter receiverFilter = new IntentFilter(PrivateCallReceiverService.pongAction);
        receiverFilter.setPriority(999);
        instance.registerReceiver(callbackReceiver, receiverFilter);

        // send the ping
        Intent pingIntent = new Intent(PrivateCallReceiverService.pingAction);
        pingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.sendBroadcast(pingIntent);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callbackReceived) {
                    AppUtils.log(logTag, "Time is up. PrivateCallReceiverService looks alive");
                    // send stop service action
                    Intent serviceIntent = new Intent(context, PrivateCallReceiverService.class);
                    serviceIntent.setAction(PrivateCallAction.STOP.name());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Starting through startForegroundService requires the service to call
                        // startForeground; it does so in onCreate and in stopForegroundTask.
                        context.startForegroundService(serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                        AppUtils.log(logTag, "PrivateCallReceiverService stopped from here");
                    }
                }
            }
        }, 200);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // start PrivateServiceAlarmIntentService again to schedule for another alarm
        AppUtils.log(logTag, "Received callback from alarm");

        PandaApplication pandaApplication = PandaApplication.getInstance();
        if (pandaApplication != null && pandaApplication.privateCallServiceBypassed) {
            return;
        }

        // The next alarm is scheduled before the config checks, so the chain continues even when
        // the config fetch fails or the service is stopped. A bypass return above ends the chain.
        Intent serviceIntent = new Intent(context, PrivateServiceAlarmIntentService.class);
        context.startService(serviceIntent);

        // check TTL value
        AppConfig appConfig = AppUtils.getAppConfig(context);
        // if TTL is valid, check if private call service needs to be killed
        if (appConfig != null && appConfig.getPrivateCallConfig() != null && appConfig.getPrivateCallConfig().isTtlValid()) {
            if (appConfig.getPrivateCallConfig().shouldSendAliveEvent()) {
                ApiClient.getInstance(context).logCallEvent("private_call_i_am_alive", null, null);
            }
            AppUtils.log(logTag, "TTL valid");
            if (appConfig.getPrivateCallConfig().shouldRunService()) {
                // service needs to be started
                AppUtils.log(logTag, "Calling method to start service");
                checkAndStartService(context);
            } else {
                AppUtils.log(logTag, "Calling method to stop service");
                checkAndStopService(context);
            }
            return;
        }

        // if TTL is not valid, fetch the config again
        AppUtils.log(logTag, "TTL is not valid");
        // When the config fetch fails, this run does neither a start nor a stop check; the next
        // alarm tries again.
        ApiClient.getInstance(context).getAppConfig(new ApiClient.AppConfigCallback() {
            @Override
            public void onConfigLoaded(AppConfig appConfig) {
                // save the new config info
                AppUtils.saveAppConfig(context, appConfig);
                if (appConfig != null && appConfig.getPrivateCallConfig() != null && appConfig.getPrivateCallConfig().shouldSendAliveEvent()) {
                    ApiClient.getInstance(context).logCallEvent("private_call_i_am_alive", null, null);
                }

                // A missing config or missing private call config counts as "do not run", so the
                // service is stopped.
                if (appConfig != null && appConfig.getPrivateCallConfig() != null && appConfig.getPrivateCallConfig().shouldRunService()) {
                    // service needs to be started
                    AppUtils.log(logTag, "Calling method to start service");
                    checkAndStartService(context);

                } else {
                    AppUtils.log(logTag, "Calling method to stop service");
                    checkAndStopService(context);
                }
            }

            @Override
            public void onFailure(ApiResponse responseObject) {
            }
        });
    }
}
