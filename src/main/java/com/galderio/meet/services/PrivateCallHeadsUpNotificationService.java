/*
 * Keeps an incoming private call visible as a foreground notification with accept and decline
 * actions and a full-screen intent, all routed to PrivateCallHeadsUpNotificationActionReceiver.
 * onCreate posts a silent placeholder so the foreground requirement is met at once. A START
 * intent, handled once per call through the started flag, reports STARTED to
 * PrivateCallStateNotifier and replaces the placeholder under the same id 220 with the call
 * notification, loading the caller's picture with Glide when one is given. A STOP intent, or a
 * null intent, drops the foreground notification, stops the service and reports STOPPED; started,
 * foregroundStarted and ongoingNotification carry state between these calls.
 */
package com.galderio.meet.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.p.l.c_2;
import com.bumptech.glide.request.transition.Transition;
import com.galderio.meet.R;
import com.galderio.meet.services.privatecall.PrivateCallAction;
import com.galderio.meet.services.privatecall.PrivateCallState;
import com.galderio.meet.services.privatecall.PrivateCallStateNotifier;
import com.galderio.meet.utilities.AppUtils;

import java.util.Objects;

public class PrivateCallHeadsUpNotificationService extends Service {
    private static String logTag = PrivateCallHeadsUpNotificationService.class.getSimpleName();
    /**
     * Set by the first START and cleared in stopCall, so repeated START intents during one call
     * are ignored.
     */
    private boolean started;
    /**
     * True once a call notification, not the placeholder, holds the foreground; stopCall uses it
     * to decide whether it must still call startForeground.
     */
    private boolean foregroundStarted;
    /**
     * Last built call notification, posted under id 220; showIncomingCall reposts it instead of
     * rebuilding when it is set.
     */
    private Notification ongoingNotification;
    private Uri ringtoneUri;

    {
        // The default ringtone serves both as the call channel's sound on O and later and as the
        // builder's sound on older versions.
        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    /**
     * Placeholder for foreground starts with no call to show yet: a silent IMPORTANCE_NONE channel
     * hidden on the lock screen, and PRIORITY_MIN for versions without channels.
     */
    private Notification createServiceNotification() {
        String channelId = "private_call_service_channel";
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = "Foreground Service";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            if(notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        return new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_stat_library_icon)
                .setContentTitle(getString(R.string.loading_incoming_call))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
    }

    private void showIncomingCall(@NonNull Intent start) {
        if(ongoingNotification != null) {
            // Posting with the same id 220 replaces whatever notification the service currently
            // shows in the foreground.
            startForeground(220, ongoingNotification);
            foregroundStarted = true;
        } else {
            // Create the private call intent
            Bundle extras = start.getExtras();

            Intent receiveIntent = new Intent(this, PrivateCallHeadsUpNotificationActionReceiver.class);
            receiveIntent.putExtra("call_response_action_key", "call_receive_action");
            // A START intent without extras throws here; the later putExtras calls rely on this
            // check.
            receiveIntent.putExtras(Objects.requireNonNull(extras));
            // Distinct actions and request codes below keep the three PendingIntents from matching
            // one another; with FLAG_UPDATE_CURRENT a later call reuses each one but replaces its
            // extras with this call's.
            receiveIntent.setAction("RECEIVE_CALL");

            Intent receiveFullScreenIntent = new Intent(this, PrivateCallHeadsUpNotificationActionReceiver.class);
            receiveFullScreenIntent.putExtra("call_response_action_key", "call_full_intent_receive_action");
            receiveFullScreenIntent.putExtras(extras);
            receiveFullScreenIntent.setAction("RECEIVE_CALL_FULL");

            Intent cancelIntent = new Intent(this, PrivateCallHeadsUpNotificationActionReceiver.class);
            cancelIntent.putExtra("call_response_action_key", "call_cancel_action");
            cancelIntent.putExtras(extras);
            cancelIntent.setAction("CANCEL_CALL");

            PendingIntent receivePendingIntent = PendingIntent.getBroadcast(this, 1200, receiveIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(this, 1201, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent fullScreenIntentPending = PendingIntent.getBroadcast(this, 1202, receiveFullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The channel must exist before a notification uses its id on O and later, where its
            // high importance and ringtone give the heads-up and sound; the builder's priority,
            // defaults and sound apply on older versions.
            createCallChannel();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "private_call_channel")
                    .setContentText(extras.getString("userName"))
                    .setContentTitle(getResources().getString(R.string.private_call_room_channel_title))
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                    .setSmallIcon(R.drawable.ic_stat_library_icon)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .addAction(R.drawable.ic_call_answer, buildColoredText(R.string.accept, R.color.subscription_deals_discount_full), receivePendingIntent)
                    .addAction(R.drawable.ic_call_decline, buildColoredText(R.string.decline, R.color.red500), cancelPendingIntent)
                    .setAutoCancel(true)
                    .setSound(ringtoneUri)
                    .setFullScreenIntent(fullScreenIntentPending,  true);

            // Start the foreground service in the notification center
            String userPicture = extras.getString("userPicture");
            // With a picture, the notification is posted first without it and updated once the
            // bitmap loads; if the load fails, the call notification still stays in place.
            if(!AppUtils.isNullOrEmpty(userPicture)) {
                ongoingNotification = builder.build();
                startForeground(220, ongoingNotification);
                foregroundStarted = true;
                try {
                    com.bumptech.glide.RequestBuilder<Bitmap> glideRequest = com.bumptech.glide.Glide
                            .with(this)
                            .asBitmap()
                            .apply(com.bumptech.glide.request.RequestOptions.j0());
                    glideRequest.load(userPicture);

                    // The overridden g sets the bitmap it receives as the large icon and reposts
                    // under id 220, with setOnlyAlertOnce keeping that update from ringing and
                    // vibrating again; f leaves the notification without a picture.
                    glideRequest.into(new c_2<Bitmap>() {
                        @Override
                        public void g(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            builder.setLargeIcon(resource).setOnlyAlertOnce(true);
                            ongoingNotification = builder.build();
                            startForeground(220, ongoingNotification);
                            foregroundStarted = true;
                        }

                        @Override
                        public void f(@Nullable Drawable placeholder) {

                        }
                    });
                } catch (Exception e) {
                    // If setting up the load throws, the notification built without a picture is
                    // posted again and stays in place.
                    ongoingNotification = builder.build();
                    startForeground(220, ongoingNotification);
                    foregroundStarted = true;
                }
            } else {
                ongoingNotification = builder.build();
                startForeground(220, ongoingNotification);
                foregroundStarted = true;
            }
        }
    }
    
    /**
     * Returns the string resource as a Spannable coloured across its full length, so a six-letter
     * label gets a span from 0 to 6; below API 25 the text comes back without colour.
     */
    private @NonNull Spannable buildColoredText(@StringRes int text, @ColorRes int color) {
        Spannable spannableString = new SpannableString(getText(text));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            spannableString.setSpan(
                    new ForegroundColorSpan(getColor(color)),
                    0,
                    spannableString.length(),
                    0
            );
        }

        return spannableString;
    }

    private void handleStart(Intent start) {
        // A START while a call is already shown returns here without notifying again; otherwise
        // STARTED is reported before the call notification is posted.
        if (started)
            return;
        started = true;
        PrivateCallStateNotifier.notifyState(this, PrivateCallState.STARTED);
        showIncomingCall(start);
    }

    private void stopCall() {
        AppUtils.log(logTag, "Stopping the foreground service");

        try {
            // A service started through startForegroundService must call startForeground before it
            // stops, so the placeholder is posted if no call notification ever was;
            // stopForeground(true) then removes the notification.
            if(!foregroundStarted) {
                startForeground(220, createServiceNotification());
            }
            stopForeground(true);
            stopSelf();
        } catch(Exception e) {
            // Any failure is only logged; started is still reset and STOPPED still reported, so
            // listeners learn of the stop either way.
            AppUtils.log(logTag, "Service stopped without being started: " + e.getMessage());
        }

        started = false;
        PrivateCallStateNotifier.notifyState(this, PrivateCallState.STOPPED);
    }

    /**
     * High importance lets the notification appear as heads-up, and the ringtone plays with
     * ringtone usage; once a channel exists, creating it again does not change its sound or
     * importance.
     */
    public void createCallChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Private Call";
            String channelId = "private_call_channel";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setSound(
                    ringtoneUri,
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .build()
            );

            NotificationManager notificationManager = Objects.requireNonNull(getSystemService(NotificationManager.class));
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        /**
        Here need to start the foreground service to prevent the system from killing it
         */
        if(!foregroundStarted) {
            // A start through startForegroundService requires a prompt startForeground call, so
            // the placeholder goes up before any action is read.
            startForeground(220, createServiceNotification());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ongoingNotification = null;
        foregroundStarted = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as a stop; a null or unknown action is logged and otherwise
        // ignored.
        if(intent != null) {
            String action = intent.getAction();
            AppUtils.log(logTag, "Using an intent with action " + action);
            if(action != null) {
                if (action.equals(PrivateCallAction.START.name())) {
                    handleStart(intent);
                } else if (action.equals(PrivateCallAction.STOP.name())) {
                    stopCall();
                }
            }
        } else {
            stopCall();
        }

        // With START_NOT_STICKY the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }
}
