/*
 * Keeps the app listening for incoming private calls while it runs as a foreground service with a
 * low-priority notification and a partial wake lock. It is driven by the START and STOP actions in
 * onStartCommand; a null intent, as after a sticky restart, resumes listening only if the
 * persisted state is STARTED. Call updates reach callListener from the shared background listener.
 * For a matching session with status 3, when the call screen is not already in front, it loads the
 * caller's profile and either opens PrivateCallActivity or passes the same extras to the heads-up
 * notification service. While running, it answers local PING broadcasts with PONG so other
 * components can tell it is alive. The foregroundStarted and listening flags keep a repeated start
 * from taking a second wake lock or adding callListener twice.
 */
package com.lordavex.who.services.privatecall;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIPrivateCallStatus;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.activities.PrivateCallActivity;
import com.lordavex.who.activities.SplashActivity;
import com.lordavex.who.services.PrivateCallHeadsUpNotificationService;
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

import javax.inject.Inject;

/**
 * Hilt generates the base class; the injected fields are filled in during super.onCreate(), so
 * they must not be used before that.
 */
@AndroidEntryPoint
public class PrivateCallReceiverService extends Hilt_PrivateCallReceiverService {
    /**
     * Static so that the package-visible getLogTag() can return it without an instance.
     */
    private static String logTag = PrivateCallReceiverService.class.getSimpleName();
    /*
    * Actions that are done via intents
    */
    public static final String ALIVE_CHECK_ACTION = PrivateCallReceiverService.class.getName() + ".PING";

    /**
     * The reply to ALIVE_CHECK_ACTION, sent through LocalBroadcastManager, so only receivers in
     * this process see either broadcast.
     */
    public static final String ALIVE_RESPONSE_ACTION = PrivateCallReceiverService.class.getName() + ".PONG";

    @Inject
    API api;
    /**
     * Shared listener that carries call updates; this service only adds and removes its own
     * callListener and starts or stops the shared listener.
     */
    @Inject
    APIPrivateCallBackgroundListener apiPrivateCallBackgroundListener;

    /**
     * Created and acquired in startForegroundTask; both stopForegroundTask and onDestroy release
     * it only when isHeld() is true, so a double release cannot happen.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Built once and reused by every startForeground call, so each call posts the same
     * notification; cleared in onDestroy.
     */
    private Notification foregroundNotification;

    /**
     * Set before the wake lock is taken, so a second START or a restart while running returns
     * early instead of taking another lock.
     */
    private boolean foregroundStarted = false;
    /**
     * True once callListener has been added; startListening returns early while it is set, and
     * stopListening clears it.
     */
    private boolean listening = false;

    private BroadcastReceiver pingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replies to every ping while registered; the receiver is registered only after a
            // START or a resumed restart.
            if (intent.getAction() != null && intent.getAction().equals(ALIVE_CHECK_ACTION)) {
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
                Intent responseIntent = new Intent(ALIVE_RESPONSE_ACTION);
                responseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localBroadcastManager.sendBroadcast(responseIntent);
            }
        }
    };

    /**
     * Entry point for call updates from the shared background listener; it filters them and either
     * launches the call UI or does nothing.
     */
    private API.PrivateCallListener callListener = new API.PrivateCallListener() {
        @Override
        public void onPrivateCallStatus(APIPrivateCallStatus callSession) {
            if (callSession != null) {
                // Sessions with an empty package or one equal to this app's package, compared
                // ignoring case, pass; updates tagged for another package are dropped.
                if (Utilities.isNullOrEmpty(callSession.getAppPackage()) || callSession.getAppPackage().equalsIgnoreCase(getPackageName())) {
                    // Only status value 3 leads to the call UI; any other status is ignored here.
                    if (callSession.getStatus() == 3) {
                        WhoApplication pandaApplication = WhoApplication.getInstance();
                        // If PrivateCallActivity is already the current activity, the update is
                        // not acted on, so a second call screen is not opened over it.
                        if (pandaApplication != null && pandaApplication.getCurrentActivity() instanceof PrivateCallActivity) {
                            // private call ongoing, don't do anything
                        } else {
                            // The profile is loaded asynchronously and the launch happens in the
                            // callback; on error or a null profile, no call screen is shown for
                            // this update.
                            api.getOtherUserInfo(callSession.getUserUid(), new API.OtherUserInfoListener() {
                                @Override
                                public void onOtherUserInfoLoaded(APIUserProfile userProfile) {
                                    Utilities.logDebugMessage("privateCallStatus", "type:" + callSession.getStatus());
                                    if (userProfile != null) {
                                        // Object-valued session data (videos, call monitoring,
                                        // blur settings) is turned into JSON strings with Gson, so
                                        // the receiving screen must parse those extras back.
                                        Intent serviceIntent = new Intent(PrivateCallReceiverService.this, PrivateCallActivity.class);
                                        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                        serviceIntent.putExtra("isCalledModeActive", true);
                                        serviceIntent.putExtra("isFromNotification", true);
                                        serviceIntent.putExtra("sessionId", callSession.getSessionId());
                                        serviceIntent.putExtra("userUid", callSession.getUserUid());
                                        serviceIntent.putExtra("userName", userProfile.getName());
                                        serviceIntent.putExtra("userPicture", userProfile.getPpImageUrl());
                                        serviceIntent.putExtra("userAge", userProfile.getAge());
                                        // The country flag and name extras are added only when a
                                        // country is present, so the reader must handle them being
                                        // absent.
                                        if (userProfile.getCountry() != null) {
                                            serviceIntent.putExtra("userCountryFlag", userProfile.getCountry().getFlag());
                                            serviceIntent.putExtra("userCountryName", userProfile.getCountry().getName());
                                        }
                                        serviceIntent.putExtra("userPopularity", userProfile.getPopularity());
                                        serviceIntent.putExtra("userLikeCount", userProfile.getLikeCount());
                                        serviceIntent.putExtra("userFavoriteCount", userProfile.getFavoriteCount());
                                        serviceIntent.putExtra("userPPVideos", new Gson().toJson(userProfile.getPpVideos()));
                                        serviceIntent.putExtra("userIsVerified", userProfile.isVerified());
                                        serviceIntent.putExtra("userIsFavorite", callSession.isFavorite());
                                        serviceIntent.putExtra("call_monitoring", new Gson().toJson(callSession.getCallMonitoring()));
                                        // perMinuteCost is added only when the session has a
                                        // custom price and a specific call type object; otherwise
                                        // the extra is absent.
                                        if (callSession.hasCustomPrice()) {
                                            if (callSession.getCallTypeSpecific() != null) {
                                                serviceIntent.putExtra("perMinuteCost", callSession.getCallTypeSpecific().perMinuteCost);
                                            }
                                        }
                                        serviceIntent.putExtra("blur_settings", new Gson().toJson(callSession.getBlurSettings()));
                                        serviceIntent.putExtra("agora_id", callSession.getAgoraId());
                                        serviceIntent.putExtra("callWarningText", callSession.getCallWarningText());
                                        serviceIntent.putExtra("shouldDetectFaceDuringCall", callSession.getSendFaceDetected());
                                        serviceIntent.putExtra("callScreenType", callSession.getCallScreenType());
                                        serviceIntent.putExtra("safetyStatus", callSession.getSafetyStatus());
                                        serviceIntent.putExtra("coinSpendingInfoText", callSession.getCoinSpendingInfoText());
                                        serviceIntent.putExtra("hideCallTimer", callSession.getHideCallTimer());
                                        serviceIntent.putExtra("showCallSafetyDialog", callSession.getShowCallSafetyDialog());
                                        // From Android Q on, starting an activity from a
                                        // background service is restricted, and the overlay
                                        // permission is one of the exemptions; without it the call
                                        // is shown as a heads-up notification instead.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            if (Settings.canDrawOverlays(PrivateCallReceiverService.this)) {
                                                startActivity(serviceIntent);
                                                api.logPrivateCallEvent("private_call_service_intent_for_private_call_activity_called", callSession.getUserUid(), callSession.getSessionId());
                                            } else {
                                                Intent headsUpIntent = new Intent(PrivateCallReceiverService.this, PrivateCallHeadsUpNotificationService.class);
                                                headsUpIntent.setAction(ServiceAction.START.name());
                                                // serviceIntent always carries extras by this point,
                                                // so requireNonNull does not throw and the heads-up
                                                // service gets exactly the same data as the activity
                                                // would.
                                                headsUpIntent.putExtras(Objects.requireNonNull(serviceIntent.getExtras()));
                                                // Started as a foreground service, so the heads-up
                                                // service has to call startForeground soon after it
                                                // starts.
                                                startForegroundService(headsUpIntent);
                                                api.logPrivateCallEvent("private_call_handled_by_heads_up_notification", callSession.getUserUid(), callSession.getSessionId());
                                            }
                                        } else {
                                            // Before Q, no background start restriction applies,
                                            // so the activity is opened directly without checking
                                            // overlay permission.
                                            startActivity(serviceIntent);
                                            api.logPrivateCallEvent("private_call_service_intent_for_private_call_activity_called", callSession.getUserUid(), callSession.getSessionId());
                                        }
                                    }
                                }

                                @Override
                                public void onError(APIError responseObject) {
                                }
                            });
                        }
                    }
                }
            }
        }

        // A Firestore error stops the whole service and saves STOPPED, so a later null-intent
        // restart will not resume it; only a new START brings it back.
        @Override
        public void onError(FirebaseFirestoreException firebaseFirestoreException) {
            Utilities.logDebugMessage(getLogTag(), "Received firebase exception stopping service: " + firebaseFirestoreException.getMessage());
            // Reporting is wrapped so that a Crashlytics failure cannot prevent the stop that
            // follows.
            try {
                FirebaseCrashlytics.getInstance().recordException(firebaseFirestoreException);
            } catch (Exception ignored) {
            }
            stopForegroundTask();
        }
    };

    static String getLogTag() {
        return logTag;
    }

    /**
     * On O and above the channel is created with no importance, no sound and secret lock-screen
     * visibility; calling this again with the same channel id does not reset an existing channel's
     * importance.
     */
    private Notification buildNotification() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "private_call_service_channel";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Foreground Service", NotificationManager.IMPORTANCE_NONE);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        // Tapping the notification opens SplashActivity; the PendingIntent is immutable, and
        // FLAG_UPDATE_CURRENT reuses a matching one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        APIWelcomeSettings appConfig = Utilities.getWelcomeSettings(this);
        // Fallback text, replaced by the configured notification text whenever the saved welcome
        // settings contain private-call notification settings.
        String contentText = "App is running in background";
        if (appConfig != null && appConfig.getPrivateCallNotificationSettings() != null) {
            contentText = appConfig.getPrivateCallNotificationSettings().getNotificationText();
        }

        return new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_logo)
                .setContentTitle(getString(R.string.app_has_been_initiated))
                .setContentText(contentText)
                .setPriority(Notification.PRIORITY_MIN)
                .setContentIntent(pendingIntent)
                .build();
    }

    /**
     * Unregisters before registering so that repeated START commands leave a single registration;
     * unregistering a receiver that is not registered does nothing in LocalBroadcastManager.
     */
    private void registerPingReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pingReceiver);
        IntentFilter receiverFilter = new IntentFilter(ALIVE_CHECK_ACTION);
        receiverFilter.setPriority(999);
        LocalBroadcastManager.getInstance(this).registerReceiver(pingReceiver, receiverFilter);
    }

    /**
     * execPlace only picks the breadcrumb text: 1 onCreate, 2 null-intent restart, 3 stop path, 4
     * START action; other values log an unknown place. The fixed id 12141 makes every call update
     * one notification rather than add another.
     */
    private void startForegroundWithNotification(int execPlace) {
        if (foregroundNotification == null) {
            foregroundNotification = buildNotification();
        }
        startForeground(12141, foregroundNotification);
        switch (execPlace) {
            case 1:
                Utilities.logBreadcrumb("Notification has been shown from onCreate");
                break;
            case 2:
                Utilities.logBreadcrumb("Notification has been shown from onStartCommand");
                break;
            case 3:
                Utilities.logBreadcrumb("Notification has been shown from onStopService");
                break;
            case 4:
                Utilities.logBreadcrumb("Notification has been shown from onStartCommand Start");
                break;
            default:
                Utilities.logBreadcrumb("Notification has been shown from unknown place");
                break;
        }
    }

    /**
     * Runs once per start: sets the flag, persists STARTED, takes the wake lock, then subscribes;
     * a call while foregroundStarted is true does nothing.
     */
    private void startForegroundTask() {
        if (foregroundStarted) {
            return;
        }
        Utilities.logDebugMessage(logTag, "Starting the foreground service task");

        // mark the task as started and persist the state
        foregroundStarted = true;
        // Persisted so that onStartCommand can tell, after a system restart with a null intent,
        // whether listening should resume.
        PrivateCallStateNotifier.saveState(this, PrivateCallState.STARTED);

        // acquire wake lock
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off; acquire() has no timeout,
        // so it stays held until released in stopForegroundTask or onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PrivateCallReceiverService::lock");
        wakeLock.acquire();

        // start listening for incoming calls
        startListening();
    }

    /**
     * Reached from the STOP action and from a Firestore error; the flag and STOPPED state are
     * reset after the try, so they change even if a step inside throws.
     */
    private void stopForegroundTask() {
        Utilities.logDebugMessage(logTag, "Stopping the foreground service");
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            stopListening();
            // On O and above STOP arrives through startForegroundService, which requires a
            // startForeground call, so the notification is shown once more just before being
            // removed.
            startForegroundWithNotification(3);
            stopForeground(true);
            // stopSelf leads to onDestroy, which repeats its own cleanup guarded by isHeld() and
            // the listening flag.
            stopSelf();
        } catch (Exception e) {
            Utilities.logDebugMessage(logTag, "Service stopped without being started: " + e.getMessage());
        }
        foregroundStarted = false;
        PrivateCallStateNotifier.saveState(this, PrivateCallState.STOPPED);
    }

    /**
     * Adds callListener first, then starts the shared listener only if it is not already running;
     * the default FirebaseApp is created when getInstance throws IllegalStateException because it
     * does not exist yet.
     */
    public void startListening() {
        if (listening) {
            return;
        }
        apiPrivateCallBackgroundListener.addListener(callListener);
        if (!apiPrivateCallBackgroundListener.isStarted()) {
            try {
                FirebaseApp.getInstance();
            } catch (IllegalStateException e) {
                FirebaseApp.initializeApp(getApplicationContext());
            }
            apiPrivateCallBackgroundListener.startListening();
        }
        listening = true;
    }

    /**
     * The shared listener is stopped and reset only when the application instance exists and
     * skipPrivateCallService is false; otherwise only this service's callback is removed and the
     * shared listener keeps running.
     */
    public void stopListening() {
        WhoApplication pandaApplication = WhoApplication.getInstance();
        if (pandaApplication != null && !pandaApplication.skipPrivateCallService) {
            apiPrivateCallBackgroundListener.stopListening();
            apiPrivateCallBackgroundListener.setCurrentStatus(1);
        }
        apiPrivateCallBackgroundListener.removeListener(callListener);
        listening = false;
    }

    /**
     * startForeground is called here, before any command is handled, so a service launched with
     * startForegroundService on O and above enters the foreground right away, whatever action
     * follows.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundWithNotification(1);
    }

    /**
     * Cleans up regardless of how the service ended; each release or stop is guarded, so it is
     * harmless after stopForegroundTask already ran.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pingReceiver);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (listening) {
            stopListening();
        }
        foregroundStarted = false;
        super.onDestroy();
        // The cached notification is dropped, so a new service instance builds it again with the
        // current settings.
        foregroundNotification = null;
    }

    /**
     * START enters the foreground, starts the task and answers pings with START_STICKY; STOP tears
     * down and returns START_NOT_STICKY; a null intent resumes only if STARTED was persisted; any
     * other action does nothing beyond onCreate's notification.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Utilities.logDebugMessage(logTag, "Service is working in background");
        if (intent != null) {
            String action = intent.getAction();
            Utilities.logDebugMessage(logTag, "Using an intent with action " + action);
            if (action != null) {
                if (action.equals(ServiceAction.START.name())) {
                    startForegroundWithNotification(4);
                    startForegroundTask();
                    registerPingReceiver();
                    return START_STICKY;
                } else if (action.equals(ServiceAction.STOP.name())) {
                    stopForegroundTask();
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(pingReceiver);
                    return START_NOT_STICKY;
                }
            }
        } else {
            // With START_STICKY the system recreates the service after killing it and delivers a
            // null intent, which is handled here.
            Utilities.logDebugMessage(logTag, "Null intent received. It has been probably restarted by the system.");
            // check if it was started before and restart
            PrivateCallState state = PrivateCallStateNotifier.getState(this);
            // A persisted STOPPED or missing state leaves the service idle and not sticky.
            if (state == PrivateCallState.STARTED) {
                startForegroundWithNotification(2);
                startForegroundTask();
                registerPingReceiver();
                return START_STICKY;
            }
        }
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service does not support binding; it is controlled only through start intents.
        return null;
    }
}
