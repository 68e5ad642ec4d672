/*
 * Turns incoming push messages into system notifications, in-app banners or an incoming-call
 * screen. onMessageReceived stores the data map in the payload field and reads title and body from
 * the notification part or from data keys. Private-call pushes go to handlePrivateCallPush; all
 * others go to showNotificationByType. That method picks the tap intent from the push type, login
 * state and foreground state, picks a sound, and hands off to the normal, custom, collapsed or
 * media builder named by notif_type. The static helpers schedule and cancel one delayed
 * notification through AlarmManager, and token refreshes are stored and sent to the server.
 */
package com.lordavex.who.services;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.activities.CoinGainsActivity;
import com.lordavex.who.activities.MessageActivity;
import com.lordavex.who.activities.PastConversationsUsersLikedActivity;
import com.lordavex.who.activities.PenaltyActivity;
import com.lordavex.who.activities.PermissionGrantActivity;
import com.lordavex.who.activities.PrivateCallActivity;
import com.lordavex.who.activities.PurchaseCoinActivity;
import com.lordavex.who.activities.SplashActivity;
import com.lordavex.who.activities.SubscriptionActivity;
import com.lordavex.who.activities.SubscriptionOptionsActivity;
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity;
import com.lordavex.who.activities.SubscriptionSpecialOfferActivity;
import com.lordavex.who.activities.VideoChatActivity;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIAgoraQuality;
import com.lordavex.who.api.APIFaceBlurSettings;
import com.lordavex.who.api.APIInAppNotificationType;
import com.lordavex.who.api.APIPublicCallMonitoring;
import com.lordavex.who.api.APISubscriptionOfferData;
import com.lordavex.who.api.APISubscriptionPaymentStatus;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.services.privatecall.PrivateCallReceiverService;
import com.lordavex.who.services.privatecall.ServiceAction;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.stream.model.APILivestreamBriefData;
import com.lordavex.who.stream.watcher.WatchStreamPagerActivity;
import com.lordavex.who.utilities.CustomInAppNotificationManager;
import com.lordavex.who.utilities.ScheduledNotificationPublisher;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

@AndroidEntryPoint
public class MyFirebaseMessagingService extends Hilt_MyFirebaseMessagingService {

    /**
     * Used only by the foreground livestream branch, which clears its current session and passes
     * it to the pager intent.
     */
    @Inject
    StreamSessionManager streamSessionManager;
    /**
     * Used to log each private-call step, to check login before routing taps, and to upload
     * refreshed push tokens.
     */
    @Inject
    API api;
    /**
     * Shows the in-app chat banner that replaces the system notification when a conversation
     * message arrives while the app is open.
     */
    @Inject
    CustomInAppNotificationManager inAppNotificationManager;
    /**
     * Holds the latest push token; onNewToken writes it before trying the upload.
     */
    @Inject
    SharedPreferencesManager preferencesManager;

    /**
     * The main-looper handler can be built here because it needs no injected field, and the
     * delayed private-call check posts to it.
     */
    public MyFirebaseMessagingService() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * These three values are the notif_type strings that the switch in showNotificationByType
     * matches; they are final fields with literal values, which is what lets them serve as case
     * labels. Any other notif_type value reaches the default branch and shows nothing.
     */
    private final String normalType = "normal";
    private final String customType = "custom";
    private final String mediaType = "media";

    /**
     * Raw data map of the most recent message, set in onMessageReceived before any read. The
     * delayed private-call runnable copies this field when it is posted, so it reads the map of
     * its own message.
     */
    private Map payload;

    /**
     * Reset to false just before the alive check is broadcast, set to true by serviceAliveReceiver
     * when PrivateCallReceiverService replies, and read by the check 100 ms later.
     */
    private boolean callServiceAlive = false;
    /**
     * True from onCreate until onDestroy; handlePrivateCallPush registers the receiver itself only
     * while this is false.
     */
    private boolean receiverRegistered;

    /**
     * Builds a PendingIntent that matches the one from scheduleNotification, with the same
     * publisher component and request code 0. PendingIntent matching ignores extras, so
     * AlarmManager.cancel removes that pending alarm whatever notification it carried.
     */
    public static void cancelScheduledNotification(
        final Context cont) {
        AlarmManager alarmManager = (AlarmManager) cont.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(cont, ScheduledNotificationPublisher.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(cont, 0, alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.cancel(broadcast);
        }
    }


    /**
     * Shared base for every builder in this class. A null title becomes the app name and a null
     * body becomes an empty string. setPriority only takes effect below Android O; from O on, the
     * channel's importance decides.
     */
    private NotificationCompat.Builder createNotificationBuilder(
        String channelId, String title, String body, Uri soundUri, PendingIntent pending) {

        return new NotificationCompat.Builder(this, channelId)
                .setContentTitle((title == null) ? getString(R.string.app_name) : title)
                .setContentText((body == null) ? "" : body)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.ic_stat_logo)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_SOCIAL)
                .setColor(ContextCompat.getColor(this,R.color.notification_color))
                .setColorized(true)
                .setAutoCancel(true)
                .setSound(soundUri).setContentIntent(pending);
    }

    /**
     * Builds a ready-made notification for scheduleNotification callers that opens SplashActivity
     * when tapped. Unlike createNotificationBuilder it has its own literal title fallback and no
     * category.
     */
    public static Notification buildDefaultNotification(
      Context sendContext,
      @Nullable String title,
      @Nullable String message
    ){
        Uri soundUri = null;
        // Who variants play a sound bundled in the package, addressed by an android.resource URI;
        // other variants use the device's default notification sound.
        if (BuildConfig.APP.isWhoVariant()) {
            soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
              "://" + sendContext.getPackageName() + "/" + R.raw.who_notification);
        } else {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        Intent intent = new Intent(sendContext, SplashActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT means every SplashActivity PendingIntent made
        // with code 0 is the same object, and the latest one's extras replace the earlier ones.
        PendingIntent pending = PendingIntent.getActivity(
            sendContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = sendContext.getString(R.string.default_notification_channel_id);

        return new NotificationCompat.Builder(sendContext, channelId)
          .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
          .setSmallIcon(R.drawable.ic_stat_logo)
          .setColor(ContextCompat.getColor(sendContext,R.color.notification_color))
          .setColorized(true)
          .setPriority(Notification.PRIORITY_HIGH)
          .setContentTitle((title == null) ? "panda" : title)
          .setContentText((message == null) ? "" : message)
          .setAutoCancel(true).setSound(soundUri).setContentIntent(pending).build();
    }

    /**
     * Main-looper handler that runs the 100 ms private-call check on the same thread where local
     * broadcasts are delivered.
     */
    private Handler mainHandler;

    /**
     * Registered with LocalBroadcastManager, so onReceive runs on the main thread. It flips
     * callServiceAlive only for the ACTION_ALIVE action and ignores every other intent.
     */
    private BroadcastReceiver serviceAliveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction() != null &&
                intent.getAction().equals(PrivateCallReceiverService.ACTION_ALIVE)
            ) {
                Utilities.logDebugMessage("MyFirebaseMsgService", "Received callback from PrivateCallReceiverService. It's alive!");
                callServiceAlive = true;
            }
        }
    };

    /**
     * Handles a private-call push. In the foreground it only logs. In the background it takes a
     * partial wake lock, asks PrivateCallReceiverService over a local broadcast whether it is
     * running, and 100 ms later checks the reply. With no reply, it either starts the call screen,
     * posts a notification, or posts a missed-call notification, depending on call_screen_on and
     * the time since sending. currentTime is taken by the caller, so the 100 ms wait is not
     * counted against the timeout.
     */
    private void handlePrivateCallPush(
        long notificationSentTime,
        long currentTime,
        String title,
        String body,
        String type,
        String messageId,
        String badgeCount
    ) {
        // Private call notification
        Utilities.logDebugMessage("MyFirebaseMsgService", "notificationSentTime: " + notificationSentTime + " currentTime: " + currentTime);

        // Both ids may be null; here they are only used to tag the logged events.
        String userUID = payload.containsKey("caller_id") ? (String) payload.get("caller_id") : null;
        String streamId = payload.containsKey("session_id") ? (String) payload.get("session_id") : null;

        api.logPrivateCallEvent("private_call_notification_received",userUID,streamId);

        WhoApplication application = WhoApplication.getInstance();
        // A new wake lock object is made on each call; PARTIAL_WAKE_LOCK keeps the CPU running
        // while the screen is off.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "PrivateCallReceiverService::lock");

        // When the app is in the foreground, this method logs, touches the wake lock and returns
        // without showing anything.
        if (application != null && application.isInForeground) {
            api.logPrivateCallEvent("private_call_app_is_in_foreground",userUID,streamId);

            if (wl != null) {
                try {
                    if (wl.isHeld()) {
                        wl.release();
                    }
                } catch (Exception e) {
                    Utilities.logError("MyFirebaseMsgService", e.getMessage());
                }
            }
        } else {
            // Acquired before the alive check so the CPU keeps running through the 100 ms wait
            // even with the screen off.
            if (wl != null && !wl.isHeld()) {
                wl.acquire();
            }

            // Cleared before the check so a true left over from an earlier push cannot make this
            // push look handled.
            callServiceAlive = false;

            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            // The receiver is normally registered in onCreate. This branch only registers it when
            // that flag is false, which keeps it from being added twice to LocalBroadcastManager.
            if (!receiverRegistered) {
                IntentFilter intentFilter = new IntentFilter(PrivateCallReceiverService.ACTION_ALIVE);
                intentFilter.setPriority(999);
                localBroadcastManager.registerReceiver(serviceAliveReceiver, intentFilter);
            }
            Intent localIntent = new Intent(PrivateCallReceiverService.ACTION_CHECK_ALIVE);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localBroadcastManager.sendBroadcast(localIntent);

            // One-element arrays let the anonymous Runnable replace the body and message id,
            // because captured locals must be effectively final.
            final String[] finalBody = {body};
            final String[] finalMessageId = {messageId};

            final String localUserUID = userUID;
            final String localStreamId = streamId;
            final Map callPayload = payload;

            // Runs 100 ms later on the main thread. LocalBroadcastManager delivers through the
            // main thread too, so an ALIVE reply sent within that window is already seen in
            // callServiceAlive.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the data of the push that posted this check.
                    final Map payload = callPayload;
                    // When the service answered, this push is only logged here and left to that
                    // service.
                    if (!callServiceAlive) {
                        APIPublicCallMonitoring callMonitoring = null;
                        APIFaceBlurSettings blurSettings = null;

                        int isCallScreenOn;
                        String notificationType;

                        // The screen is turned on only by the exact string "true". For example,
                        // "True", "1" or a missing key all give 0, and 0 is also logged as
                        // disabled by the server.
                        if(payload.containsKey("call_screen_on") && payload.get("call_screen_on") != null) {
                            isCallScreenOn = ((String) payload.get("call_screen_on")).equals("true") ? 1 : 0;
                            if(isCallScreenOn == 1) {
                                api.logPrivateCallEvent("private_call_call_screen_enabled_by_server",localUserUID,localStreamId);
                            } else {
                                api.logPrivateCallEvent("private_call_call_screen_disabled_by_server",localUserUID,localStreamId);
                            }
                        } else {
                            isCallScreenOn = 0;
                            api.logPrivateCallEvent("private_call_call_screen_disabled_by_server",localUserUID,localStreamId);
                        }

                        // A missing notif_type falls back to the normal style; an unknown one
                        // later reaches the switch default and shows nothing.
                        if(payload.containsKey("notif_type")) {
                            notificationType = (String) payload.get("notif_type");
                        } else {
                            notificationType = normalType;
                        }

                        Utilities.logDebugMessage("MyFirebaseMsgService", " currentTime - notificationSentTime: " + ((currentTime - notificationSentTime)/1000));

                        // Cached welcome settings supply the missed-call timeout; any null along
                        // the chain gives 60 seconds.
                        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(MyFirebaseMessagingService.this);

                        // Falls back to 60 seconds when the server sends no timeout
                        int privateCallMissedTimeoutInSeconds =
                          welcomeSettings != null && welcomeSettings.getPrivateCallNotificationSettings() != null
                            && welcomeSettings.getPrivateCallNotificationSettings().getNotificationTimeout() != null
                            ? welcomeSettings.getPrivateCallNotificationSettings().getNotificationTimeout().intValue() : 60;

                        // Worked example: sent at 10,000 ms with a 60 s timeout gives a deadline
                        // of 70,000 ms. A currentTime of 65,000 is within bounds, while 75,000
                        // takes the missed-call branch. The comparison is inclusive, so exactly
                        // 70,000 still counts as in time.
                        if ((notificationSentTime + privateCallMissedTimeoutInSeconds * 1000) >= currentTime) {
                            api.logPrivateCallEvent("private_call_notification_time_is_within_time_bounds",localUserUID,localStreamId);

                            // With the call screen off, the body is replaced by notification_text,
                            // or null if it is absent, and control falls through to
                            // showNotificationByType below.
                            if(isCallScreenOn == 0) {
                                finalBody[0] = payload.containsKey("notification_text") ? (String) payload.get("notification_text") : null;
                            } else {
                                // Perform some checks to see whether we can start the activity.
                                if (
                                    payload.containsKey("caller_id") && payload.get("caller_id") != null &&
                                        payload.containsKey("session_id") && payload.get("session_id") != null
                                ) {
                                    // Every outcome of the call-screen branch ends at the return
                                    // below, so no notification is posted on this path, even when
                                    // caller_id or session_id is missing.
                                    Gson gson = new Gson();

                                    // call_monitoring and blur_settings are optional JSON strings;
                                    // when absent they stay null and are not added as extras.
                                    if (payload.containsKey("call_monitoring") && payload.get("call_monitoring") != null) {
                                        callMonitoring = gson.fromJson((String) payload.get("call_monitoring"), new TypeToken<APIPublicCallMonitoring>() {
                                        }.getType());
                                    }

                                    if (payload.containsKey("blur_settings") && payload.get("blur_settings") != null) {
                                        blurSettings = gson.fromJson((String) payload.get("blur_settings"), new TypeToken<APIFaceBlurSettings>() {
                                        }.getType());
                                    }

                                    APIUserProfile userProfile = null;

                                    // Convert "other_user" to APIUserProfile
                                    if (payload.containsKey("other_user") && payload.get("other_user") != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject((String) payload.get("other_user"));
                                            userProfile = new APIUserProfile(
                                                jsonObject.getString("uid"),
                                                jsonObject.getJSONObject("user"),
                                                jsonObject.getJSONObject("userExtra")
                                            );
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Check whether we can show the private call activity
                                    if (userProfile == null) {
                                        api.logPrivateCallEvent("private_call_other_user_info_missing",localUserUID,localStreamId);
                                    } else {
                                        api.logPrivateCallEvent("private_call_other_user_info_received",localUserUID,localStreamId);

                                        // Ok, we can start the activity!
                                        Intent intent = new Intent(MyFirebaseMessagingService.this, PrivateCallActivity.class);
                                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity
                                        // from a Service context; EXCLUDE_FROM_RECENTS keeps the
                                        // call screen out of the recents list.
                                        intent.setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                        );

                                        // These extra keys must match what the call screen reads;
                                        // renaming one here alone would leave that value unread.
                                        intent.putExtra("isCalledModeActive", true);
                                        intent.putExtra("userUid", (String) payload.get("caller_id"));
                                        intent.putExtra("sessionId", (String) payload.get("session_id"));

                                        intent.putExtra("isFromNotification", true);

                                        // Add extras
                                        if (callMonitoring != null) {
                                            // The parsed objects are turned back into JSON strings
                                            // so they can travel as plain String extras.
                                            intent.putExtra("call_monitoring", new Gson().toJson(callMonitoring));
                                        }

                                        if (blurSettings != null) {
                                            intent.putExtra("blur_settings", new Gson().toJson(blurSettings));
                                        }

                                        if (userProfile.getName() != null) {
                                            intent.putExtra("userName", userProfile.getName());
                                        }

                                        if (userProfile.getPpImageUrl() != null) {
                                            intent.putExtra("userPicture", userProfile.getPpImageUrl());
                                        }

                                        // Age, popularity, like and favorite counts are always
                                        // put, even where the profile holds defaults.
                                        intent.putExtra("userAge", userProfile.getAge());
                                        intent.putExtra("userPopularity", userProfile.getPopularity());
                                        intent.putExtra("userLikeCount", userProfile.getLikeCount());
                                        intent.putExtra("userFavoriteCount", userProfile.getFavoriteCount());

                                        if (userProfile.getCountry() != null) {
                                            if (userProfile.getCountry().getFlag() != null) {
                                                intent.putExtra("userCountryFlag", userProfile.getCountry().getFlag());
                                            }
                                            if (userProfile.getCountry().getName() != null) {
                                                intent.putExtra("userCountryName", userProfile.getCountry().getName());
                                            }
                                        }

                                        intent.putExtra("userPPVideos", new Gson().toJson(userProfile.getPpVideos()));
                                        intent.putExtra("userIsVerified", userProfile.isVerified());
                                        intent.putExtra("userVipState", userProfile.getVipState());

                                        // agora_id, call_screen_type, safety_status,
                                        // hide_call_timer and show_call_safety_dialog must be
                                        // decimal strings; a non-numeric value makes
                                        // Integer.parseInt throw NumberFormatException.
                                        if (payload.get("agora_id") != null) {
                                            int agoraId = Integer.parseInt((String) payload.get("agora_id"));
                                            intent.putExtra("agora_id", agoraId);
                                        }

                                        if (payload.get("call_warning_text") != null) {
                                            String callWarningText = (String) payload.get("call_warning_text");
                                            intent.putExtra("callWarningText", callWarningText);
                                        }

                                        if (payload.get("call_screen_type") != null) {
                                            int callScreenType = Integer.parseInt((String) payload.get("call_screen_type"));
                                            intent.putExtra("callScreenType", callScreenType);
                                        }

                                        if (payload.get("safety_status") != null) {
                                            int safetyStatus = Integer.parseInt((String) payload.get("safety_status"));
                                            intent.putExtra("safetyStatus", safetyStatus);

                                            // The animation flag is forwarded only when
                                            // safetyStatus is 1, and it is true only for the exact
                                            // string "1".
                                            if (safetyStatus == 1 && payload.get("safety_status_show_animation") != null) {
                                                intent.putExtra("safety_status_show_animation", Objects.equals(payload.get("safety_status_show_animation"), "1"));
                                            }
                                        }

                                        if (payload.get("coin_spending_info_text") != null) {
                                            String coinSpendingInfoText = (String) payload.get("coin_spending_info_text");
                                            intent.putExtra("coinSpendingInfoText", coinSpendingInfoText);
                                        }

                                        if (payload.get("hide_call_timer") != null) {
                                            int hideCallTimer = Integer.parseInt((String) payload.get("hide_call_timer"));
                                            intent.putExtra("hideCallTimer", hideCallTimer);
                                        }

                                        if (payload.get("show_call_safety_dialog") != null) {
                                            int showCallSafetyDialog = Integer.parseInt((String) payload.get("show_call_safety_dialog"));
                                            intent.putExtra("showCallSafetyDialog", showCallSafetyDialog);
                                        }

                                        // Only the exact string "true" sets the flag; any other
                                        // present value puts false.
                                        if (payload.get("show_vip_animation") != null) {
                                            boolean showVipAnimation = ((String) payload.get("show_vip_animation")).equals(
                                                "true");
                                            intent.putExtra("showVipAnimation", showVipAnimation);
                                        }

                                        if (payload.get("agora_quality") != null) {
                                            String agoraQuality = (String) payload.get("agora_quality");
                                            // The cast picks the Parcelable overload of putExtra,
                                            // so the quality object travels as a parcel rather
                                            // than as JSON.
                                            intent.putExtra("agora_quality", (Parcelable) (APIAgoraQuality) gson.fromJson(
                                                agoraQuality,
                                                new TypeToken<APIAgoraQuality>() {
                                                }.getType()
                                            ));
                                        }

                                        // From API 29, starting an activity from the background is
                                        // restricted unless the app may draw overlays. Without
                                        // that permission, the same extras go to
                                        // PrivateCallHeadsUpNotificationService, started as a
                                        // foreground service.
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            if (Settings.canDrawOverlays(MyFirebaseMessagingService.this)) {
                                                startActivity(intent);
                                                api.logPrivateCallEvent("private_call_intent_for_private_call_activity_called",localUserUID,localStreamId);
                                            } else {
                                                Intent intent2 = new Intent(MyFirebaseMessagingService.this, PrivateCallHeadsUpNotificationService.class);
                                                intent2.setAction(ServiceAction.START.name());
                                                // getExtras is non-null here because several extras
                                                // were always put above; requireNonNull only guards
                                                // that fact.
                                                intent2.putExtras(Objects.requireNonNull(intent.getExtras()));
                                                startForegroundService(intent2);
                                                api.logPrivateCallEvent("private_call_handled_by_heads_up_notification",localUserUID,localStreamId);
                                            }
                                        } else {
                                            startActivity(intent);
                                            api.logPrivateCallEvent("private_call_intent_for_private_call_activity_called",localUserUID,localStreamId);
                                        }
                                    }
                                }
                                // Ends the call-screen branch so none of its outcomes reaches the
                                // notification code below.
                                return;
                            }
                        } else {
                            // Once past the timeout, the push becomes a missed-call notification
                            // only when private_call_missed_text is present. That text becomes the
                            // body and caller_id becomes the message id, which
                            // showNotificationByType later uses to tag the tap intent.
                            api.logPrivateCallEvent("private_call_notification_time_is_outside_of_time_bounds",localUserUID,localStreamId);
                            // Time is over!
                            if (payload.containsKey("private_call_missed_text") && payload.get("private_call_missed_text") != null) {
                                finalBody[0] = (String) payload.get("private_call_missed_text");
                                finalMessageId[0] = (String) payload.get("caller_id");
                            } else {
                                return;
                            }
                        }

                        // Both the in-time notification_text case and the missed-call case end
                        // here with the same notification call.
                        try {
                            showNotificationByType(title, finalBody[0], type, finalMessageId[0], badgeCount, notificationType);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            // Reports the failure, then retries once through a main-looper
                            // handler. This runnable already runs on the main thread, so the retry
                            // runs again on a later pass of the same queue, with values copied
                            // into finals for the inner Runnable.
                            try {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }catch (Exception ignore){}
                            try {
                                final String finalTitle = title;
                                final String finalBodyString = finalBody[0];
                                final String finalType = type;
                                final String finalMessageIdString = finalMessageId[0];
                                final String finalBadgeCount = badgeCount;
                                // Retry on the main thread
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showNotificationByType(
                                          finalTitle,
                                          finalBodyString,
                                          finalType,
                                          finalMessageIdString,
                                          finalBadgeCount,
                                          notificationType
                                        );
                                    }
                                });
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e2);
                            }
                        }
                    } else {
                        api.logPrivateCallEvent("private_call_notification_service_active",localUserUID,localStreamId);
                    }
                }
            }, 100);
            // Posted with the same delay, so it runs after the check above.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (wl != null && wl.isHeld()) {
                        wl.release();
                    }
                }
            }, 100);
        }
    }

    /**
     * Shows a conversation banner over the given activity. The caller posts it through
     * runOnUiThread, and any exception is logged and reported, so it never reaches the caller.
     */
    private void showInAppNotification(
        Activity activity,
        String messageId,
        String conversationId,
        String userName,
        String text,
        String pictureUrl
    ) {
        try {
            inAppNotificationManager.showNotification(
                activity,
                messageId,
                conversationId,
                userName,
                text,
                pictureUrl,
                APIInAppNotificationType.CONVERSATION
            );
        } catch (Exception e) {
            Utilities.logError("MyFirebaseMsgService", e.getMessage());
            // Crashlytics reporting is wrapped too, so a reporting failure cannot escape.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            }catch (Exception ignore){}
        }
    }

    /**
     * Schedules a prebuilt notification for delayInSeconds from now on the wall clock. Request
     * code 0 and notification id 0 make this a single slot: a new call replaces the pending alarm
     * and its extras through FLAG_UPDATE_CURRENT, and cancelScheduledNotification clears it.
     * Example: a delay of 30 sets the alarm for the current time plus 30 s.
     */
    public static void scheduleNotification(
        Context sendContext,
        Notification notification,
        int delayInSeconds
    ) {
        Intent notificationIntent = new Intent(sendContext, ScheduledNotificationPublisher.class);
        notificationIntent.putExtra(ScheduledNotificationPublisher.NOTIFICATION_ID, 0);
        notificationIntent.putExtra(ScheduledNotificationPublisher.NOTIFICATION, notification);

        int requestID = 0;

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        flags |= PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getBroadcast(sendContext, requestID, notificationIntent, flags);

        Calendar calendar = Calendar.getInstance();
        // Calendar.add moves the current time forward; a zero or negative delay gives a time at or
        // before now, which fires right away.
        calendar.add(Calendar.SECOND, delayInSeconds);

        AlarmManager alarmManager = (AlarmManager) sendContext.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            // From Android S, setExact without the exact-alarm permission throws
            // SecurityException, so the inexact set is used instead; the system may then deliver
            // the alarm later.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    pendingIntent
                );
            } else {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    pendingIntent
                );
            }
        }
    }

    /**
     * Posts the colored custom layout used for custom-style livestream pushes. With a picture URL,
     * the notification is posted only from the image callbacks once loading ends; without one it
     * is posted at once with the image hidden. Every post uses id 0, replacing any earlier
     * notification from this class.
     */
    private void showCollapsedNotification(
        String channelId,
        String title,
        String body,
        Uri soundUri,
        PendingIntent pending,
        String pictureUrl
    ) {
        final NotificationCompat.Builder builder =
            createNotificationBuilder(channelId,title,body,soundUri,pending);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists does not change its importance, so calling this
        // on every push is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
              channelId,
              getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        if(notificationManager != null){
            final RemoteViews views = new RemoteViews(getPackageName(),R.layout.view_collapsed_colored_notification);

            views.setTextViewText(R.id.content_title,(title == null) ? getString(R.string.app_name) : title);

            // An empty or null body hides the text view instead of showing a blank line.
            if(!Utilities.isNullOrEmpty(body)){
                views.setTextViewText(R.id.content_text,body);
                views.setViewVisibility(R.id.content_text, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.content_text, View.GONE);
            }

            // Glide loads into targets on the main thread, so the load is posted to the main
            // looper. The catch below only covers building and posting the Runnable, not errors
            // inside it.
            if (!Utilities.isNullOrEmpty(pictureUrl)) {
                try {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            // 64 dp becomes device pixels for the request options; for example, at
                            // a density of 3.0 that is 192 px.
                            int imageSizeDP = 64;
                            int imageSizePX = (int) Utilities.dpToPx((float) imageSizeDP, MyFirebaseMessagingService.this);
                            Glide.with(MyFirebaseMessagingService.this)
                              .asBitmap()
                              .load(pictureUrl)
                              .skipMemoryCache(true)
                              .apply(new RequestOptions().override(imageSizePX))
                              .into(new CustomTarget<Bitmap>() {
                                  @Override
                                  public void onLoadCleared(Drawable drawable) {
                                  }

                                  @Override
                                  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                      // On success the bitmap is put into the layout and the
                                      // notification is posted once.
                                      views.setImageViewBitmap(R.id.image_view, resource);
                                      views.setViewVisibility(R.id.image_view, View.VISIBLE);
                                      builder.setCustomContentView(views);
                                      notificationManager.notify(0,builder.build());
                                  }

                                  @Override
                                  public void onLoadFailed(Drawable drawable) {
                                      // The other callback hides the image and still posts the
                                      // notification, so a failed download does not drop the push.
                                      views.setViewVisibility(R.id.image_view, View.GONE);
                                      builder.setCustomContentView(views);
                                      notificationManager.notify(0,builder.build());
                                  }
                              });
                        }
                    });
                }catch (Exception ex){
                    views.setViewVisibility(R.id.image_view, View.GONE);
                    builder.setCustomContentView(views);
                    notificationManager.notify(0,builder.build());
                }
            } else {
                views.setViewVisibility(R.id.image_view, View.GONE);
                builder.setCustomContentView(views);
                notificationManager.notify(0,builder.build());
            }
        }
    }

    /**
     * Like showCollapsedNotification but with the plain custom layout and an optional button
     * label. When there is no picture URL, daily_login_reward_ready pushes show a bundled coin
     * image and all other types hide the image.
     */
    private void showCustomNotification(
        String channelId,
        String title,
        String body,
        Uri soundUri,
        PendingIntent pending,
        String pictureUrl,
        String buttonTitle,
        String type
    ) {
        final NotificationCompat.Builder builder =
            createNotificationBuilder(channelId,title,body,soundUri,pending);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                channelId,
                getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        if(notificationManager != null){
            final RemoteViews views = new RemoteViews(getPackageName(),R.layout.view_collapsed_notification);

            views.setTextViewText(R.id.content_title,(title == null) ? getString(R.string.app_name) : title);

            if(!Utilities.isNullOrEmpty(body)){
                views.setTextViewText(R.id.content_text,body);
                views.setViewVisibility(R.id.content_text, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.content_text, View.GONE);
            }

            // The button label comes from the button_text data key; an empty or missing value
            // hides the button view.
            if(!Utilities.isNullOrEmpty(buttonTitle)) {
                views.setTextViewText(R.id.content_button_title, buttonTitle);
                views.setViewVisibility(R.id.content_button_title, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.content_button_title, View.GONE);
            }

            if (!Utilities.isNullOrEmpty(pictureUrl)) {
                try {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            Glide.with(MyFirebaseMessagingService.this)
                            .asBitmap()
                            .load(pictureUrl)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(Drawable drawable) {
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    views.setImageViewBitmap(R.id.image_view, resource);
                                    views.setViewVisibility(R.id.image_view, View.VISIBLE);
                                    builder.setCustomContentView(views);
                                    notificationManager.notify(0,builder.build());
                                }

                                @Override
                                public void onLoadFailed(Drawable drawable) {
                                    views.setViewVisibility(R.id.image_view, View.GONE);
                                    builder.setCustomContentView(views);
                                    notificationManager.notify(0,builder.build());
                                }
                            });
                        }
                    });
                }catch (Exception ex){
                    views.setViewVisibility(R.id.image_view, View.GONE);
                    builder.setCustomContentView(views);
                    notificationManager.notify(0,builder.build());
                }
            } else {
                // The bundled image is decoded on the calling thread because no download is
                // needed.
                if("daily_login_reward_ready".equals(type)){
                    views.setImageViewBitmap(
                            R.id.image_view,
                            BitmapFactory.decodeResource(getResources(), R.drawable.daily_award_day_4_coins)
                    );
                    views.setViewVisibility(R.id.image_view, View.VISIBLE);
                    builder.setCustomContentView(views);
                    notificationManager.notify(0,builder.build());
                } else {
                    views.setViewVisibility(R.id.image_view, View.GONE);
                    builder.setCustomContentView(views);
                    notificationManager.notify(0,builder.build());
                }
            }
        }
    }

    /**
     * Posts a MediaStyle notification with the downloaded picture as large icon. If the load
     * fails, it falls back to showNormalNotification with the same arguments. The pictureUrl is
     * not checked for emptiness here, so an empty URL goes straight to the fallback through the
     * failure callback.
     */
    private void showMediaNotification(
        final String channelId,
        final String title,
        final String body,
        final Uri soundUri,
        final PendingIntent pending,
        final String pictureUrl
    ) {

        final NotificationCompat.Builder builder = createNotificationBuilder(
          channelId,title,body,soundUri,pending);

        final NotificationManager notificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                channelId,
                getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        if(notificationManager != null) {

            // The session is created before the load so its token is ready when the success
            // callback builds the style.
            final MediaSessionCompat mediaSession = new MediaSessionCompat(getApplicationContext(), "tag");

            // Sets a duration of -1 on the session metadata before its token is handed to
            // MediaStyle.
            mediaSession.setMetadata(MediaMetadataCompat.fromMediaMetadata(
                    new MediaMetadata.Builder()
                            .putLong(MediaMetadata.METADATA_KEY_DURATION, -1L)
                            .build()));

            try {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        Glide.with(MyFirebaseMessagingService.this).asBitmap().load(pictureUrl).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(Drawable drawable) {
                            }

                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // Large icon, category and style are set only after the bitmap
                                // arrives, then the session is released once the notification is
                                // posted.
                                builder.setLargeIcon(bitmap);
                                builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
                                builder.setStyle(
                                        new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken())
                                );
                                notificationManager.notify(0, builder.build());
                                mediaSession.release();
                            }

                            @Override
                            public void onLoadFailed(Drawable drawable) {
                                // The fallback retries the same picture as a large icon through
                                // the normal path.
                                mediaSession.release();
                                showNormalNotification(
                                        channelId, title, body, soundUri, pending, pictureUrl);
                            }
                        });
                    }
                });

            } catch (Exception e) {
                // Reached only if posting the load fails; the notification is then posted without
                // the picture.
                notificationManager.notify(0, builder.build());
                mediaSession.release();
            }

        }
    }

    /**
     * Posts the plain notification. With a picture URL it is posted from the load callbacks, with
     * the bitmap as large icon on success; with no URL it is posted at once. Package-private and final,
     * and also used as the media fallback.
     */
    final void showNormalNotification(
        final String channelId,
        final String title,
        final String body,
        final Uri soundUri,
        final PendingIntent pending,
        final String pictureUrl
    ) {
        // Each call builds a fresh builder, so a fallback from showMediaNotification starts from
        // plain settings without the media style.
        final NotificationCompat.Builder builder = createNotificationBuilder(
          channelId,title,body,soundUri,pending);

        final NotificationManager notificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                channelId,
                getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (notificationManager != null) {
            if (!Utilities.isNullOrEmpty(pictureUrl)) {
                try {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            Glide.with(MyFirebaseMessagingService.this)
                                    .asBitmap()
                                    .apply(RequestOptions.centerCropTransform())
                                    .load(pictureUrl)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            builder.setLargeIcon(resource);
                                            notificationManager.notify(0, builder.build());
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            notificationManager.notify(0, builder.build());
                                        }
                                    });
                        }
                    });
                } catch (Exception ex) {
                    notificationManager.notify(0, builder.build());
                }
            } else {
                notificationManager.notify(0, builder.build());
            }
        }
    }

    /**
     * Central router for non-call pushes and for private-call pushes that reach a notification. It
     * sets the launcher badge, drops silent pushes, builds the tap intent from type, login and
     * foreground state, then posts through the builder named by notificationType. Chat messages in
     * the foreground may show an in-app banner instead and return early.
     */
    private void showNotificationByType(
        String title,
        String body,
        String type,
        String messageId,
        String badgeCount,
        String notificationType
    ) {
        // check badge_count
        int badgeCountNum = 0;
        // A badge that is missing, empty or not a number leaves the count at 0; for example "5"
        // gives 5 and "abc" gives 0.
        if(!Utilities.isNullOrEmpty(badgeCount)){
            try{
                badgeCountNum = Integer.parseInt(badgeCount);
            } catch (Exception ignore){}
        }

        // Any exception from the badge call is swallowed so the notification still goes out.
        try {
            me.leolin.shortcutbadger.ShortcutBadger.applyCount(
                this, badgeCountNum);
        } catch (Exception ignore) {}

        // A silent push only updates the badge.
        if (type != null && type.equals("silent")) {
            return;
        }

        boolean isPrivateCall = type != null && type.equals("private_call");

        // check picture_url
        String pictureUrl = payload.containsKey("picture_url") ? (String) payload.get("picture_url") : null;

        // check status
        int status = 0;
        // status is 1 when the app is in the foreground and 0 otherwise; most branches below send
        // a background tap through SplashActivity with a type extra and a foreground tap straight
        // to the target screen.
        if(WhoApplication.getInstance() != null && WhoApplication.getInstance().isInForeground){
            status = 1;
        }

        // check type
        Intent intent = new Intent(this, SplashActivity.class);

        if (type != null && api.isUserLoggedIn()) {

            if (type.equals("chat_screen")) {
                // chat message
                if (!Utilities.isNullOrEmpty(messageId) && !messageId.equals(Utilities.lastToken)) {
                    String conversationId = payload.containsKey("conversation_id") ? (String) payload.get("conversation_id") : null;
                    String userName = payload.containsKey("user_name") ? (String) payload.get("user_name") : null;
                    if (status == 0) {
                        // background

                        intent.putExtra("type", type);
                        intent.putExtra("message_id", messageId);
                        intent.putExtra("conversation_id", conversationId);
                        intent.putExtra("user_name", userName);
                        intent.putExtra("picture_url", pictureUrl);

                    } else {
                        // open

                        intent = new Intent(this, MessageActivity.class);
                        // The foreground chat intent uses the uuid key for the message id, while
                        // the background Splash intent uses message_id.
                        intent.putExtra("uuid", messageId);
                        intent.putExtra("conversation_id", conversationId);
                        intent.putExtra("user_name", userName);
                        intent.putExtra("picture_url", pictureUrl);

                        try{
                            WhoApplication whoApplication = WhoApplication.getInstance();
                            if(whoApplication != null){
                                Activity activity = whoApplication.getCurrentActivity();

                                if(activity != null){
                                    APIUserProfile apiUserProfile = Utilities.getUserProfile(this);

                                    // Show an in-app banner unless one of these screens is in front
                                    if(
                                        HybridPreloadPurchaseDialog.Companion.isInAppNotificationEnabled()
                                        &&
                                        !(activity instanceof SubscriptionActivity)
                                        &&
                                        !(activity instanceof SubscriptionSpecialOfferActivity)
                                        &&
                                        !(activity instanceof SubscriptionOptionsActivity) &&
                                        !(activity instanceof PrivateCallActivity) &&
                                        !(activity instanceof PurchaseCoinActivity) &&
                                        !(activity instanceof PenaltyActivity) &&
                                        !(activity instanceof PermissionGrantActivity) &&
                                        !(activity instanceof SubscriptionPaymentErrorActivity) &&
                                        !(activity instanceof VideoChatActivity) &&
                                        apiUserProfile != null && apiUserProfile.getUserKind() != 2
                                    ) {

                                        // onMessageReceived runs on a worker thread, so the banner
                                        // is handed to the activity's UI thread before this method
                                        // returns.
                                        activity.runOnUiThread(
                                            () -> showInAppNotification(
                                                activity,
                                                messageId,
                                                conversationId,
                                                userName,
                                                body,
                                                pictureUrl
                                            )
                                        );
                                        // show in-app notification
                                        return;
                                    }
                                }
                            }
                        }catch (Exception e){
                            Utilities.logError("MyFirebaseMsgService", e.getMessage());
                        }
                    }
                } else {
                    return;
                }
            } else if (type.equals("likes_screen")) {
                if (status == 0) {
                    // background
                    intent.putExtra("type", "likes_screen");
                } else {
                    intent = new Intent(this, PastConversationsUsersLikedActivity.class);
                }
            } else if (type.equals("subscription") && payload.containsKey("sub_ui_info")) {

                Gson gson = new Gson();

                // The offer JSON is parsed and written back with Gson before being passed on, so
                // only fields known to APISubscriptionOfferData travel in the extra.
                APISubscriptionOfferData apiSubscriptionOfferData = gson.fromJson(
                  (String) payload.get("sub_ui_info"), new TypeToken<APISubscriptionOfferData>(){}.getType()
                );

                if (status == 0) {
                    // background
                    intent.putExtra("type", "subscription");
                    intent.putExtra("sub_ui_info",gson.toJson(apiSubscriptionOfferData));
                } else {
                    // foreground

                    if(apiSubscriptionOfferData.isRegularOffer()) {
                        // For regular offers, screen type 2 opens the options screen, while 1 and
                        // every other value open the main subscription screen; non-regular offers
                        // open the special offer screen.
                        switch (apiSubscriptionOfferData.getUiInfo().getScreenType()) {
                            case 1:
                                intent = new Intent(this, SubscriptionActivity.class);
                                break;
                            case 2:
                                intent = new Intent(this, SubscriptionOptionsActivity.class);
                                break;
                            default:
                                intent = new Intent(this, SubscriptionActivity.class);
                                break;
                        }
                    } else {
                        intent = new Intent(this, SubscriptionSpecialOfferActivity.class);
                    }

                    intent.putExtra(
                      "jsonSubOfferData",
                      new Gson().toJson(apiSubscriptionOfferData)
                    );
                    // Tags the foreground subscription screen with source id 11.
                    intent.putExtra(
                      SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID,
                      11
                    );
                }

            } else if(type.equals("subscription_payment_status")){
                if(status == 0){
                    // background
                    intent.putExtra("type", "subscription_payment_status");
                    // In the background the status JSON is re-serialized into the Splash intent
                    // only when present; in the foreground the raw string is passed as
                    // payment_status, which may be null.
                    if (payload.containsKey("subscription_payment_status")) {
                        Gson gson = new Gson();
                        APISubscriptionPaymentStatus apiSubscriptionPaymentStatus = gson.fromJson(
                          (String) payload.get("subscription_payment_status"),
                          new TypeToken<APISubscriptionPaymentStatus>(){}.getType()
                        );
                        intent.putExtra("subscription_payment_status",gson.toJson(apiSubscriptionPaymentStatus));
                    }
                } else {
                    // foreground
                    intent = new Intent(this, SubscriptionPaymentErrorActivity.class);
                    intent.putExtra("payment_status",
                      (String) payload.get("subscription_payment_status"));
                }
            } else if (type.equals("zendesk")) {
                intent.putExtra("type", "zendesk");
            } else if (type.equals("coin_earnings")) {
                if (status == 0) {
                    intent.putExtra("type", "coin_earnings");
                } else {
                    intent = new Intent(this, CoinGainsActivity.class);
                }
                // hybrid_extra is forwarded on both the Splash and the CoinGainsActivity intent,
                // or null when absent.
                intent.putExtra("hybrid_extra",
                  payload.containsKey("hybrid_extra") ? (String) payload.get("hybrid_extra") : null);
            }else if (type.equals("livestream")) {
                if (status == 0) {
                    // background
                    intent.putExtra("type", "livestream");
                    // In the background the raw brief JSON is passed on unparsed.
                    intent.putExtra("livestream_brief_data", (String) payload.get("livestream_brief_data"));
                } else {
                    // open
                    streamSessionManager.setCurrentSession(null);

                    APILivestreamBriefData apiLivestreamBriefData =
                        new Gson().fromJson((String) payload.get("livestream_brief_data"),
                                new TypeToken<APILivestreamBriefData>() {
                                }.getType()
                        );

                    List<APILivestreamBriefData> livestreamBriefDataList = new ArrayList<>();

                    // A missing or unparseable brief leaves the list empty and the selected item
                    // null.
                    if(apiLivestreamBriefData != null) {
                        livestreamBriefDataList.add(apiLivestreamBriefData);
                    }

                    intent = WatchStreamPagerActivity.Companion.createIntent(
                            this,
                            streamSessionManager,
                            livestreamBriefDataList,
                            apiLivestreamBriefData,
                            null,
                            null
                    );
                }
            } else if(type.equals("daily_login_reward_ready")){
                intent.putExtra("type", "daily_login_reward_ready");
            }
        }

        // Only the missed-call path of handlePrivateCallPush sets the body to
        // private_call_missed_text, so this tags just those taps. For example, with missed text
        // "Missed call", a body of "Missed call" adds type private_call and the caller id as
        // message_id.
        if(isPrivateCall && payload != null && body != null){
            if(body.equals(payload.get("private_call_missed_text"))){
                intent.putExtra("type", "private_call");
                intent.putExtra("message_id", messageId);
            }
        }

        // Every notification here is posted with id 0 and this PendingIntent uses request code 0,
        // so a new push replaces both the shown notification and, for the same target, the extras
        // of the earlier tap intent.
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);

        Uri soundUri = null;

        // Who variants use a bundled sound, a separate one for private calls; other variants use
        // the system default.
        if (BuildConfig.APP.isWhoVariant()) {
            soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
              "://" + getPackageName() + "/" +
                (isPrivateCall ? R.raw.private_call_notification : R.raw.who_notification));
        } else {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        // notificationType selects the layout: normal is the plain builder, custom uses a custom
        // layout, and media uses MediaStyle from Android O on and the plain builder below it. Any
        // other value posts nothing.
        switch (notificationType) {
            case normalType:
                showNormalNotification(channelId, title, body, soundUri, pending, pictureUrl);
                break;
            case customType:
                // Custom-style livestream pushes use the colored collapsed layout instead of the
                // button layout.
                if(type != null && type.equals("livestream")) {
                    showCollapsedNotification(
                      channelId,
                      title,
                      body,
                      soundUri,
                      pending,
                      pictureUrl
                    );
                    break;
                }
                // The optional button_text data key supplies the button label; type is passed so
                // the daily reward fallback image can be picked.
                showCustomNotification(
                    channelId,
                    title,
                    body,
                    soundUri,
                    pending,
                    pictureUrl,
                    payload.containsKey("button_text") ? (String) payload.get("button_text") : null,
                    type
                );
                break;
            case mediaType:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    showMediaNotification(channelId, title, body, soundUri, pending, pictureUrl);
                } else {
                    showNormalNotification(channelId, title, body, soundUri, pending, pictureUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the token only when a user is logged in; otherwise the stored copy from onNewToken
     * is all that remains.
     */
    private void sendTokenToServer(final String token) {
        if (token != null) {
            Utilities.logDebugMessage("MyFirebaseMsgService", "token received");
            try {
                if (api.isUserLoggedIn()) {
                    api.updatePushToken(token, null);
                }
            } catch (ExceptionInInitializerError e) {
                e.printStackTrace();
                try {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            if (api.isUserLoggedIn()) {
                                api.updatePushToken(token, null);
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Registers the alive receiver for the whole life of the service and marks it registered, so
     * handlePrivateCallPush does not register it again.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        receiverRegistered = true;
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter(PrivateCallReceiverService.ACTION_ALIVE);
        intentFilter.setPriority(999);
        localBroadcastManager.registerReceiver(serviceAliveReceiver, intentFilter);
    }

    /**
     * Unregisters only if registered and ignores errors, then clears the flag before the
     * superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (receiverRegistered) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceAliveReceiver);
            } catch (Exception ignore) {
            }
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * Entry point for every push, called on a worker thread. Title and body from the notification
     * part win over the title_text and body_text data keys; for example, a notification title of
     * "Hi" with title_text "Yo" gives "Hi". Private calls are handed off and return early;
     * everything else goes to showNotificationByType.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Utilities.logDebugMessage("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        String title = null;
        String body = null;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();

            Utilities.logDebugMessage("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            Utilities.logDebugMessage("MyFirebaseMsgService", remoteMessage.getData().toString());
        }

        // Check if message contains a data payload.
        String type = null;
        String messageId = null;
        String badgeCount = null;
        String notificationType = normalType;

        if (remoteMessage.getData() != null) {

            // Stored in the field because the later helpers and the delayed private-call check
            // read data keys from it rather than taking it as an argument.
            payload = remoteMessage.getData();

            if(title == null){
                title = payload.containsKey("title_text") ? (String) payload.get("title_text") : null;
            }

            if(body == null){
                body = payload.containsKey("body_text") ? (String) payload.get("body_text") : null;
            }

            messageId = payload.containsKey("message_id") ? (String) payload.get("message_id") : null;
            type = payload.containsKey("type") ? (String) payload.get("type") : null;
            badgeCount = payload.containsKey("badge_count") ? (String) payload.get("badge_count") : null;
            // A missing notif_type falls back to the normal style.
            notificationType = payload.containsKey("notif_type") ? (String) payload.get("notif_type") : normalType;

            // Recomputed from the map rather than from type, with the same result: true only for
            // the exact string private_call.
            boolean isPrivateCall = payload.containsKey("type") &&
                    payload.get("type") != null &&
                    ((String) payload.get("type")).equals("private_call");

            if (isPrivateCall) {
                // The current time is captured here, before any delay, and compared with the
                // server's send time in the timeout check.
                handlePrivateCallPush(
                    remoteMessage.getSentTime(),
                    Calendar.getInstance().getTimeInMillis(),
                    title,
                    body,
                    type,
                    messageId,
                    badgeCount
                );
                return;
            }
        }

        try {
            showNotificationByType(title, body, type, messageId, badgeCount, notificationType);
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            }catch (Exception ignore){}
            // On a runtime failure the error is reported and the same call is retried once on the
            // main looper with the values copied into finals; a failure while scheduling the retry
            // is reported too.
            try {
                final String finalTitle = title;
                final String finalBody = body;
                final String finalType = type;
                final String finalMessageId = messageId;
                final String finalBadgeCount = badgeCount;
                final String finalNotificationType = notificationType;
                // Retry on the main thread
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            showNotificationByType(
                                finalTitle, finalBody, finalType, finalMessageId,
                                finalBadgeCount, finalNotificationType);
                        } catch (RuntimeException retryError) {
                            retryError.printStackTrace();
                            try {
                                FirebaseCrashlytics.getInstance().recordException(retryError);
                            } catch (Exception ignore) {}
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

    }

    /**
     * Handles a refreshed push token: empty or null tokens are ignored. The token is stored first,
     * with storage errors swallowed, so the upload in sendTokenToServer is still tried.
     */
    @Override
    public void onNewToken(final String token) {

        if (!Utilities.isNullOrEmpty(token)) {
            Utilities.logDebugMessage("MyFirebaseMsgService", "Refreshed token received");

            try {
                preferencesManager.setPushToken(token);
            } catch (Exception ignore) {
            }

            sendTokenToServer(token);
        }
    }
}
