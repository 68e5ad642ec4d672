/*
 * Runs a foreground service that shows the incoming private-call notification while a call rings.
 * A START intent reads the pending call event from PrivateCallManager and builds a high-priority
 * call notification whose accept, reject and full-screen actions broadcast to
 * PrivateCallHeadsUpNotificationActionReceiver. It then promotes the service with that
 * notification, first loading the caller's picture with Glide when a URL is present. A STOP
 * intent, a null intent or a timeout cancels any image load and stops the service. onCreate first
 * shows a silent placeholder, and the fields notification, handlingStart and foregroundStarted
 * carry state between these calls.
 */
package com.lordavex.who.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lordavex.who.R;
import com.lordavex.who.domain.call.privatecall.PrivateCallManager;
import com.lordavex.who.model.document.PrivateCallDocumentEvent;
import com.lordavex.who.services.privatecall.ServiceAction;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

import java.util.Objects;

import javax.inject.Inject;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import timber.log.Timber;

@AndroidEntryPoint
public class PrivateCallHeadsUpNotificationService extends Hilt_PrivateCallHeadsUpNotificationService {
  @Inject Lazy<PrivateCallManager> privateCallManagerLazy;

  /**
   * Must match the id used when building the call notification and in createCallChannel; on
   * Android 8+ a notification posted to a channel that was never created is not shown.
   */
  private final String channelId = "private_call_channel";
  private final String channelName = "Private Call";
  private Notification notification;
  private CustomTarget<Bitmap> profileImageTarget;
  private Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
  /**
   * handlingStart blocks repeated START intents until stopCallService resets it; foregroundStarted
   * records whether startCallNotification has promoted the service with the call notification.
   */
  private boolean handlingStart;
  private boolean foregroundStarted;

  /**
   * Builds the silent placeholder for when the service must be in the foreground but has no call
   * notification, as in onCreate or just before stopping. Its channel has IMPORTANCE_NONE, no
   * sound and secret lock-screen visibility.
   */
  private Notification createServiceNotification() {
    NotificationManager notificationManager =
      (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Create a low-priority notification channel for the foreground service
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      String serviceChannelId = "private_call_service_channel";

      NotificationChannel serviceChannel = new NotificationChannel(
        serviceChannelId,
        "Foreground Service",
        NotificationManager.IMPORTANCE_NONE
      );
      serviceChannel.setSound(null, null);

      serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); // Hide on lock screen
      if (notificationManager != null) {notificationManager.createNotificationChannel(serviceChannel);}
    }

    // Build the notification
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "private_call_service_channel")
      .setSmallIcon(R.drawable.ic_stat_logo)
      .setContentTitle(getString(R.string.app_name))
      .setPriority(NotificationCompat.PRIORITY_MIN);

    return builder.build();
  }

  private Spannable createColoredText(
    @StringRes int stringId,
    @ColorRes int colorId
  ) {
    // getText keeps any styling from the string resource; the span then colors the full range from
    // 0 to spannable.length().
    Spannable spannable = new SpannableString(getText(stringId));

    // Below Android 7.1 the text is returned uncolored.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1)  {
      spannable.setSpan(
        new ForegroundColorSpan(getColor(colorId)),0,spannable.length(),0);
    }

    return spannable;
  }

  private void handleStartIntent(Intent intent) {
    // A second START while the first is still in progress, such as during the Glide load, returns
    // here; only stopCallService clears the flag.
    if (handlingStart) {
      return;
    }

    handlingStart = true;
    startCallNotification(intent);
  }

  private void startCallNotification(Intent intent) {
    // A notification already built by this instance is reused instead of reading the pending event
    // again.
    if (notification != null) {
      startForeground(220, notification);
      foregroundStarted = true;
    } else {
      PrivateCallDocumentEvent calledEvent = privateCallManagerLazy.get().getPendingEvent();

      // With no pending event or no profile, no call notification is posted, and the service stays
      // in the foreground with the placeholder from onCreate until it is stopped.
      if (calledEvent == null || calledEvent.getOtherProfile() == null) {
        return;
      }

      String otherDisplayName = calledEvent.getOtherDisplayName();
      String otherProfileImageUrl = calledEvent.getOtherProfile().getPpImageUrl();

      Intent acceptIntent = new Intent(this, PrivateCallHeadsUpNotificationActionReceiver.class);
      acceptIntent.putExtra("call_response_action_key", "call_receive_action");
      acceptIntent.setAction("RECEIVE_CALL");

      Intent acceptFullIntent = new Intent(this, PrivateCallHeadsUpNotificationActionReceiver.class);
      acceptFullIntent.putExtra("call_response_action_key", "call_full_intent_receive_action");
      acceptFullIntent.setAction("RECEIVE_CALL_FULL");

      Intent cancelIntent = new Intent(this, PrivateCallHeadsUpNotificationActionReceiver.class);
      cancelIntent.putExtra("call_response_action_key", "call_cancel_action");
      cancelIntent.setAction("CANCEL_CALL");

      // Each PendingIntent has its own request code (1200, 1201 or 1202) and action, so the system
      // keeps three separate ones; FLAG_UPDATE_CURRENT refreshes their extras and FLAG_IMMUTABLE
      // stops the sender from changing them.
      PendingIntent fullPendingIntent = PendingIntent.getBroadcast(
        this,
        1202,
        acceptFullIntent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
      );

      PendingIntent callPendingIntent = PendingIntent.getBroadcast(
                this,
                1200,
                acceptIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      PendingIntent hangupPendingIntent = PendingIntent.getBroadcast(
                this,
                1201,
                cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      // On Android 8+ the channel must exist before posting, and its importance and sound take the
      // place of setPriority and setSound below.
      createCallChannel();

      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
        .setContentText(otherDisplayName)
        .setContentTitle(getResources().getString(R.string.calling))
        .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
        .setSmallIcon(R.drawable.ic_stat_logo)
        .setPriority(Notification.PRIORITY_HIGH)
        .setCategory(Notification.CATEGORY_CALL)
        .addAction(R.drawable.ic_private_call_callbutton_accept, createColoredText(R.string.accept_call, R.color.green), callPendingIntent)
        .addAction(R.drawable.ic_private_call_callbutton_cancel, createColoredText(R.string.reject_call, R.color.venetian_red), hangupPendingIntent)
        .setAutoCancel(true)
        .setSound(ringtoneUri)
        .setFullScreenIntent(fullPendingIntent, true);

      // With an image, startForeground waits until Glide delivers the bitmap; if it fails to load,
      // the call notification is posted without it.
      if (!StringExtensionsKt.isNullOrEmpty(otherProfileImageUrl)) {
        // Any exception while starting the load falls back to posting without the picture, so
        // startForeground is still reached.
        try {
          profileImageTarget = Glide.with(this)
                    .asBitmap()
                    .apply(RequestOptions.circleCropTransform())
                    .load(otherProfileImageUrl)
                    .into(new CustomTarget<Bitmap>() {
                      @Override
                      public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        notificationBuilder.setLargeIcon(resource);
                        notification = notificationBuilder.build();

                        startForeground(220, notification);
                        foregroundStarted = true;
                      }

                      @Override
                      public void onLoadCleared(@Nullable Drawable placeholder) {
                      }

                      @Override
                      public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        notification = notificationBuilder.build();
                        startForeground(220, notification);
                        foregroundStarted = true;
                      }
                    });
        } catch (Exception e) {
          notification = notificationBuilder.build();
          startForeground(220, notification);
          foregroundStarted = true;
        }
      } else {
        notification = notificationBuilder.build();
        startForeground(220, notification);
        foregroundStarted = true;
      }
    }
  }

  /**
   * Cancels any pending image load, makes sure startForeground has run, then leaves the
   * foreground, removing the notification, and stops the service.
   */
  private void stopCallService() {
    Timber.d("Stopping the foreground service");

    // A picture still loading would post the ringing notification again after the call ended.
    if (profileImageTarget != null) {
      Glide.with(this).clear(profileImageTarget);
      profileImageTarget = null;
    }

    try {
      // A service launched with startForegroundService has to call startForeground even when it
      // stops at once; the placeholder stands in when no call notification was posted.
      if (!foregroundStarted) {
        startForeground(220, createServiceNotification());
      }

      stopForeground(true);
      stopSelf();
    } catch (Exception e) {
      // Exceptions from starting or stopping are logged and swallowed so that handlingStart below
      // is still reset.
      Timber.d("Service stopped without being started: " + e.getMessage());
    }

    // Cleared so that a later START builds a call notification again.
    handlingStart = false;
  }

  /**
   * On Android 8+ creates the high-importance channel that rings with the default ringtone. Once a
   * channel exists, the platform keeps its importance and sound, so later changes here do not
   * reach a channel already created.
   */
  public void createCallChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

      AudioAttributes audioAttributes = new AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
        .build();

      channel.setSound(ringtoneUri, audioAttributes);

      // requireNonNull makes a missing NotificationManager fail here with a NullPointerException.
      NotificationManager notificationManager = Objects.requireNonNull(getSystemService(NotificationManager.class));
      notificationManager.createNotificationChannel(channel);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Going foreground at once with the placeholder meets the startForegroundService requirement
    // before the call event is read; for a new instance foregroundStarted is still false.
    if (!foregroundStarted) {
      startForeground(220, createServiceNotification());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Dropping the stored notification keeps it from being reused, so the next call notification
    // is rebuilt from the current pending event.
    notification = null;
    foregroundStarted = false;
  }

  /**
   * START and STOP are matched against ServiceAction names, and other actions are logged and
   * ignored. A null intent stops the service. START_NOT_STICKY asks the system not to recreate the
   * service after it is killed.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      String action = intent.getAction();
      Timber.d("Using an intent with action " + action);
      if (action != null) {
        if (action.equals(ServiceAction.START.name())) {
          handleStartIntent(intent);
        } else if (action.equals(ServiceAction.STOP.name())) {
          stopCallService();
        }
      }
    } else {
      stopCallService();
    }

    return START_NOT_STICKY;
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Returning null makes the service start-only, so it cannot be bound.
    return null;
  }

  @Override
  public void onTimeout(int startId) {
    // System callback for a foreground service that ran past its time limit; stopping here removes
    // the notification and ends the service.
    super.onTimeout(startId);

    stopCallService();
  }
}
