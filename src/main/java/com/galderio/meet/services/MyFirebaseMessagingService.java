/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. onMessageReceived pulls the title,
 * body and routing keys from the notification and data payloads and stores the data map in
 * messageData. It then hands private calls to handlePrivateCallNotification and everything else to
 * showNotification, which picks the tap-target activity by type and login state and then the
 * normal, custom or media builder. Notifications with images are finished asynchronously by task
 * and Glide target classes posted to the main looper. For calls that arrive while the app is in
 * the background, a local ping/pong with PrivateCallReceiverService decides, 100 ms later, whether
 * this service shows the call itself.
 */
package com.galderio.meet.services;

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
import android.media.MediaMetadata;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.BlurSettings;
import com.galderio.meet.data.CallMonitoring;
import com.galderio.meet.data.PaymentStatus;
import com.galderio.meet.data.SubscriptionPlan;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.activities.CoinGainsActivity;
import com.galderio.meet.activities.MessageActivity;
import com.galderio.meet.activities.PastConversationsUsersLikedActivity;
import com.galderio.meet.activities.PenaltyActivity;
import com.galderio.meet.activities.PermissionGrantActivity;
import com.galderio.meet.activities.PrivateCallActivity;
import com.galderio.meet.activities.PurchaseCoinActivity;
import com.galderio.meet.activities.SplashActivity;
import com.galderio.meet.activities.SubscriptionActivity;
import com.galderio.meet.activities.SubscriptionOptionsActivity;
import com.galderio.meet.activities.SubscriptionPaymentErrorActivity;
import com.galderio.meet.activities.SubscriptionSpecialOfferActivity;
import com.galderio.meet.activities.VideoChatActivity;
import com.galderio.meet.services.privatecall.PrivateCallAction;
import com.galderio.meet.services.privatecall.PrivateCallReceiverService;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.PresenceManager;
import com.galderio.meet.utilities.ScheduledNotificationPublisher;

import launcher.badge.util.BadgeCounter;

import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set by aliveReceiver when PrivateCallReceiverService answers a ping.
     * handlePrivateCallNotification clears it before pinging and reads it in the delayed check.
     */
    private boolean serviceAlive=false;
    private BroadcastReceiver aliveReceiver;
    private Handler mainHandler;

    /**
     * The pong receiver and the main-thread handler are built here, so both exist before onCreate
     * registers the receiver and before any message arrives.
     */
    public MyFirebaseMessagingService(){
        aliveReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction()!=null &&
                        intent.getAction().equals(PrivateCallReceiverService.pongAction)){
                    AppUtils.logInfo("MyFirebaseMsgService","Received callback from PrivateCallReceiverService. It's alive!");
                    serviceAlive=true;
                }
            }
        };
        mainHandler=new Handler(Looper.getMainLooper());
    }

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Tracks whether aliveReceiver is registered with LocalBroadcastManager, so that onDestroy
     * unregisters it only once.
     */
    private boolean receiverRegistered;
    /**
     * The data map of the most recent message. showNotification reads this field when it runs;
     * the delayed call check reads the map captured when it was posted.
     */
    private volatile Map<String,String> messageData;

    /**
     * Registers aliveReceiver for the pong action for the lifetime of the service. The flag is set
     * first so that onDestroy knows to unregister it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        receiverRegistered=true;
        LocalBroadcastManager lbm=LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter(PrivateCallReceiverService.pongAction);
        filter.setPriority(999);
        lbm.registerReceiver(aliveReceiver,filter);
    }

    /**
     * Unregisters the pong receiver before the superclass teardown. Any exception from
     * unregistering is ignored, and the flag is cleared either way.
     */
    @Override
    public void onDestroy() {
        if(receiverRegistered){
            try{
                LocalBroadcastManager.getInstance(this).unregisterReceiver(aliveReceiver);
            }catch (Exception e){}
            receiverRegistered=false;
        }
        super.onDestroy();
    }

    /**
     * Values from the notification part of the payload take precedence. The data part fills the
     * title and body only where they are still null, and it supplies every routing key. A missing
     * key leaves type, messageId and badgeCount null and notifType at normal.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        AppUtils.logInfo(TAG, "From: " + remoteMessage.getFrom());

        String notificationTitle=null;
        String notificationBody=null;
        String type=null;
        String messageId=null;
        String badgeCount=null;
        String notifType="normal";

        // Check if message contains a notification payload.
        if(remoteMessage.getNotification()!= null){
            notificationTitle=remoteMessage.getNotification().getTitle();
            notificationBody=remoteMessage.getNotification().getBody();
            AppUtils.logInfo(TAG,"Message Notification Body: " + remoteMessage.getNotification().getBody());
            AppUtils.logInfo(TAG,remoteMessage.getData().toString());
        }
        // Check if message contains a data payload.
        if(remoteMessage.getData()!=null){
            // Stored in the shared field because showNotification and the builders read
            // picture_url, conversation_id and other keys from it instead of taking them as
            // parameters.
            messageData=remoteMessage.getData();
            if(notificationTitle==null){
                notificationTitle=messageData.containsKey("title_text")?messageData.get("title_text"):null;
            }
            if(notificationBody==null){
                notificationBody=messageData.containsKey("body_text")?messageData.get("body_text"):null;
            }
            messageId=messageData.containsKey("message_id")?messageData.get("message_id"):null;
            type=messageData.containsKey("type")?messageData.get("type"):null;
            badgeCount=messageData.containsKey("badge_count")?messageData.get("badge_count"):null;
            notifType=messageData.containsKey("notif_type")?messageData.get("notif_type"):"normal";
            // Private calls leave this method here and never reach the showNotification call
            // below. The call handler decides later whether anything is shown.
            if(messageData.containsKey("type") &&
                    messageData.get("type")!=null &&
                    messageData.get("type").equals("private_call")){
                handlePrivateCallNotification(remoteMessage.getSentTime(),
                        Calendar.getInstance().getTimeInMillis(),
                        notificationTitle,
                        notificationBody,
                        type,
                        messageId,
                        badgeCount);
                return;
            }
        }

        // A RuntimeException from showNotification is printed and reported to Crashlytics, and the
        // same call is then retried once on the main looper.
        try{
            showNotification(notificationTitle,notificationBody,type,messageId,badgeCount,notifType);
        }catch (RuntimeException re){
            re.printStackTrace();
            try{
                FirebaseCrashlytics.getInstance().recordException(re);
            }catch (Exception e){}

            try {
                // Copied into final locals because the variables above are reassigned, so they are
                // not effectively final and can't be captured by the Runnable.
                final String notificationTitle1 = notificationTitle;
                final String notificationBody1 = notificationBody;
                final String type1 = type;
                final String messageId1 = messageId;
                final String badgeCount1 = badgeCount;
                final String notifType1 = notifType;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showNotification(notificationTitle1,notificationBody1,type1,messageId1,badgeCount1,notifType1);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Handles a private_call push. notificationSentTime is the send time and currentTime the
     * arrival time, both in milliseconds, and the later time-bound check compares them. In the
     * foreground only analytics events are tracked. In the background a wake lock is held while
     * the receiver service is pinged; after 100 ms, either the service has answered or this
     * service opens the call screen, a heads-up service or a plain notification.
     */
    private void handlePrivateCallNotification(long notificationSentTime,
                                               long currentTime,
                                               String notificationTitle,
                                               String notificationBody,
                                               String type,
                                               String messageId,
                                               String badgeCount){
        AppUtils.logInfo(TAG,"notificationSentTime: " + notificationSentTime + " currentTime: " + currentTime);

        // The map is captured now because the check runs 100 ms later, by which time a newer
        // message may have replaced the messageData field.
        final Map<String,String> callData=messageData;
        final String callerId=messageData.containsKey("caller_id")?messageData.get("caller_id"):null;
        final String sessionId=messageData.containsKey("session_id")?messageData.get("session_id"):null;
        ApiClient.getInstance(this).trackEvent("private_call_notification_received",callerId,sessionId);

        // While the app is in the foreground nothing is shown from this method; only the event is
        // tracked.
        if(PandaApplication.getInstance()!=null && PandaApplication.getInstance().isInForeground){
            ApiClient.getInstance(this).trackEvent("private_call_app_is_in_foreground",callerId,sessionId);

            PowerManager windowReleaser = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock;
            wakeLock = windowReleaser.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PrivateCallReceiverService::lock");


            if (wakeLock != null) {
                try {
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                } catch (Exception e) {
                    AppUtils.logWarning(TAG,e.getMessage());
                }
            }
        }else{
            PowerManager windowReleaser = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock;
            wakeLock = windowReleaser.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PrivateCallReceiverService::lock");


            // A partial wake lock keeps the CPU running so that both delayed runnables below fire;
            // the second of them releases the lock.
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }

            // Ping the receiver service; if it answers before the delayed check runs, it handles the call
            serviceAlive=false;
            // serviceAlive has just been cleared, so only a pong that answers this ping can set it
            // before the check runs.
            LocalBroadcastManager lbm=LocalBroadcastManager.getInstance(this);

            // Registers the pong receiver again if onDestroy had unregistered it, because the
            // check depends on hearing the answer.
            if(!receiverRegistered){
                IntentFilter filter = new IntentFilter(PrivateCallReceiverService.pongAction);
                filter.setPriority(999);
                lbm.registerReceiver(aliveReceiver,filter);
            }

            // Sent through LocalBroadcastManager, so the ping reaches only receivers registered in
            // this process. An answer with pongAction sets serviceAlive through aliveReceiver.
            Intent ping=new Intent(PrivateCallReceiverService.pingAction);
            ping.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            lbm.sendBroadcast(ping);

            // One-element arrays let the delayed Runnable replace the body and message ID, because
            // a captured local can't be reassigned.
            final String[] notificationBody1 = {notificationBody};
            final String[] messageId1 = {messageId};

            // Runs on the main thread 100 ms after the ping, which gives the pong that long to
            // arrive. A pong that comes later does not stop this check.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Map<String,String> messageData=callData;

                    // If no answer came, this service handles the call itself; otherwise only the
                    // service_active event is tracked.
                    if(serviceAlive==false){
                        boolean callScreenOn;
                        // Only the exact string true turns the call screen on. A missing key, a
                        // null value or any other value leaves it off.
                        if(messageData.containsKey("call_screen_on")
                                && messageData.get("call_screen_on")!=null
                                && messageData.get("call_screen_on").equals("true")){
                            ApiClient.getInstance(MyFirebaseMessagingService.this).trackEvent("private_call_call_screen_enabled_by_server",callerId,sessionId);
                            callScreenOn=true;
                        }else{
                            ApiClient.getInstance(MyFirebaseMessagingService.this).trackEvent("private_call_call_screen_disabled_by_server",callerId,sessionId);
                            callScreenOn=false;
                        }
                        String notifType=messageData.containsKey("notif_type")?messageData.get("notif_type"):"normal";

                        AppUtils.logInfo(TAG," currentTime - notificationSentTime: " + (currentTime-notificationSentTime)/1000);
                        AppConfig appConfig=AppUtils.getAppConfig(MyFirebaseMessagingService.this);
                        // The call timeout is in seconds: 60 unless the stored app config supplies
                        // a value.
                        int timeout=60;
                        if(appConfig!=null && appConfig.getPrivateCallConfig()!=null && appConfig.getPrivateCallConfig().getTimeoutSeconds()!=null){
                            timeout=appConfig.getPrivateCallConfig().getTimeoutSeconds();
                        }
                        // The call is in bounds if it arrived within the timeout after it was
                        // sent. For example, a call sent at 1,000,000 ms with a timeout of 60 has
                        // a deadline of 1,060,000 ms, so arrival at 1,050,000 ms is in bounds and
                        // arrival at 1,070,000 ms is not. currentTime is the arrival time, not the
                        // time this check runs.
                        if(notificationSentTime + (timeout*1000) >= currentTime){
                            ApiClient.getInstance(MyFirebaseMessagingService.this).trackEvent("private_call_notification_time_is_within_time_bounds",callerId,sessionId);
                            if(callScreenOn){
                                //call PrivateCallActivity
                                UserProfile otherUserObj=null;
                                CallMonitoring callMonitoring=null;
                                BlurSettings blurSettings = null;
                                // Without both caller_id and session_id the call is dropped: no
                                // notification is shown and no further event is tracked.
                                if(!messageData.containsKey("caller_id") || messageData.get("caller_id")==null ||
                                        !messageData.containsKey("session_id") || messageData.get("session_id")==null){
                                    return;
                                }
                                // call_monitoring and blur_settings are optional JSON strings
                                // parsed with Gson. Each is serialized back into the intent only
                                // if parsing produced an object.
                                Gson parser=new Gson();
                                if(messageData.containsKey("call_monitoring") && messageData.get("call_monitoring")!=null){
                                    callMonitoring=parser.fromJson(messageData.get("call_monitoring"),new TypeToken<CallMonitoring>(){}.getType());
                                }
                                if(messageData.containsKey("blur_settings") && messageData.get("blur_settings")!=null){
                                    blurSettings=parser.fromJson(messageData.get("blur_settings"),new TypeToken<BlurSettings>(){}.getType());
                                }
                                // other_user must be a JSON object holding uid plus user and
                                // userExtra objects. Any JSONException leaves otherUserObj null,
                                // which is tracked as missing info and shows nothing.
                                if(messageData.containsKey("other_user") && messageData.get("other_user")!=null){
                                    try{
                                        JSONObject otherUserJson=new JSONObject(messageData.get("other_user"));
                                        otherUserObj=new UserProfile(otherUserJson.getString("uid"),
                                                otherUserJson.getJSONObject("user"),
                                                otherUserJson.getJSONObject("userExtra"));
                                    }catch (JSONException je){
                                        je.printStackTrace();
                                    }
                                }
                                if(otherUserObj==null){
                                    ApiClient.getInstance(MyFirebaseMessagingService.this).trackEvent("private_call_other_user_info_missing",callerId,sessionId);
                                }else{
                                    ApiClient.getInstance(MyFirebaseMessagingService.this).trackEvent("private_call_other_user_info_received",callerId,sessionId);

                                    // NEW_TASK is needed to start an activity from a service
                                    // context, and EXCLUDE_FROM_RECENTS keeps the call screen out
                                    // of the recents list.
                                    Intent intent=new Intent(MyFirebaseMessagingService.this, PrivateCallActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                                    intent.putExtra("isCalledModeActive",true);
                                    intent.putExtra("userUid",messageData.get("caller_id"));
                                    intent.putExtra("sessionId",messageData.get("session_id"));
                                    intent.putExtra("isFromNotification",true);

                                    if(callMonitoring!=null){
                                        intent.putExtra("call_monitoring",new Gson().toJson(callMonitoring));
                                    }
                                    if(blurSettings!=null){
                                        intent.putExtra("blur_settings",new Gson().toJson(blurSettings));
                                    }

                                    if(otherUserObj.getName()!=null){
                                        intent.putExtra("userName",otherUserObj.getName());
                                    }
                                    if(otherUserObj.getPictureUrl()!=null){
                                        intent.putExtra("userPicture",otherUserObj.getPictureUrl());
                                    }
                                    intent.putExtra("userAge",otherUserObj.getAge());
                                    intent.putExtra("userPopularity",otherUserObj.getPopularity());
                                    intent.putExtra("userLikeCount",otherUserObj.getLikeCount());
                                    intent.putExtra("userFavoriteCount",otherUserObj.getFavoriteCount());
                                    if(otherUserObj.getCountry()!=null){
                                        if(otherUserObj.getCountry().getFlag()!=null){
                                            intent.putExtra("userCountryFlag",otherUserObj.getCountry().getFlag());
                                        }
                                        if(otherUserObj.getCountry().getCountryName()!=null){
                                            intent.putExtra("userCountryName",otherUserObj.getCountry().getCountryName());
                                        }
                                    }

                                    intent.putExtra("userPPVideos",new Gson().toJson(otherUserObj.getPpVideos()));

                                    intent.putExtra("userIsVerified",otherUserObj.isVerified());

                                    // These numeric values arrive as strings and are parsed to int
                                    // only when present; a missing key adds no extra.
                                    if(messageData.get("agora_id")!=null){
                                        intent.putExtra("agora_id",Integer.parseInt(messageData.get("agora_id")));
                                    }

                                    if(messageData.get("call_warning_text")!=null){
                                        intent.putExtra("callWarningText",messageData.get("call_warning_text"));
                                    }
                                    if(messageData.get("call_screen_type")!=null){
                                        intent.putExtra("callScreenType",Integer.parseInt(messageData.get("call_screen_type")));
                                    }
                                    if(messageData.get("safety_status")!=null){
                                        intent.putExtra("safetyStatus",Integer.parseInt(messageData.get("safety_status")));
                                    }
                                    if(messageData.get("coin_spending_info_text")!=null){
                                        intent.putExtra("coinSpendingInfoText",messageData.get("coin_spending_info_text"));
                                    }
                                    if(messageData.get("hide_call_timer")!=null){
                                        intent.putExtra("hideCallTimer",Integer.parseInt(messageData.get("hide_call_timer")));
                                    }
                                    if(messageData.get("show_call_safety_dialog")!=null){
                                        intent.putExtra("showCallSafetyDialog",Integer.parseInt(messageData.get("show_call_safety_dialog")));
                                    }

                                    // From Android 10, a background app may start an activity
                                    // directly only when it holds the overlay permission. Without
                                    // that permission the call goes to
                                    // PrivateCallHeadsUpNotificationService with the same extras
                                    // instead.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        if(Settings.canDrawOverlays(MyFirebaseMessagingService.this)){
                                            startActivity(intent);
                                            ApiClient.getInstance(MyFirebaseMessagingService.this).trackEvent("private_call_intent_for_private_call_activity_called",callerId,sessionId);

                                        }else{
                                            Intent serviceIntent=new Intent(MyFirebaseMessagingService.this,PrivateCallHeadsUpNotificationService.class);
                                            serviceIntent.setAction(PrivateCallAction.START.name());
                                            // requireNonNull cannot fail here because extras were
                                            // put on the intent above.
                                            serviceIntent.putExtras(Objects.requireNonNull(intent.getExtras()));
                                            startForegroundService(serviceIntent);
                                            ApiClient.getInstance(MyFirebaseMessagingService.this).trackEvent("private_call_handled_by_heads_up_notification",callerId,sessionId);
                                        }
                                    } else {
                                        startActivity(intent);
                                        ApiClient.getInstance(MyFirebaseMessagingService.this).trackEvent("private_call_intent_for_private_call_activity_called",callerId,sessionId);
                                    }
                                }
                                // Every call-screen outcome, including missing user info, ends
                                // here without a plain notification.
                                return;
                            }else{
                                // With the call screen off, the call becomes a plain notification
                                // whose body is notification_text, or null if that key is absent.
                                notificationBody1[0] =messageData.containsKey("notification_text")?messageData.get("notification_text"):null;
                            }
                        }else{
                            // Too late for the call screen: a missed-call notification is shown
                            // with private_call_missed_text as its body and the caller ID as its
                            // message ID. If that text is missing, nothing is shown.
                            ApiClient.getInstance(MyFirebaseMessagingService.this).trackEvent("private_call_notification_time_is_outside_of_time_bounds",callerId,sessionId);
                            if(messageData.containsKey("private_call_missed_text") && messageData.get("private_call_missed_text")!=null){
                                notificationBody1[0] =messageData.get("private_call_missed_text");
                                messageId1[0] =messageData.get("caller_id");
                            }else{
                                return;
                            }
                        }
                        // Puts the call's map back into the shared field, because showNotification
                        // reads picture_url and other keys from it and a newer message may have
                        // replaced it during the delay.
                        MyFirebaseMessagingService.this.messageData=messageData;
                        try{
                            showNotification(notificationTitle,notificationBody1[0],type,messageId1[0],badgeCount,notifType);
                        }catch (RuntimeException re){
                            re.printStackTrace();
                            try{
                                FirebaseCrashlytics.getInstance().recordException(re);
                            }catch (Exception e){}
                            try {
                                // Mirrors the retry in onMessageReceived. The map is restored
                                // again inside the Runnable because the field may change before
                                // the retry runs.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyFirebaseMessagingService.this.messageData=messageData;
                                        showNotification(notificationTitle,notificationBody1[0],type,messageId1[0],badgeCount,notifType);
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }else{
                        // The receiver service answered the ping in time, so it is left to handle
                        // the call.
                        ApiClient.getInstance(MyFirebaseMessagingService.this).trackEvent("private_call_notification_service_active",callerId,sessionId);
                    }
                }
            },100);

            // Posted after the check with the same delay, so it runs after the check and releases
            // the wake lock acquired above.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (wakeLock != null && wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                }
            },100);
        }
    }

    /**
     * Builds and posts every notification that is not a call screen. It updates the launcher badge
     * and drops silent messages. For a logged-in user it then chooses the tap target by type:
     * SplashActivity with a type extra while the app is in the background, or the matching screen
     * directly in the foreground. notifType then picks the normal, custom or media builder. Extra
     * keys are read from the messageData field.
     */
    private void showNotification(String notificationTitle,String notificationBody,String type,String messageId,String badgeCount,String notifType){
        int bCount=0;
        // A missing, empty or non-numeric badge_count sets the badge to 0; for example, "3" sets
        // it to 3.
        if(!AppUtils.isNullOrEmpty(badgeCount)){
            try{
                bCount=Integer.parseInt(badgeCount);
            }catch (Exception e){}
        }
        try {
            BadgeCounter.applyCount(this, bCount);
        }catch (Exception e){}

        // Silent messages only update the badge.
        if (type!=null && type.equals("silent")) {
            return;
        }

        // pictureUrl is both a chat intent extra and the image that each notification style tries
        // to load.
        String pictureUrl=messageData.containsKey("picture_url")?messageData.get("picture_url"):null;
        final boolean isAppInForeground=PandaApplication.getInstance()!=null && PandaApplication.getInstance().isInForeground;

        Intent intent = new Intent(this, SplashActivity.class);
        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Logged-out users and messages without a type keep the plain SplashActivity intent, and
        // so do unrecognised types.
        if (type!=null && ApiClient.getInstance(MyFirebaseMessagingService.this).isLoggedIn()) {
            if (type.equals("chat_screen")) {
                // A chat push without a usable message ID, including the NO_MESSAGE_ID marker,
                // shows nothing at all.
                if (AppUtils.isNullOrEmpty(messageId) || messageId.equals(AppUtils.NO_MESSAGE_ID)) {
                    return;
                } else{
                    String conversationId=messageData.containsKey("conversation_id")?messageData.get("conversation_id"):null;
                    String userName=messageData.containsKey("user_name")?messageData.get("user_name"):null;

                    // In the background, the splash screen receives the routing data as extras.
                    if(!isAppInForeground){
                        intent.putExtra("type", "chat_screen");
                        intent.putExtra("message_id",messageId);
                        intent.putExtra("conversation_id",conversationId);
                        intent.putExtra("user_name",userName);
                        intent.putExtra("picture_url",pictureUrl);
                    } else{
                        // In the foreground, a tap opens the conversation directly. Here the
                        // message ID is passed under the uuid key instead of message_id.
                        intent = new Intent(this, MessageActivity.class);
                        intent.putExtra("uuid", messageId);
                        intent.putExtra("conversation_id",conversationId);
                        intent.putExtra("user_name",userName);
                        intent.putExtra("picture_url",pictureUrl);

                        try{
                            final PandaApplication pandaApplication=PandaApplication.getInstance();
                            if(pandaApplication!=null){
                                Activity currentActivity=pandaApplication.getCurrentActivity();
                                if(currentActivity!=null){
                                    final UserProfile userProfile=AppUtils.getUserProfile(this);
                                    // Unless the user is on one of these screens, or has no
                                    // profile, or has gender value 2, the message appears as an
                                    // in-app notification on the UI thread and no system
                                    // notification is posted.
                                    if(!(currentActivity instanceof SubscriptionActivity || currentActivity instanceof SubscriptionSpecialOfferActivity ||
                                            currentActivity instanceof SubscriptionOptionsActivity ||
                                            currentActivity instanceof PrivateCallActivity || currentActivity instanceof PurchaseCoinActivity ||
                                            currentActivity instanceof PenaltyActivity ||
                                            currentActivity instanceof PermissionGrantActivity || currentActivity instanceof SubscriptionPaymentErrorActivity ||
                                            currentActivity instanceof VideoChatActivity) && userProfile!=null && userProfile.getGender()!=2){

                                        currentActivity.runOnUiThread(() ->{
                                            try{
                                                PresenceManager.getInstance().showMessageNotification(currentActivity,messageId,conversationId,userName,notificationBody,pictureUrl);
                                            }catch (Exception e){
                                                AppUtils.logWarning(TAG,e.getMessage());
                                                try{
                                                    FirebaseCrashlytics.getInstance().recordException(e);
                                                }catch (Exception e2){}
                                            }
                                        });
                                        // The system notification is skipped because the in-app
                                        // one takes its place. An exception thrown before this
                                        // point falls through to the system notification instead.
                                        return;
                                    }
                                }
                            }
                        }catch (Exception e){
                            AppUtils.logWarning(TAG,e.getMessage());
                        }

                    }
                }
            }  else if(type.equals("likes_screen")){
                // Background taps go through the splash screen with a likes_screen type;
                // foreground taps open the liked-users screen directly.
                if(!isAppInForeground){
                    intent.putExtra("type", "likes_screen");
                } else{
                    intent = new Intent(this, PastConversationsUsersLikedActivity.class);
                }
            }else if(type.equals("subscription") && messageData.containsKey("sub_ui_info")){
                // sub_ui_info is parsed as a SubscriptionPlan. For the background case it is
                // serialized back to JSON for the splash screen.
                Gson parser=new Gson();
                SubscriptionPlan subscriptionPlan=parser.fromJson(messageData.get("sub_ui_info"),new TypeToken<SubscriptionPlan>(){}.getType());
                if(!isAppInForeground){
                    intent.putExtra("type", "subscription");
                    intent.putExtra("sub_ui_info", parser.toJson(subscriptionPlan));
                }else{
                    // Special-offer plans open SubscriptionOptionsActivity for tier 2 and
                    // SubscriptionActivity for any other tier; all other plans open
                    // SubscriptionSpecialOfferActivity. Each gets the plan as JSON and the source
                    // value 11.
                    if(subscriptionPlan.isSpecialOffer()){
                        switch (subscriptionPlan.getPlanInfo().getTier()){
                            case 1:
                                intent = new Intent(this, SubscriptionActivity.class);
                                break;
                            case 2:
                                intent = new Intent(this, SubscriptionOptionsActivity.class);
                                break;
                            default:
                                intent = new Intent(this, SubscriptionActivity.class);
                        }
                    }else{
                        intent = new Intent(this, SubscriptionSpecialOfferActivity.class);
                    }
                    intent.putExtra("jsonSubOfferData", new Gson().toJson(subscriptionPlan));
                    intent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 11);
                }
            }else if(type.equals("subscription_payment_status")){
                // In the background, the payment status is round-tripped through Gson before it is
                // added. In the foreground, the raw string goes to
                // SubscriptionPaymentErrorActivity, or null if the key is absent.
                if(!isAppInForeground){
                    intent.putExtra("type", "subscription_payment_status");
                    if(messageData.containsKey("subscription_payment_status")){
                        Gson parser=new Gson();
                        PaymentStatus paymentStatus=parser.fromJson(messageData.get("subscription_payment_status"),new TypeToken<PaymentStatus>(){}.getType());
                        intent.putExtra("subscription_payment_status",parser.toJson(paymentStatus));
                    }
                }else{
                    intent = new Intent(this, SubscriptionPaymentErrorActivity.class);
                    intent.putExtra("payment_status",messageData.get("subscription_payment_status"));
                }
            } else if(type.equals("zendesk")){
                // zendesk always goes through the splash screen, whether or not the app is in the
                // foreground.
                intent.putExtra("type", "zendesk");
            }else if(type.equals("coin_earnings")){
                if(!isAppInForeground){
                    intent.putExtra("type", "coin_earnings");
                } else{
                    intent = new Intent(this, CoinGainsActivity.class);
                }
                // hybrid_extra is added to whichever intent was chosen, and is null when absent.
                intent.putExtra("hybrid_extra",messageData.containsKey("hybrid_extra")?messageData.get("hybrid_extra"):null);
            }
        }

        // The type is private_call only when the delayed call check calls this method, because
        // onMessageReceived returns before showNotification for that type.
        final boolean isFromPrivateCallActivity=(type!=null && type.equals("private_call"));
        // The missed-call case is recognised by the body being equal to private_call_missed_text;
        // only then are the private_call routing extras added.
        if(isFromPrivateCallActivity && messageData!=null &&
                notificationBody!=null && notificationBody.equals(messageData.get("private_call_missed_text"))){
            intent.putExtra("type", "private_call");
            intent.putExtra("message_id", messageId);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the PendingIntent for the same activity
        // and replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_id);
        // Call notifications use the app's raw ringtone resource instead of the default
        // notification sound.
        if(isFromPrivateCallActivity){
            notificationSoundUri=Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + getPackageName() + "/"
                    + R.raw.ringtone);
                }

        // notifType is normal when the key is absent. Any value other than these three cases posts
        // nothing.
        switch (notifType) {
            case "normal":
                showNormalNotification(channelId, notificationTitle, notificationBody,
                        notificationSoundUri, pendingIntent, pictureUrl);
                break;
            case "custom":
                String buttonText=messageData.containsKey("button_text")?messageData.get("button_text"):null;
                showCustomNotification(channelId, notificationTitle, notificationBody,
                        notificationSoundUri, pendingIntent, pictureUrl,buttonText);
                break;
            case "media":
                // Media notifications are built only on Android 8.0 and later; older versions get
                // the normal notification.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    showNormalNotification(channelId, notificationTitle, notificationBody,
                            notificationSoundUri, pendingIntent, pictureUrl);
                } else {
                    showMediaNotification(channelId, notificationTitle, notificationBody,
                            notificationSoundUri, pendingIntent, pictureUrl);
                }
                break;
        }
    }

    /**
     * Shows the customized_notif_layout view. The title falls back to the app name, and empty text
     * or empty button text hides that view. With a picture URL, posting is left to
     * CustomViewNotificationTask so the image can load first. Without one, the notification is
     * posted at once with the image hidden.
     */
    private void showCustomNotification(String channelId,
                                        String title,
                                        String message,
                                        Uri notificationSoundUri,
                                        PendingIntent pendingIntent,
                                        String pictureUrl,
                                        String buttonText) {
        NotificationCompat.Builder notificationBuilder = buildNotificationBuilder(channelId, title, message, notificationSoundUri, pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0. Creating a channel with an existing ID doesn't add
        // a second one, so calling this for each notification adds no duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            if(notificationManager!=null){
                notificationManager.createNotificationChannel(channel);
            }
        }

        if(notificationManager!=null){
            RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.customized_notif_layout);
            notificationLayout.setTextViewText(R.id.title_text,title==null?getString(R.string.app_name_proper):title);
            if(!AppUtils.isNullOrEmpty(message)){
                notificationLayout.setTextViewText(R.id.notofication_text,message);
                notificationLayout.setViewVisibility(R.id.notofication_text,View.VISIBLE);
            }else{
                notificationLayout.setViewVisibility(R.id.notofication_text,View.GONE);
            }
            if(!AppUtils.isNullOrEmpty(buttonText)){
                notificationLayout.setTextViewText(R.id.notification_button,buttonText);
                notificationLayout.setViewVisibility(R.id.notification_button,View.VISIBLE);
            }else{
                notificationLayout.setViewVisibility(R.id.notification_button,View.GONE);
            }
            // Once Glide finishes, CustomViewBitmapTarget posts the notification, whether the
            // image loaded or failed.
            if(!AppUtils.isNullOrEmpty(pictureUrl)){
                try {
                    new Handler(Looper.getMainLooper()).post(new CustomViewNotificationTask(this,pictureUrl,notificationLayout,
                            notificationBuilder,notificationManager));
                }catch (Exception e){
                    notificationLayout.setViewVisibility(R.id.notification_image,View.GONE);
                    notificationBuilder.setCustomContentView(notificationLayout);
                    notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
                }
            }else{
                notificationLayout.setViewVisibility(R.id.notification_image,View.GONE);
                notificationBuilder.setCustomContentView(notificationLayout);
                notificationManager.notify(0 , notificationBuilder.build());
            }
        }
    }

    /**
     * Shows a media-style notification with the picture as its large icon. A media session whose
     * metadata has a duration of -1 supplies the session token. The picture URL is passed as both
     * the image and the fallback, so a failed load ends in showNormalNotification, which tries the
     * same image once more as a plain large icon.
     */
    private void showMediaNotification(String channelId,
                                       String title,
                                       String message,
                                       Uri notificationSoundUri,
                                       PendingIntent pendingIntent,
                                       String pictureUrl) {
        NotificationCompat.Builder notificationBuilder = buildNotificationBuilder(channelId, title, message, notificationSoundUri, pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            if(notificationManager!=null){
                notificationManager.createNotificationChannel(channel);
            }
        }

        if(notificationManager!=null){

            // The session is released by MediaBitmapTarget after it posts or falls back, or below
            // if posting the task throws.
            MediaSessionCompat mediaSession=new MediaSessionCompat(getApplicationContext(),"tag");
            MediaMetadata metadata=new MediaMetadata.Builder()
                    .putLong(MediaMetadata.METADATA_KEY_DURATION,-1L)
                    .build();
            mediaSession.setMetadata(MediaMetadataCompat.fromMediaMetadata(metadata));
            try {
                new Handler(Looper.getMainLooper()).post(new MediaNotificationTask(this,pictureUrl,
                        notificationBuilder,mediaSession,notificationManager,channelId,title,message,
                        notificationSoundUri,pendingIntent,pictureUrl));
            }catch (Exception e){
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
                mediaSession.release();
            }
        }
    }

    /**
     * Package-private so that MediaBitmapTarget can fall back to it. It posts the builder at once
     * when there is no picture URL; otherwise PlainNotificationTask loads the picture and
     * PlainBitmapTarget posts the notification with it as the large icon.
     */
    final void showNormalNotification(String channelId,
                                String title,
                                String message,
                                Uri notificationSoundUri,
                                PendingIntent pendingIntent,
                                String pictureUrl) {
        NotificationCompat.Builder notificationBuilder = buildNotificationBuilder(channelId, title, message, notificationSoundUri, pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            if(notificationManager!=null){
                notificationManager.createNotificationChannel(channel);
            }
        }

        if(notificationManager!=null){
            if(!AppUtils.isNullOrEmpty(pictureUrl)){
                try {
                    new Handler(Looper.getMainLooper()).post(new PlainNotificationTask(this,pictureUrl,notificationBuilder,notificationManager));
                }catch (Exception e){
                    notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
                }
            }else{
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            }
        }
    }

    /**
     * Shared builder for the three styles: a null title becomes the app name and a null message an
     * empty string. Priority 1 is NotificationCompat.PRIORITY_HIGH. The sound and the lights and
     * vibrate defaults apply before Android 8.0; from then on the channel governs them.
     */
    private NotificationCompat.Builder buildNotificationBuilder(String channelId,
                                                                String title,
                                                                String message,
                                                                Uri notificationSoundUri,
                                                                PendingIntent pendingIntent){
        return new NotificationCompat.Builder(this, channelId)
                .setContentTitle(title==null?getString(R.string.app_name_proper):title)
                .setContentText(message==null?"":message)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.ic_app_notification_icon)
                .setPriority(1)
                .setCategory(Notification.CATEGORY_SOCIAL)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setColorized(true)
                .setAutoCancel(true)
                .setSound(notificationSoundUri)
                .setContentIntent(pendingIntent);
    }

    /**
     * Sends the token to the backend only for a logged-in user, and a null token does nothing. If
     * ApiClient throws ExceptionInInitializerError, the same check and upload are retried once on
     * the main looper.
     */
    private void uploadPushToken(String token){
        if (token != null) {
            AppUtils.logInfo(TAG,"token received");
            try {
                if(ApiClient.getInstance(this).isLoggedIn()){
                    ApiClient.getInstance(this).updatePushToken(token,null);
                }
            } catch (ExceptionInInitializerError ex) {
                ex.printStackTrace();
                try {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if(ApiClient.getInstance(MyFirebaseMessagingService.this).isLoggedIn()){
                                ApiClient.getInstance(MyFirebaseMessagingService.this).updatePushToken(token,null);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called when the FCM registration token is updated.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        // Empty tokens are ignored. The token is stored in preferences first, and failures there
        // are ignored, so it is kept even when the upload is skipped because no user is logged in.
        if(!AppUtils.isNullOrEmpty(token)){
            AppUtils.logInfo(TAG,"Refreshed token received");
            try{
                AppPreferences.getInstance(this).setPushToken(token);
            }catch (Exception e){}
            uploadPushToken(token);
        }
    }

    /**
     * Sets an exact wake-up alarm that delivers the notification to ScheduledNotificationPublisher
     * delay seconds from now; for example, a delay of 30 fires 30 s after the call. Request code 0
     * with FLAG_UPDATE_CURRENT makes a new schedule replace any pending one and its extras instead
     * of adding a second alarm.
     */
    public static void scheduleNotification(Context context, Notification notification, int delay) {

        Intent notificationIntent = new Intent(context, ScheduledNotificationPublisher.class);
        notificationIntent.putExtra(ScheduledNotificationPublisher.notificationIdKey, 0);
        notificationIntent.putExtra(ScheduledNotificationPublisher.notificationKey, notification);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar timeNow = Calendar.getInstance();
        timeNow.add(Calendar.SECOND,delay);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager!=null){
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,timeNow.getTimeInMillis(),pendingIntent);
        }
    }

    public static void cancelScheduledNotification(Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // This PendingIntent matches the one from scheduleNotification because it targets the same
        // component with the same request code; extras play no part in the match.
        PendingIntent pendingIntent=PendingIntent.getBroadcast(context,0, new Intent(context, ScheduledNotificationPublisher.class),PendingIntent.FLAG_UPDATE_CURRENT);
        if(alarmManager!=null){
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Builds a notification without posting it. It uses the default channel and sound and opens
     * SplashActivity on tap. A null title falls back to a fixed name and a null message to an
     * empty string.
     */
    public static Notification buildDefaultNotification(Context context, String title, String message){
        String channelId = context.getString(R.string.default_notification_id);
        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.ic_app_notification_icon)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setColorized(true)
                .setPriority(1)
                .setContentTitle(title==null?"panda":title)
                .setContentText(message==null?"":message)
                .setAutoCancel(true)
                .setSound(notificationSoundUri)
                .setContentIntent(pendingIntent)
                .build();
        return notification;
    }
}
