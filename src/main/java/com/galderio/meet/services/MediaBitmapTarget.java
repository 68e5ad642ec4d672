/*
 * Finishes a media-style notification once the Glide load settles. On success the bitmap becomes
 * the large icon, the notification is styled with the task's media session token and it is posted
 * under ID 0. On failure the service's showNormalNotification is called with the task's stored
 * arguments and fallback URL.
 */
package com.galderio.meet.services;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class MediaBitmapTarget extends CustomTarget<Bitmap> {
    final MediaNotificationTask task;

    MediaBitmapTarget(MediaNotificationTask task) {
        this.task = task;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        task.builder.setLargeIcon(resource);
        task.builder.setCategory(Notification.CATEGORY_SOCIAL);
        task.builder.setStyle(new NotificationCompat.MediaStyle().setMediaSession(task.mediaSession.getSessionToken()));
        task.notificationManager.notify(0 /* ID of notification */, task.builder.build());
        // The session is released after the notification has been posted, and the failure path
        // below releases it too.
        task.mediaSession.release();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        task.service.showNormalNotification(task.channelId, task.title, task.body,
                task.uri, task.intent,task.fallbackImageUrl);
        task.mediaSession.release();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
